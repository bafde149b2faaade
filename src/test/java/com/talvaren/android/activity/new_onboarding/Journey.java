package com.talvaren.android.activity.new_onboarding;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaren.android.rest_utility.ApplicationData;

import java.io.IOException;

import app.model.ApiResponse;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.backend.StubBackend;

/**
 * Brings a person part of the way through onboarding by calling the backend as the app's earlier screens do, so that a
 * test can start at a later screen with the session and user config the app would hold there.
 */
public final class Journey {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final StubBackend backend;
    private final StubBackend.User user;

    private Journey(StubBackend backend, StubBackend.User user) {
        this.backend = backend;
        this.user = user;
    }

    /** Signs up (mobile verified, passcode set, personal and other details saved): KYC is next. */
    public static Journey signedUp(StubBackend backend, String mobile, String name) {
        JsonObject signUp = post(backend, null, "v5/sign_up/", "{\"mobile\":\"" + mobile + "\",\"name\":\"" + name
                + "\",\"accept_t_and_c\":true}");
        String requestId = signUp.getAsJsonObject("data").get("request_id").getAsString();
        post(backend, null, "v6/verify_otp/", "{\"request_id\":\"" + requestId + "\",\"otp\":\"" + Phone.otpSentTo(backend, mobile) + "\"}");
        Journey journey = new Journey(backend, backend.userByMobile(mobile));
        journey.post("v2/setup_passcode/", "{\"passcode\":\"1357\",\"confirm_passcode\":\"1357\"}");
        journey.post("v6/user_main_details/", "{\"gender\":\"2\",\"marital_status\":\"1\",\"salutation\":\"3\",\"mother_salutation\":\"1\","
                + "\"country_of_birth\":\"IN\",\"mother_name\":\"Meera Rao\",\"place_of_birth\":\"Pune\"}");
        journey.post("v4/user_personal_details/", "{\"educational_qualification\":\"graduate\",\"occupation\":\"Salaried\","
                + "\"employed_with\":\"private\",\"annual_income\":\"5_10_lakh\",\"source_of_fund\":\"salary\"}");
        return journey;
    }

    /** Has the bank read and verify the PAN card, as the PAN screen does: Aadhaar is next. */
    public Journey panVerified() {
        JsonObject card = post("v1/yes_bank_kyc/", "{\"screen_type\":\"pan_upload\",\"component_id\":\"kyc-1\",\"front_image\":\"cGFu\"}")
                .getAsJsonObject("data");
        JsonObject update = new JsonObject();
        update.addProperty("screen_type", "pan_update");
        update.add("data", card);
        post("v1/yes_bank_kyc/", update.toString());
        return this;
    }

    /** A person already known to the backend. */
    public static Journey of(StubBackend backend, StubBackend.User user) {
        return new Journey(backend, user);
    }

    public StubBackend.User user() {
        return user;
    }

    /** Stores the session and the user config as the app holds them after signing in. */
    public Journey signedIn() {
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);
        JsonObject config = get("v2/get_user_config/");
        ApplicationData.instance.setUserConfigResponse(new Gson().fromJson(config, ApiResponse.class));
        return this;
    }

    public JsonObject post(String path, String json) {
        return post(backend, user.accessToken, path, json);
    }

    public JsonObject get(String path) {
        return call(new Request.Builder().url(backend.url() + path).header("access-token", user.accessToken).build());
    }

    private static JsonObject post(StubBackend backend, String token, String path, String json) {
        Request.Builder request = new Request.Builder().url(backend.url() + path)
                .post(RequestBody.create(json, MediaType.parse("application/json")));
        if (token != null) {
            request.header("access-token", token);
        }
        return call(request.build());
    }

    private static JsonObject call(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!body.get("status").getAsBoolean()) {
                throw new AssertionError(request.url() + " refused: " + body.get("message"));
            }
            return body;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
