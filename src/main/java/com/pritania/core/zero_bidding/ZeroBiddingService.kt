/*
 * Declares two Retrofit calls that each post a form with a single token field and return the
 * server's Result wrapper. Because they are suspend functions, they must be called from a
 * coroutine.
 */
package com.pritania.core.zero_bidding

import com.pritania.core.zero_bidding.entity.OutBiddingInfo
import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess
import com.sw.basiclib.http.Result

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ZeroBiddingService {
    @FormUrlEncoded
    @POST("app/getOutBiddingInfo")
    suspend fun getOutBiddingInfo(@Field("token") token: String): Result<OutBiddingInfo>

    @FormUrlEncoded
    @POST("app/getBiddingSuccess")
    suspend fun getBiddingSuccess(@Field("token") token: String): Result<ZeroBiddingSuccess>
}
