/*
 * Single-method listener that gets one parsed result; ActiveModel and ScoreModel call it only on
 * success.
 */
package com.pritania.plugs;

public interface Callable<T> {
    void call(T bean);
}
