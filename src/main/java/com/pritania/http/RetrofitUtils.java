/*
 * Builds a new Retrofit instance on BASE_URL with a Gson converter on each call and returns the
 * proxy for the given service interface.
 */
package com.pritania.http;

import com.pritania.config.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    public static <T> T getService(Class<T> cls) {
        return new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(cls);
    }
}
