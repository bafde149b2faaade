package app.request;

import ri.a_2;
import ri.c_2;

/**
 * Pairs the integrity payload with the login request. Each stays null until its setter runs.
 */
public final class RequestEnvelope {
    @a_2
    @c_2("integrity_data")
    private IntegrityPayload integrityData;
    @a_2
    @c_2("request_data")
    private LoginRequest requestData;

    public final void setIntegrityData(IntegrityPayload integrityPayload) {
        this.integrityData = integrityPayload;
    }

    public final void setRequestData(LoginRequest loginRequest) {
        this.requestData = loginRequest;
    }
}
