package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.StubBackend.Answer;
import stubs.backend.StubBackend.Request;
import stubs.backend.StubBackend.User;

/**
 * The stand-in backend's onboarding and sign-in endpoints: sign-up with an OTP sent to the mobile, the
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
    /** The US brokerage account's steps, which the backend takes once the bank account is open and verified. */
    static final String[] DW_STEPS = {"dw_user_creation", "dw_kyc"};
    // The lists the personal-details screen offers: id first, then the fields the app reads.
    static final String[][] GENDERS = {{"1", "Male"}, {"2", "Female"}, {"3", "Transgender"}};
    static final String[][] MARITAL_STATUSES = {{"1", "Single"}, {"2", "Married"}, {"3", "Divorced"}, {"4", "Widowed"}};
    static final String[][] SALUTATIONS = {{"1", "Mr", "Mr"}, {"2", "Mrs", "Mrs"}, {"3", "Ms", "Ms."}, {"4", "Master", "Master"},
            {"5", "Smt", "Smt"}, {"6", "Shri", "Shri"}, {"7", "Dr", "Dr"}};
    static final String[][] MOTHER_SALUTATIONS = {{"1", "Mrs", "Mrs"}, {"2", "Smt", "Smt"}, {"3", "Ms", "Ms."}, {"4", "Dr", "Dr"}};
    static final String[][] COUNTRIES_OF_BIRTH = {{"1", "India", "IN"}, {"2", "United States", "US"}, {"3", "United Kingdom", "GB"},
            {"4", "United Arab Emirates", "AE"}, {"5", "Singapore", "SG"}, {"6", "Nepal", "NP"}, {"7", "Canada", "CA"}};
    // The lists the other-details screen offers: id, name, the value the app sends back (system_text), extras.
    static final String[][] EDUCATION = {{"1", "Graduate", "graduate"}, {"2", "Post graduate", "post_graduate"},
            {"3", "Under graduate", "under_graduate"}, {"4", "Professional degree", "professional"}, {"5", "Doctorate", "doctorate"}};
    static final String[][] OCCUPATIONS = {{"1", "Salaried", "salaried", "false"}, {"2", "Self employed / business", "self_employed/business", "false"},
            {"3", "Professional", "professional", "false"}, {"4", "Student", "student", "false"}, {"5", "Others", "others", "false"},
            {"6", "Retired", "retired", "true"}, {"7", "Homemaker", "homemaker", "true"}, {"8", "Diplomat", "diplomat", "false"}};
    static final String[][] ANNUAL_INCOMES = {{"1", "Below 5 lakh", "below_5_lakh", "6000"}, {"2", "5 - 10 lakh", "5_10_lakh", "12000"},
            {"3", "10 - 25 lakh", "10_25_lakh", "30000"}, {"4", "Above 25 lakh", "above_25_lakh", "60000"}};
    static final String[][] SOURCES_OF_FUND = {{"1", "Salary", "salary", "SAL"}, {"2", "Business income", "business", "BUS"},
            {"3", "Savings", "savings", "SAV"}, {"4", "Inheritance", "inheritance", "INH"}};
    static final String[][] EMPLOYERS = {{"1", "Private sector", "private"}, {"2", "Public sector", "public"}, {"3", "Government", "government"}};
    static final String[][] PROFESSIONS = {{"1", "Doctor", "doctor"}, {"2", "Chartered accountant", "ca"}, {"3", "Lawyer", "lawyer"}, {"4", "Architect", "architect"}};
    static final String[][] COMPANY_TYPES = {{"1", "Proprietorship", "proprietorship"}, {"2", "Partnership", "partnership"},
            {"3", "Private limited", "private_limited"}, {"4", "Public limited", "public_limited"}};
    static final String[][] INDUSTRIES = {{"1", "Manufacturing", "manufacturing"}, {"2", "Trading", "trading"}, {"3", "Services", "services"}};
    static final String[][] BUSINESSES = {{"1", "Garments", "garments", "manufacturing"}, {"2", "Electronics", "electronics", "manufacturing"},
            {"3", "Wholesale", "wholesale", "trading"}, {"4", "Retail", "retail", "trading"}, {"5", "IT services", "it_services", "services"},
            {"6", "Consulting", "consulting", "services"}};
    static final String[][] RESIDENCE_TYPES = {{"1", "Owned", "O"}, {"2", "Rented", "R"}, {"3", "Family owned", "F"},
            {"4", "Company owned", "C"}};
    static final String[][] RELATIONS = {{"1", "Spouse", "spouse", "01"}, {"2", "Father", "father", "02"}, {"3", "Mother", "mother", "03"},
            {"4", "Son", "son", "04"}, {"5", "Daughter", "daughter", "05"}, {"6", "Brother", "brother", "06"}, {"7", "Sister", "sister", "07"},
            {"8", "Others", "others", "08"}};
    // Who may be a minor nominee's guardian: id, name, the value the app sends back, the bank's code.
    static final String[][] GUARDIAN_RELATIONS = {{"1", "Father", "father", "01"}, {"2", "Mother", "mother", "02"},
            {"3", "Legal guardian", "legal_guardian", "03"}};
    // The postal directory the PIN code look-up reads: PIN code, city, state.
    static final String[][] PIN_CODES = {{"411038", "Pune", "Maharashtra"}, {"411001", "Pune", "Maharashtra"},
            {"400001", "Mumbai", "Maharashtra"}, {"560001", "Bengaluru", "Karnataka"}, {"110001", "New Delhi", "Delhi"},
            {"600001", "Chennai", "Tamil Nadu"}, {"700001", "Kolkata", "West Bengal"}, {"500001", "Hyderabad", "Telangana"}};
    static final String SUPPORT_PHONE = "12345 67890";
    private static final String WRONG_OTP = "Incorrect OTP entered, please try again.";

    /** A KYC component the bank asks for, with the id the app sends back: the config key, then its description. */
    static final String[][] KYC_COMPONENTS = {{"PAN", "PAN card"}, {"Adhar", "Aadhaar"}, {"additional_info_update", "Address"},
            {"nominee_details", "Nominee"}, {"sa_creation", "Savings account"}, {"vkyc", "Video KYC"}};
    private static final String[] FIRST_NAMES = {"Ramesh", "Suresh", "Vijay", "Anil", "Prakash", "Mohan"};

    /** The PAN card a person holds, as the income-tax registry knows it; the photo of it reads back these details. */
    static final class PanCard {
        final String number;
        final String name;
        final String fatherName;
        final String dob; // dd/MM/yyyy
        final boolean issuedToMinor; // issued before the holder was 18: no photograph or signature on it

        PanCard(String number, String name, String fatherName, String dob, boolean issuedToMinor) {
            this.number = number;
            this.name = name;
            this.fatherName = fatherName;
            this.dob = dob;
            this.issuedToMinor = issuedToMinor;
        }
    }

    /** The income-tax registry's record of a person's PAN card changes: born on dob (dd/MM/yyyy), issued while a minor or not. */
    void panCardRecord(User user, String dob, boolean issuedToMinor) {
        PanCard card = progress(user).panCard != null ? progress(user).panCard : issuePanCard(user.name);
        progress(user).panCard = new PanCard(card.number, card.name, card.fatherName, dob, issuedToMinor);
    }

    /** The person's Aadhaar card as UIDAI holds it: the photo of it reads back these details; its OTPs go to the mobile. */
    static final class AadhaarCard {
        final String number;
        final String name;
        final String[] address; // address, city, district, state, pincode

        AadhaarCard(String number, String name, String[] address) {
            this.number = number;
            this.name = name;
            this.address = address;
        }
    }

    /**
     * UIDAI's key (PKCS#8, Base64) to the certificate the app seals the PID's session key with (res/raw/uidai_auth_prod.cer,
     * a self-signed stand-in for UIDAI's).
     */
    private static final String UIDAI_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQDGzWT3e+BZfsYg+Jdzasi6t84tSsKNu3ArjMk1fCCoOqZiGE/1xVJKBP9O99ARjRqh+2/KR7ynUysW4RwYi0x7mC8nTYwdhL8viTx2xw8durjxGUPCx99F2dgKd8X1AKv0l0yXFCaEUTqUIKd0j1ewv4DtTEDCDu4E2lIK7QZYYizrfwlrIKSNvtc3dtAvZAvYpL82Cga8DXR3P8oi/coZ7xT8g1vNSACJ9E61venTcXc6X9MRmKOO28hch3oPsT91ZdetZ6bBx8XhoIijqyJZz2MjXj4yF0fQHz6KqVWwet2rlzRSX6IRQudDtOQQBgPut/tfOCVqrKdHymVT5OorAgMBAAECggEAJ6mEskdZnCFJv/w4owMz5uSS0sBujj5OA7JD1lLcZRPGbB2znjHu1+ulUAjqzwWawaRbSj0Dq1JRb3Ab3d20tZfIGIxFHwKD7iTwFjZikqjVCuzicvLTXak3i+cXbGjk5Zhl5GJVyOI30KOvJPcQJKggPbeP1+eInxk7cwiU0n7xqV1jZc0OEebt+y4CchacZ3OUH4JXAzqYttEZ07Lqii9RJI0z3J6J0+xNyyuI3+q69pGXidgj0NE58DiUCuz9OK2FZYS3KAD+VHNBtY7b23y2TnTpMoUypIljuoCe/qZEaBiQbHMhmD/L/1PjzuGgWTU7k0xnT15MGceXwGjNqQKBgQDqE+Iq3TJsjslI1NhTOJ/PFzyCdjh5bItWPUoutQXjVGENKsXjIdlAlUm5bWCxKKI4q1/bP05AFjm4Yn+NpYmOoGIMBsEMaItDkkSd3drlViVkOafVRC+DqKQZEPhev8ymHAcQX5N3YX9FDTpuiqs7T/cQ2MAv+CuuLuBCFdALhQKBgQDZa8TL2jjvoaniYOVzd03KzW3ibZODr5yDHFbnZr+lMs91VETVu9oTN7kY07k5TfPSKVVA7BU3u1bN3jfZPJLdf8V5FYbF9RDDIOfE7fCiT6PuIVBKb5JWnOrXZSBIdpkhBJHfcKSJioRAHim7Ej023+v+s4BitFtaF4fMvatV7wKBgHukHw3XIwBWd5nB27YxrbAcrPiYa4IvxHW8EAgV1FNcyZrD4hz0TyYe9P89+Bn7xZw7YXmUucd+NeTgGlH+g2dT7hY+JxBf1FfP1fCxNCN5WmzTS4SJ7LMVjAA1h4u8seN34H9UjLc9R5V4xEmJc6LzvSQn6XQtGR17YzdlACxlAoGAcfNVlTGuHYmxLAB0wWuJzfyU1tNvONlVQjIcKfNkBgT3Thr4aLynsuLFlAmDTlFYtJENKZWSGT+KYyNQSf7BSm2o5akulZm3S013q3K5Z5gt5qR3HEwVemeLfZB2twPRhciLW3wCAEQkxCYK4QzSIGyDl14kr5avOiyS8++EWOkCgYAixm2NnVmwuhnKqFwojiXr+/DA+zI4/b788uHOo1itlHVYN8UR7j0j+vXrYgS+KLpkxzieo5tQCWJslmqAZpHgU2x+WJmRsk9dPbu4XYb8XaN1kq6wuf1NLyB3DsG/erY5fMQ5QBm84+65Fry0hV0xyT4i3mhUvkoUBcdVqSq0eQ==";
    private static final String[] AADHAAR_FIELDS = {"address", "city", "district", "state", "pincode"};

    /** What one user has done of onboarding. */
    static final class Progress {
        final Map<String, Boolean> steps = new LinkedHashMap<>();
        final Map<String, String> kyc = new LinkedHashMap<>(); // document -> status text ("pending" until done)
        static final int PASSCODE_ATTEMPTS = 3;
        boolean biometric;
        String fcmToken = "";
        final Map<String, String> details = new LinkedHashMap<>(); // personal and other details, as the app sent them
        PanCard panCard;
        AadhaarCard aadhaarCard;
        String aadhaarReference = ""; // the partner reference number the Aadhaar photo was read under
        String[] aadhaarOtp; // the OTP UIDAI sent: transaction id, OTP
        boolean termsAccepted; // the account-opening terms
        String pendingEmail = ""; // the e-mail address a verification link was sent to
        String emailToken = "";
        String videoKycSession = ""; // the video KYC call the bank's agent waits on
        JsonObject nominee; // as the nominee screens sent it; null when skipped
        int accountStep; // the savings account's creation steps done (1, then 2 when it is open)
        int passcodeAttempts = PASSCODE_ATTEMPTS;
        boolean etb; // the bank's customer already when the PAN was verified: the bank's own KYC stands
        // when the person signed up, in UTC as the app reads it (a referral link works for a week after)
        final String signedUp = java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));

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

    /** A passcode being reset: the OTP sent for it, and what the person has proved so far. */
    private static final class Reset {
        final User user;
        String otp;
        String purpose = "forgot_passcode";
        boolean otpChecked;
        boolean panChecked;
        String newMobile; // a mobile change's OTP goes to the new number

        Reset(User user) {
            this.user = user;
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
    private final Map<String, Reset> resets = new ConcurrentHashMap<>(); // by request id
    /** When each user last asked for a passcode-reset OTP: at most RESET_OTPS in RESET_WINDOW. */
    private final Map<User, java.util.List<Long>> resetOtpTimes = new ConcurrentHashMap<>();
    private static final int RESET_OTPS = 3;
    private static final long RESET_WINDOW = 30 * 60_000L;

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
        backend.route("POST v1/activate_account/", this::activateAccount);
        backend.route("POST v1/forgot_passcode/", this::forgotPasscode);
        backend.route("POST v2/user/send_otp/", this::sendUserOtp);
        backend.route("POST v1/user/resend_otp/", this::resendUserOtp);
        backend.route("POST v1/user/verify_otp/", this::verifyUserOtp);
        backend.route("POST v2/verify_otp/", this::verifyOtpOfRequest);
        backend.route("POST v1/update_user_passcode/", this::updatePasscode);
        backend.route("GET v1/gender/list/", r -> list(GENDERS, "id", "gender"));
        backend.route("GET v1/marital_status/list/", r -> list(MARITAL_STATUSES, "marital_status_id", "status"));
        backend.route("GET v1/salutation", r -> list(SALUTATIONS, "id", "name", "system_text"));
        backend.route("GET v1/mother_salutation/", r -> list(MOTHER_SALUTATIONS, "id", "name", "system_text"));
        backend.route("GET v1/country_of_birth", r -> list(COUNTRIES_OF_BIRTH, "id", "name", "yes_bank_id"));
        backend.route("POST v6/user_main_details/", this::userMainDetails);
        backend.route("GET v1/list/edu_qualification/", r -> list(EDUCATION, "id", "name", "system_text"));
        backend.route("GET v1/list/occupation_type/", r -> list(OCCUPATIONS, "id", "name", "system_text", "other_occupation"));
        backend.route("GET v1/annual_income/list/", r -> list(ANNUAL_INCOMES, "id", "annual_income", "system_text", "approx_usd_amount"));
        backend.route("GET v1/list/source_of_fund/", r -> list(SOURCES_OF_FUND, "id", "source_of_fund", "system_text", "source_of_fund_code"));
        backend.route("GET v1/list/employed_with/", r -> list(EMPLOYERS, "id", "name", "system_text"));
        backend.route("GET v1/list/profession/", r -> list(PROFESSIONS, "id", "name", "system_text"));
        backend.route("GET v1/list/type_of_company/", r -> list(COMPANY_TYPES, "id", "name", "system_text"));
        backend.route("GET v2/type_of_industry", this::industries);
        backend.route("GET v2/list/nature_of_business/", this::natureOfBusiness);
        backend.route("POST v4/user_personal_details/", this::otherDetails);
        backend.route("GET v1/kyc_component/list/", this::kycComponents);
        backend.route("GET v1/issue-types/info", this::supportContact);
        backend.route("POST v1/yes_bank_kyc/", this::yesBankKyc);
        backend.route("POST v1/accept_onboarding_terms/", this::acceptTerms);
        backend.route("POST v1/email_updation/", this::updateEmail);
        backend.route("POST v2/update_email/", this::updateEmail);
        backend.route("POST v1/send_mail_token_v2/", this::resendEmailLink);
        backend.route("GET v1/verify_email/", this::verifyEmailLink);
        backend.route("GET vkyc/call/", this::videoKycCall);
        backend.route("GET v1/residence_type", r -> list(RESIDENCE_TYPES, "id", "name", "yes_bank_id"));
        backend.route("GET v1/user_address/", this::userAddress);
        backend.route("GET v1/user_info_preview/", this::userInfoPreview);
        backend.route("GET v1/relationship_list", r -> list(RELATIONS, "id", "name", "system_text", "yes_bank_id"));
        backend.route("GET v1/list/minor_guardian_rel/", r -> list(GUARDIAN_RELATIONS, "id", "name", "system_text", "yes_bank_id"));
        backend.route("POST v1/validate_pincode/", this::validatePincode);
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
        User known = backend.userByMobile(mobile);
        if (known != null && progress(known).steps.get("setup_passcode")) {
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
        // a person who left sign-up before setting the passcode signs up again: the app shows what is done
        data.addProperty("is_existing_user", known != null);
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
            fresh.panCard = issuePanCard(pending.name);
            fresh.aadhaarCard = new AadhaarCard(String.valueOf(2 + random.nextInt(8)) + digits(11), pending.name,
                    new String[]{"Flat " + (1 + random.nextInt(40)) + ", Lake View Apartments, Kothrud", "Pune", "Pune", "Maharashtra", "411038"});
            user.usAccountOpen = false;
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

    // ---- personal and other details ----

    private static Answer list(String[][] rows, String... names) {
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject item = new JsonObject();
            for (int i = 0; i < names.length; i++) {
                if (row[i].equals("true") || row[i].equals("false")) {
                    item.addProperty(names[i], Boolean.parseBoolean(row[i]));
                } else {
                    item.addProperty(names[i], row[i]);
                }
            }
            if (!item.has("status")) {
                item.addProperty("status", true);
            }
            list.add(item);
        }
        return Answer.ok(list);
    }

    private static String nameOf(String[][] rows, String id) {
        for (String[] row : rows) {
            if (row[0].equals(id) || row[row.length - 1].equals(id)) {
                return row[1];
            }
        }
        return null;
    }

    /** The name of the row whose column holds value (the other details keep each choice's system_text), or null. */
    private static String nameOf(String[][] rows, int column, String value) {
        for (String[] row : rows) {
            if (row[column].equals(value)) {
                return row[1];
            }
        }
        return null;
    }

    private Answer userMainDetails(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String[][][] lists = {GENDERS, MARITAL_STATUSES, SALUTATIONS, MOTHER_SALUTATIONS, COUNTRIES_OF_BIRTH};
        String[] fields = {"gender", "marital_status", "salutation", "mother_salutation", "country_of_birth"};
        Progress state = progress(request.user);
        for (int i = 0; i < fields.length; i++) {
            String name = nameOf(lists[i], request.field(fields[i]));
            if (name == null) {
                return Answer.refused("40014", "Please select your " + fields[i].replace('_', ' ') + ".", null);
            }
            state.details.put(fields[i], name);
        }
        for (String field : new String[]{"mother_name", "place_of_birth"}) {
            if (!request.field(field).trim().matches("[A-Za-z .]{2,35}")) {
                return Answer.refused("40014", "Please enter a valid " + field.replace('_', ' ') + ".", null);
            }
            state.details.put(field, request.field(field).trim());
        }
        state.steps.put("signup_profile_complete", true);
        return Answer.ok(new JsonObject(), "Personal details saved.");
    }

    private Answer industries(Request request) {
        JsonObject page = new JsonObject();
        page.add("noi_list", list(INDUSTRIES, "id", "name", "system_text").body.get("data"));
        page.addProperty("total_records", INDUSTRIES.length);
        page.addProperty("page_size", INDUSTRIES.length);
        return Answer.ok(page);
    }

    private Answer natureOfBusiness(Request request) {
        String industry = request.query.getOrDefault("noi", "");
        return list(java.util.Arrays.stream(BUSINESSES).filter(b -> b[3].equals(industry)).toArray(String[][]::new), "id", "name", "system_text");
    }

    private static boolean offered(String[][] rows, int column, String value) {
        for (String[] row : rows) {
            if (row[column].equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The other details (education, occupation, income, source of funds, declarations); answers in signup.SignUpResponse's shape. */
    private Answer otherDetails(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String occupation = request.field("occupation");
        String problem = null;
        if (!offered(EDUCATION, 2, request.field("educational_qualification"))) {
            problem = "Please select your education.";
        } else if (!offered(OCCUPATIONS, 1, occupation)) {
            problem = "Please select your occupation.";
        } else if (occupation.equals("Diplomat")) {
            problem = "An account can't be opened for a diplomat.";
        } else if (occupation.equals("Salaried") && !offered(EMPLOYERS, 2, request.field("employed_with"))) {
            problem = "Please select who you are employed with.";
        } else if (!offered(ANNUAL_INCOMES, 2, request.field("annual_income"))) {
            problem = "Please select your annual income.";
        } else if (!offered(SOURCES_OF_FUND, 2, request.field("source_of_fund"))) {
            problem = "Please select your source of funds.";
        }
        JsonObject meta = new JsonObject();
        if (problem != null) {
            meta.addProperty("code", "40015");
            meta.addProperty("message", problem);
            return Answer.refused("40015", problem, meta);
        }
        Progress state = progress(request.user);
        for (String field : new String[]{"educational_qualification", "occupation", "annual_income", "source_of_fund", "employed_with"}) {
            state.details.put(field, request.field(field));
        }
        state.steps.put("personal_details_completed", true);
        meta.addProperty("code", "00000");
        meta.addProperty("message", "Details saved.");
        return Answer.ok(meta, "Your details are saved.");
    }

    /** How to reach the support desk, which the help screens offer beside a ticket. */
    private Answer supportContact(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("phone", SUPPORT_PHONE);
        data.addProperty("email_id", "support@talvaren.example");
        data.addProperty("phone_enabled", true);
        return Answer.ok(data);
    }

    // ---- KYC ----

    /** The person's own PAN card: a number of the card's form (the fourth letter P for a person, the fifth their surname's). */
    private PanCard issuePanCard(String name) {
        String[] parts = name.toUpperCase().split("\\s+");
        String surname = parts[parts.length - 1];
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            number.append((char) ('A' + random.nextInt(26)));
        }
        number.append('P').append(surname.charAt(0)).append(String.format("%04d", random.nextInt(10_000))).append((char) ('A' + random.nextInt(26)));
        String father = FIRST_NAMES[random.nextInt(FIRST_NAMES.length)] + (parts.length > 1 ? " " + parts[parts.length - 1].charAt(0)
                + parts[parts.length - 1].substring(1).toLowerCase() : "");
        String dob = String.format("%02d/%02d/%d", 1 + random.nextInt(28), 1 + random.nextInt(12), 1975 + random.nextInt(20));
        return new PanCard(number.toString(), name, father, dob, false);
    }

    private Answer kycComponents(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < KYC_COMPONENTS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", "kyc-" + (i + 1));
            item.addProperty("kyc_component_name", KYC_COMPONENTS[i][0]);
            item.addProperty("description", KYC_COMPONENTS[i][1]);
            item.addProperty("order", i + 1);
            if (!item.has("status")) {
                item.addProperty("status", true);
            }
            list.add(item);
        }
        return Answer.ok(list);
    }

    private static String componentId(String name) {
        for (int i = 0; i < KYC_COMPONENTS.length; i++) {
            if (KYC_COMPONENTS[i][0].equals(name)) {
                return "kyc-" + (i + 1);
            }
        }
        return "";
    }

    /** The bank's KYC and account-opening steps, one endpoint told apart by screen_type. */
    private Answer yesBankKyc(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Progress state = progress(request.user);
        String screen = request.field("screen_type");
        if (screen.isEmpty() && "vkyc".equals(request.field("module"))) {
            return videoKyc(request, state);
        }
        switch (screen) {
            case "pan_upload":
            case "dw_pan_upload":
                return panUpload(request, state);
            case "pan_update":
            case "dw_pan_update":
                return panUpdate(request, state);
            case "aadhaar_upload":
            case "etb_aadhaar_upload":
                return aadhaarUpload(request, state);
            case "aadhaar_decipher_details":
                return aadhaarDecipherDetails(request, state);
            case "aadhaar_update":
            case "etb_aadhaar_update":
                return aadhaarUpdate(request, state);
            case "resend_aadhaar_otp":
                return aadhaarResend(request, state);
            case "aadhaar_verification":
            case "retry_aadhaar_verification":
                return aadhaarVerification(request, state);
            case "additional_info_update":
                return addressUpdate(request, state);
            case "nominee_details":
                return nomineeUpdate(request, state);
            case "account_creation":
                return accountCreation(request, state);
            default:
                return Answer.refused("40016", "This step isn't open yet: " + screen, null);
        }
    }

    private String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    /** The photos of the Aadhaar card, read by the bank: the details on it, the number masked; the number itself the bank seals. */
    private Answer aadhaarUpload(Request request, Progress state) {
        if (!state.kycDone("PAN")) {
            return Answer.refused("40016", "Please verify your PAN first.", null);
        }
        if (!componentId("Adhar").equals(request.field("component_id"))) {
            return Answer.refused("10009", "Please try uploading your Aadhaar card again.", null);
        }
        if (request.field("front_image").isEmpty() || request.field("back_image").isEmpty() || state.aadhaarCard == null) {
            return Answer.refused("10008", "We couldn't read your Aadhaar card. Please upload clear photos of both sides.", null);
        }
        AadhaarCard card = state.aadhaarCard;
        boolean etb = "etb_aadhaar_upload".equals(request.field("screen_type"));
        if (etb != state.etb) {
            return Answer.refused("40016", "This step isn't open yet: " + request.field("screen_type"), null);
        }
        state.aadhaarReference = digits(14);
        JsonObject data = new JsonObject();
        data.addProperty("name", card.name);
        for (int i = 0; i < AADHAAR_FIELDS.length; i++) {
            data.addProperty(AADHAAR_FIELDS[i], card.address[i]);
        }
        // the bank's customer: the bank has the number on its records and shows it for the update
        data.addProperty("uid", etb ? card.number : "XXXXXXXX" + card.number.substring(8));
        data.addProperty("partner_ref_number", state.aadhaarReference);
        data.addProperty("next_stage", etb ? "etb_aadhaar_update" : "aadhaar_update");
        return Answer.ok(data, "We have read your Aadhaar card.");
    }

    /** The Aadhaar number read under a partner reference number, sealed by the bank for the app's Aadhaar screen to open. */
    private Answer aadhaarDecipherDetails(Request request, Progress state) {
        if (state.aadhaarReference.isEmpty() || !state.aadhaarReference.equals(request.field("partner_ref_number"))) {
            return Answer.refused("DB021", "Invalid Partner Reference Number", null);
        }
        JsonObject details = new JsonObject();
        details.addProperty("uid", state.aadhaarCard.number);
        JsonObject sealed = backend.partnerBank().sealForDecipher(request.user.mobile, details);
        sealed.addProperty("partnerRefNumber", state.aadhaarReference);
        return Answer.ok(sealed);
    }

    /** The Aadhaar number and the address read from the card: UIDAI sends an OTP to the mobile linked to the number. */
    private Answer aadhaarUpdate(Request request, Progress state) {
        JsonObject data = object(request, "data");
        if (state.aadhaarReference.isEmpty()) {
            return Answer.refused("40016", "Please upload your Aadhaar card first.", null);
        }
        if (state.aadhaarCard == null || !state.aadhaarCard.number.equals(string(data, "uid"))) {
            return Answer.refused("10016", "This Aadhaar number doesn't match your card.", null);
        }
        if (state.etb) {
            // the bank did the customer's e-KYC when it opened the account: the bank's own sign-in (oauth) is next
            aadhaarDone(state);
            JsonObject answer = new JsonObject();
            answer.addProperty("next_stage", "oauth");
            return Answer.ok(answer, "Your Aadhaar is verified.");
        }
        return sendAadhaarOtp(request.user, state, request.field("attempt"));
    }

    private Answer sendAadhaarOtp(User user, Progress state, String attempt) {
        state.aadhaarOtp = new String[]{digits(12), digits(6)};
        backend.sendMessage(user.mobile, state.aadhaarOtp[1] + " is your Aadhaar OTP (UIDAI) for e-KYC with the bank.");
        JsonObject answer = new JsonObject();
        answer.addProperty("next_stage", "aadhaar_verification");
        answer.addProperty("otp_transaction_id", state.aadhaarOtp[0]);
        answer.addProperty("attempt", attempt.matches("\\d+") ? Integer.parseInt(attempt) : 0);
        return Answer.ok(answer, "We have sent an OTP to the mobile number linked to your Aadhaar.");
    }

    private Answer aadhaarResend(Request request, Progress state) {
        if (state.aadhaarOtp == null) {
            return Answer.refused("40016", "Please upload your Aadhaar card first.", null);
        }
        Answer answer = sendAadhaarOtp(request.user, state, request.field("attempt"));
        // the resend's reply names the new OTP's transaction transaction_id (YesBankResendResponse)
        answer.body.getAsJsonObject("data").addProperty("transaction_id", state.aadhaarOtp[0]);
        return answer;
    }

    /** The PID block the app built from the OTP typed: UIDAI opens it with its key and checks the OTP; the e-KYC gives the address. */
    private Answer aadhaarVerification(Request request, Progress state) {
        JsonObject data = object(request, "data");
        if (state.aadhaarOtp == null || !state.aadhaarOtp[0].equals(string(data, "otpTransactionId"))) {
            return Answer.refused("10013", "This OTP has expired. Please ask for a new one.", null);
        }
        String otp;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(UIDAI_KEY))));
            byte[] sessionKey = rsa.doFinal(Base64.getDecoder().decode(string(data, "sessionKey")));
            byte[] block = Base64.getDecoder().decode(string(data, "data"));
            byte[] stamp = Arrays.copyOfRange(block, 0, 19);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, Arrays.copyOfRange(stamp, 7, 19)));
            aes.updateAAD(Arrays.copyOfRange(stamp, 3, 19));
            otp = new String(aes.doFinal(Arrays.copyOfRange(block, 19, block.length)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return Answer.refused("10011", "We couldn't read the Aadhaar authentication. Please try again.", null);
        }
        if (!state.aadhaarOtp[1].equals(otp)) {
            return Answer.refused("10012", "Incorrect OTP entered, please try again.", null);
        }
        state.aadhaarOtp = null;
        aadhaarDone(state);
        JsonObject answer = new JsonObject();
        answer.addProperty("next_stage", "additional_info_update");
        return Answer.ok(answer, "Your Aadhaar is verified.");
    }

    private static void aadhaarDone(Progress state) {
        state.kyc.put("Adhar", "completed");
        for (int i = 0; i < AADHAAR_FIELDS.length; i++) {
            state.details.put("aadhaar_" + AADHAAR_FIELDS[i], state.aadhaarCard.address[i]);
        }
    }

    private static JsonObject object(Request request, String name) {
        JsonElement value = request.body.getAsJsonObject().get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private Answer panUpload(Request request, Progress state) {
        if (!componentId("PAN").equals(request.field("component_id"))) {
            return Answer.refused("10009", "Please try uploading your PAN card again.", null);
        }
        if (request.field("front_image").isEmpty() || state.panCard == null) {
            return Answer.refused("10008", "We couldn't read your PAN card. Please upload a clear photo.", null);
        }
        java.time.LocalDate born = java.time.LocalDate.parse(state.panCard.dob, java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        if (born.plusYears(18).isAfter(java.time.LocalDate.now())) {
            return Answer.refused("10138", "Accounts can be opened only by people of 18 or more.", null);
        }
        if (state.panCard.issuedToMinor) {
            return Answer.refused("10229", "Your PAN was issued while you were a minor: please update it with NSDL.", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("number", state.panCard.number);
        data.addProperty("name", state.panCard.name);
        data.addProperty("fatherName", state.panCard.fatherName);
        data.addProperty("dob", state.panCard.dob);
        return Answer.ok(data, "We have read your PAN card. Please check the details.");
    }

    private Answer panUpdate(Request request, Progress state) {
        JsonObject pan = object(request, "data");
        PanCard card = state.panCard;
        if (card == null || !card.number.equals(string(pan, "number"))) {
            return Answer.refused("10014", "This PAN isn't registered. Please check the number.", null);
        }
        if (!card.name.equalsIgnoreCase(string(pan, "name").trim()) || !card.dob.equals(string(pan, "dob"))) {
            return Answer.refused("10003", "The name or date of birth doesn't match your PAN records.", null);
        }
        request.user.pan = card.number;
        state.details.put("father_name", string(pan, "fatherName"));
        state.details.put("dob", card.dob);
        state.kyc.put("PAN", "completed");
        state.etb = backend.partnerBank().knows(request.user.mobile);
        JsonObject data = new JsonObject();
        data.addProperty("next_stage", state.etb ? "etb_aadhaar_upload" : "aadhaar_upload");
        return Answer.ok(data, "Your PAN is verified.");
    }

    // ---- account set-up ----

    private Answer acceptTerms(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        if (!"true".equals(request.field("terms_accepted"))) {
            return Answer.refused("40014", "Please accept the terms to open your accounts.", null);
        }
        progress(request.user).termsAccepted = true;
        return Answer.ok(new JsonObject(), "Terms accepted.");
    }

    /** A new e-mail address: the person gets a link to verify it; the user config shows it verified once the link is opened. */
    private Answer updateEmail(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String email = request.field("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            return Answer.refused("40019", "Please enter a valid e-mail address.", null);
        }
        User owner = backend.userByEmail(email);
        if (owner != null && owner != request.user) {
            return Answer.refused("40020", "This e-mail address is registered to another account.", null);
        }
        Progress state = progress(request.user);
        state.pendingEmail = email;
        state.steps.put("email_verified", false);
        sendEmailLink(state);
        return Answer.ok(new JsonObject(), "We have sent a verification link to " + email + ".");
    }

    private void sendEmailLink(Progress state) {
        state.emailToken = UUID.randomUUID().toString();
        backend.sendMessage(state.pendingEmail, "Verify your e-mail for Talvaren: " + backend.url() + "v1/verify_email/?token=" + state.emailToken);
    }

    private Answer resendEmailLink(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Progress state = progress(request.user);
        if (state.pendingEmail.isEmpty()) {
            return Answer.refused("40019", "Please enter your e-mail address first.", null);
        }
        sendEmailLink(state);
        return Answer.ok(new JsonObject(), "We have sent the link again.");
    }

    /** The link in the verification e-mail, opened by the person. */
    private Answer verifyEmailLink(Request request) {
        String token = request.query.getOrDefault("token", "");
        for (Map.Entry<User, Progress> entry : progress.entrySet()) {
            Progress state = entry.getValue();
            if (!token.isEmpty() && token.equals(state.emailToken)) {
                entry.getKey().email = state.pendingEmail;
                state.emailToken = "";
                state.steps.put("email_verified", true);
                return Answer.ok(new JsonObject(), "Your e-mail address is verified.");
            }
        }
        return Answer.refused("40021", "This link has expired. Please ask for a new one.", null);
    }

    /** The address on the Aadhaar card, which the bank's e-KYC gave. */
    private Answer userAddress(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Progress state = progress(request.user);
        if (!state.kycDone("Adhar") || !state.details.containsKey("aadhaar_address")) {
            return Answer.refused("40016", "Please verify your Aadhaar first.", null);
        }
        JsonObject data = new JsonObject();
        for (String field : AADHAAR_FIELDS) {
            data.addProperty(field, state.details.get("aadhaar_" + field));
        }
        data.addProperty("country", "India");
        return Answer.ok(data);
    }

    /** The residence type and the permanent address the person confirmed; the nominee is next. */
    private Answer addressUpdate(Request request, Progress state) {
        if (!state.kycDone("Adhar")) {
            return Answer.refused("40016", "Please verify your Aadhaar first.", null);
        }
        if (!componentId("additional_info_update").equals(request.field("component_id"))) {
            return Answer.refused("10009", "Please try again.", null);
        }
        JsonObject data = object(request, "data");
        if (nameOf(RESIDENCE_TYPES, string(data, "residence_type")) == null) {
            return Answer.refused("40014", "Please select your residence type.", null);
        }
        JsonObject address = data.has("permanentAddress") && data.get("permanentAddress").isJsonObject() ? data.getAsJsonObject("permanentAddress") : new JsonObject();
        for (String field : new String[]{"address", "city", "state", "country", "zipCode"}) {
            if (string(address, field).trim().isEmpty()) {
                return Answer.refused("40014", "Please enter your " + field.replace("zipCode", "PIN code") + ".", null);
            }
            state.details.put("residence_" + field, string(address, field).trim());
        }
        if (!string(address, "zipCode").matches("[1-9]\\d{5}")) {
            return Answer.refused("40014", "Please enter a valid PIN code.", null);
        }
        state.details.put("residence_type", nameOf(RESIDENCE_TYPES, string(data, "residence_type")));
        state.kyc.put("address", "completed");
        JsonObject answer = new JsonObject();
        answer.addProperty("next_stage", "nominee_details");
        return Answer.ok(answer, "Your address is saved.");
    }

    /** The nominee (name, relation, date of birth, address and mobile), or none when the person skips it; the savings account is next. */
    private Answer nomineeUpdate(Request request, Progress state) {
        if (!state.kycDone("address")) {
            return Answer.refused("40016", "Please confirm your address first.", null);
        }
        if (!componentId("nominee_details").equals(request.field("component_id"))) {
            return Answer.refused("10009", "Please try again.", null);
        }
        JsonObject data = object(request, "data");
        if (data.has("skip_nominee") && data.get("skip_nominee").getAsBoolean()) {
            state.nominee = null;
        } else {
            if (!string(data, "nomineeName").trim().matches("[A-Za-z ]{2,}")) {
                return Answer.refused("40014", "Please enter the nominee's name.", null);
            }
            if (nameOf(RELATIONS, string(data, "relationToAccHolder")) == null) {
                return Answer.refused("40014", "Please select the nominee's relation to you.", null);
            }
            if (!string(data, "dateOfBirth").matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Answer.refused("40014", "Please enter the nominee's date of birth.", null);
            }
            for (String field : new String[]{"addressLine1", "townOrCity", "state", "zipCode"}) {
                if (string(data, field).trim().isEmpty()) {
                    return Answer.refused("40014", "Please enter the nominee's address.", null);
                }
            }
            if (java.time.LocalDate.parse(string(data, "dateOfBirth")).plusYears(18).isAfter(java.time.LocalDate.now())) {
                // a minor nominee: an adult guardian with an address acts for them
                JsonObject guardian = data.has("guardianDetails") && data.get("guardianDetails").isJsonObject()
                        ? data.getAsJsonObject("guardianDetails") : new JsonObject();
                if (!string(guardian, "guardianName").trim().matches("[A-Za-z ]{2,}") || nameOf(GUARDIAN_RELATIONS, string(guardian, "relationToNominee")) == null) {
                    return Answer.refused("40014", "Please enter the guardian's name and relation to the nominee.", null);
                }
                if (!string(guardian, "dob").matches("\\d{4}-\\d{2}-\\d{2}")
                        || java.time.LocalDate.parse(string(guardian, "dob")).plusYears(18).isAfter(java.time.LocalDate.now())) {
                    return Answer.refused("40014", "The guardian must be 18 or older.", null);
                }
                for (String field : new String[]{"addressLine1", "city", "state", "zipCode"}) {
                    if (string(guardian, field).trim().isEmpty()) {
                        return Answer.refused("40014", "Please enter the guardian's address.", null);
                    }
                }
            }
            state.nominee = data;
        }
        state.kyc.put("nominee_details", "completed");
        JsonObject answer = new JsonObject();
        answer.addProperty("next_stage", "sa_creation");
        return Answer.ok(answer, "Nominee details saved.");
    }

    /** The city and state of a PIN code, from the postal directory. */
    private Answer validatePincode(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        for (String[] pin : PIN_CODES) {
            if (pin[0].equals(request.field("pincode").trim())) {
                JsonObject data = new JsonObject();
                data.addProperty("pincode", pin[0]);
                data.addProperty("city", pin[1]);
                data.addProperty("state", pin[2]);
                data.addProperty("country", "India");
                return Answer.ok(data, "PIN code found.");
            }
        }
        return Answer.refused("40014", "Please enter a valid PIN code.", null);
    }

    /** Everything the person gave during onboarding, for the review before the savings account is opened. */
    private Answer userInfoPreview(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Progress state = progress(request.user);
        Map<String, String> d = state.details;
        JsonObject personal = new JsonObject();
        personal.add("salutation", choice("salutation_id", idOf(SALUTATIONS, d.get("salutation")), "salutation_text", d.get("salutation")));
        personal.addProperty("full_name", request.user.name);
        personal.addProperty("mobile_number", request.user.mobile);
        personal.addProperty("email", request.user.email);
        if (d.containsKey("dob")) {
            String[] dob = d.get("dob").split("/");
            personal.addProperty("dob", dob[2] + "-" + dob[1] + "-" + dob[0]);
        }
        personal.add("gender", choice("gender_id", idOf(GENDERS, d.get("gender")), "gender_text", d.get("gender")));
        personal.add("marital_status", choice("marital_status_id", idOf(MARITAL_STATUSES, d.get("marital_status")), "marital_status_text", d.get("marital_status")));
        JsonObject mother = choice("mother_salutation_id", idOf(MOTHER_SALUTATIONS, d.get("mother_salutation")), "mother_salutation_text", d.get("mother_salutation"));
        mother.addProperty("mother_name", d.get("mother_name"));
        personal.add("mother_name", mother);
        JsonObject other = new JsonObject();
        other.add("education", choice("education_id", "", "education_text", nameOf(EDUCATION, d.get("educational_qualification"))));
        JsonObject occupation = choice("occupation_id", idOf(OCCUPATIONS, d.get("occupation")), "occupation_type", d.get("occupation"));
        for (String[] row : OCCUPATIONS) {
            if (row[1].equals(d.get("occupation"))) {
                occupation.addProperty("occupation_sys_text", row[2]);
            }
        }
        other.add("occupation", occupation);
        other.add("type_of_comp", choice("type_of_comp_id", "", "type_of_comp_text", nameOf(EMPLOYERS, 2, d.get("employed_with"))));
        other.add("annual_income", choice("annual_income_id", "", "annual_income_text", nameOf(ANNUAL_INCOMES, 2, d.get("annual_income"))));
        other.add("source_of_fund", choice("source_of_fund_id", "", "source_of_fund_text", nameOf(SOURCES_OF_FUND, 2, d.get("source_of_fund"))));
        other.addProperty("broker_dealer_declaration", false);
        other.addProperty("publicly_traded_company", false);
        JsonObject kyc = new JsonObject();
        kyc.addProperty("pan_number", request.user.pan);
        kyc.addProperty("father_name", d.get("father_name"));
        if (state.aadhaarCard != null && state.kycDone("Adhar")) {
            kyc.addProperty("aadhaar_number", "XXXXXXXX" + state.aadhaarCard.number.substring(8));
        }
        JsonObject address = new JsonObject();
        address.add("residence_type", choice("residence_type_id", idOf(RESIDENCE_TYPES, d.get("residence_type")), "residence_type_text", d.get("residence_type")));
        String[][] fields = {{"address", "address"}, {"city", "city"}, {"state", "state"}, {"country", "country"}, {"pincode", "zipCode"}};
        for (String[] field : fields) {
            address.addProperty(field[0], d.get("residence_" + field[1]));
        }
        JsonObject data = new JsonObject();
        data.add("personal_details", personal);
        data.add("other_personal_info", other);
        data.add("online_kyc_info", kyc);
        data.add("address_details", address);
        if (state.nominee != null) {
            JsonObject nominee = new JsonObject();
            String[][] names = {{"nominee_name", "nomineeName"}, {"nominee_email", "emailId"}, {"nominee_phone", "phoneNumber"},
                    {"nominee_dob", "dateOfBirth"}, {"nominee_addr1", "addressLine1"}, {"nominee_city", "townOrCity"},
                    {"nominee_state", "state"}, {"nominee_pincode", "zipCode"}, {"nominee_country", "country"}};
            for (String[] name : names) {
                nominee.addProperty(name[0], string(state.nominee, name[1]));
            }
            String relation = string(state.nominee, "relationToAccHolder");
            nominee.add("relation", choice("relation_id", relation, "relation_text", nameOf(RELATIONS, relation)));
            data.add("nominee_details", nominee);
        }
        return Answer.ok(data);
    }

    /**
     * Opens the savings account in two steps: 1 checks that the terms, address and nominee are done; 2 has the bank
     * open it (its customer id, an application reference), unless a customer of the bank holds the number already (10056).
     * Video KYC is next.
     */
    private Answer accountCreation(Request request, Progress state) {
        if (!componentId("sa_creation").equals(request.field("component_id"))) {
            return Answer.refused("10009", "Please try again.", null);
        }
        if (!state.termsAccepted || !state.kycDone("address") || !state.kycDone("nominee_details")) {
            return Answer.refused("40016", "Please complete your details first.", null);
        }
        JsonObject data = new JsonObject();
        if ("1".equals(request.field("step"))) {
            state.accountStep = Math.max(state.accountStep, 1);
            data.addProperty("next_stage", "sa_creation_step_2");
            return Answer.ok(data, "Your details are with the bank.");
        }
        if (state.accountStep < 1) {
            return Answer.refused("40016", "Please start again.", null);
        }
        if (state.accountStep < 2 && backend.partnerBank().knows(request.user.mobile)) {
            // the bank opens no second savings account for a mobile number one of its customers holds; the user
            // config says so (its failed status puts the home's red banner up)
            state.kyc.put("sa_creation", "failed");
            return Answer.refused("10056", "The bank already has an account with this mobile number.", null);
        }
        state.accountStep = 2;
        state.kyc.put("sa_creation", "completed");
        data.addProperty("customer_id", backend.partnerBank().customer(request.user.mobile).customerId);
        data.addProperty("app_ref_number", "SA" + request.user.mobile.substring(4) + digits(4));
        data.addProperty("next_stage", "vkyc");
        data.addProperty("kyc_type", "vkyc");
        return Answer.ok(data, "Your savings account is open.");
    }

    /**
     * Starts the video KYC call with the bank's agent once the savings account is open: the link of the call (the
     * agent's page, which the phone's browser opens) and the hours agents take calls. The agent marks it done on the call.
     */
    private Answer videoKyc(Request request, Progress state) {
        if (!state.kycDone("sa_creation")) {
            return Answer.refused("40016", "Please open your savings account first.", null);
        }
        if (!componentId("vkyc").equals(request.field("component_id"))) {
            return Answer.refused("10009", "Please try again.", null);
        }
        state.kyc.put("vkyc", "in_progress");
        state.videoKycSession = UUID.randomUUID().toString();
        JsonObject data = new JsonObject();
        data.addProperty("vkyc_link", backend.url() + "vkyc/call/?session=" + state.videoKycSession);
        data.addProperty("note", "Keep your PAN card ready and sit in a well-lit place.");
        return Answer.ok(data, "Your video KYC call is ready.");
    }

    /**
     * The video KYC call, the page the call's link opens: the bank's agent (a plain stand-in) sees the person with
     * their PAN card and passes the KYC; with the bank's KYC done, the broker opens the person's US account.
     */
    private Answer videoKycCall(Request request) {
        String session = request.query.getOrDefault("session", "");
        for (Map.Entry<User, Progress> entry : progress.entrySet()) {
            Progress state = entry.getValue();
            if (!session.isEmpty() && session.equals(state.videoKycSession)) {
                state.videoKycSession = "";
                state.kyc.put("vkyc", "completed");
                entry.getKey().usAccountOpen = true;
                return page("Your video KYC is done: the bank's agent has verified you. Your US account is open. Go back to the app.");
            }
        }
        return page("This video KYC call has ended. Please start a new one from the app.");
    }

    private static Answer page(String text) {
        return Answer.file(("<html><body><p>" + text + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- sign-in ----

    private Answer login(Request request) {
        JsonObject body = request.body != null && request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
        JsonObject data = body.has("request_data") ? body.getAsJsonObject("request_data") : new JsonObject();
        String requestId = string(data, "request_id");
        if (!requestId.isEmpty()) {
            // the second step: the OTP typed for an earlier request, from the app that Play vouched for asking it
            if (!vouched(body, data)) {
                return Answer.error(400, "custom_error", "This app could not be verified. Please install it from the Play Store.");
            }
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
        if (user.deactivated) {
            return Answer.refused("40017", "Your account is deactivated.", new JsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", sendOtp(UUID.randomUUID().toString(), new PendingOtp(user.mobile, null)));
        return Answer.ok(answer, "OTP sent.");
    }

    /** The permanent address the person confirmed while opening the account (address, city, zip code), or null. */
    String[] residence(User user) {
        Progress state = progress.get(user);
        if (state == null || !state.details.containsKey("residence_address")) return null;
        return new String[]{state.details.get("residence_address"), state.details.get("residence_city"), state.details.get("residence_zipCode")};
    }

    /**
     * Whether the login carries a Play integrity token asked for this very request: the verdict's nonce is the MD5 of
     * the request's JSON, as the app hashes it, and the request comes from the app's own package.
     */
    private boolean vouched(JsonObject body, JsonObject data) {
        try {
            String token = body.getAsJsonObject("integrity_data").get("integrityToken").getAsString();
            JsonObject details = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token),
                    StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("requestDetails");
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(data.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest)).equals(details.get("nonce").getAsString())
                    && "com.talvaren.android".equals(details.get("requestPackageName").getAsString());
        } catch (RuntimeException | java.security.NoSuchAlgorithmException e) {
            return false;
        }
    }

    /** Reactivates a deactivated account, named by its mobile number (with the country's phone code) or e-mail. */
    private Answer activateAccount(Request request) {
        String username = request.field("username");
        User user = "email".equals(request.field("auth_type")) ? backend.userByEmail(username)
                : backend.userByMobile(username.replaceFirst("^\\+91", ""));
        if (user == null || !user.deactivated) {
            return Answer.refused("40018", "There is no deactivated account for " + username + ".", null);
        }
        user.deactivated = false;
        return Answer.ok(new JsonObject(), "Your account is active again.");
    }

    /**
     * Resetting a forgotten passcode, in steps (calling_sequence): 1 sends an OTP; 2 checks it and names the next step,
     * verify_pan for a person whose PAN is verified, else set_passcode; 3 checks the PAN typed twice (step verify_pan)
     * or sets the passcode (step set_passcode); 4 sets the passcode after the PAN.
     */
    private Answer forgotPasscode(Request request) {
        String requestId = request.field("request_id");
        JsonObject data = new JsonObject();
        if ("1".equals(request.field("calling_sequence"))) {
            User user = request.user;
            if (user == null) {
                String mobile = request.field("mobile").replaceFirst("^\\+91", "");
                user = mobile.isEmpty() ? backend.userByEmail(request.field("email")) : backend.userByMobile(mobile);
            }
            if (user == null) {
                return Answer.refused("40001", "No account is registered with these details.", null);
            }
            java.util.List<Long> asked = resetOtpTimes.computeIfAbsent(user, u -> new java.util.ArrayList<>());
            synchronized (asked) {
                asked.removeIf(time -> time < System.currentTimeMillis() - RESET_WINDOW);
                if (asked.size() >= RESET_OTPS) {
                    Answer tooMany = Answer.error(429, "custom_error", "You have asked for too many OTPs. Please try again in 30 minutes.");
                    tooMany.body.getAsJsonObject("error_status").addProperty("error_code", "10429");
                    return tooMany;
                }
                asked.add(System.currentTimeMillis());
            }
            Reset reset = new Reset(user);
            reset.otp = String.format("%06d", random.nextInt(1_000_000));
            requestId = UUID.randomUUID().toString();
            resets.put(requestId, reset);
            backend.sendMessage(user.mobile, reset.otp + " is your OTP to reset your Talvaren passcode.");
            data.addProperty("request_id", requestId);
            return Answer.ok(data, "We have sent an OTP to your mobile number.");
        }
        Reset reset = resets.get(requestId);
        if (reset == null) {
            return Answer.refused("30002", "This request has expired. Please start again.", null);
        }
        data.addProperty("request_id", requestId);
        String step = request.field("step");
        switch (request.field("calling_sequence")) {
            case "2":
                if (!reset.otp.equals(request.field("otp"))) {
                    return Answer.refused("40010", WRONG_OTP, null);
                }
                reset.otpChecked = true;
                data.addProperty("next_step", reset.user.pan.isEmpty() ? "set_passcode" : "verify_pan");
                return Answer.ok(data, "OTP verified.");
            case "3":
                if (!reset.otpChecked) {
                    return Answer.refused("40010", "Please verify the OTP first.", null);
                }
                if ("verify_pan".equals(step)) {
                    if (!request.field("pan_number").equals(request.field("confirm_pan_number"))
                            || !reset.user.pan.equalsIgnoreCase(request.field("pan_number"))) {
                        return Answer.refused("10045", "This PAN doesn't match your account.", null);
                    }
                    reset.panChecked = true;
                    data.addProperty("next_step", "set_passcode");
                    return Answer.ok(data, "PAN verified.");
                }
                return setNewPasscode(request, reset, requestId, data);
            case "4":
                if (!reset.panChecked || !reset.user.pan.equalsIgnoreCase(request.field("pan_number"))) {
                    return Answer.refused("10045", "This PAN doesn't match your account.", null);
                }
                return setNewPasscode(request, reset, requestId, data);
            default:
                return Answer.refused("40016", "Unknown step.", null);
        }
    }

    private Answer setNewPasscode(Request request, Reset reset, String requestId, JsonObject data) {
        String passcode = request.field("passcode");
        if (!reset.otpChecked || (reset.purpose.equals("forgot_passcode") && !reset.user.pan.isEmpty() && !reset.panChecked)) {
            return Answer.refused("40010", "Please verify your identity first.", null);
        }
        if (!passcode.matches("\\d{4}") || !passcode.equals(request.field("confirm_passcode"))) {
            return Answer.refused("40011", "The passcodes do not match.", null);
        }
        reset.user.passcode = passcode;
        progress(reset.user).passcodeAttempts = Progress.PASSCODE_ATTEMPTS;
        resets.remove(requestId);
        return Answer.ok(data, "Your passcode is reset.");
    }

    // ---- OTPs to a signed-in person (change passcode and other confirmations) ----

    private Answer sendUserOtp(Request request) {
        if (request.user == null) {
            return Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        Reset reset = new Reset(request.user);
        reset.purpose = request.field("request_purpose");
        if ("update_mobile".equals(reset.purpose)) {
            reset.newMobile = request.field("mobile_number").trim();
            if (!reset.newMobile.matches("[6-9][0-9]{9}")) {
                return Answer.refused("30011", "Please enter a valid mobile number.", null);
            }
            if (backend.userByMobile(reset.newMobile) != null) {
                return Answer.refused("30012", "This mobile number is already registered with another account.", null);
            }
        }
        String requestId = UUID.randomUUID().toString();
        resets.put(requestId, reset);
        sendResetOtp(reset);
        JsonObject data = new JsonObject();
        data.addProperty("request_id", requestId);
        data.addProperty("code_length", 6);
        return Answer.ok(data, "We have sent an OTP to your mobile number.");
    }

    /** Whether the user typed the OTP sent for this request (v2/user/send_otp/) of this purpose, which it then uses up. */
    boolean confirmedOtp(User user, String requestId, String purpose) {
        Reset reset = resets.get(requestId);
        if (reset == null || reset.user != user || !reset.otpChecked || !reset.purpose.equals(purpose)) {
            return false;
        }
        resets.remove(requestId);
        return true;
    }

    private void sendResetOtp(Reset reset) {
        reset.otp = String.format("%06d", random.nextInt(1_000_000));
        backend.sendMessage(reset.newMobile != null ? reset.newMobile : reset.user.mobile, reset.otp + " is your OTP to confirm on Talvaren.");
    }

    private Answer resendUserOtp(Request request) {
        Reset reset = resets.get(request.field("request_id"));
        if (request.user == null || reset == null || reset.user != request.user) {
            return Answer.refused("30002", "This request has expired. Please start again.", null);
        }
        sendResetOtp(reset);
        return Answer.ok(new JsonObject(), "OTP sent again.");
    }

    private Answer verifyUserOtp(Request request) {
        Reset reset = resets.get(request.field("request_id"));
        if (request.user == null || reset == null || reset.user != request.user) {
            return Answer.refused("30002", "This request has expired. Please start again.", null);
        }
        if (!reset.otp.equals(request.field("otp"))) {
            return Answer.error(400, "custom_error", WRONG_OTP);
        }
        reset.otpChecked = true;
        return Answer.ok(new JsonObject(), "OTP verified.");
    }

    /** The new number of a mobile change (v2/user/send_otp/ "update_mobile") whose OTP was typed, which it uses up; else null. */
    String confirmedNewMobile(User user, String requestId) {
        Reset reset = resets.get(requestId);
        return reset != null && confirmedOtp(user, requestId, "update_mobile") ? reset.newMobile : null;
    }

    /** v2/verify_otp/: the OTP of a request (v2/user/send_otp/), named by its id alone, as the app sends no session with it. */
    private Answer verifyOtpOfRequest(Request request) {
        Reset reset = resets.get(request.field("request_id"));
        if (reset == null) {
            return Answer.refused("30002", "This request has expired. Please start again.", null);
        }
        if (!reset.otp.equals(request.field("otp"))) {
            return Answer.refused("40010", WRONG_OTP, null);
        }
        reset.otpChecked = true;
        return Answer.ok(new JsonObject(), "OTP verified.");
    }

    /** Changes the passcode once the OTP sent for it has been verified. */
    private Answer updatePasscode(Request request) {
        String requestId = request.field("request_id");
        Reset reset = resets.get(requestId);
        if (request.user == null || reset == null || reset.user != request.user || !"change_passcode".equals(reset.purpose)) {
            return Answer.refused("30002", "This request has expired. Please start again.", null);
        }
        return setNewPasscode(request, reset, requestId, new JsonObject());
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
        JsonObject account = new JsonObject();
        account.addProperty("mobile_number", user.mobile);
        account.addProperty("email", user.email);
        data.add("account_details", account);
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
        JsonArray dw = new JsonArray();
        for (String step : DW_STEPS) {
            JsonObject item = new JsonObject();
            item.addProperty("component_id", String.valueOf(id++));
            item.addProperty("dw_component", step);
            item.addProperty("status", state.kycDone("vkyc"));
            item.addProperty("dw_status", state.kycDone("vkyc") ? "approved" : "pending");
            dw.add(item);
        }
        data.add("user_dw", dw);
        data.addProperty("biometric", state.biometric);
        data.addProperty("signup_date", state.signedUp);
        data.addProperty("fcm_token", state.fcmToken);
        data.addProperty("full_name", user.name);
        data.addProperty("email", user.email);
        data.addProperty("is_etb", state.etb);
        for (String field : new String[]{"mother_name", "father_name"}) {
            if (state.details.containsKey(field)) {
                data.addProperty(field, state.details.get(field));
            }
        }
        if (state.details.containsKey("dob")) {
            // the PAN's date of birth (dd/MM/yyyy) as the app compares dates: yyyy-MM-dd
            String[] dob = state.details.get("dob").split("/");
            data.addProperty("dob", dob[2] + "-" + dob[1] + "-" + dob[0]);
        }
        if (state.details.containsKey("gender")) {
            data.add("gender", choice("gender_id", idOf(GENDERS, state.details.get("gender")), "gender_text", state.details.get("gender")));
            data.add("marital_status", choice("marital_status_id", idOf(MARITAL_STATUSES, state.details.get("marital_status")),
                    "marital_status_text", state.details.get("marital_status")));
        }
        if (state.details.containsKey("occupation")) {
            String[] occupation = OCCUPATIONS[Integer.parseInt(idOf(OCCUPATIONS, state.details.get("occupation"))) - 1];
            JsonObject item = choice("occupation_id", occupation[0], "occupation_system_text", occupation[2]);
            item.addProperty("occupation_type", occupation[1]);
            data.add("occupation", item);
        }
        data.addProperty("user_uuid", user.uuid);
    }

    private static String idOf(String[][] rows, String name) {
        for (String[] row : rows) {
            if (row[1].equals(name)) {
                return row[0];
            }
        }
        return "";
    }

    private static JsonObject choice(String idName, String id, String textName, String text) {
        JsonObject item = new JsonObject();
        item.addProperty(idName, id);
        item.addProperty(textName, text);
        return item;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
