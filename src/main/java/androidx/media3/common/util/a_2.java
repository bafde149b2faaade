package androidx.media3.common.util;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

/**
 * Outlined input checks.
 */
public final class a_2 {

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /**
     * Password rule 1: at least one upper-case and one lower-case letter.
     */
    public static boolean hasUpperAndLowerCase(String password) {
        return password.matches(".*[A-Z].*") && password.matches(".*[a-z].*");
    }

    /**
     * Password rule 2: at least one digit.
     */
    public static boolean containsDigit(String password) {
        return password.matches(".*[0-9].*");
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Ten digits, e.g. "9876543210"; the first-digit rule is checked by the callers.
     */
    public static boolean isTenDigitNumber(String phone) {
        return phone.length() == 10 && TextUtils.isDigitsOnly(phone);
    }
}
