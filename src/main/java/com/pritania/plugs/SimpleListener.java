/*
 * Parameterless listener with one method, usable as a lambda such as () -> {}.
 */
package com.pritania.plugs;

public interface SimpleListener {
    void onListen();
}
