/*
 * Sends form POSTs to the backend and delivers the parsed answer on the main thread. post only
 * stores the path and parameters; execute adds the stored token, enqueues the request on a shared
 * OkHttp client, parses the body with Gson into the type the callback's getType reports and posts
 * the result or the failure through a main-looper Handler. Every callback is invoked with id 0.
 */
package com.pritania.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Config;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form with the stored token to the backend and calls back on the main thread.
 */
public class MyHttpUtil {
    /**
     * One client, parser and Handler are shared by all requests, so connections are pooled and
     * every callback lands on the main thread.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> params;

    private MyHttpUtil(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public static MyHttpUtil post(String url, Map<String, String> params) {
        return new MyHttpUtil(url, params);
    }

    public <T> void execute(ClassCallBack<T> callBack) {
        // The token is added before the caller's parameters, so a caller key named token is sent
        // as a second field rather than replacing it.
        FormBody.Builder form = new FormBody.Builder().add("token", SpToken.getToken());
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty string instead of being passed to add; a null
                // params map sends only the token.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // url is a path such as app/addScore, joined to Config.BASE_URL by plain concatenation.
        Request request = new Request.Builder().url(Config.BASE_URL + url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on an OkHttp thread, so the failure is posted to the main thread
                // before reaching the callback.
                handler.post(() -> callBack.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The HTTP status is not checked; any body goes to Gson with the callback's
                    // type, and malformed JSON or a read failure throws into the catch below.
                    T result = gson.fromJson(response.body().string(), callBack.getType());
                    handler.post(() -> callBack.onResponse(result, 0));
                } catch (Exception e) {
                    handler.post(() -> callBack.onError(call, e, 0));
                } finally {
                    // Closes the response on every path, including after a failed parse.
                    response.close();
                }
            }
        });
    }
}
