/*
 * Collects a PIN typed into six boxes through an in-sheet keyboard view and passes it to the
 * consent activity once the user completes a slide gesture. onCreateView gives the keyboard the
 * six boxes, titleText as its mode and this sheet as its pin callback. onPinFilled then locks or
 * unlocks the slider and sets slideEnabled, which the slider's touch listener reads to swallow
 * touches while the slider is locked. On slide completion the box texts are joined in box order
 * and sent to onKeyboardPinEntered, and the sheet dismisses.
 */
package app.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ncorti.slidetoact.SlideToActView;
import com.melvebex.ETBCustomerConsentActivity;
import com.melvebex.Utils.BottomSheetKeyboardView;

import androidx.datastore.preferences.b_2;
import androidx.fragment.app.DialogFragment;
import com.talvaren.android.activity.startup.signup.BottomSheetListener;
import callbacks.DetailsCallback;
import callbacks.ErrorListener;
import app.aadhaar.ColorRes;
import app.aadhaar.LayoutIds;
import app.aadhaar.StyleRes;
import app.aadhaar.ViewIds;
import compat.ColorUtils;

public final class MpinBottomSheet extends BottomSheetDialogFragment implements ErrorListener {


    /**
     * Optional; it is notified only when the cross icon closes the sheet, not after a completed
     * slide.
     */
    public BottomSheetListener listener;
    public EditText pinBox1;
    public EditText pinBox2;
    public EditText pinBox3;
    public EditText pinBox4;
    public EditText pinBox5;
    public EditText pinBox6;
    public SlideToActView slider;
    /**
     * Copied to the keyboard's mode in onCreateView, so any change must happen before the view is
     * created.
     */
    public String titleText = "Authentication";
    /**
     * Receives the entered PIN; it is supplied by the constructor or, when none was passed, by
     * onCreate from the hosting activity.
     */
    public DetailsCallback mpinCallback;
    public boolean slideEnabled = false;

    /**
     * The framework re-creates the sheet through this constructor; onCreate takes the consent
     * screen it sits on as its callback.
     */
    public MpinBottomSheet() {
    }

    public MpinBottomSheet(ETBCustomerConsentActivity activity) {
        this.mpinCallback = activity;
    }

    /**
     * Sets the slider enabled or disabled.
     *
     * @param enable True to enable, false to disable.
     */
    @Override
    public final void onPinFilled(boolean enable) {
        // Only valid after onCreateView, since slider is assigned there; slideEnabled is kept in
        // step with the lock so the touch listener agrees with it.
        if (enable) {
            slider.setLocked(false);
            slider.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            slider.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
            slideEnabled = true;
        } else {
            slideEnabled = false;
            slider.setLocked(true);
            slider.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
            slider.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.custom_bottom_sheet_dialog_theme_tpt);
        // Falls back to the host activity only when no callback was passed; if the host is another
        // activity the field stays null.
        if (mpinCallback == null && getActivity() instanceof ETBCustomerConsentActivity) {
            mpinCallback = (ETBCustomerConsentActivity) getActivity();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // FLAG_SECURE is set on the whole activity window, not just on this sheet, and this class
        // never clears it, so it stays set after dismiss.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        View v = inflater.inflate(LayoutIds.bottom_sheet_etb_mpin, container, false);
        // Back presses and outside taps do not close the sheet; only the cross icon or a completed
        // slide dismisses it.
        setCancelable(false);


        pinBox1 = v.findViewById(ViewIds.edit_box1);
        pinBox2 = v.findViewById(ViewIds.edit_box2);
        pinBox3 = v.findViewById(ViewIds.edit_box3);
        pinBox4 = v.findViewById(ViewIds.edit_box4);
        pinBox5 = v.findViewById(ViewIds.edit_box5);
        pinBox6 = v.findViewById(ViewIds.edit_box6);
        slider = v.findViewById(ViewIds.example);
        ImageView img_cross = v.findViewById(ViewIds.img_cross);
        slider.setDuplicateParentStateEnabled(true);
        // The slider starts locked with the disabled outer color, matching slideEnabled being
        // false; the icon color is not changed until onPinFilled runs.
        slider.setLocked(true);
        slider.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
        img_cross.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDialogDismissed();
            }
            dismiss();
        });
        slider.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(@NonNull SlideToActView outerSlideView) {
                StringBuilder builder = new StringBuilder();
                b_2.appendText(pinBox1, builder);
                b_2.appendText(pinBox2, builder);
                b_2.appendText(pinBox3, builder);
                b_2.appendText(pinBox4, builder);
                b_2.appendText(pinBox5, builder);
                String mPin = builder.append(pinBox6.getText().toString()).toString();
                // mpinCallback must be non-null here; the sheet dismisses only after the callback
                // returns.
                mpinCallback.onKeyboardPinEntered(mPin);
                dismiss();
            }
        });
        slider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so while slideEnabled is false the slider
                // receives no drags.
                return !slideEnabled;
            }
        });
        EditText[] pinBoxes = new EditText[]{pinBox1, pinBox2, pinBox3, pinBox4, pinBox5, pinBox6};
        BottomSheetKeyboardView keyboard = v.findViewById(ViewIds.keyboard);
        pinBox1.setTextIsSelectable(true);
        // The keyboard's input connection comes from the first box only; the other boxes reach the
        // keyboard only through the pinBoxes array.
        keyboard.setInputConnection(pinBox1.onCreateInputConnection(new EditorInfo()));
        keyboard.pinBoxes = pinBoxes;
        keyboard.mode = titleText;
        keyboard.pinCallback = this;
        // Suppresses the system keyboard on focus, so typing comes only from the in-sheet keyboard
        // view.
        pinBox1.setShowSoftInputOnFocus(false);
        return v;
    }


}
