/*
 * Listener for CommonResultCallBack: onCallBack gets the parsed body, onError marks any failure
 * without detail.
 */
package com.pritania.http;

public interface CommonCallBack<T> {
    void onCallBack(T bean);

    void onError();
}
