package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the partner bank's server that the bank's SDK screens call (the real one can't be had). It issues
 * this app's partner credentials, opens each request the SDK sealed with them, registers the device that sent the
 * registration SMS to the bank's number, and gives registered devices their token. It answers in the bank's own
 * envelope: {"result": {"api_status": "00" | error code, "api_status_message": ..., ...}}.
 */
public final class PartnerBankEndpoints {
    private static final String BASE = "POST system/v2/sdk/mobile/";
    /** Wrong MPINs in a row that block the MPIN. */
    static final int MPIN_TRIES = 3;
    /** The bank's long code that registration SMSs go to (the SDK compares its last ten digits). */
    static final String VIRTUAL_NUMBER = "9220001234";

    private final SecureRandom random = new SecureRandom();
    private final StubBackend backend;
    /** The bank's RSA key pair: the app seals Aadhaar numbers, MPIN blocks, session keys and payloads for it. */
    private final KeyPair keys;
    /** Aadhaar OTPs sent, by the partner reference number of the request they were sent for (eKYC: by OTP transaction id). */
    private final Map<String, String[]> aadhaarOtps = new ConcurrentHashMap<>();
    /** Authentication sessions by their YPP request number: partner reference number, customer id, purpose. */
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    final String partnerKey;
    final String encryptionKey;
    /** Registered devices by device id + SIM id. */
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** Customer consent tokens the bank gave, with the mobile number that consented. */
    private final Map<String, String> consents = new ConcurrentHashMap<>();
    /** The consents the bank asks for before it shares a customer's details with the app: title, text. */
    private final String[][] consentTexts = {
            {"Device binding", "I allow the bank to bind this phone and its SIM to my mobile number for banking in this app."},
            {"Sharing of details", "I agree that the bank shares my account details with this app so that it can show and use them."}};
    /** The bank's customers by mobile number. */
    private final Map<String, Customer> customers = new ConcurrentHashMap<>();
    /** Details the bank sealed for the app, by partner reference number and by decryption reference number. */
    private final Map<String, Sealed> sealedByReference = new ConcurrentHashMap<>();
    private final Map<String, Sealed> sealedByDecRef = new ConcurrentHashMap<>();
    /** SIM bindings' consent registrations: the mobile number by consent id; the numbers whose account is linked. */
    private final Map<String, String> consentIds = new ConcurrentHashMap<>();
    private final Set<String> linked = ConcurrentHashMap.newKeySet();
    /** Registrations waiting for their SMS, by partner reference number. */
    private final Map<String, Registration> registrations = new ConcurrentHashMap<>();

    /** A device and SIM the bank bound to a mobile number. */
    private static final class Device {
        final String mobile;
        final String token = UUID.randomUUID().toString();
        final String yppReference;
        boolean active = true;

        Device(String mobile, String yppReference) {
            this.mobile = mobile;
            this.yppReference = yppReference;
        }
    }

    /** A customer of the bank with one savings account. */
    public static final class Customer {
        public final String mobile;
        public final String customerId;
        public final String accountNumber;
        public final String accountKey = UUID.randomUUID().toString();
        public final String ifsc = "PBNK0000417";
        /** The salt the customer's MPIN is hashed with, and the hash the bank keeps once an MPIN is set. */
        final String salt = UUID.randomUUID().toString().replace("-", "");
        String mpinHash;
        /** Wrong MPINs given in a row: at MPIN_TRIES the MPIN is blocked until the customer sets a new one. */
        int wrongMpins;
        /** The remittances (service requests) the bank authorised from the account: SR number, rupees. */
        public final Map<String, BigDecimal> remittances = new ConcurrentHashMap<>();

        Customer(String mobile, String customerId, String accountNumber) {
            this.mobile = mobile;
            this.customerId = customerId;
            this.accountNumber = accountNumber;
        }
    }

    /** Details sealed for a customer: the key and IV that open them go only to that customer's SDK. */
    private static final class Sealed {
        final String mobile;
        final byte[] key;
        final byte[] iv;

        Sealed(String mobile, byte[] key, byte[] iv) {
            this.mobile = mobile;
            this.key = key;
            this.iv = iv;
        }
    }

    /** An outward-SMS registration: the text the phone must send, and who sent it once it arrived. */
    private static final class Registration {
        final String deviceId;
        final String simId;
        final String mobile;
        final String smsContent;
        final String reference;
        String sender;

        Registration(String deviceId, String simId, String mobile, String smsContent, String reference) {
            this.deviceId = deviceId;
            this.simId = simId;
            this.mobile = mobile;
            this.smsContent = smsContent;
            this.reference = reference;
        }
    }

    PartnerBankEndpoints(StubBackend backend) {
        this.backend = backend;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, random);
            keys = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        partnerKey = digits(10);
        byte[] key = new byte[32];
        random.nextBytes(key);
        encryptionKey = Base64.getEncoder().encodeToString(key);
        backend.route(BASE + "get-token", this::getToken);
        backend.route(BASE + "get-outward-sms-details", this::outwardSmsDetails);
        backend.route(BASE + "get-customer-consent", this::customerConsentText);
        backend.route(BASE + "get-decipher-info-lite-with-symmetric-key", this::decipherLite);
        backend.route(BASE + "get-decipher-info-with-symmetric-key", this::decipher);
        backend.route(BASE + "get-aadhaar-customer-consent", this::aadhaarConsent);
        backend.route(BASE + "get-aadhaar-customer-consent-text", this::aadhaarConsent);
        backend.route(BASE + "get-hash-key", this::hashKey);
        backend.route(BASE + "get-aadhaar-uidai-key", this::uidaiKey);
        backend.route(BASE + "get-etb-consent-with-symmetric-key", this::etbConsent);
        backend.route(BASE + "get-etb-consent-with-symmetric-key-text", this::etbConsent);
        backend.route(BASE + "update-sms-status", this::smsStatus);
        backend.route(BASE + "deactivate-device", request -> deactivate(request, "Device deactivated"));
        backend.route(BASE + "de-register-user", request -> deactivate(request, "De Registration Successful"));
        // The app's backend knows the bank's customer id of a user who is the bank's customer
        backend.userConfigPart((user, data) -> {
            Customer customer = customers.get(last10(user.mobile));
            if (customer != null) {
                data.addProperty("customer_id", customer.customerId);
            }
            data.addProperty("sim_binding_flag", linked.contains(last10(user.mobile)));
            // ... and whether the customer has an MPIN with the bank (set, or blocked by wrong ones)
            data.addProperty("set_mpin_status", customer != null && customer.mpinHash != null);
        });
        // The app's backend hands on to the bank what the MPIN screen (SetMPinActivity) sends
        backend.route("POST v2/generate/aadhar/otp/", this::relayAadhaarOtp);
        backend.route("POST v2/set/mpin/", this::relaySetMpin);
        // ... and what the SIM binding screen (NTBBindingActivity) sends
        backend.route("POST v2/get/account/details/", this::accountDetails);
        backend.route("POST v3/consent/registration/", this::registerConsent);
        backend.route("POST v3/save_casa_details/", this::saveCasaDetails);
    }

    // ---- device registration ----

    /**
     * A token for a registered device; a device the bank doesn't know must register by SMS first (DB113). For the
     * consent service the token records the customer's consent instead.
     */
    private StubBackend.Answer getToken(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        String mobile = text(body, "mobileNumber");
        if ("TPT_BANKING_SERVICES_CONSENT".equals(text(body, "serviceName"))) {
            String token = UUID.randomUUID().toString();
            consents.put(token, mobile);
            JsonObject result = new JsonObject();
            result.addProperty("deviceToken", token);
            return ok("Customer consent captured", result);
        }
        for (String simId : text(body, "simId").split(",")) {
            Device device = devices.get(text(body, "deviceId") + "|" + simId);
            if (device != null && device.active && device.mobile.equals(mobile)) {
                JsonObject result = new JsonObject();
                result.addProperty("deviceToken", device.token);
                result.addProperty("yppReferenceNumber", device.yppReference);
                return ok("Token generated", result);
            }
        }
        return status("DB113", "Device not registered");
    }

    /** The consents to show, as the bank sends them: a JSON text holding the consent list as a JSON text. */
    private StubBackend.Answer customerConsentText(StubBackend.Request request) {
        if (!partnerKey.equals(request.field("key"))) {
            return status("P001", "Invalid partner key");
        }
        JsonArray list = new JsonArray();
        for (String[] consent : consentTexts) {
            JsonObject item = new JsonObject();
            item.addProperty("languageCode", "ENG");
            item.addProperty("isCheckboxRequired", "true");
            item.addProperty("consentTitle", consent[0]);
            item.addProperty("consentText", consent[1]);
            list.add(item);
        }
        JsonObject token = new JsonObject();
        token.addProperty("consentText", list.toString());
        JsonObject result = new JsonObject();
        result.addProperty("customerConsentToken", token.toString());
        return ok("Consent text", result);
    }

    /** Opens a registration: the SMS text the phone is to send to the bank's number, and how often to ask. */
    private StubBackend.Answer outwardSmsDetails(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        String reference = text(body, "partnerReferenceNumber");
        Registration registration = new Registration(text(body, "deviceId"), text(body, "simId"),
                text(body, "requestedMobileNumber"), "YPPREG " + digits(8), digits(12));
        registrations.put(reference, registration);
        JsonObject result = new JsonObject();
        result.addProperty("smsContent", registration.smsContent);
        result.addProperty("virtualMobileNumber", VIRTUAL_NUMBER);
        result.addProperty("smsStatusCheckFreq", "5");
        result.addProperty("outwardSmsWaitTime", "60");
        return ok("SMS details generated", result);
    }

    /** An SMS that reached one of the bank's numbers: a registration text marks its registration as sent by from. */
    void smsReceived(String from, String to, String text) {
        if (!last10(to).equals(VIRTUAL_NUMBER)) {
            return;
        }
        for (Registration registration : registrations.values()) {
            if (registration.smsContent.equals(text)) {
                registration.sender = from;
            }
        }
    }

    /**
     * Until the SMS arrives the answer is P006 (the SDK asks again). Once it has, the device is bound to the
     * number the SMS came from, when that is the number the registration is for.
     */
    private StubBackend.Answer smsStatus(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        Registration registration = registrations.get(text(body, "partnerReferenceNumber"));
        if (registration == null) {
            return status("DB102", "No registration for this reference number");
        }
        if (registration.sender == null) {
            return status("P006", "SMS not received yet");
        }
        registrations.remove(text(body, "partnerReferenceNumber"));
        if (!last10(registration.sender).equals(last10(registration.mobile))) {
            return status("DB106", "SMS received from a different mobile number");
        }
        devices.put(registration.deviceId + "|" + registration.simId, new Device(registration.mobile, registration.reference));
        JsonObject result = new JsonObject();
        result.addProperty("registration_reference_number", registration.reference);
        result.addProperty("status", "REGISTERED");
        return ok("Mobile Registration Successful", result);
    }

    /** Unbinds the device's SIMs; the next token request asks for a registration SMS again. */
    private StubBackend.Answer deactivate(StubBackend.Request request, String message) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        boolean found = false;
        for (String simId : text(body, "simId").split(",")) {
            Device device = devices.get(text(body, "deviceId") + "|" + simId);
            if (device != null && device.active && device.mobile.equals(text(body, "mobileNumber"))) {
                device.active = false;
                found = true;
            }
        }
        return found ? ok(message, new JsonObject()) : status("DB111", "Device not registered");
    }

    // ---- customers and what the bank seals for them ----

    /** The bank's customer with this mobile number; the bank opens a savings account for a number it meets first. */
    public Customer customer(String mobile) {
        return customers.computeIfAbsent(last10(mobile), number -> new Customer(number, digits(8), "0417" + digits(11)));
    }

    /** Whether the SIM binding linked the customer's account to the app (the app's backend then holds its key). */
    boolean linked(String mobile) {
        return linked.contains(last10(mobile));
    }

    /** A customer whose SIM binding linked the account to the app earlier (as v3/save_casa_details/ leaves it). */
    public void linkedEarlier(String mobile) {
        linked.add(last10(customer(mobile).mobile));
    }

    /** Whether the bank has a customer with this mobile number. */
    public boolean knows(String mobile) {
        return customers.containsKey(last10(mobile));
    }

    /**
     * Seals details for the customer as the lite decipher reads them: the app's backend hands the app the
     * encrypted payload with its partner reference number, and the SDK gets the key for it from the bank.
     * Returns {partnerRefNumber, encryptedPayload}.
     */
    public JsonObject sealLite(String mobile, JsonObject details) {
        Sealed sealed = new Sealed(last10(mobile), bytes(32), bytes(12));
        String reference = digits(14);
        sealedByReference.put(reference, sealed);
        JsonObject answer = new JsonObject();
        answer.addProperty("partnerRefNumber", reference);
        answer.addProperty("encryptedPayload", seal(sealed, details));
        return answer;
    }

    /**
     * Seals details for the customer as the full decipher reads them: {partnerRefNumber, decRefNumber,
     * yppMetadata}; the SDK sends the decryption reference number for the key.
     */
    public JsonObject sealForDecipher(String mobile, JsonObject details) {
        Sealed sealed = new Sealed(last10(mobile), bytes(32), bytes(12));
        String decRef = digits(16);
        sealedByDecRef.put(decRef, sealed);
        JsonObject answer = new JsonObject();
        answer.addProperty("partnerRefNumber", digits(14));
        answer.addProperty("decRefNumber", decRef);
        answer.addProperty("yppMetadata", seal(sealed, details));
        return answer;
    }

    /** The key to details sealed for this customer, asked for by a device the bank registered to the customer. */
    private StubBackend.Answer decipherLite(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        Sealed sealed = sealedByReference.get(text(body, "partnerReferenceNumber"));
        if (sealed == null || !sealed.mobile.equals(last10(text(body, "mobileNumber")))) {
            return status("DB021", "Invalid Partner Reference Number");
        }
        if (!isDeviceOf(text(body, "deviceToken"), sealed.mobile)) {
            return status("DB030", "Invalid device token");
        }
        return key(sealed);
    }

    private StubBackend.Answer decipher(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        Sealed sealed = sealedByDecRef.get(text(body, "decryptRefNumber"));
        if (sealed == null || !sealed.mobile.equals(last10(text(body, "mobileNumber")))) {
            return status("DB034", "Invalid decryption reference number");
        }
        return key(sealed);
    }

    private StubBackend.Answer key(Sealed sealed) {
        JsonObject result = new JsonObject();
        result.addProperty("key", Base64.getEncoder().encodeToString(sealed.key));
        result.addProperty("random", Base64.getEncoder().encodeToString(sealed.iv));
        return ok("Success", result);
    }

    private boolean isDeviceOf(String token, String mobile) {
        return devices.values().stream().anyMatch(device -> device.active && device.token.equals(token.trim())
                && last10(device.mobile).equals(mobile));
    }

    /** Binds a device and SIM to a mobile number, as a finished SMS registration does; returns its token. */
    public String bindDevice(String deviceId, String simId, String mobile) {
        Device device = new Device(mobile, digits(12));
        devices.put(deviceId + "|" + simId, device);
        return device.token;
    }

    private static String seal(Sealed sealed, JsonObject details) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sealed.key, "AES"), new GCMParameterSpec(128, sealed.iv));
            return Base64.getEncoder().encodeToString(cipher.doFinal(details.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] bytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    // ---- Aadhaar and MPIN ----

    /**
     * The Aadhaar consent the SDK shows before it takes the Aadhaar number, with the bank's key that seals the
     * number and how long that key is good for. SET_MPIN asks for the MPIN consent, the rest for the eKYC one.
     */
    private StubBackend.Answer aadhaarConsent(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        String[] text = "SET_MPIN".equals(text(body, "purpose"))
                ? new String[]{"mpinAadhaarConsentText", "Aadhaar authentication",
                "I allow the bank to authenticate my Aadhaar number with an OTP from UIDAI to set my MPIN."}
                : new String[]{"aadhaarConsentText", "Aadhaar eKYC",
                "I allow the bank to fetch my details from UIDAI with my Aadhaar number and an OTP for my KYC."};
        JsonArray list = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("languageCode", "ENG");
        item.addProperty("isCheckboxRequired", "true");
        item.addProperty("consentTitle", text[1]);
        item.addProperty("consentText", text[2]);
        list.add(item);
        JsonObject token = new JsonObject();
        token.addProperty(text[0], list.toString());
        JsonObject result = new JsonObject();
        result.addProperty("customerConsentToken", token.toString());
        result.addProperty("certificate", publicKey());
        result.addProperty("expiryDate", later(15));
        return ok("Consent text", result);
    }

    /**
     * Opens an authentication session for the customer: its YPP request number, the bank's keys for the MPIN
     * block, the PID session key and the payload, how long they are good for, and the salt of the customer's MPIN.
     */
    private StubBackend.Answer hashKey(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        Customer customer = customers.values().stream()
                .filter(candidate -> candidate.customerId.equals(text(body, "customerId"))).findFirst().orElse(null);
        if (customer == null) {
            return status("DB040", "Customer not found");
        }
        String reference = digits(12);
        sessions.put(reference, new String[]{text(body, "partnerReferenceNumber"), customer.customerId, text(body, "purpose")});
        JsonObject result = new JsonObject();
        result.addProperty("yppRefNum", reference);
        result.addProperty("certificate", publicKey());
        result.addProperty("expiryDate", later(10));
        result.addProperty("msKey", publicKey());
        result.addProperty("msLocalTime", later(10));
        result.addProperty("uidiaKey", publicKey());
        result.addProperty("uidiaLocalTime", later(10));
        result.addProperty("hashKey", customer.salt);
        result.addProperty("customerId", customer.customerId);
        result.addProperty("ccKey", publicKey());
        result.addProperty("ccLocalTime", later(10));
        return ok("Success", result);
    }

    /**
     * The app's backend hands on the Aadhaar number the SDK sealed ("reference|mobile|device token|customer id|
     * time|Aadhaar number"): the bank sends an OTP to the customer's Aadhaar-linked number. Returns null when it
     * was sent, else why not.
     */
    public String aadhaarOtp(String sealedAadhaar) {
        String[] fields;
        try {
            fields = rsaOpen(sealedAadhaar, "RSA/ECB/OAEPWithSHA-1AndMGF1Padding").split("\\|");
        } catch (Exception e) {
            return "Invalid Aadhaar details";
        }
        if (fields.length != 6 || !fields[5].matches("[0-9]{12}")) {
            return "Invalid Aadhaar number";
        }
        Customer customer = customer(fields[1]);
        if (!isDeviceOf(fields[2], customer.mobile) || !customer.customerId.equals(fields[3])) {
            return "Invalid device token";
        }
        String otp = digits(6);
        aadhaarOtps.put(fields[0], new String[]{customer.mobile, otp});
        backend.sendMessage(customer.mobile, "Your Aadhaar OTP to set your MPIN is " + otp);
        return null;
    }

    /**
     * The key the SDK seals an Aadhaar OTP's PID block with (UIDAI's key, which the bank hands on; here the bank's
     * own, as the bank opens the block for UIDAI), and until when the SDK may use it.
     */
    private StubBackend.Answer uidaiKey(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        if (text(body, "partnerReferenceNumber").isEmpty()) {
            return status("DB021", "Invalid Partner Reference Number");
        }
        JsonObject result = new JsonObject();
        result.addProperty("uidiaKey", publicKey());
        result.addProperty("expiryDate", later(10));
        return ok("Success", result);
    }

    /**
     * The app's backend hands on the set-MPIN result of the SDK (the payload sealed for the bank): the bank checks
     * the Aadhaar OTP in its PID block against the one it sent and keeps the MPIN hash from the MPIN block.
     * Returns null when the MPIN was set, else why not.
     */
    public String setMpin(JsonObject sealed) {
        JsonObject body;
        try {
            body = openSealed(sealed);
        } catch (Exception e) {
            return "Invalid request";
        }
        String[] session = sessions.get(text(body, "ypp_request_number"));
        String[] sent = session == null ? null : aadhaarOtps.get(session[0]);
        if (sent == null) {
            return "Invalid request";
        }
        try {
            byte[] sessionKey = Base64.getDecoder().decode(rsaOpen(text(body, "sessionKey"), "RSA/ECB/PKCS1Padding"));
            if (!sent[1].equals(openPid(text(body, "pid"), sessionKey))) {
                return "Invalid Aadhaar OTP";
            }
            String[] block = rsaOpen(text(body, "mpin_block"), "RSA/ECB/OAEPWithSHA-1AndMGF1Padding").split("\\|");
            if (block.length != 3 || !block[0].equals(text(body, "ypp_request_number"))) {
                return "Invalid MPIN block";
            }
            customer(sent[0]).mpinHash = block[2];
            customer(sent[0]).wrongMpins = 0;
        } catch (Exception e) {
            return "Invalid request";
        }
        aadhaarOtps.remove(session[0]);
        sessions.remove(text(body, "ypp_request_number"));
        return null;
    }

    /** The customer's accounts as the bank seals them for the existing-customer consent screen. */
    public JsonObject accountMetadata(String mobile) {
        Customer customer = customer(mobile);
        JsonObject detail = new JsonObject();
        detail.addProperty("accountKey", customer.accountKey);
        detail.addProperty("accountNumber", customer.accountNumber);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject account = new JsonObject();
        account.addProperty("accountType", "SAVINGS");
        account.add("accountDetails", details);
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("customerName", "Customer " + customer.customerId);
        metadata.add("account", accounts);
        return metadata;
    }

    /**
     * The existing customer's consent: the consent text, the key to the accounts the bank sealed for the app's
     * backend (by decryption reference), and the customer's id with a key for it.
     */
    private StubBackend.Answer etbConsent(StubBackend.Request request) {
        JsonObject body = open(request);
        if (body == null) {
            return status("P001", "Invalid partner key or request");
        }
        Sealed sealed = sealedByDecRef.get(text(body, "decryptRefNumber"));
        if (sealed == null || !sealed.mobile.equals(last10(text(body, "mobileNumber")))) {
            return status("DB034", "Invalid decryption reference number");
        }
        JsonArray list = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("languageCode", "ENG");
        item.addProperty("isCheckboxRequired", "true");
        item.addProperty("consentTitle", "Account linking");
        item.addProperty("consentText", "I link the chosen account to this app and confirm it with my MPIN.");
        list.add(item);
        JsonObject token = new JsonObject();
        token.addProperty("etbConsentText", list.toString());
        JsonObject result = key(sealed).body.getAsJsonObject("result");
        result.addProperty("customerConsentToken", token.toString());
        result.addProperty("custId", customer(sealed.mobile).customerId);
        result.addProperty("custIdKey", digits(16));
        return ok("Success", result);
    }

    /**
     * The app's backend hands on the consent the SDK returned for an existing customer (its "metadata", sealed for
     * the bank): the bank checks the MPIN block in it against the customer's MPIN. Returns null when it matches,
     * else why not.
     */
    public String checkConsentMpin(JsonObject metadata) {
        try {
            JsonObject body = openSealed(metadata);
            return checkMpinBlock(text(body, "ypp_request_number"), text(body, "mpin_block"));
        } catch (Exception e) {
            return "Invalid request";
        }
    }

    /** An MPIN block ("YPP request number|time|MPIN hash", sealed for the bank) of a session the bank opened. */
    private String checkMpinBlock(String reference, String mpinBlock) throws Exception {
        String[] session = sessions.get(reference);
        if (session == null) {
            return "Invalid request";
        }
        String[] block = rsaOpen(mpinBlock, "RSA/ECB/OAEPWithSHA-1AndMGF1Padding").split("\\|");
        Customer customer = customers.values().stream().filter(c -> c.customerId.equals(session[1])).findFirst().orElse(null);
        if (customer == null || customer.mpinHash == null) {
            return "MPIN not set";
        }
        if (block.length != 3 || !block[0].equals(reference)) {
            return "Invalid MPIN";
        }
        synchronized (customer) {
            if (customer.wrongMpins >= MPIN_TRIES) {
                return "Your MPIN is blocked after " + MPIN_TRIES + " wrong attempts. Please reset it with your Aadhaar OTP.";
            }
            if (!block[2].equals(customer.mpinHash)) {
                int left = MPIN_TRIES - ++customer.wrongMpins;
                return left > 0 ? "Invalid MPIN. " + left + (left == 1 ? " attempt" : " attempts") + " left."
                        : "Your MPIN is blocked after " + MPIN_TRIES + " wrong attempts. Please reset it with your Aadhaar OTP.";
            }
            customer.wrongMpins = 0;
        }
        sessions.remove(reference);
        return null;
    }

    /** The customer's details the bank seals for the remittance request screen (with the account to debit). */
    public JsonObject lrsCustomerDetails(String mobile) {
        Customer customer = customer(mobile);
        // a customer who opened the account through the app: the name, e-mail and permanent address given there
        StubBackend.User user = backend.userByMobile(last10(mobile));
        String[] residence = user == null ? null : backend.onboarding.residence(user);
        JsonObject details = new JsonObject();
        details.addProperty("customerName", user == null || user.name.isEmpty() ? "Customer " + customer.customerId : user.name);
        details.addProperty("addressLine1", residence == null ? "12 Park Street" : residence[0]);
        details.addProperty("addressLine2", "");
        details.addProperty("addressLine3", "");
        details.addProperty("city", residence == null ? "Mumbai" : residence[1]);
        details.addProperty("district", residence == null ? "Mumbai" : residence[1]);
        details.addProperty("pincode", residence == null ? "400001" : residence[2]);
        details.addProperty("country", "India");
        details.addProperty("customerEmail", user == null || user.email.isEmpty() ? "customer" + customer.customerId + "@mail.example" : user.email);
        details.addProperty("accountNumber", customer.accountNumber);
        return details;
    }

    /**
     * What the customer's savings account holds, in rupees: the account whose ledger the app's backend keeps
     * (StartupEndpoints: its balance shown, added to by UPI, debited by the service requests).
     */
    public BigDecimal balance(String mobile) {
        StubBackend.User user = backend.userByMobile(last10(mobile));
        return BigDecimal.valueOf(user == null ? 0 : backend.startup.account(user).balance).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /**
     * The app's backend hands on a remittance (LRS) request with the metadata the SDK returned for it (sealed for
     * the bank): the bank checks the MPIN block and that the account holds the rupees, and authorises the request
     * (the service request then debits it). Returns the bank's reference for it, or throws IllegalArgumentException
     * with why the bank refused.
     */
    public String remit(String mobile, JsonObject metadata, BigDecimal rupees) {
        Customer customer = customer(mobile);
        String refused;
        try {
            JsonObject body = openSealed(metadata);
            refused = checkMpinBlock(text(body, "ypp_request_number"), text(body, "pin_block"));
        } catch (Exception e) {
            refused = "Invalid request";
        }
        if (refused != null) {
            throw new IllegalArgumentException(refused);
        }
        if (balance(mobile).compareTo(rupees) < 0) {
            throw new IllegalArgumentException("Insufficient balance in your savings account");
        }
        String srNumber = "SR" + digits(10);
        customer.remittances.put(srNumber, rupees);
        return srNumber;
    }

    /** A customer who set this MPIN earlier (hashed with the customer's salt, as the SDK hashes it). */
    public void givenMpin(String mobile, String mpin) {
        try {
            PBEKeySpec spec = new PBEKeySpec(mpin.toCharArray(), customer(mobile).salt.getBytes(), 10000, 512);
            StringBuilder hex = new StringBuilder();
            for (byte b : SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).getEncoded()) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            customer(mobile).mpinHash = hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the customer has an MPIN set. */
    public boolean hasMpin(String mobile) {
        return customer(mobile).mpinHash != null;
    }

    private String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    private static String later(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    /** Text the app sealed with the bank's public key (Base64). The MPIN and session-key blocks keep their own paddings. */
    private String rsaOpen(String sealed, String transformation) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(sealed));
        return transformation.contains("PKCS1") ? Base64.getEncoder().encodeToString(plain) : new String(plain, StandardCharsets.UTF_8);
    }

    /** A payload sealed for the bank: "key" (its AES key, RSA-sealed), "iv" and "data" (AES-GCM). */
    private JsonObject openSealed(JsonObject sealed) throws Exception {
        byte[] key = Base64.getDecoder().decode(rsaOpen(sealed.get("key").getAsString(), "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, Base64.getDecoder().decode(sealed.get("iv").getAsString())));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(sealed.get("data").getAsString()));
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A PID block: its timestamp (19 characters), then the PID under the session key; IV and AAD are the timestamp's tail. */
    private static String openPid(String pid, byte[] sessionKey) throws Exception {
        byte[] block = Base64.getDecoder().decode(pid);
        byte[] stamp = Arrays.copyOfRange(block, 0, 19);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, Arrays.copyOfRange(stamp, 7, 19)));
        cipher.updateAAD(Arrays.copyOfRange(stamp, 3, 19));
        return new String(cipher.doFinal(Arrays.copyOfRange(block, 19, block.length)), StandardCharsets.UTF_8);
    }

    // ---- the app's backend, handing on the MPIN screen's requests ----

    /** The sealed Aadhaar number: the bank sends the OTP ({success, status: {code, message}, data}). */
    private StubBackend.Answer relayAadhaarOtp(StubBackend.Request request) {
        if (request.user == null) {
            return StubBackend.Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String refused = aadhaarOtp(request.field("aadhar_number"));
        JsonObject status = new JsonObject();
        status.addProperty("code", refused == null ? "00000" : "10057");
        status.addProperty("message", refused == null ? "OTP sent to your Aadhaar-linked mobile number" : refused);
        JsonObject data = new JsonObject();
        data.addProperty("partner_reference_number", request.field("PartnerReferenceNumber"));
        JsonObject body = new JsonObject();
        body.addProperty("success", refused == null);
        body.add("status", status);
        body.add("data", data);
        return StubBackend.Answer.raw(body);
    }

    /** The set-MPIN sheet's payload: the bank checks the Aadhaar OTP in it and keeps the MPIN. */
    private StubBackend.Answer relaySetMpin(StubBackend.Request request) {
        if (request.user == null) {
            return StubBackend.Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        JsonElement metadata = request.body.getAsJsonObject().get("encrypted_metadata");
        String refused = metadata != null && metadata.isJsonObject() ? setMpin(metadata.getAsJsonObject()) : "Invalid request";
        if (refused != null) {
            return StubBackend.Answer.refused("Invalid Aadhaar OTP".equals(refused) ? "10060" : "10058", refused, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("partner_reference_number", request.field("PartnerReferenceNumber"));
        data.addProperty("mpin_status", "SET");
        return StubBackend.Answer.ok(data, "Your MPIN is set");
    }

    /** An existing customer's accounts, sealed by the bank for its consent screen, asked for by a registered device. */
    private StubBackend.Answer accountDetails(StubBackend.Request request) {
        if (request.user == null) {
            return StubBackend.Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String mobile = last10(request.user.mobile);
        if (!customers.containsKey(mobile)) {
            return StubBackend.Answer.refused("10051", "Account not found", null);
        }
        if (!isDeviceOf(request.field("device-token"), mobile)) {
            return StubBackend.Answer.refused("10049", "Please register this device again", null);
        }
        JsonObject sealed = sealForDecipher(mobile, accountMetadata(mobile));
        JsonObject data = new JsonObject();
        data.addProperty("partnerReferenceNumber", sealed.get("partnerRefNumber").getAsString());
        data.addProperty("decReferenceNumber", sealed.get("decRefNumber").getAsString());
        data.addProperty("yppMetadata", sealed.get("yppMetadata").getAsString());
        return StubBackend.Answer.ok(data, "Account details");
    }

    /**
     * The SIM binding's consent registration, in three steps: 1 the customer's consent token (the consent id and
     * the account key), 2 the registered device's token (the account the bank seals for the decipher screen), 3 the
     * account the customer's SDK opened (its IFSC; for a new-to-bank customer also the details sealed for the lite
     * decipher). A consent or device the bank doesn't know asks the app to start again (10055, 10049).
     */
    private StubBackend.Answer registerConsent(StubBackend.Request request) {
        if (request.user == null) {
            return StubBackend.Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String mobile = last10(request.user.mobile);
        Customer customer = customer(mobile);
        JsonObject data = new JsonObject();
        switch (request.field("step")) {
            case "1":
                if ("ETB".equals(request.field("user_type"))) {
                    // The existing customer consented with the MPIN on the bank's consent screen
                    JsonElement metadata = request.body.getAsJsonObject().get("metadata");
                    String refused = metadata != null && metadata.isJsonObject() ? checkConsentMpin(metadata.getAsJsonObject()) : "Invalid request";
                    if (!customer.accountKey.equals(request.field("account_key"))) {
                        return StubBackend.Answer.refused("10051", "Account not found", null);
                    }
                    if (refused != null) {
                        return StubBackend.Answer.refused("10056", refused, null);
                    }
                } else if (!mobile.equals(consents.get(request.field("consent-token")))) {
                    return restart("10055", "Please give your consent again");
                }
                String consentId = digits(12);
                consentIds.put(consentId, mobile);
                data.addProperty("consentId", consentId);
                data.addProperty("accountKey", customer.accountKey);
                return StubBackend.Answer.ok(data, "Consent registered");
            case "2":
                if (!mobile.equals(consentIds.get(request.field("consent_id")))) {
                    return restart("10055", "Please give your consent again");
                }
                if (!isDeviceOf(request.field("device-token"), mobile)) {
                    return restart("10049", "Please register this device again");
                }
                JsonObject account = new JsonObject();
                account.addProperty("accountNumber", customer.accountNumber);
                account.addProperty("accountKey", customer.accountKey);
                JsonObject sealed = sealForDecipher(mobile, account);
                data.addProperty("consentId", request.field("consent_id"));
                data.addProperty("partnerReferenceNumber", sealed.get("partnerRefNumber").getAsString());
                data.addProperty("decReferenceNumber", sealed.get("decRefNumber").getAsString());
                data.addProperty("ypp_metadata", sealed.get("yppMetadata").getAsString());
                return StubBackend.Answer.ok(data, "Account details sealed");
            case "3":
                if (!mobile.equals(consentIds.get(request.field("consent_id")))
                        || !customer.accountNumber.equals(request.field("account_number"))
                        || !customer.accountKey.equals(request.field("account_key"))) {
                    return StubBackend.Answer.refused("10051", "Account not found", null);
                }
                data.addProperty("ifscCode", customer.ifsc);
                // the bank's customer before onboarding (the user config's is_etb) binds as an existing customer
                boolean newToBank = "NTB".equals(request.field("user_type")) && !backend.onboarding.progress(request.user).etb;
                data.addProperty("is_encrypted", newToBank);
                if (!newToBank) {
                    // an existing customer's account is linked now; a new customer's once the app saves it
                    linked.add(mobile);
                }
                if (newToBank) {
                    JsonObject details = new JsonObject();
                    details.addProperty("accountKey", customer.accountKey);
                    details.addProperty("ifscCode", customer.ifsc);
                    details.addProperty("nomineeName", "");
                    details.addProperty("secondaryAccountHolderName", "");
                    JsonObject lite = sealLite(mobile, details);
                    data.addProperty("partnerReferenceNumber", lite.get("partnerRefNumber").getAsString());
                    data.addProperty("payload", lite.get("encryptedPayload").getAsString());
                }
                return StubBackend.Answer.ok(data, "Account found");
            default:
                return StubBackend.Answer.refused("10009", "Invalid step", null);
        }
    }

    /** An answer with status true that tells the app to start the binding again from a fresh token. */
    private static StubBackend.Answer restart(String code, String message) {
        StubBackend.Answer answer = StubBackend.Answer.ok(new JsonObject(), message);
        answer.body.getAsJsonObject("error_status").addProperty("error_code", code);
        answer.body.getAsJsonObject("error_status").addProperty("status_code", code);
        return answer;
    }

    /** The account the SIM binding linked: the user's account with the bank is now the app's (sim_binding_flag). */
    private StubBackend.Answer saveCasaDetails(StubBackend.Request request) {
        if (request.user == null) {
            return StubBackend.Answer.error(401, "custom_error", "Session expired. Please login again.");
        }
        String mobile = last10(request.user.mobile);
        Customer customer = customer(mobile);
        if (!mobile.equals(consentIds.get(request.field("consent_id"))) || !customer.accountNumber.equals(request.field("account_number"))
                || !customer.ifsc.equals(request.field("ifsc_code"))) {
            return StubBackend.Answer.refused("10051", "Account not found", null);
        }
        linked.add(mobile);
        JsonObject data = new JsonObject();
        data.addProperty("account_number", customer.accountNumber);
        data.addProperty("ifsc_code", customer.ifsc);
        return StubBackend.Answer.ok(data, "Account linked");
    }

    // ---- the bank's envelope ----

    /** The sealed request body ({iv, key, serviceName, body}) opened with the partner's key; null if it isn't ours. */
    private JsonObject open(StubBackend.Request request) {
        if (!partnerKey.equals(request.field("key"))) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(encryptionKey), "AES"),
                    new GCMParameterSpec(128, Base64.getDecoder().decode(request.field("iv"))));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(request.field("body")));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private static StubBackend.Answer ok(String message, JsonObject result) {
        result.addProperty("api_status", "00");
        result.addProperty("api_status_message", message);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return StubBackend.Answer.raw(body);
    }

    private static StubBackend.Answer status(String code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("api_status", code);
        result.addProperty("api_status_message", message);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return StubBackend.Answer.raw(body);
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static String last10(String number) {
        return number.length() > 10 ? number.substring(number.length() - 10) : number;
    }

    private String digits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }
}
