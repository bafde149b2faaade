/*
 * Keeps a single distributor code in a mutable static field shared by all callers.
 */
package com.talvaren.android.activity.startup.signup;

public final class DistributorCodeHolder {
  public static String distributorCode;
}
