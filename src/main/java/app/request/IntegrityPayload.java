package app.request;

import ri.a_2;
import ri.c_2;

/**
 * Carries only the integrity token, which stays null until setIntegrityToken is called.
 */
public final class IntegrityPayload {
    @a_2
    @c_2("integrityToken")
    private String integrityToken;

    public final void setIntegrityToken(String integrityToken) {
        this.integrityToken = integrityToken;
    }
}
