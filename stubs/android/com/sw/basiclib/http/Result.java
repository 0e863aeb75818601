// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.http;

/**
 * The backend's answer: resultCode 1 is success, resultBody the payload.
 */
public class Result<T> {
    private int resultCode;
    private T resultBody;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public T getResultBody() {
        return resultBody;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
