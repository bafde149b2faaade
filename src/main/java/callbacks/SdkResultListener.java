package callbacks;

/**
 * Told when the OTP resend countdown has run out, so a new OTP can be requested.
 */
public interface SdkResultListener {
    void onResendOtp();
}
