/*
 * Implements an on-screen numeric keypad that types digits into a row of PIN boxes or a single
 * text field owned by a host screen. onClick is the entry point: it finds the pressed digit in
 * digitByButtonId, then uses the mode string and whichever layout is visible to fill the next
 * empty box or clear the last filled one. It then retints boxes through highlightNextField or
 * dimNextField and reports whether the boxes are full through pinCallback. In the mpin-setting
 * mode, validatePin checks the new PIN against its confirmation and locks or unlocks slideButton.
 * The owner must assign mode, the boxes, the layouts and the listeners, and set an
 * InputConnection, before presses have any effect.
 */
package com.melvebex.Utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.datastore.preferences.b_2;
import androidx.media3.extractor.e0_2;

import app.callback4.ActionListener;
import callbacks.ErrorListener;

import com.ncorti.slidetoact.SlideToActView;

import java.util.regex.Pattern;

import compat.ColorUtils;

import app.aadhaar.ColorRes;
import app.aadhaar.ViewIds;
import app.aadhaar.LayoutIds;
import app.aadhaar.StringRes;

import unnamed.BundleUtil;

/**
 * The constructor only wires the keypad buttons. mode, pinBoxes, the layouts, warningText,
 * mismatchText, slideButton, singleField and pinCallback are public fields that the owner assigns.
 * onClick calls mode.equals on every press and dereferences the fields of the current mode, so
 * these must be set before the first key is pressed.
 */
public class BottomSheetKeyboardView extends FrameLayout implements View.OnClickListener , TextWatcher {
    /**
     * Gate for all input: while it is null, onClick ignores every press, delete included. Every
     * digit press ends by committing the digit through this connection, whatever the mode.
     */
    public InputConnection inputConnection;
    /**
     * Used by validatePin. warningText shows the sequential or same-digit rejection message, and
     * mismatchText shows when a full confirmation differs from the new PIN.
     */
    public TextView warningText, mismatchText;
    /**
     * Used only in the "setmpin" mode. The visible one decides which boxes a press fills or
     * clears: layoutFirst covers boxes 0-5, layoutSecond covers 6-17 and layoutThird covers 12-17.
     */
    public RelativeLayout layoutFirst, layoutSecond, layoutThird;
    /**
     * Used in the two GENERATE_* modes: the upper layout covers boxes 0-5 and the lower layout
     * covers the eight boxes 6-13.
     */
    public LinearLayout layoutUpperPin, layoutLowerPin;
    /**
     * Indexed by absolute position. "setmpin" reaches index 17 (new PIN in 6-11, confirmation in
     * 12-17), the GENERATE_* modes reach index 13, and other modes use only 0-5, so the array must
     * be long enough for the mode in use.
     */
    public EditText[] pinBoxes;
    /**
     * Target text field for the "AadhaarInfo" mode. A digit press replaces its text only when it
     * is already longer than 14 characters.
     */
    public EditText singleField;
    /**
     * Selects the branch in onClick, highlightNextField and dimNextField: "setmpin",
     * "GENERATE_DEBIT_CARD_PIN", "GENERATE_CC_PIN" and "AadhaarInfo" each have their own handling.
     * Any other value gets the plain six-box behaviour.
     */
    public String mode;
    /**
     * Stays locked by validatePin until the new PIN passes the weak-pattern checks and the
     * confirmation matches it.
     */
    public SlideToActView slideButton;

    /**
     * Keyed by view id. onClick looks up the clicked view's id here to get the one-character
     * string to insert.
     */
    public SparseArray<String> digitByButtonId = new SparseArray<>();


    /**
     * Despite the name, these are the characters that ForbiddenCharFilter refuses. One of them
     * anywhere in an inserted range blocks the whole range.
     */
    public String allowedChars = "+(/)N,*;#.-_";
    public Context context;
    /**
     * Receives onPinFilled(true) when the boxes being checked hold exactly the required number of
     * characters (6, or 8 for the GENERATE_* confirmation), and onPinFilled(false) otherwise.
     */
    public ErrorListener pinCallback;
    /**
     * A single shared instance of the filter below. It holds no state of its own and reads
     * allowedChars each time it runs.
     */
    public InputFilter forbiddenCharFilter = new ForbiddenCharFilter();

    // Rejects any input containing one of the characters in allowedChars
    private class ForbiddenCharFilter implements InputFilter {
        /**
         * Follows the InputFilter contract: returning "" replaces the proposed insertion
         * source[start, end) with nothing, and returning null keeps it as typed. For example,
         * pasting "12-3" contains '-', so nothing is inserted, while "123" passes unchanged.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // Appending "" turns the char into a one-character String so that String.contains
                // can test it against the set.
                if (allowedChars.contains(source.charAt(i)+"")) {
                    return "";
                }
            }
            return null;
        }
    }
    /**
     * Takes the two-argument form used when the view is inflated from XML, passing 0 as the
     * default style attribute.
     */
    public BottomSheetKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated keypad becomes a child of this FrameLayout and the
        // findViewById calls below search inside it.
        inflater.inflate(LayoutIds.bottom_sheet_keyboard, this, true);


        TextView button1 = findViewById(ViewIds.button_1);
        // Each digit button and the delete button share this view as their listener. onClick tells
        // them apart by view id.
        button1.setOnClickListener(this);
        TextView button2 = findViewById(ViewIds.button_2);
        button2.setOnClickListener(this);
        TextView button3 = findViewById(ViewIds.button_3);
        button3.setOnClickListener(this);
        TextView button4 = findViewById(ViewIds.button_4);
        button4.setOnClickListener(this);
        TextView button5 = findViewById(ViewIds.button_5);
        button5.setOnClickListener(this);
        TextView button6 = findViewById(ViewIds.button_6);
        button6.setOnClickListener(this);
        TextView button7 = findViewById(ViewIds.button_7);
        button7.setOnClickListener(this);

        TextView button8 = findViewById(ViewIds.button_8);
        button8.setOnClickListener(this);

        TextView button9 = findViewById(ViewIds.button_9);
        button9.setOnClickListener(this);

        TextView button0 = findViewById(ViewIds.button_0);
        button0.setOnClickListener(this);


        ImageView dltBtn = findViewById(ViewIds.dlt_btn);
        // The delete key is an ImageView with no entry in digitByButtonId. onClick checks for its
        // id before it looks a digit up.
        dltBtn.setOnClickListener(this);

        // Button ids map to the digit each one types. A new key needs both a listener above and an
        // entry here, or its press looks up no digit.
        digitByButtonId.put(ViewIds.button_1, "1");
        digitByButtonId.put(ViewIds.button_2, "2");
        digitByButtonId.put(ViewIds.button_3, "3");
        digitByButtonId.put(ViewIds.button_4, "4");
        digitByButtonId.put(ViewIds.button_5, "5");
        digitByButtonId.put(ViewIds.button_6, "6");
        digitByButtonId.put(ViewIds.button_7, "7");
        digitByButtonId.put(ViewIds.button_8, "8");
        digitByButtonId.put(ViewIds.button_9, "9");
        digitByButtonId.put(ViewIds.button_0, "0");

    }
    public ActionListener listener;
    public void setInItListner(ActionListener listener){
        this.listener=listener;
    }
    /**
     * Must be called with a live connection before any key press does anything, because onClick
     * returns at once while this is null.
     */
    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    /**
     * Called after a digit lands in box currentIndex. It turns that box white and tints the
     * following box with the active colour so that it looks like the next entry point. For
     * example, in the default mode a digit placed in box 2 whitens box 2 and activates box 3. In
     * the GENERATE_* lower layout it instead reports whether all eight confirmation boxes are
     * filled.
     */
    public final void highlightNextField(EditText[] pinBoxes, int currentIndex) {
        try {
            // The just-filled box is always whitened first, whatever the mode.
            pinBoxes[currentIndex].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_white));

            if (mode.equals("setmpin")) {
                if (layoutFirst.getVisibility() == View.VISIBLE) {
                    // Box 5 is the last box of the first group, so no following box is highlighted
                    // once it fills.
                    if (currentIndex != 5) {
                        pinBoxes[currentIndex + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                    }
                } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                    // This branch has no end-of-range check. For boxes 6-16 the next box, up to
                    // 17, becomes active.
                    pinBoxes[currentIndex + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                }
            } else if (mode.equals("GENERATE_DEBIT_CARD_PIN")) {
                // The upper group works like the default six-box row: activate the next box unless
                // box 5 was just filled.
                if (layoutUpperPin.getVisibility() == View.VISIBLE) {
                    if (currentIndex != 5) {
                        pinBoxes[currentIndex + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                    }
                } else if (layoutLowerPin.getVisibility() == View.VISIBLE) {
                    if (currentIndex != 14) {
                        // Boxes 6-13 form the eight-character lower entry. No box is tinted active
                        // here; the method only measures how much of the entry is present.
                        String confirmPin = pinBoxes[6].getText().toString().trim() +
                                pinBoxes[7].getText().toString().trim() +
                                pinBoxes[8].getText().toString().trim() +
                                pinBoxes[9].getText().toString().trim() +
                                pinBoxes[10].getText().toString().trim() +
                                pinBoxes[11].getText().toString().trim() +
                                pinBoxes[12].getText().toString().trim() +
                                pinBoxes[13].getText().toString().trim();
                        // Example: after a press fills box 13 with boxes 6-12 already set, the
                        // concatenation has 8 characters and the callback gets true. After only
                        // box 6, the length is 1 and it gets false.
                        if (confirmPin.length() == 8) {
                            pinCallback.onPinFilled(true);
                        } else {
                            pinCallback.onPinFilled(false);
                        }

                    }
                }
            } else if (mode.equals("GENERATE_CC_PIN")) {
                // Same flow as the debit branch above, with the same box ranges and the same
                // 8-character rule.
                if (layoutUpperPin.getVisibility() == View.VISIBLE) {
                    if (currentIndex != 5) {
                        pinBoxes[currentIndex + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                    }
                } else if (layoutLowerPin.getVisibility() == View.VISIBLE) {
                    if (currentIndex != 14) {
                        String confirmPin = pinBoxes[6].getText().toString().trim() +
                                pinBoxes[7].getText().toString().trim() +
                                pinBoxes[8].getText().toString().trim() +
                                pinBoxes[9].getText().toString().trim() +
                                pinBoxes[10].getText().toString().trim() +
                                pinBoxes[11].getText().toString().trim() +
                                pinBoxes[12].getText().toString().trim() +
                                pinBoxes[13].getText().toString().trim();
                        if (confirmPin.length() == 8) {
                            pinCallback.onPinFilled(true);
                        } else {
                            pinCallback.onPinFilled(false);
                        }

                    }
                }
            } else {
                // Default six-box row: highlight the next box for boxes 0-4 and stop at box 5.
                if (currentIndex != 5) {
                    pinBoxes[currentIndex + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                }
            }
        } catch (Exception ex) {
            // The exception is dropped after its message is read. A failure while tinting or
            // calling back ends this method quietly, and onClick continues as if it had succeeded.
            ex.getMessage();
        }
    }
    /**
     * Called after a delete clears box currentIndex. It marks that box active again, since it is
     * where the next digit goes, and greys the following box. For example, in the default mode
     * clearing box 3 activates box 3 and disables box 4. When every box was already empty, onClick
     * passes 0, so box 0 becomes active and box 1 greyed.
     */
    public final void dimNextField(EditText[] pinBoxes, int currentIndex) {
        try {
            // The cleared box takes the active colour, in contrast to highlightNextField, which
            // whitens the filled one.
            pinBoxes[currentIndex].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));

            if (mode.equals("setmpin")) {
                // Boxes up to 16 have a following box to grey. Box 17, the last confirmation box,
                // has none.
                if (currentIndex <= 16) {
                    pinBoxes[currentIndex + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_disable_color));
                }

            } else if (mode.equals("GENERATE_DEBIT_CARD_PIN")) {
                // With the upper layout visible, only the active tint above is applied. With the
                // lower layout visible, the fill state of boxes 6-13 is reported again, so a
                // deletion turns the callback back to false.
                if (layoutLowerPin.getVisibility() == View.VISIBLE) {
                    String confirmPin = pinBoxes[6].getText().toString().trim() +
                            pinBoxes[7].getText().toString().trim() +
                            pinBoxes[8].getText().toString().trim() +
                            pinBoxes[9].getText().toString().trim() +
                            pinBoxes[10].getText().toString().trim() +
                            pinBoxes[11].getText().toString().trim() +
                            pinBoxes[12].getText().toString().trim() +
                            pinBoxes[13].getText().toString().trim();
                    // After any delete from a full lower entry, at most 7 characters remain, so
                    // this reports false unless a box holds more than one character.
                    if (confirmPin.length() == 8) {
                        pinCallback.onPinFilled(true);
                    } else {
                        pinCallback.onPinFilled(false);
                    }

                }
            } else if (mode.equals("GENERATE_CC_PIN")) {
                if (layoutLowerPin.getVisibility() == View.VISIBLE) {
                    String confirmPin = pinBoxes[6].getText().toString().trim() +
                            pinBoxes[7].getText().toString().trim() +
                            pinBoxes[8].getText().toString().trim() +
                            pinBoxes[9].getText().toString().trim() +
                            pinBoxes[10].getText().toString().trim() +
                            pinBoxes[11].getText().toString().trim() +
                            pinBoxes[12].getText().toString().trim() +
                            pinBoxes[13].getText().toString().trim();
                    if (confirmPin.length() == 8) {
                        pinCallback.onPinFilled(true);
                    } else {
                        pinCallback.onPinFilled(false);
                    }
                }
            } else {
                // Default row: box 5 has no following box, so only indices 0-4 grey their
                // neighbour.
                if (currentIndex <= 4) {
                    pinBoxes[currentIndex + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_disable_color));
                }
            }
        } catch (Exception ex) {
            // Errors are swallowed here as in highlightNextField, so a failed tint never
            // interrupts the delete handling in onClick.
            ex.getMessage();
        }
    }

    /**
     * Handles every keypad press. The delete key clears the highest-numbered filled box of the
     * active group, and a digit key fills the lowest-numbered empty one. Each branch then retints
     * through highlightNextField or dimNextField and re-reports the fill state or re-runs
     * validatePin. Digit presses also commit the digit to inputConnection at the end. A delete
     * never commits anything unless the mode is "AadhaarInfo", where it edits through the
     * connection instead.
     */
    @Override
    public void onClick(View v) {
        if (inputConnection != null) {
            // The delete button is identified by id. Every other clicked view is treated as a
            // digit key.
            if (v.getId() == ViewIds.dlt_btn) {
                if (mode.equals("setmpin")) {
                    int currentIndex = -1;
                    // Visibility is tested third, then second, then first for deletes. Digit
                    // presses test the reverse order, which matters if more than one layout is
                    // visible at once.
                    if (layoutThird.getVisibility() == View.VISIBLE) {
                        // The scan runs from box 17 down to box 6 and clears exactly one box per
                        // press, the highest-numbered non-empty one. Example: with boxes 6-14
                        // filled, box 14 is cleared and currentIndex becomes 14.
                        if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[17])) {
                            pinBoxes[17].setText("");
                            currentIndex = 17;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[16])) {
                            pinBoxes[16].setText("");
                            currentIndex = 16;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[15])) {
                            pinBoxes[15].setText("");
                            currentIndex = 15;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[14])) {
                            pinBoxes[14].setText("");
                            currentIndex = 14;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[13])) {
                            pinBoxes[13].setText("");
                            currentIndex = 13;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[12])) {
                            pinBoxes[12].setText("");
                            currentIndex = 12;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[11])) {
                            pinBoxes[11].setText("");
                            currentIndex = 11;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[10])) {
                            pinBoxes[10].setText("");
                            currentIndex = 10;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[9])) {
                            pinBoxes[9].setText("");
                            currentIndex = 9;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[8])) {
                            pinBoxes[8].setText("");
                            currentIndex = 8;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[7])) {
                            pinBoxes[7].setText("");
                            currentIndex = 7;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[6])) {
                            pinBoxes[6].setText("");
                            currentIndex = 6;
                        } else {
                            // Nothing was cleared because boxes 6-17 are all empty. currentIndex
                            // falls back to 0, so dimNextField retints boxes 0 and 1.
                            currentIndex = 0;
                        }

                        dimNextField(pinBoxes,currentIndex);
                        // Re-validation relocks the slider and hides the mismatch text as soon as
                        // either entry drops below six characters.
                        validatePin();

                    } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                        // Uses the same descending scan over boxes 6-17 as the third layout, so a
                        // delete here can also reach into the confirmation boxes.
                        if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[17])) {
                            pinBoxes[17].setText("");
                            currentIndex = 17;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[16])) {
                            pinBoxes[16].setText("");
                            currentIndex = 16;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[15])) {
                            pinBoxes[15].setText("");
                            currentIndex = 15;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[14])) {
                            pinBoxes[14].setText("");
                            currentIndex = 14;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[13])) {
                            pinBoxes[13].setText("");
                            currentIndex = 13;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[12])) {
                            pinBoxes[12].setText("");
                            currentIndex = 12;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[11])) {
                            pinBoxes[11].setText("");
                            currentIndex = 11;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[10])) {
                            pinBoxes[10].setText("");
                            currentIndex = 10;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[9])) {
                            pinBoxes[9].setText("");
                            currentIndex = 9;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[8])) {
                            pinBoxes[8].setText("");
                            currentIndex = 8;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[7])) {
                            pinBoxes[7].setText("");
                            currentIndex = 7;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[6])) {
                            pinBoxes[6].setText("");
                            currentIndex = 6;
                        } else {
                            currentIndex = 0;
                        }
                        // As in the confirmation layout, the PIN is validated again after deletion.
                        dimNextField(pinBoxes,currentIndex);
                        validatePin();
                    } else if (layoutFirst.getVisibility() == View.VISIBLE) {
                        // First group only: the scan runs from box 5 down to box 1.
                        if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[5])) {
                            pinBoxes[5].setText("");
                            currentIndex = 5;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[4])) {
                            pinBoxes[4].setText("");
                            currentIndex = 4;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[3])) {
                            pinBoxes[3].setText("");
                            currentIndex = 3;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[2])) {
                            pinBoxes[2].setText("");
                            currentIndex = 2;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[1])) {
                            pinBoxes[1].setText("");
                            currentIndex = 1;
                        } else {
                            // Box 0 is cleared only if it holds text. Either way currentIndex is
                            // 0, so dimNextField reactivates box 0.
                            if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[0])) {
                                pinBoxes[0].setText("");
                            }
                            currentIndex = 0;
                        }
                        dimNextField(pinBoxes,currentIndex);
                        // After the delete the six boxes are gathered again, boxes 0-4 through
                        // e0_2.appendTrimmedText and box 5 by a direct trimmed append. The
                        // callback gets true only if exactly 6 characters remain.
                        StringBuilder confirmPin = new StringBuilder();
                        e0_2.appendTrimmedText(pinBoxes[0], confirmPin);
                        e0_2.appendTrimmedText(pinBoxes[1], confirmPin);
                        e0_2.appendTrimmedText(pinBoxes[2], confirmPin);
                        e0_2.appendTrimmedText(pinBoxes[3], confirmPin);
                        e0_2.appendTrimmedText(pinBoxes[4], confirmPin);
                        confirmPin.append(pinBoxes[5].getText().toString().trim());
                        if (confirmPin.toString().length() == 6) {
                            pinCallback.onPinFilled(true);
                        } else {
                            pinCallback.onPinFilled(false);
                        }
                    }

                }else if (mode.equals("AadhaarInfo")) {
                    // getSelectedText(0) gives the selection or nothing. With no selection, one
                    // character before the cursor is deleted. With a selection, committing ""
                    // replaces the selected text with nothing. singleField is not touched directly
                    // in this branch.
                    if (TextUtils.isEmpty(inputConnection.getSelectedText(0)))
                    {  inputConnection.deleteSurroundingText(1,0);
                    }
                    else{inputConnection.commitText("",1);}
                }
                else if (mode.equals("GENERATE_DEBIT_CARD_PIN")) {
                    int currentIndex = -1;
                    // Deletes act only while the lower layout is visible. With the upper layout
                    // showing, the press leaves every box unchanged.
                    if (layoutLowerPin.getVisibility() == View.VISIBLE) {
                        // Descending scan over the eight lower boxes, 13 down to 6, clearing one
                        // per press.
                        if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[13])) {
                            pinBoxes[13].setText("");
                            currentIndex = 13;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[12])) {
                            pinBoxes[12].setText("");
                            currentIndex = 12;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[11])) {
                            pinBoxes[11].setText("");
                            currentIndex = 11;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[10])) {
                            pinBoxes[10].setText("");
                            currentIndex = 10;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[9])) {
                            pinBoxes[9].setText("");
                            currentIndex = 9;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[8])) {
                            pinBoxes[8].setText("");
                            currentIndex = 8;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[7])) {
                            pinBoxes[7].setText("");
                            currentIndex = 7;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[6])) {
                            pinBoxes[6].setText("");
                            currentIndex = 6;
                        } else {
                            // All lower boxes are empty, so index 0 is passed on. dimNextField
                            // then only reactivates box 0's tint, because in this mode it greys no
                            // neighbour.
                            currentIndex = 0;
                        }
                        // dimNextField re-reports the fill state of boxes 6-13 here, so the
                        // callback turns false after this delete.
                        dimNextField(pinBoxes,currentIndex);
                    }
                }
                else if (mode.equals("GENERATE_CC_PIN")) {
                    // Mirrors the debit-card branch: same boxes, same layout condition, same
                    // fallback to index 0.
                    int currentIndex = -1;
                    if (layoutLowerPin.getVisibility() == View.VISIBLE) {
                        if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[13])) {
                            pinBoxes[13].setText("");
                            currentIndex = 13;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[12])) {
                            pinBoxes[12].setText("");
                            currentIndex = 12;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[11])) {
                            pinBoxes[11].setText("");
                            currentIndex = 11;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[10])) {
                            pinBoxes[10].setText("");
                            currentIndex = 10;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[9])) {
                            pinBoxes[9].setText("");
                            currentIndex = 9;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[8])) {
                            pinBoxes[8].setText("");
                            currentIndex = 8;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[7])) {
                            pinBoxes[7].setText("");
                            currentIndex = 7;
                        } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[6])) {
                            pinBoxes[6].setText("");
                            currentIndex = 6;
                        } else {
                            currentIndex = 0;
                        }
                        dimNextField(pinBoxes,currentIndex);
                    }
                }
                else {
                    // Default six-box row: clears the highest filled box among 5 down to 0.
                    int currentIndex = -1;
                    if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[5])) {
                        pinBoxes[5].setText("");
                        currentIndex = 5;
                    } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[4])) {
                        pinBoxes[4].setText("");
                        currentIndex = 4;
                    } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[3])) {
                        pinBoxes[3].setText("");
                        currentIndex = 3;
                    } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[2])) {
                        pinBoxes[2].setText("");
                        currentIndex = 2;
                    } else if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[1])) {
                        pinBoxes[1].setText("");
                        currentIndex = 1;
                    } else {
                        if (!androidx.media3.common.util.a_2.isEmpty(pinBoxes[0])) {
                            pinBoxes[0].setText("");
                        }
                        currentIndex = 0;
                    }
                    // At this point currentIndex is always between 0 and 5, so dimNextField runs
                    // on every delete in this mode.
                    if (currentIndex <=5) {
                        if (currentIndex != -1) {
                            dimNextField(pinBoxes,currentIndex);
                        }
                    }
                    // Recomputes the six-character fill state after the delete and reports it, as
                    // in the setmpin first layout.
                    StringBuilder confirmPin = new StringBuilder();
                    e0_2.appendTrimmedText(pinBoxes[0], confirmPin);
                    e0_2.appendTrimmedText(pinBoxes[1], confirmPin);
                    e0_2.appendTrimmedText(pinBoxes[2], confirmPin);
                    e0_2.appendTrimmedText(pinBoxes[3], confirmPin);
                    e0_2.appendTrimmedText(pinBoxes[4], confirmPin);
                    confirmPin.append(pinBoxes[5].getText().toString().trim());
                    if (confirmPin.toString().length() == 6) {
                        pinCallback.onPinFilled(true);
                    } else {
                        pinCallback.onPinFilled(false);
                    }


                }
            }
            else {
                    // digitByButtonId gives the one-character string for the pressed button's id.
                    String digit  = digitByButtonId.get(v.getId());

                    if (mode.equals("setmpin")) {
                        // The first layout fills the lowest empty box among 0-5. If all six are
                        // full, the press places nothing in the boxes and currentIndex stays -1.
                        if (layoutFirst.getVisibility() == View.VISIBLE) {
                            int currentIndex = -1;
                            if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[0])) {
                                pinBoxes[0].setText(digit);
                                currentIndex = 0;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[1])) {
                                pinBoxes[1].setText(digit);
                                currentIndex = 1;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[2])) {
                                pinBoxes[2].setText(digit);
                                currentIndex = 2;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[3])) {
                                pinBoxes[3].setText(digit);
                                currentIndex = 3;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[4])) {
                                pinBoxes[4].setText(digit);
                                currentIndex = 4;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[5])) {
                                pinBoxes[5].setText(digit);
                                currentIndex = 5;
                            }
                            // The -1 check skips retinting when every box was already full,
                            // because there is no box to highlight.
                            if (currentIndex <=5) {
                                if (currentIndex != -1) {
                                    highlightNextField(pinBoxes,currentIndex);
                                }
                            }
                            // The fill state is reported on every press, including one that found
                            // all boxes full, in which case it is still true.
                            StringBuilder confirmPin = new StringBuilder();
                            e0_2.appendTrimmedText(pinBoxes[0], confirmPin);
                            e0_2.appendTrimmedText(pinBoxes[1], confirmPin);
                            e0_2.appendTrimmedText(pinBoxes[2], confirmPin);
                            e0_2.appendTrimmedText(pinBoxes[3], confirmPin);
                            e0_2.appendTrimmedText(pinBoxes[4], confirmPin);
                            confirmPin.append(pinBoxes[5].getText().toString().trim());
                            if (confirmPin.toString().length() == 6) {
                                pinCallback.onPinFilled(true);
                            } else {
                                pinCallback.onPinFilled(false);
                            }
                        } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                            // Boxes are filled in order from 6 through 17. Once the new PIN boxes
                            // 6-11 are full, further presses flow into the confirmation boxes
                            // 12-17 without any layout change.
                            int currentIndex = -1;
                            if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[6])) {
                                pinBoxes[6].setText(digit);
                                currentIndex = 6;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[7])) {
                                pinBoxes[7].setText(digit);
                                currentIndex = 7;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[8])) {
                                pinBoxes[8].setText(digit);
                                currentIndex = 8;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[9])) {
                                pinBoxes[9].setText(digit);
                                currentIndex = 9;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[10])) {
                                pinBoxes[10].setText(digit);
                                currentIndex = 10;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[11])) {
                                pinBoxes[11].setText(digit);
                                currentIndex = 11;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[12])) {
                                pinBoxes[12].setText(digit);
                                currentIndex = 12;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[13])) {
                                pinBoxes[13].setText(digit);
                                currentIndex = 13;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[14])) {
                                pinBoxes[14].setText(digit);
                                currentIndex = 14;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[15])) {
                                pinBoxes[15].setText(digit);
                                currentIndex = 15;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[16])) {
                                pinBoxes[16].setText(digit);
                                currentIndex = 16;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[17])) {
                                pinBoxes[17].setText(digit);
                                currentIndex = 17;
                            }
                            // The range excludes -1, which is what remains when all of 6-17 were
                            // full. The inner -1 test can never fail inside this range.
                            if (currentIndex > 5 && currentIndex <= 17) {
                                if (currentIndex != -1) {
                                    highlightNextField(pinBoxes,currentIndex);
                                }
                            }
                            // Runs after every press so that the slider and the warnings follow
                            // the current contents of boxes 6-17.
                            validatePin();

                        } else if (layoutThird.getVisibility() == View.VISIBLE) {
                            int currentIndex = -1;
                            // In layoutThird only the confirmation boxes 12-17 receive digits. The
                            // PIN is validated after each press here.
                            if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[12])) {
                                pinBoxes[12].setText(digit);
                                currentIndex = 12;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[13])) {
                                pinBoxes[13].setText(digit);
                                currentIndex = 13;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[14])) {
                                pinBoxes[14].setText(digit);
                                currentIndex = 14;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[15])) {
                                pinBoxes[15].setText(digit);
                                currentIndex = 15;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[16])) {
                                pinBoxes[16].setText(digit);
                                currentIndex = 16;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[17])) {
                                pinBoxes[17].setText(digit);
                                currentIndex = 17;
                            }
                            // When all of 12-17 are already full, currentIndex stays -1 and
                            // retinting is skipped, but the digit is still committed to
                            // inputConnection below.
                            if (currentIndex > 11 && currentIndex <= 17) {
                                if (currentIndex != -1) {
                                    highlightNextField(pinBoxes,currentIndex);
                                }
                            }
                            validatePin();
                        }


                    }
                    else if (mode.equals("GENERATE_DEBIT_CARD_PIN")) {
                        // In the GENERATE_* modes no fill state is reported for the upper group.
                        // The callback only fires from highlightNextField while the lower layout
                        // is visible.
                        if (layoutUpperPin.getVisibility() == View.VISIBLE) {
                            int currentIndex = -1;
                            if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[0])) {
                                pinBoxes[0].setText(digit);
                                currentIndex = 0;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[1])) {
                                pinBoxes[1].setText(digit);
                                currentIndex = 1;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[2])) {
                                pinBoxes[2].setText(digit);
                                currentIndex = 2;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[3])) {
                                pinBoxes[3].setText(digit);
                                currentIndex = 3;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[4])) {
                                pinBoxes[4].setText(digit);
                                currentIndex = 4;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[5])) {
                                pinBoxes[5].setText(digit);
                                currentIndex = 5;
                            }
                            // After a digit lands in 0-5, the next box is highlighted unless box 5
                            // was the one filled.
                            if (currentIndex <=5) {
                                if (currentIndex != -1) {
                                    highlightNextField(pinBoxes,currentIndex);
                                }
                            }
                        } else if (layoutLowerPin.getVisibility() == View.VISIBLE) {
                            int currentIndex = -1;
                            // The lower group is the eight boxes 6-13, filled lowest-first.
                            if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[6])) {
                                pinBoxes[6].setText(digit);
                                currentIndex = 6;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[7])) {
                                pinBoxes[7].setText(digit);
                                currentIndex = 7;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[8])) {
                                pinBoxes[8].setText(digit);
                                currentIndex = 8;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[9])) {
                                pinBoxes[9].setText(digit);
                                currentIndex = 9;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[10])) {
                                pinBoxes[10].setText(digit);
                                currentIndex = 10;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[11])) {
                                pinBoxes[11].setText(digit);
                                currentIndex = 11;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[12])) {
                                pinBoxes[12].setText(digit);
                                currentIndex = 12;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[13])) {
                                pinBoxes[13].setText(digit);
                                currentIndex = 13;
                            }
                            // Excludes -1 when all eight are full. highlightNextField then reports
                            // whether boxes 6-13 now hold 8 characters.
                            if (currentIndex > 5 && currentIndex <= 13) {
                                if (currentIndex != -1) {
                                    highlightNextField(pinBoxes,currentIndex);
                                }
                            }
                        }
                    }
                    else if (mode.equals("GENERATE_CC_PIN")) {
                        // Same flow as the debit-card digit branch, over the same box ranges.
                        if (layoutUpperPin.getVisibility() == View.VISIBLE) {
                            int currentIndex = -1;
                            if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[0])) {
                                pinBoxes[0].setText(digit);
                                currentIndex = 0;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[1])) {
                                pinBoxes[1].setText(digit);
                                currentIndex = 1;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[2])) {
                                pinBoxes[2].setText(digit);
                                currentIndex = 2;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[3])) {
                                pinBoxes[3].setText(digit);
                                currentIndex = 3;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[4])) {
                                pinBoxes[4].setText(digit);
                                currentIndex = 4;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[5])) {
                                pinBoxes[5].setText(digit);
                                currentIndex = 5;
                            }
                            if (currentIndex <=5) {
                                if (currentIndex != -1) {
                                    highlightNextField(pinBoxes,currentIndex);
                                }
                            }
                        } else if (layoutLowerPin.getVisibility() == View.VISIBLE) {
                            int currentIndex = -1;
                            if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[6])) {
                                pinBoxes[6].setText(digit);
                                currentIndex = 6;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[7])) {
                                pinBoxes[7].setText(digit);
                                currentIndex = 7;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[8])) {
                                pinBoxes[8].setText(digit);
                                currentIndex = 8;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[9])) {
                                pinBoxes[9].setText(digit);
                                currentIndex = 9;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[10])) {
                                pinBoxes[10].setText(digit);
                                currentIndex = 10;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[11])) {
                                pinBoxes[11].setText(digit);
                                currentIndex = 11;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[12])) {
                                pinBoxes[12].setText(digit);
                                currentIndex = 12;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[13])) {
                                pinBoxes[13].setText(digit);
                                currentIndex = 13;
                            }
                            if (currentIndex > 5 && currentIndex <= 13) {
                                if (currentIndex != -1) {
                                    highlightNextField(pinBoxes,currentIndex);
                                }
                            }
                        }
                    }
                    else {

                        int currentIndex = -1;
                        // "AadhaarInfo" writes no boxes and makes no callback. Its only local
                        // effect is on singleField.
                        if (mode.equals("AadhaarInfo")) {
                            // Example: if BundleUtil.getTextLength reports 15 for singleField, the
                            // field's text is replaced by the single pressed digit. At 14 or fewer
                            // it is left alone. The commit below runs in both cases.
                            if (BundleUtil.getTextLength(singleField)> 14) {
                                singleField.setText(digit);
                            }
                        } else {
                            // Default mode: the lowest empty box among 0-5 receives the digit.
                            if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[0])) {
                                pinBoxes[0].setText(digit);
                                currentIndex = 0;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[1])) {
                                pinBoxes[1].setText(digit);
                                currentIndex = 1;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[2])) {
                                pinBoxes[2].setText(digit);
                                currentIndex = 2;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[3])) {
                                pinBoxes[3].setText(digit);
                                currentIndex = 3;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[4])) {
                                pinBoxes[4].setText(digit);
                                currentIndex = 4;
                            } else if (androidx.media3.common.util.a_2.isEmpty(pinBoxes[5])) {
                                pinBoxes[5].setText(digit);
                                currentIndex = 5;
                            }
                            if (currentIndex <= 5 ) {
                                if (currentIndex != -1) {
                                    highlightNextField(pinBoxes,currentIndex);
                                }
                            }
                            // The fill state is recomputed from all six boxes after the press and
                            // reported, so a press that completes box 5 sends true.
                            StringBuilder confirmPin = new StringBuilder();
                            e0_2.appendTrimmedText(pinBoxes[0], confirmPin);
                            e0_2.appendTrimmedText(pinBoxes[1], confirmPin);
                            e0_2.appendTrimmedText(pinBoxes[2], confirmPin);
                            e0_2.appendTrimmedText(pinBoxes[3], confirmPin);
                            e0_2.appendTrimmedText(pinBoxes[4], confirmPin);
                            confirmPin.append(pinBoxes[5].getText().toString().trim());
                            if (confirmPin.toString().length() == 6) {
                                pinCallback.onPinFilled(true);
                            } else {
                                pinCallback.onPinFilled(false);
                            }


                        }


                    }

                // Runs for every mode after the branch above, even when no box took the digit. The
                // host's InputConnection receives the same one-character string.
                inputConnection.commitText(digit, 1);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // Checks the new PIN (boxes 6-11) against weak patterns and the confirmation (boxes 12-17),
    // unlocking the slider only when both match
    public final void validatePin() {
        // The new PIN is assembled from boxes 6-11 through b_2.appendText, with box 11's text
        // appended directly. Lengths below count characters, not boxes.
        StringBuilder pinBuilder = new StringBuilder();
        b_2.appendText(pinBoxes[6], pinBuilder);
        b_2.appendText(pinBoxes[7], pinBuilder);
        b_2.appendText(pinBoxes[8], pinBuilder);
        b_2.appendText(pinBoxes[9], pinBuilder);
        b_2.appendText(pinBoxes[10], pinBuilder);
        pinBuilder.append(pinBoxes[11].getText().toString());
        String pin = pinBuilder.toString();

        // The confirmation is assembled from boxes 12-17 the same way.
        StringBuilder confirmPinBuilder = new StringBuilder();
        b_2.appendText(pinBoxes[12], confirmPinBuilder);
        b_2.appendText(pinBoxes[13], confirmPinBuilder);
        b_2.appendText(pinBoxes[14], confirmPinBuilder);
        b_2.appendText(pinBoxes[15], confirmPinBuilder);
        b_2.appendText(pinBoxes[16], confirmPinBuilder);
        confirmPinBuilder.append(pinBoxes[17].getText().toString());
        String confirmPin = confirmPinBuilder.toString();


        // Nothing is judged until the new PIN reaches exactly 6 characters. Until then the method
        // takes the reset branch at the bottom.
        if (pin.length() == 6) {
            // String.matches needs the whole PIN to equal one of these ten ascending or descending
            // runs. "123456" and "654321" are rejected, while "234568" passes.
            if (!pin.matches("012345|123456|234567|345678|456789|543210|654321|765432|876543|987654")) {
                // With matches() the whole string must be one letter or digit repeated three or
                // more times. For six characters that means all the same, such as "000000".
                // "000001" and "112233" pass.
                String regex = "\\b([a-zA-Z0-9])\\1\\1+\\b";
                if (!Pattern.compile(regex).matcher(pin).matches()) {
                    // Both checks passed, so any earlier rejection message is hidden. It is
                    // INVISIBLE rather than GONE, so it keeps its place in the layout.
                    warningText.setVisibility(View.INVISIBLE);
                    // The two entries are compared only once the confirmation also has 6
                    // characters. Until then the mismatch text stays hidden and the slider is
                    // locked.
                    if (confirmPin.length() == 6) {
                        // The slider is unlocked and tinted active only on an exact match.
                        // Example: new "135790" with confirmation "135790" unlocks it.
                        if (pin.equals(confirmPin)) {
                            slideButton.setLocked(false);
                            slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                            slideButton.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_btn_active_color));
                        } else {
                            // Six characters on both sides that differ, such as "135790" against
                            // "135791": the slider stays locked and the mismatch text is shown.
                            disableSlider();
                            mismatchText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The confirmation is still incomplete: the slider stays locked and the
                        // mismatch text is removed with GONE, so it takes no space while the user
                        // types.
                        disableSlider();
                        mismatchText.setVisibility(View.GONE);
                    }

                } else {
                    // Same-character PIN: the slider is locked and the same-digit message is
                    // shown. mismatchText is left in whatever state it already had.
                    disableSlider();

                    // The message is loaded from string resources through the context saved by the
                    // constructor.
                    String err = context.getString(StringRes.All_digits_should_not_be_same_tpt);

                    warningText.setText(err);
                    warningText.setVisibility(View.VISIBLE);
                }
            } else {
                // Sequential PIN: the slider is locked and the sequential-PIN message is shown in
                // the same warning slot.
                disableSlider();
                String err = context.getString(StringRes.Sequential_PIN_not_allowed_tpt);

                warningText.setText(err);
                warningText.setVisibility(View.VISIBLE);
            }
        } else {
            // The new PIN is shorter than 6 characters, so both messages are cleared and the
            // slider is locked, which resets the state after any delete.
            disableSlider();
            warningText.setVisibility(View.INVISIBLE);
            mismatchText.setVisibility(View.GONE);

        }

    }
    /**
     * Locks slideButton and gives its outer ring and icon the disabled colour. validatePin calls
     * it on every outcome except a matching, accepted PIN, so only that case leaves the slider
     * usable.
     */
    public final void disableSlider() {
        slideButton.setLocked(true);
        slideButton.setOuterColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
        slideButton.setIconColor(ColorUtils.getColor(getContext(), ColorRes.tpt_slide_disable_color));
    }

}
