package res;

import com.talvaren.android.R;

/**
 * The SDK's styleable of CustomYesPay_SDK_TextView: the attribute array and the index of its
 * customFont attribute.
 */
public final class ResultUtils {
    public static final int[] CustomYesPay_SDK_TextView = R.styleable.CustomYesPay_SDK_TextView;
    public static final int CustomYesPay_SDK_TextView_customFont = R.styleable.CustomYesPay_SDK_TextView_customFont;

    private ResultUtils() {
    }
}
