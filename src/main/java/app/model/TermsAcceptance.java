package app.model;

import ri.a_2;
import ri.c_2;

/**
 * No accessors; forceAcceptance may be null because it is boxed.
 */
public final class TermsAcceptance {

    @c_2("force_acceptance")
    @a_2
    private Boolean forceAcceptance;

    @c_2("terms_reference")
    @a_2
    private String termsReference;
}
