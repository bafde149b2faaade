/*
 * Has no fields, so Gson skips every key in a body parsed into this type.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

public final class EmptyResponse { }
