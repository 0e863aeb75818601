/*
 * Queries the server for exchange records, the tower count and reply info through MyHttpUtil and
 * one shared instance. The list goes to a CommonCallBack via CommonResultCallBack; both count
 * queries share CountCallBack, which turns a numeric answer into a yes or no for a NormalCallBack.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.entity.MyExchangeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.CommonCallBack;
import com.pritania.http.CommonResultCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.NormalCallBack;
import com.sw.basiclib.http.Result;

import okhttp3.Call;

public class ExchangeModel {
    private static final ExchangeModel instance = new ExchangeModel();

    public static ExchangeModel getInstance() {
        return instance;
    }

    public void getExchangeList(Context context, boolean showLoading, CommonCallBack<MyExchangeBean> callBack) {
        MyHttpUtil.post("app/getExchangeList", null).execute(new CommonResultCallBack<>(MyExchangeBean.class, callBack));
    }

    public void hasTowerCount(NormalCallBack callBack) {
        // Same callback as hasReplyInfo; only the path differs.
        MyHttpUtil.post("app/hasTowerCount", null).execute(new CountCallBack(callBack));
    }

    public void hasReplyInfo(Context context, NormalCallBack callBack) {
        MyHttpUtil.post("app/hasReplyInfo", null).execute(new CountCallBack(callBack));
    }

    // onCall when the server's count is above 0, else onError with the reason.
    private static class CountCallBack extends ClassCallBack<Result<Integer>> {
        final NormalCallBack callBack;

        CountCallBack(NormalCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onResponse(Result<Integer> response, int id) {
            // resultCode 1 with body 3 calls onCall; a body of 0 or none goes to onError.
            if (response.getResultCode() == 1 && response.getResultBody() != null && response.getResultBody() > 0) {
                callBack.onCall();
            } else {
                // A success answer without a positive count reports the fixed text none; a failed
                // answer reports the server's message.
                callBack.onError(response.getResultCode() == 1 ? "none" : response.getResultMsg());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The exception's message may be null, and that null is passed on.
            callBack.onError(e.getMessage());
        }
    }
}
