/*
 * EventBus event carrying the new login state, true when logged in.
 */
package com.pritania.event;

public class LoginStatusEvent {
    private final boolean login;

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
