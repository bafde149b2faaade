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
        Journey journey = mobileVerified(backend, mobile, name);
        journey.post("v2/setup_passcode/", "{\"passcode\":\"1357\",\"confirm_passcode\":\"1357\"}");
        journey.post("v6/user_main_details/", "{\"gender\":\"2\",\"marital_status\":\"1\",\"salutation\":\"3\",\"mother_salutation\":\"1\","
                + "\"country_of_birth\":\"IN\",\"mother_name\":\"Meera Rao\",\"place_of_birth\":\"Pune\"}");
        journey.post("v4/user_personal_details/", "{\"educational_qualification\":\"graduate\",\"occupation\":\"Salaried\","
                + "\"employed_with\":\"private\",\"annual_income\":\"5_10_lakh\",\"source_of_fund\":\"salary\"}");
        return journey;
    }

    /** Signs up as far as the OTP: the mobile is verified, the passcode not yet set. */
    public static Journey mobileVerified(StubBackend backend, String mobile, String name) {
        JsonObject signUp = post(backend, null, "v5/sign_up/", "{\"mobile\":\"" + mobile + "\",\"name\":\"" + name
                + "\",\"accept_t_and_c\":true}");
        String requestId = signUp.getAsJsonObject("data").get("request_id").getAsString();
        post(backend, null, "v6/verify_otp/", "{\"request_id\":\"" + requestId + "\",\"otp\":\"" + Phone.otpSentTo(backend, mobile) + "\"}");
        return new Journey(backend, backend.userByMobile(mobile));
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

    /**
     * Has the bank read the Aadhaar card and UIDAI check the OTP, as the Aadhaar screens and the bank's SDK do: the
     * sealed number opened with the key the bank gives, the OTP sealed in a PID block for UIDAI. Account set-up is next.
     */
    public Journey aadhaarVerified() {
        JsonObject read = post("v1/yes_bank_kyc/", "{\"screen_type\":\"aadhaar_upload\",\"component_id\":\"kyc-2\",\"front_image\":\"ZnJvbnQ=\","
                + "\"back_image\":\"YmFjaw==\"}").getAsJsonObject("data");
        String reference = read.get("partner_ref_number").getAsString();
        JsonObject sealed = post("v1/yes_bank_kyc/", "{\"screen_type\":\"aadhaar_decipher_details\",\"partner_ref_number\":\"" + reference + "\"}")
                .getAsJsonObject("data");
        try {
            JsonObject ask = new JsonObject();
            ask.addProperty("partnerReferenceNumber", reference);
            ask.addProperty("mobileNumber", user.mobile);
            ask.addProperty("purpose", "VALIDATE_AADHAAR_OTP");
            ask.addProperty("decryptRefNumber", sealed.get("decRefNumber").getAsString());
            byte[] iv = new byte[16];
            new java.security.SecureRandom().nextBytes(iv);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("iv", java.util.Base64.getEncoder().encodeToString(iv));
            envelope.addProperty("key", backend.partnerCredentials()[0]);
            envelope.addProperty("serviceName", "TPT_BANKING_SERVICES_CONSENT");
            envelope.addProperty("body", ui.progress.InputValidator.encrypt(iv, ask.toString(), backend.partnerCredentials()[1]));
            JsonObject key;
            try (Response response = HTTP.newCall(new Request.Builder().url(backend.url() + "system/v2/sdk/mobile/get-decipher-info-with-symmetric-key")
                    .post(RequestBody.create(envelope.toString(), MediaType.parse("application/json"))).build()).execute()) {
                key = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("result");
            }
            if (!key.has("key")) {
                throw new AssertionError("the bank gave no key: " + key);
            }
            String uid = JsonParser.parseString(ui.progress.InputValidator.decrypt(sealed.get("yppMetadata").getAsString(),
                    java.util.Base64.getDecoder().decode(key.get("key").getAsString()),
                    java.util.Base64.getDecoder().decode(key.get("random").getAsString()))).getAsJsonObject().get("uid").getAsString();
            JsonObject sent = post("v1/yes_bank_kyc/", "{\"screen_type\":\"aadhaar_update\",\"component_id\":\"kyc-2\",\"data\":{\"uid\":\"" + uid + "\"}}")
                    .getAsJsonObject("data");
            String stamp = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date());
            byte[] sessionKey = ui.progress.KeyManager.generateSessionKey(stamp);
            byte[] certificate;
            try (java.io.InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getResources()
                    .openRawResource(com.talvaren.android.R.raw.uidai_auth_prod)) {
                certificate = in.readAllBytes();
            }
            JsonObject pid = new JsonObject();
            pid.addProperty("otpTransactionId", sent.get("otp_transaction_id").getAsString());
            pid.addProperty("timeStamp", stamp);
            pid.addProperty("sessionKey", ui.progress.KeyManager.encryptSessionKey(sessionKey,
                    ui.progress.KeyManager.loadPublicKey(java.util.Base64.getEncoder().encodeToString(certificate))));
            pid.addProperty("data", ui.progress.KeyManager.encryptPidData(sessionKey, Phone.otpSentTo(backend, user.mobile), stamp));
            JsonObject verification = new JsonObject();
            verification.addProperty("screen_type", "aadhaar_verification");
            verification.addProperty("component_id", "kyc-2");
            verification.add("data", pid);
            post("v1/yes_bank_kyc/", verification.toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return this;
    }

    /** Gives an e-mail address and opens the link sent to it, as the e-mail screens and the person do. */
    public Journey emailVerified(String email) {
        post("v2/update_email/", "{\"email\":\"" + email + "\"}");
        openEmailLink(backend, email);
        return this;
    }

    /** The person opens the verification link in the last e-mail the backend sent to this address. */
    public static void openEmailLink(StubBackend backend, String email) {
        java.util.List<String> messages = backend.messages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("\\[message to " + java.util.regex.Pattern.quote(email) + "\\] .*(http\\S+)")
                    .matcher(messages.get(i));
            if (link.find()) {
                call(new Request.Builder().url(link.group(1)).build());
                return;
            }
        }
        throw new AssertionError("no link was sent to " + email);
    }

    /** Accepts the account terms and confirms the address Aadhaar gave (a rented home), as the set-up screens do: the nominee is next. */
    public Journey addressConfirmed() {
        post("v1/accept_onboarding_terms/", "{\"terms_accepted\":true}");
        JsonObject address = get("v1/user_address/").getAsJsonObject("data");
        post("v1/yes_bank_kyc/", "{\"screen_type\":\"additional_info_update\",\"component_id\":\"kyc-3\",\"data\":{\"residence_type\":\"2\","
                + "\"permanentAddress\":{\"address\":\"" + address.get("address").getAsString() + "\",\"city\":\"" + address.get("city").getAsString()
                + "\",\"state\":\"" + address.get("state").getAsString() + "\",\"country\":\"India\",\"zipCode\":\""
                + address.get("pincode").getAsString() + "\"}}}");
        return this;
    }

    /** Skips the nominee and has the bank open the savings account, as the review screen does: video KYC is next. */
    public Journey accountOpened() {
        post("v1/yes_bank_kyc/", "{\"screen_type\":\"nominee_details\",\"component_id\":\"kyc-4\",\"data\":{\"skip_nominee\":true}}");
        post("v1/yes_bank_kyc/", "{\"screen_type\":\"account_creation\",\"component_id\":\"kyc-5\",\"document\":\"sa_creation\",\"step\":1}");
        post("v1/yes_bank_kyc/", "{\"screen_type\":\"account_creation\",\"component_id\":\"kyc-5\",\"document\":\"sa_creation\",\"step\":2}");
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
