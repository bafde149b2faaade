/*
 * Binds the Login activity to the pager adapter's event listener.
 */
package com.talvaren.android.activity.login;

public final class LoginTabCallback implements LoginEventsListener {
    final Login login;

    public LoginTabCallback(Login login) {
        this.login = login;
    }

}
