package com.pritania.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Callback of MyHttpUtil; the answer's JSON is parsed into T, the type argument of the subclass.
 */
public abstract class ClassCallBack<T> {

    public abstract void onResponse(T response, int id);

    public abstract void onError(Call call, Exception e, int id);

    Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
