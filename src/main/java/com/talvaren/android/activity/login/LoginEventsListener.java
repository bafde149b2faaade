/*
 * Declares no methods. LoginFragment stores an instance and casts it to LoginTabCallback to reach
 * its login object.
 */
package com.talvaren.android.activity.login;

public interface LoginEventsListener {
}
