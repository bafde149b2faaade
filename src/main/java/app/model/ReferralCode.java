package app.model;

import ri.a_2;
import ri.c_2;

/**
 * Both getters return the stored strings as they are; nothing here joins baseUrl and code.
 */
public final class ReferralCode {

    @c_2("base_url")
    @a_2 private String baseUrl;

    @c_2("code")
    @a_2 private String code;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCode() {
        return code;
    }

}
