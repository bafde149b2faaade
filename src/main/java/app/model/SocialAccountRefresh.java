package app.model;

import ri.a_2;
import ri.c_2;

/**
 * Both flags are boxed and may be null, and neither has a getter.
 */
public final class SocialAccountRefresh {

    @c_2("facebook")
    @a_2
    private Boolean facebook;

    @c_2("twitter")
    @a_2
    private Boolean twitter;
}
