package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.StubBackend.Answer;
import stubs.backend.StubBackend.Request;
import stubs.backend.StubBackend.User;

/**
 * The stand-in backend's onboarding and sign-in endpoints (issue 8): sign-up with an OTP sent to the mobile, the
 * app passcode, biometrics, sign-in with OTP and passcode, and the sign-up and KYC steps that the user config shows
 * and the onboarding router follows. A user who signs up through the app starts with every step to do; a user added
 * with StubBackend.addUser has finished onboarding.
 */
final class OnboardingEndpoints {
    /** Sign-up steps in the order the user config lists them. */
    static final String[] SIGN_UP_STEPS = {"mobile_verified", "setup_passcode", "signup_profile_complete",
            "personal_details_completed", "email_verified", "risk_assement_complete", "investment_builder_completed"};
    /** KYC documents in the order the user config lists them. */
    static final String[] KYC_DOCS = {"PAN", "Adhar", "address", "nominee_details", "sa_creation", "vkyc"};
    private static final String WRONG_OTP = "Incorrect OTP entered, please try again.";

    /** What one user has done of onboarding. */
    static final class Progress {
        final Map<String, Boolean> steps = new LinkedHashMap<>();
        final Map<String, String> kyc = new LinkedHashMap<>(); // document -> status text ("pending" until done)
        static final int PASSCODE_ATTEMPTS = 3;
        boolean biometric;
        String fcmToken = "";
        int passcodeAttempts = PASSCODE_ATTEMPTS;

        Progress(boolean done) {
            for (String step : SIGN_UP_STEPS) {
                steps.put(step, done);
            }
            for (String doc : KYC_DOCS) {
                kyc.put(doc, done ? "completed" : "pending");
            }
        }

        boolean kycDone(String doc) {
            return "completed".equals(kyc.get(doc));
        }
    }

    /** An OTP sent for a sign-up or a sign-in, waiting to be typed. */
    private static final class PendingOtp {
        final String mobile;
        final String name;
        String otp;

        PendingOtp(String mobile, String name) {
            this.mobile = mobile;
            this.name = name;
        }
    }

    private final StubBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<User, Progress> progress = new ConcurrentHashMap<>();
    private final Map<String, PendingOtp> otps = new ConcurrentHashMap<>(); // by request id

    OnboardingEndpoints(StubBackend backend) {
        this.backend = backend;
        backend.route("POST v5/sign_up/", this::signUp);
        backend.route("POST v6/verify_otp/", this::verifySignUpOtp);
        backend.route("POST v2/resend_otp/", this::resendOtp);
        backend.route("POST v2/setup_passcode/", this::setupPasscode);
        backend.route("POST v1/set_biometric_security", this::setBiometric);
        backend.route("POST v1/update_fcm_token/", this::updateFcmToken);
        backend.route("POST v1/appsflyer_data/", this::appsflyerData);
        backend.route("POST v5/login/", this::login);
        backend.route("POST v1/login_via_passcode/", this::loginViaPasscode);
        backend.userConfigPart(this::userConfig);
    }

    Progress progress(User user) {
        return progress.computeIfAbsent(user, u -> new Progress(true));
    }

    private String sendOtp(String requestId, PendingOtp pending) {
        pending.otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(requestId, pending);
        backend.sendMessage(pending.mobile, pending.otp + " is your OTP to sign in to Talvaren.");
        return requestId;
    }

    // ---- sign-up ----

    private Answer signUp(Request request) {
        String mobile = request.field("mobile");
        String name = request.field("name").trim();
        if (!mobile.matches("[6-9]\\d{9}")) {
            return Answer.error(400, "validation_error", "Please enter a valid mobile number.");
        }
        if (name.isEmpty()) {
            return Answer.error(400, "validation_error", "Please enter your full name.");
        }
        if (!"true".equals(request.field("accept_t_and_c"))) {
            return Answer.error(400, "validation_error", "Please accept the terms and conditions.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone", mobile);
        data.addProperty("name", name);
        if (backend.userByMobile(mobile) != null) {
            data.addProperty("is_existing_user", true);
            return Answer.refused("40004", "This mobile number is already registered. Please sign in.", data);
        }
        String requestId = sendOtp(UUID.randomUUID().toString(), new PendingOtp(mobile, name));
        data.addProperty("request_id", requestId);
        data.addProperty("fcm_token", request.field("fcm_token"));
        data.addProperty("device_type", request.field("device_type"));
        data.addProperty("accept_t_and_c", true);
        data.addProperty("referral_id", request.field("referral_id"));
        data.addProperty("code_length", 6);
        data.addProperty("is_existing_user", false);
        return Answer.ok(data);
    }

    private Answer verifySignUpOtp(Request request) {
        PendingOtp pending = otps.get(request.field("request_id"));
        if (pending == null || pending.name == null) {
            return Answer.refused("30002", "This OTP has expired. Please sign up again.", null);
        }
        if (!pending.otp.equals(request.field("otp"))) {
            return Answer.refused("40010", WRONG_OTP, null);
        }
        otps.remove(request.field("request_id"));
        User user = backend.userByMobile(pending.mobile);
        boolean existing = user != null;
        if (!existing) {
            user = new User(pending.mobile);
            user.name = pending.name;
            Progress fresh = new Progress(false);
            fresh.steps.put("mobile_verified", true);
            fresh.fcmToken = request.field("fcm_token");
            progress.put(user, fresh);
        }
        backend.register(user);
        JsonObject data = new JsonObject();
        data.addProperty("existing_user", existing);
        data.addProperty("access_token", user.accessToken);
        data.addProperty("refresh_token", user.refreshToken);
        data.addProperty("phone", user.mobile);
        data.addProperty("full_name", user.name);
        data.addProperty("journey_type", "1");
        return Answer.ok(data, "Mobile number verified.");
    }

    private Answer resendOtp(Request request) {
        String requestId = request.field("request_id");
        PendingOtp pending = otps.get(requestId);
        if (pending == null) {
            return Answer.refused("30002", "This OTP has expired. Please start again.", null);
        }
        sendOtp(requestId, pending);
        return Answer.ok(new JsonObject(), "OTP sent again.");
    }

    private Answer setupPasscode(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String passcode = request.field("passcode");
        if (!passcode.matches("\\d{4}")) {
            return Answer.refused("40011", "The passcode must be 4 digits.", null);
        }
        if (!passcode.equals(request.field("confirm_passcode"))) {
            return Answer.refused("40011", "The passcodes do not match.", null);
        }
        request.user.passcode = passcode;
        progress(request.user).steps.put("setup_passcode", true);
        return Answer.ok(new JsonObject(), "Passcode set.");
    }

    private Answer setBiometric(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        boolean enable = "true".equals(request.field("enable_biometric"));
        progress(request.user).biometric = enable;
        return Answer.ok(new JsonObject(), enable ? "Biometric login enabled." : "Biometric login disabled.");
    }

    private Answer updateFcmToken(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        progress(request.user).fcmToken = request.field("fcm_token");
        return Answer.ok(new JsonObject());
    }

    private Answer appsflyerData(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        return Answer.ok(new JsonObject());
    }

    // ---- sign-in ----

    private Answer login(Request request) {
        JsonObject body = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
        JsonObject data = body.has("request_data") ? body.getAsJsonObject("request_data") : new JsonObject();
        String requestId = string(data, "request_id");
        if (!requestId.isEmpty()) {
            // the second step: the OTP typed for an earlier request
            PendingOtp pending = otps.get(requestId);
            if (pending == null) {
                return Answer.refused("30002", "This OTP has expired. Please sign in again.", null);
            }
            if (!pending.otp.equals(string(data, "otp"))) {
                return Answer.error(400, "custom_error", WRONG_OTP);
            }
            otps.remove(requestId);
            User user = backend.userByMobile(pending.mobile);
            backend.register(user);
            JsonObject tokens = new JsonObject();
            tokens.addProperty("access_token", user.accessToken);
            tokens.addProperty("refresh_token", user.refreshToken);
            tokens.addProperty("name", user.name);
            return Answer.ok(tokens, "Signed in.");
        }
        String username = string(data, "username");
        User user = "email".equals(string(data, "auth_type")) ? backend.userByEmail(username) : backend.userByMobile(username);
        if (user == null) {
            return Answer.refused("40001", "No account is registered with " + username + ". Please sign up.", null);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", sendOtp(UUID.randomUUID().toString(), new PendingOtp(user.mobile, null)));
        return Answer.ok(answer, "OTP sent.");
    }

    private Answer loginViaPasscode(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Progress state = progress(request.user);
        if (state.passcodeAttempts <= 0) {
            return Answer.refused("40012", "You have reached the maximum attempts. Please reset your passcode.", null);
        }
        if (request.user.passcode.isEmpty() || !request.user.passcode.equals(request.field("passcode"))) {
            state.passcodeAttempts--;
            JsonObject data = new JsonObject();
            data.addProperty("login_attempt", state.passcodeAttempts);
            if (state.passcodeAttempts == 0) {
                return Answer.refused("40012", "You have reached the maximum attempts. Please reset your passcode.", data);
            }
            return Answer.refused("40013", "Incorrect passcode.", data);
        }
        state.passcodeAttempts = Progress.PASSCODE_ATTEMPTS;
        return Answer.ok(new JsonObject(), "Welcome back!");
    }

    // ---- user config ----

    private void userConfig(User user, JsonObject data) {
        Progress state = progress(user);
        JsonArray steps = new JsonArray();
        int id = 1;
        for (Map.Entry<String, Boolean> step : state.steps.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("component_id", String.valueOf(id++));
            item.addProperty("signup_component", step.getKey());
            item.addProperty("status", step.getValue());
            steps.add(item);
        }
        data.add("sign_up", steps);
        JsonArray kyc = new JsonArray();
        for (Map.Entry<String, String> doc : state.kyc.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("component_id", String.valueOf(id++));
            item.addProperty("doc_name", doc.getKey());
            item.addProperty("status", "completed".equals(doc.getValue()));
            item.addProperty("status_text", doc.getValue());
            item.addProperty("is_mandatory", true);
            kyc.add(item);
        }
        data.add("kyc", kyc);
        data.addProperty("biometric", state.biometric);
        data.addProperty("fcm_token", state.fcmToken);
        data.addProperty("full_name", user.name);
        data.addProperty("email", user.email);
        data.addProperty("is_etb", false);
        data.addProperty("user_uuid", user.uuid);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
