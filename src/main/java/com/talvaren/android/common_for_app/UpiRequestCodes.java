/*
 * Holds one public static, reassignable int request code.
 */
package com.talvaren.android.common_for_app;

public final class UpiRequestCodes {
    public static int UPIRequestCode = 1172;
}
