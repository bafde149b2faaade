package app.auth;

import ri.c_2;

/**
 * termsAccepted is primitive, so it stays false until set.
 */
public final class TermsRequest {
    @c_2("user_id") private String userId;
    @c_2("terms_accepted") private boolean termsAccepted;

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

}
