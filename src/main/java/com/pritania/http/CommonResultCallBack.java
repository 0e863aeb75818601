/*
 * Adapts MyHttpUtil's callback to a CommonCallBack for a Result wrapping one given class; the
 * constructor builds the full type for Gson, getType hands it to MyHttpUtil, and each outcome maps
 * to exactly one CommonCallBack method.
 */
package com.pritania.http;

import com.google.gson.reflect.TypeToken;
import com.sw.basiclib.http.Result;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Hands a Result's body of the given class to a CommonCallBack: onCallBack on resultCode 1,
 * else onError.
 */
public class CommonResultCallBack<T> extends ClassCallBack<Result<T>> {
    private final Type type;
    private final CommonCallBack<T> callBack;

    public CommonResultCallBack(Class<T> cls, CommonCallBack<T> callBack) {
        // The class is passed in because T is erased at runtime; the superclass lookup in
        // ClassCallBack would only see the type variable.
        this.type = TypeToken.getParameterized(Result.class, cls).getType();
        this.callBack = callBack;
    }

    @Override
    Type getType() {
        return type;
    }

    @Override
    public void onResponse(Result<T> response, int id) {
        // The body is handed on as-is, so a successful answer with no body reaches onCallBack with
        // null.
        if (response.getResultCode() == 1) {
            callBack.onCallBack(response.getResultBody());
        } else {
            callBack.onError();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Network and parse failures lose their exception here.
        callBack.onError();
    }
}
