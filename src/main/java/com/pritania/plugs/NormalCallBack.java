/*
 * Yes-or-no outcome listener; onError gets a reason text, which may be null.
 */
package com.pritania.plugs;

public interface NormalCallBack {
    void onCall();

    void onError(String error);
}
