/*
 * Collects unrelated static helpers alongside stateless, do-nothing implementations of three
 * callback interfaces. The investment-amount helpers share one text format, a rupee sign followed
 * by digits that may carry commas. They step or clamp the amount against the bounds 1 and 2000,
 * and updateStepperIcons greys out the minus or plus icon at those same ends. The precondition
 * helpers build their messages through lenientFormat, and badPositionIndex picks which message
 * applies. Other helpers read a transport-stream clock value, compute rectangle bounds and escape
 * bytes. The interface methods keep no state: every track is discarded, the disk cache stores
 * nothing and each construct call returns a new empty TreeSet.
 */
package androidx.media3.extractor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvaren.android.R;
import compat.ColorUtils;
import unnamed.BundleUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The class holds no fields, so each interface method below behaves the same on every instance,
 * and the static helpers need no instance at all.
 */
public final class e0_2 implements ExtractorOutput, com.bumptech.glide.load.engine.cache.DiskCache,
        com.google.gson.internal.ObjectConstructor {

    /**
     * Picks a district string-array resource by exact, case-sensitive state name and passes it
     * with a new list to b_2.addStringArray, then returns that list. Several states accept two
     * spellings, such as "Tamil Nadu" and "TamilNadu". Any name that matches no case falls back to
     * the Andaman and Nicobar Islands array rather than to an empty list, and a null name throws
     * NullPointerException from the string switch.
     */
    public static ArrayList getDistrictsForState(Activity activity, String stateName) {
        ArrayList districtsList = new ArrayList();
        switch (stateName) {
            case "Delhi":
                androidx.activity.b_2.addStringArray(activity, R.array.DELHI_DISTRICT, districtsList);
                break;
            case "Kerala":
                androidx.activity.b_2.addStringArray(activity, R.array.KERALA_DISTRICT, districtsList);
                break;
            case "Punjab":
                androidx.activity.b_2.addStringArray(activity, R.array.PUNJAB_DISTRICT, districtsList);
                break;
            case "West Bengal":
                androidx.activity.b_2.addStringArray(activity, R.array.WEST_BENGAL_DISTRICT, districtsList);
                break;
            case "Gujarat":
                androidx.activity.b_2.addStringArray(activity, R.array.GUJARAT_DISTRICT, districtsList);
                break;
            case "Jharkhand":
                androidx.activity.b_2.addStringArray(activity, R.array.JHARKHAND_DISTRICT, districtsList);
                break;
            case "Haryana":
                androidx.activity.b_2.addStringArray(activity, R.array.HARYANA_DISTRICT, districtsList);
                break;
            case "Madhya Pradesh":
                androidx.activity.b_2.addStringArray(activity, R.array.MADHYA_PRADESH_DISTRICT, districtsList);
                break;
            case "Uttarakhand":
                androidx.activity.b_2.addStringArray(activity, R.array.UTTARAKHAND_DISTRICT, districtsList);
                break;
            case "Andhra Pradesh":
                androidx.activity.b_2.addStringArray(activity, R.array.ANDHRA_PRADESH_DISTRICT, districtsList);
                break;
            case "TamilNadu":
            case "Tamil Nadu":
                androidx.activity.b_2.addStringArray(activity, R.array.TAMIL_NADU_DISTRICT, districtsList);
                break;
            case "JammuKashmir":
            case "Jammu & Kashmir":
                androidx.activity.b_2.addStringArray(activity, R.array.JAMMU_AND_KASHMIR_DISTRICT, districtsList);
                break;
            case "Rajasthan":
                androidx.activity.b_2.addStringArray(activity, R.array.RAJASTHAN_DISTRICT, districtsList);
                break;
            case "Karnataka":
                androidx.activity.b_2.addStringArray(activity, R.array.KARNATAKA_DISTRICT, districtsList);
                break;
            case "Bihar":
                androidx.activity.b_2.addStringArray(activity, R.array.BIHAR_DISTRICT, districtsList);
                break;
            case "Andaman and Nicobar Islands":
                androidx.activity.b_2.addStringArray(activity, R.array.ANDAMAN_AND_NICOBAR_ISLANDS_DISTRICT, districtsList);
                break;
            case "Arunachal Pradesh":
            case "ArunachalPradesh":
                androidx.activity.b_2.addStringArray(activity, R.array.ARUNACHAL_PRADESH_DISTRICT, districtsList);
                break;
            case "Uttar Pradesh":
                androidx.activity.b_2.addStringArray(activity, R.array.UTTAR_PRADESH_DISTRICT, districtsList);
                break;
            case "Assam":
                androidx.activity.b_2.addStringArray(activity, R.array.ASSAM_DISTRICT, districtsList);
                break;
            case "Goa":
                androidx.activity.b_2.addStringArray(activity, R.array.GOA_DISTRICT, districtsList);
                break;
            case "Chhattisgarh":
            case "Chattisgarh":
                androidx.activity.b_2.addStringArray(activity, R.array.CHHATTISGARH_DISTRICT, districtsList);
                break;
            case "Chandigarh":
                androidx.activity.b_2.addStringArray(activity, R.array.CHANDIGARH_DISTRICT, districtsList);
                break;
            case "DadraandNagar":
            case "Dadra & Nagar Haveli":
                androidx.activity.b_2.addStringArray(activity, R.array.DADRA_AND_NAGAR_HAVELI_DISTRICT, districtsList);
                break;
            case "Maharashtra":
                androidx.activity.b_2.addStringArray(activity, R.array.MAHARASHTRA_DISTRICT, districtsList);
                break;
            case "Tripura":
                androidx.activity.b_2.addStringArray(activity, R.array.TRIPURA_DISTRICT, districtsList);
                break;
            case "Diu-Daman":
                androidx.activity.b_2.addStringArray(activity, R.array.DAMAN_AND_DIU_DISTRICT, districtsList);
                break;
            case "Meghalaya":
                androidx.activity.b_2.addStringArray(activity, R.array.MEGHALAYA_DISTRICT, districtsList);
                break;
            case "Mizoram":
                androidx.activity.b_2.addStringArray(activity, R.array.MIZORAM_DISTRICT, districtsList);
                break;
            case "Pondicherry":
            case "Puducherry":
                androidx.activity.b_2.addStringArray(activity, R.array.PUDUCHERRY_DISTRICT, districtsList);
                break;
            case "Odisha":
                androidx.activity.b_2.addStringArray(activity, R.array.ODISHA_DISTRICT, districtsList);
                break;
            case "Sikkim":
                androidx.activity.b_2.addStringArray(activity, R.array.SIKKIM_DISTRICT, districtsList);
                break;
            case "Manipur":
                androidx.activity.b_2.addStringArray(activity, R.array.MANIPUR_DISTRICT, districtsList);
                break;
            case "Lakshadweep":
                androidx.activity.b_2.addStringArray(activity, R.array.LAKSHADWEEP_DISTRICT, districtsList);
                break;
            case "Telangana":
                androidx.activity.b_2.addStringArray(activity, R.array.TELANGANA_DISTRICT, districtsList);
                break;
            case "HimachalPradesh":
            case "Himachal Pradesh":
                androidx.activity.b_2.addStringArray(activity, R.array.HIMACHAL_PRADESH_DISTRICT, districtsList);
                break;
            default:
                androidx.activity.b_2.addStringArray(activity, R.array.ANDAMAN_AND_NICOBAR_ISLANDS_DISTRICT, districtsList);
                break;
        }
        return districtsList;
    }

    /**
     * Strips the rupee sign and commas before parsing, so "₹1,999" is read as 1999, becomes 2000
     * and is rewritten as "₹2000" without grouping commas. Text that is not an integer makes
     * parseInt throw NumberFormatException, which is not caught here.
     */
    public static int incrementAmount(EditText editText) {
        int investAmount;
        String amount = editText.getText().toString()
                .replace("₹", "")
                .replaceAll(",", "");

        // Empty text is treated as the lowest amount: the field is set to "₹1" and 1 is returned,
        // with no increment.
        if (amount.isEmpty()) {
            investAmount = 1;
            editText.setText("₹" + 1);
        } else {
            investAmount = Integer.parseInt(amount);
            // At 2000 or above, the text is left as it is and the parsed value is returned, so a
            // field holding 2500 stays 2500 rather than being clamped.
            if (investAmount < 2000) {
                investAmount++;
                editText.setText("₹" + investAmount);
            }
        }
        return investAmount;
    }

    /**
     * Returns the last value reached by stepping from ceil toward floor by step without passing
     * floor. Example: getProgressionLastElement(0, 10, 3) walks 0, 3, 6, 9 and returns 9.
     * getProgressionLastElement(1, 10, 3) returns 10. getProgressionLastElement(10, 0, -3) walks
     * 10, 7, 4, 1 and returns 1.
     */
    public static final int getProgressionLastElement(int ceil, int floor, int step) {
        // A positive step counts upward, and the middle branch can only be reached when step is 0,
        // because negative steps fall through to the last branch.
        if (step > 0) {
            return ceil >= floor ? floor : floor - getStepFloor(ceil, floor, step);
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else {
            // For a negative step, the bounds are swapped and the step negated, so getStepFloor
            // always works with a positive modulus and the offset is added to floor instead of
            // subtracted.
            return ceil <= floor ? floor : floor + getStepFloor(floor, ceil, -step);
        }
    }

    // Non-negative remainder of (floor mod step) - (ceil mod step), taken modulo step.
    private static int getStepFloor(int ceil, int floor, int step) {
        int mod = floor % step;
        // Java's % keeps the sign of the dividend, so adding step moves a result such as -7 % 3 =
        // -1 to 2. This keeps both remainders in the range 0 to step - 1 before they are
        // subtracted.
        int modCeil = mod >= 0 ? mod : mod + step;
        int mod2 = ceil % step;
        int modFloor = mod2 >= 0 ? mod2 : mod2 + step;
        int mod3 = modCeil - modFloor;
        return mod3 >= 0 ? mod3 : mod3 + step;
    }

    /**
     * Formats leniently: each %s takes the next argument in order. Surplus arguments are appended
     * as " [a, b]", and surplus %s stay literal. Example: lenientFormat("x=%s", 1, 2) gives
     * "x=1 [2]". The args array is overwritten in place with the string forms.
     */
    public static String lenientFormat(String template, Object... args) {
        String argString;
        int i = 0;
        // Every argument is turned into a string first, surplus ones included, so each toString
        // runs exactly once, whether or not a %s consumes it.
        while (i < args.length) {
            if (args[i] == null) {
                argString = "null";
            } else {
                try {
                    argString = args[i].toString();
                } catch (Exception e) {
                    // A throwing toString is replaced with "<ClassName@hexIdentityHash threw
                    // ExceptionClass>" and logged at WARNING, so a faulty argument never stops the
                    // message from being built.
                    String identityHashCode = args[i].getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(args[i]));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Exception during lenientFormat for ");
                    sb.append(identityHashCode);
                    logger.log(level, sb.toString(), e);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("<");
                    sb2.append(identityHashCode);
                    sb2.append(" threw ");
                    sb2.append(e.getClass().getName());
                    sb2.append(">");
                    argString = sb2.toString();
                }
            }
            args[i] = argString;
            i++;
        }
        // The buffer is pre-sized at 16 characters per argument plus the template length, which is
        // only a capacity hint; longer strings simply grow the builder.
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        int templateStart = 0;
        int i2 = 0;
        for (; i2 < args.length; i2++) {
            // Each search starts after the previous placeholder, so placeholders are filled left
            // to right, and the loop ends early once no "%s" remains.
            int indexOf = template.indexOf("%s", templateStart);
            int placeholderStart = indexOf;
            if (indexOf == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i2]);
            templateStart = placeholderStart + 2;
        }
        // Whatever template text is left is copied verbatim, including any "%s" beyond the number
        // of arguments.
        builder.append(template, templateStart, template.length());
        // Here i2 counts the placeholders that were filled, so any arguments from i2 onward are
        // surplus and go into the bracketed tail.
        if (i2 < args.length) {
            builder.append(" [");
            builder.append(args[i2]);
            for (int i3 = i2 + 1; i3 < args.length; i3++) {
                builder.append(", ");
                builder.append(args[i3]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * The writer is never called, so nothing is written and get can only miss with null.
     */
    @Override
    public void put(com.bumptech.glide.load.Key key, com.bumptech.glide.load.engine.cache.DiskCache.Writer resource) {
    }

    @Override
    public File get(com.bumptech.glide.load.Key key) {
        return null;
    }

    /**
     * The seek map is ignored, as are endTracks and delete, so an extractor writing here gets no
     * seeking and no feedback.
     */
    @Override
    public void seekMap(SeekMap value) {
    }

    // DiskCache's delete and clear, which R8 dropped as unused: no-ops like the get and put above.
    @Override
    public void delete(com.bumptech.glide.load.Key key) {
    }

    @Override
    public void clear() {
    }

    /**
     * Reads the 33-bit program clock reference base from one transport-stream packet whose header
     * starts at pcrValuePosition. It returns -9223372036854775807 (Long.MIN_VALUE + 1) whenever a
     * check fails: too few bytes, error flag set, wrong PID, no adaptation field, a short
     * adaptation field or no PCR flag.
     */
    public static long readPcrFromPacket(int pcrValuePosition, int pid, androidx.media3.common.util.ParsableByteArray packetBuffer) {
        packetBuffer.setPosition(pcrValuePosition);
        // Five bytes are the minimum needed for the 4-byte header plus the adaptation field length
        // byte.
        if (packetBuffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int packetHeader = packetBuffer.readInt();
        // Mask 0x800000 is the transport error indicator in the second header byte; packets
        // flagged as damaged are skipped.
        if ((8388608 & packetHeader) != 0) {
            return -9223372036854775807L;
        }
        // Mask 0x1FFF00 keeps the 13 PID bits that span header bytes two and three; shifting right
        // by 8 aligns them for comparison with pid.
        if (((2096896 & packetHeader) >> 8) != pid) {
            return -9223372036854775807L;
        }
        // Mask 0x20 is the adaptation-field-present bit; without an adaptation field there can be
        // no PCR.
        if (((packetHeader & 32) != 0 ? 1 : 0) == 0) {
            return -9223372036854775807L;
        }
        // The adaptation field must declare at least 7 bytes, one flags byte plus six PCR bytes,
        // and that many must actually remain in the buffer.
        if (packetBuffer.readUnsignedByte() < 7 || packetBuffer.bytesLeft() < 7) {
            return -9223372036854775807L;
        }
        boolean pcrFlag = true;
        // Bit 0x10 of the adaptation flags byte marks a PCR as present.
        if ((packetBuffer.readUnsignedByte() & 16) != 16) {
            pcrFlag = false;
        }
        if (!pcrFlag) {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        packetBuffer.readBytes(pcrBytes, 0, pcrBytes.length);
        // Only the 33-bit base is assembled: 32 bits come from bytes 0 to 3 and one bit from the
        // top of byte 4. For bytes 00 00 00 01 80, this gives (1 << 1) | (0x80 >> 7) = 3. The rest
        // of byte 4 and all of byte 5 are read but not used.
        return (((((long) pcrBytes[0]) & 255) << 25) | ((((long) pcrBytes[1]) & 255) << 17) | ((((long) pcrBytes[2]) & 255) << 9) | ((((long) pcrBytes[3]) & 255) << 1) | ((((long) pcrBytes[4]) & 255) >> 7));
    }

    /**
     * Normalises the amount field as the user types. It strips commas and the rupee sign, keeps at
     * most 8 digits, clamps the value to 1 through 2000, writes it back with the rupee sign and
     * the #,##,### pattern, and updates the stepper icons and the next button to match.
     */
    public static void reformatAmountText(Context context, TextWatcher textWatcher, Editable s, EditText editText, ImageView ivMinus, ImageView ivPlus, TextView nextButton) {
        // setText would fire this watcher again and recurse, so it is detached for the rewrite and
        // reattached at the end.
        editText.removeTextChangedListener(textWatcher);
        String amount = s.toString();
        try {
            if (amount.contains(",")) {
                amount = amount.replaceAll(",", "");
            }
            if (amount.contains("₹")) {
                amount = amount.replaceAll("₹", "");
            }
            // Keeps only the first 8 characters, so "123456789" becomes "12345678", which the
            // clamp below then lowers to 2000.
            if (amount.length() > 1 && amount.length() > 8) {
                amount = amount.substring(0, amount.length() - (amount.length() - 8));
            }
            // Empty text leaves the field empty. It greys both the next button and the minus icon,
            // and the icons are set as if the amount were 0.
            if (amount.equalsIgnoreCase("")) {
                updateStepperIcons(context, 0, ivMinus, ivPlus);
                nextButton.setEnabled(false);
                nextButton.setClickable(false);
                nextButton.setBackground(ColorUtils.getDrawable(com.facebook.FacebookSdk.getApplicationContext(), R.drawable.grey_button_bg));
            } else {
                // Non-digit text makes parseInt throw before setText runs. The catch below then
                // leaves the field as typed and the button state unchanged.
                if (Integer.parseInt(amount) < 1) {
                    amount = "1";
                } else if (Integer.parseInt(amount) > 2000) {
                    amount = "2000";
                }
                updateStepperIcons(context, Integer.parseInt(amount), ivMinus, ivPlus);
                editText.setText("₹" + new DecimalFormat("#,##,###").format(Long.parseLong(amount)));
                // Rewriting the text moves the cursor, so it is put back at the end to let typing
                // continue.
                editText.setSelection(editText.getText().length());
                if (Long.parseLong(amount) > 0) {
                    nextButton.setEnabled(true);
                    nextButton.setClickable(true);
                    nextButton.setBackground(ColorUtils.getDrawable(com.facebook.FacebookSdk.getApplicationContext(), R.drawable.blue_button_bg));
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setClickable(false);
                    nextButton.setBackground(ColorUtils.getDrawable(com.facebook.FacebookSdk.getApplicationContext(), R.drawable.grey_button_bg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line sits outside the try, so the watcher is reattached even when parsing fails.
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void endTracks() {
    }

    public static void showRoundUpChange(Context context, int investAmount, TextView tvCalculatedAmount, TextView tvNextMultiple) {
        try {
            // Rounds up to the next multiple of ten: 123 gives ceil(12.3) * 10 = 130 and a change
            // of ₹7, while an exact multiple such as 120 gives a change of ₹0.
            int nextMultipleOfTen = (int) (Math.ceil(((double) investAmount) / 10.0d) * 10.0d);
            tvCalculatedAmount.setText("₹" + (nextMultipleOfTen - investAmount));
            tvNextMultiple.setText(context.getString(R.string.next_multiple, "₹" + new DecimalFormat("#,##,###").format((long) nextMultipleOfTen)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showRoundUpSummary(Context context, int investAmount, TextView tvCalculatedAmount, TextView tvNextMultiple, TextView tvTotalAmount, TextView tvRoundUpCalculation) {
        try {
            int nextMultipleOfTen = (int) (Math.ceil(((double) investAmount) / 10.0d) * 10.0d);
            DecimalFormat formatter = new DecimalFormat("#,##,###");
            tvCalculatedAmount.setText("₹" + (nextMultipleOfTen - investAmount));
            tvNextMultiple.setText(context.getString(R.string.next_multiple, "₹" + formatter.format((long) nextMultipleOfTen)));
            tvTotalAmount.setText("₹" + formatter.format((long) nextMultipleOfTen));
            // For 123, this line reads "(₹123 + ₹7)", and the total above shows ₹130.
            tvRoundUpCalculation.setText("(" + "₹" + formatter.format((long) investAmount) + " + " + "₹" + (nextMultipleOfTen - investAmount) + ")\nTotal spend including change We invest for you");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A state of 1 shows the "sending" message, and any other value shows the "sent successfully"
     * one.
     */
    public static void showSmsStatusToast(int smsState, Context context) {
        Toast.makeText(context, smsState == 1 ? context.getString(R.string.sending_sms_for_mobile_number_verification) : context.getString(R.string.sms_sent_successfully), Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes points as interleaved x,y pairs, the layout getCornerPoints produces, and returns the
     * smallest rectangle that covers them after rounding each coordinate to one decimal place.
     */
    public static RectF getBoundingRect(float[] points) {
        RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // j points at each y value, so pairs are read as (j - 1, j), and a trailing unpaired value
        // in an odd-length array is ignored.
        for (int j = 1; j < points.length; j += 2) {
            // Rounding to tenths makes values such as 3.14 and 3.06 both become 3.1, so small
            // float noise does not widen the bounds.
            float x = ((float) Math.round(points[j - 1] * 10.0f)) / 10.0f;
            float y = ((float) Math.round(points[j] * 10.0f)) / 10.0f;
            bounds.left = Math.min(x, bounds.left);
            bounds.top = Math.min(y, bounds.top);
            bounds.right = Math.max(x, bounds.right);
            bounds.bottom = Math.max(y, bounds.bottom);
        }
        // With no pairs, the bounds keep their starting infinities, and sort swaps them so that
        // left and top become negative infinity while right and bottom become positive infinity.
        bounds.sort();
        return bounds;
    }

    @Override
    public TrackOutput track(int id, int type) {
        // A new discarding output is returned for every call, and id and type are ignored, so all
        // sample data written to it is dropped.
        return new DiscardingTrackOutput();
    }

    /**
     * Only 0, 1 and 2 have names; any other value throws IllegalArgumentException with no message.
     */
    public static String granularityToString(int granularity) {
        switch (granularity) {
            case 0:
                return "GRANULARITY_PERMISSION_LEVEL";
            case 1:
                return "GRANULARITY_COARSE";
            case 2:
                return "GRANULARITY_FINE";
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Treats the two arrays as parallel key and value columns and returns the value beside the
     * first matching key. Only indexes below the shorter length are searched. A null key matches a
     * null entry, and null is returned both when nothing matches and when the matched value is
     * null.
     */
    public static String lookupByKey(String key, String[] mAnalyticsKey, String[] mRemoteConfigAnalyticsConfig) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(mAnalyticsKey);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(mRemoteConfigAnalyticsConfig);
        int size = Math.min(mAnalyticsKey.length, mRemoteConfigAnalyticsConfig.length);
        for (int i = 0; i < size; i++) {
            if ((key == null && mAnalyticsKey[i] == null) || (key != null && key.equals(mAnalyticsKey[i]))) {
                return mRemoteConfigAnalyticsConfig[i];
            }
        }
        return null;
    }

    public static String concat(String s1, String s2) {
        return androidx.appcompat.app.l_2.concat(s1, s2);
    }

    public static StringBuilder newStringBuilder(String string) {
        return BundleUtil.newBuilder(string);
    }

    public static void appendTrimmedText(EditText editText, StringBuilder sb) {
        sb.append(editText.getText().toString().trim());
    }

    /**
     * Builds the message for an index already known to be out of range. A negative index is
     * reported first, so for example (5, 3, "index") gives "index (5) must not be greater than
     * size (3)". A negative size throws IllegalArgumentException instead of returning a message.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size >= 0) {
            return lenientFormat("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        } else {
            throw new IllegalArgumentException(androidx.appcompat.app.l_2.concatInt("negative size: ", size));
        }
    }

    /**
     * The template is formatted only on failure, so a passing check costs nothing: a template of
     * "bad value %s" with 7 yields "bad value 7".
     */
    public static void checkArgument(String errorMessageTemplate, long errorMessageArg, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(lenientFormat(errorMessageTemplate, Long.valueOf(errorMessageArg)));
        }
    }

    public static void checkArgument(String errorMessage, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * getCanonicalName returns null for anonymous and local classes, so their message reads "null
     * must be set".
     */
    public static void checkBuilderRequirement(Class clazz, Object obj) {
        if (obj == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * Valid element indexes run from 0 to size - 1, so (3, 3) fails with "index (3) must be less
     * than size (3)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            // A negative size with a non-negative index is treated as a caller bug and throws
            // IllegalArgumentException rather than IndexOutOfBoundsException.
            if (index >= 0 && size < 0) {
                throw new IllegalArgumentException(androidx.appcompat.app.l_2.concatInt("negative size: ", size));
            }
            throw new IndexOutOfBoundsException(index >= 0 ? lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size)) : lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index)));
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Position check: index may equal size, unlike checkElementIndex.
     */
    public static void checkPositionIndex(int index, int size) {
        // A position may equal size: with size 3, index 3 passes and 4 fails with "index (4) must
        // not be greater than size (3)".
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    /**
     * Checks that start and end form a range with 0 <= start <= end <= size, as (2, 5, 5) does.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // The message describes the first problem found: first a start outside 0 to size, then
            // an end outside it, and otherwise end before start. For example, (2, 1, 5) gives "end
            // index (1) must not be less than start index (2)". With a negative size,
            // badPositionIndex throws IllegalArgumentException instead.
            throw new IndexOutOfBoundsException(start >= 0 && start <= size ? (end < 0 || end > size) ? badPositionIndex(end, size, "end index") : lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : badPositionIndex(start, size, "start index"));
        }
    }

    public static void checkState(String errorMessage, boolean z) {
        if (!z) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * The icon bounds of 1 and 2000 must match the clamp used by incrementAmount, decrementAmount
     * and reformatAmountText, or a button can look active while the amount cannot move.
     */
    public static void updateStepperIcons(Context context, int investAmount, ImageView ivMinus, ImageView ivPlus) {
        try {
            if (investAmount <= 1) {
                ivMinus.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_minus_gray));
                ivPlus.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_increase));
            } else if (investAmount >= 2000) {
                ivMinus.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_decrease));
                ivPlus.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_plus_gray));
            } else {
                ivMinus.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_decrease));
                ivPlus.setImageDrawable(ColorUtils.getDrawable(context, R.drawable.ic_increase));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders bytes as a printable escaped string. Quote, apostrophe and backslash are escaped
     * with a backslash, control characters 7 to 13 get their letter escapes, other bytes outside
     * printable ASCII become three octal digits, and everything else is copied as the character
     * itself.
     */
    public static String escapeBytes(com.google.crypto.tink.shaded.protobuf.ByteString byteString) {
        StringBuilder result = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte b = byteString.byteAt(i);
            // 34, 39 and 92 are the ASCII codes for the double quote, the single quote and the
            // backslash.
            if (b == 34) {
                result.append("\\\"");
            } else if (b == 39) {
                result.append("\\'");
            } else if (b != 92) {
                switch (b) {
                    case 7:
                        result.append("\\a");
                        break;
                    case 8:
                        result.append("\\b");
                        break;
                    case 9:
                        result.append("\\t");
                        break;
                    case 10:
                        result.append("\\n");
                        break;
                    case 11:
                        result.append("\\v");
                        break;
                    case 12:
                        result.append("\\f");
                        break;
                    case 13:
                        result.append("\\r");
                        break;
                    default:
                        // Java bytes are signed, so every byte from 0x80 upward is negative and
                        // fails the b < 32 test, which sends it to the octal branch.
                        if (b < 32 || b > 126) {
                            result.append('\\');
                            // The int promotion sign-extends b, but the masks keep only its low 8
                            // bits. 0xFF, which is -1, gives digits 3, 7 and 7, so "\377", and the
                            // byte 0x01 gives "\001".
                            result.append((char) (((b >>> 6) & 3) + 48));
                            result.append((char) (((b >>> 3) & 7) + 48));
                            result.append((char) ((b & 7) + 48));
                            break;
                        } else {
                            result.append((char) b);
                            break;
                        }
                }
            } else {
                result.append("\\\\");
            }
        }
        return result.toString();
    }

    /**
     * Corners in the order top-left, top-right, bottom-right, bottom-left, as interleaved x,y
     * pairs that getBoundingRect can read back.
     */
    public static float[] getCornerPoints(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    /**
     * Step-down counterpart of incrementAmount. Values above 1 go down by one. 1 or less is returned unchanged,
     * and empty text becomes ₹1. The rewritten text carries no grouping commas.
     */
    public static int decrementAmount(EditText editText) {
        int investAmount;
        String amount = editText.getText().toString()
                .replace("₹", "")
                .replaceAll(",", "");

        if (amount.isEmpty() || amount.equalsIgnoreCase("")) {
            investAmount = 1;
            editText.setText("₹" + 1);
        } else {
            investAmount = Integer.parseInt(amount);
            // Unlike reformatAmountText, a NumberFormatException from parseInt above is not caught
            // here and reaches the caller.
            if (investAmount > 1) {
                investAmount--;
                editText.setText("₹" + investAmount);
            }
        }
        return investAmount;
    }

    @Override
    public Object construct() {
        // Each call returns a new TreeSet with no comparator, so elements added to it must be
        // mutually Comparable or the add fails.
        return new TreeSet();
    }
}
