/*
 * Custom on-screen number pad that writes digits into an array of PIN boxes, a text field or an
 * input connection, depending on a mode string. The constructor inflates the key layout and wires
 * every key to onClick, which dispatches on key id, then on mode, then on which row is visible:
 * digits fill the next empty box of that row, delete clears its last filled box, and done calls
 * the listener. After each box change markFilled or markCurrent retints the boxes to show which
 * one is next. The connection, mode, boxes, rows and listener must be set through the public
 * fields and setters before keys are pressed.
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

import androidx.media3.common.util.a_2;

import app.callback4.ActionListener;

import app.aadhaar.ColorRes;
import app.aadhaar.ViewIds;
import app.aadhaar.LayoutIds;

import unnamed.BundleUtil;

public class KeyboardView extends FrameLayout implements View.OnClickListener, TextWatcher {

    /**
     * PIN boxes indexed from 0: setmpin reads indices 0 to 17 in three rows of six,
     * GENERATE_DEBIT_CARD_PIN reads 0 to 13, and any other mode except AadhaarInfo reads 0 to 5,
     * so the array must be at least that long for the mode in use.
     */
    public EditText[] pinBoxes;

    /**
     * Read only in AadhaarInfo mode, where a digit may replace its whole text.
     */
    public EditText inputField;

    public ActionListener listener;
    /**
     * Characters that CharBlockFilter rejects: any insertion containing one of them is dropped
     * whole.
     */
    public String allowedSymbols =  "+(/)N,*;#.-_";

    /**
     * Reads allowedSymbols each time it runs, so replacing that string changes what is blocked.
     */
    public CharBlockFilter symbolFilter = new CharBlockFilter();
    /**
     * In setmpin mode the first visible of these rows picks the six-box group a key acts on: the
     * first row is boxes 0-5, the second 6-11, the third 12-17.
     */
    public RelativeLayout firstRow, secondRow, thirdRow;
    /**
     * Used the same way in GENERATE_DEBIT_CARD_PIN mode, where the first row covers boxes 0-5, the
     * second 6-13 and the third 9-13.
     */
    public LinearLayout firstLinearRow, secondLinearRow, thirdLinearRow;

    /**
     * Target of every committed digit and of AadhaarInfo deletes; while it is null onClick ignores
     * every key, done included.
     */
    public InputConnection inputConnection;
    /**
     * Maps each digit button's view id to the digit it types; filled once in the constructor.
     */
    public SparseArray<String> digitLabels = new SparseArray<>();

    /**
     * Compared with equals on this field in onClick, markFilled and markCurrent, so it must be
     * non-null before any digit or delete key is pressed. Recognised values are setmpin,
     * GENERATE_DEBIT_CARD_PIN and AadhaarInfo; any other string gets the six-box behaviour.
     */
    public String mode;


    /**
     * Inflates the keyboard layout with attach set to true, so the inflated views become children
     * of this frame, then makes this view the click listener of the ten digits, delete and done so
     * every key goes through onClick.
     */
    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(LayoutIds.keyboard, this, true);

        // Register click listeners
        ((TextView) findViewById(ViewIds.button_1)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_2)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_3)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_4)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_5)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_6)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_7)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_8)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_9)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.button_0)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.dlt_btn)).setOnClickListener(this);
        ((ImageView) findViewById(ViewIds.btn_done)).setOnClickListener(this);

        // Only digit keys are mapped; delete and done are handled by id before any lookup.
        digitLabels.put(ViewIds.button_1, "1");
        digitLabels.put(ViewIds.button_2, "2");
        digitLabels.put(ViewIds.button_3, "3");
        digitLabels.put(ViewIds.button_4, "4");
        digitLabels.put(ViewIds.button_5, "5");
        digitLabels.put(ViewIds.button_6, "6");
        digitLabels.put(ViewIds.button_7, "7");
        digitLabels.put(ViewIds.button_8, "8");
        digitLabels.put(ViewIds.button_9, "9");
        digitLabels.put(ViewIds.button_0, "0");

    }

    /**
     * Done calls listener.onAction() with no null check, so this must be set before done can be
     * pressed.
     */
    public void setInItListner(ActionListener listener) {
        this.listener = listener;
    }

    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }


    /**
     * Each box branch scans a fixed index range with an if/else chain, so at most one box changes
     * per key press; j records which box changed and is handed to the colouring methods.
     */
    @Override
    public final void onClick(View view) {
        if (inputConnection == null) {
            return;
        }
        // In box modes delete clears boxes only and never calls inputConnection; only AadhaarInfo
        // deletes through it.
        if (view.getId() == ViewIds.dlt_btn) {

            // In setmpin, delete takes the visible row checked from the third up, the reverse of
            // the order digits use, and clears the highest-index box in it for which a_2.isEmpty
            // is false.
            if(mode.equals("setmpin")) {
                if (thirdRow.getVisibility()==View.VISIBLE) {
                    // j stays 0 when no box in the row is cleared, so markCurrent then recolours
                    // boxes 0 and 1 rather than this row's boxes. Example: boxes 12 and 13 filled:
                    // box 13 is cleared, j is 13, box 13 turns active and box 14 disabled.
                    int j = 0;

                    if (!a_2.isEmpty(pinBoxes[17])) {
                        pinBoxes[17].setText("");
                        j = 17;
                    } else if (!a_2.isEmpty(pinBoxes[16])) {
                        pinBoxes[16].setText("");
                        j = 16;
                    } else if (!a_2.isEmpty(pinBoxes[15])) {
                        pinBoxes[15].setText("");
                        j = 15;
                    } else if (!a_2.isEmpty(pinBoxes[14])) {
                        pinBoxes[14].setText("");
                        j = 14;
                    } else if (!a_2.isEmpty(pinBoxes[13])) {
                        pinBoxes[13].setText("");
                        j = 13;
                    } else if (!a_2.isEmpty(pinBoxes[12])) {
                        pinBoxes[12].setText("");
                        j = 12;
                    }
                    markCurrent(pinBoxes, j);

                }else if (secondRow.getVisibility()==View.VISIBLE) {
                    int j = 0;

                    // Clears from box 11 down to box 6; with the row empty, j stays 0.
                    if (!a_2.isEmpty(pinBoxes[11])) {
                        pinBoxes[11].setText("");
                        j = 11;
                    } else if (!a_2.isEmpty(pinBoxes[10])) {
                        pinBoxes[10].setText("");
                        j = 10;
                    } else if (!a_2.isEmpty(pinBoxes[9])) {
                        pinBoxes[9].setText("");
                        j = 9;
                    } else if (!a_2.isEmpty(pinBoxes[8])) {
                        pinBoxes[8].setText("");
                        j = 8;
                    } else if (!a_2.isEmpty(pinBoxes[7])) {
                        pinBoxes[7].setText("");
                        j = 7;
                    } else if (!a_2.isEmpty(pinBoxes[6])) {
                        pinBoxes[6].setText("");
                        j = 6;
                    }
                    markCurrent(pinBoxes, j);

                }else if (firstRow.getVisibility()==View.VISIBLE) {

                    int j = 0;

                    // Box 0 is cleared without setting j, since j already holds 0.
                    if (!a_2.isEmpty(pinBoxes[5])) {
                        pinBoxes[5].setText("");
                        j = 5;
                    } else if (!a_2.isEmpty(pinBoxes[4])) {
                        pinBoxes[4].setText("");
                        j = 4;
                    } else if (!a_2.isEmpty(pinBoxes[3])) {
                        pinBoxes[3].setText("");
                        j = 3;
                    } else if (!a_2.isEmpty(pinBoxes[2])) {
                        pinBoxes[2].setText("");
                        j = 2;
                    } else if (!a_2.isEmpty(pinBoxes[1])) {
                        pinBoxes[1].setText("");
                        j = 1;
                    } else if (!a_2.isEmpty(pinBoxes[0])) {
                        pinBoxes[0].setText("");
                    }
                    markCurrent(pinBoxes, j);
                }

            } else if (mode.equals("AadhaarInfo")) {

                // With no selection, deletes one character before the cursor; with a selection,
                // committing empty text replaces the selected text.
                if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                    inputConnection.deleteSurroundingText(1, 0);
                } else {
                    inputConnection.commitText("", 1);
                }
            }else if(mode.equals("GENERATE_DEBIT_CARD_PIN")){

                    // Debit-card delete checks the second row before the first; the third row is
                    // not checked, so with only it visible delete clears nothing.
                    if (secondLinearRow.getVisibility()==View.VISIBLE) {
                        int j = 0;

                        // This row's range runs from 13 down to 6, eight boxes. Example: boxes 6
                        // and 7 filled: box 7 is cleared, j is 7, markCurrent tints box 7 active
                        // and, since 7 is above 4, leaves box 8 alone.
                        if (!a_2.isEmpty(pinBoxes[13])) {
                            pinBoxes[13].setText("");
                            j = 13;
                        } else if (!a_2.isEmpty(pinBoxes[12])) {
                            pinBoxes[12].setText("");
                            j = 12;
                        } else if (!a_2.isEmpty(pinBoxes[11])) {
                            pinBoxes[11].setText("");
                            j = 11;
                        } else if (!a_2.isEmpty(pinBoxes[10])) {
                            pinBoxes[10].setText("");
                            j = 10;
                        } else if (!a_2.isEmpty(pinBoxes[9])) {
                            pinBoxes[9].setText("");
                            j = 9;
                        } else if (!a_2.isEmpty(pinBoxes[8])) {
                            pinBoxes[8].setText("");
                            j = 8;
                        } else if (!a_2.isEmpty(pinBoxes[7])) {
                            pinBoxes[7].setText("");
                            j = 7;
                        } else if (!a_2.isEmpty(pinBoxes[6])) {
                            pinBoxes[6].setText("");
                            j = 6;
                        }
                        markCurrent(pinBoxes, j);

                    }else if (firstLinearRow.getVisibility()==View.VISIBLE) {
                        int j = 0;

                        if (!a_2.isEmpty(pinBoxes[5])) {
                            pinBoxes[5].setText("");
                            j = 5;
                        } else if (!a_2.isEmpty(pinBoxes[4])) {
                            pinBoxes[4].setText("");
                            j = 4;
                        } else if (!a_2.isEmpty(pinBoxes[3])) {
                            pinBoxes[3].setText("");
                            j = 3;
                        } else if (!a_2.isEmpty(pinBoxes[2])) {
                            pinBoxes[2].setText("");
                            j = 2;
                        } else if (!a_2.isEmpty(pinBoxes[1])) {
                            pinBoxes[1].setText("");
                            j = 1;
                        } else if (!a_2.isEmpty(pinBoxes[0])) {
                            pinBoxes[0].setText("");
                        }
                        markCurrent(pinBoxes, j);

                    }

            }else {

                // Other modes use six boxes only. Example: boxes 0 to 3 filled: box 3 is cleared,
                // j is 3, box 3 turns active and box 4 disabled.
                int j = 0;

                if (!a_2.isEmpty(pinBoxes[5])) {
                    pinBoxes[5].setText("");
                    j = 5;
                } else if (!a_2.isEmpty(pinBoxes[4])) {
                    pinBoxes[4].setText("");
                    j = 4;
                } else if (!a_2.isEmpty(pinBoxes[3])) {
                    pinBoxes[3].setText("");
                    j = 3;
                } else if (!a_2.isEmpty(pinBoxes[2])) {
                    pinBoxes[2].setText("");
                    j = 2;
                } else if (!a_2.isEmpty(pinBoxes[1])) {
                    pinBoxes[1].setText("");
                    j = 1;
                } else if (!a_2.isEmpty(pinBoxes[0])) {
                    pinBoxes[0].setText("");
                }


                /** Used to mark blank boxes as blank or disable box*/
                if (j <= 5 && j != -1) {

                    markCurrent(pinBoxes, j);
                }


            }


        } else if (view.getId() == ViewIds.btn_done) {
            // Done only reaches the listener and touches neither boxes nor mode, though the
            // inputConnection check above still gates it.
            listener.onAction();
        } else {
            // Only the ten digit buttons reach this branch, so the lookup finds a label for each
            // of them.
            String str = digitLabels.get(view.getId());

            if(mode.equals("setmpin")) {
                // A digit goes into the first visible row, checked from the first row down. Within
                // the row it goes into the leftmost box for which a_2.isEmpty is true.
                if (firstRow.getVisibility()==View.VISIBLE) {
                    // -1 means no empty box was found; the guard below then skips markFilled, so a
                    // full row keeps its colours.
                    int j = -1;

                    if (a_2.isEmpty(pinBoxes[0])) {
                        pinBoxes[0].setText(str);
                        j = 0;
                    } else if (a_2.isEmpty(pinBoxes[1])) {
                        pinBoxes[1].setText(str);
                        j = 1;
                    } else if (a_2.isEmpty(pinBoxes[2])) {
                        pinBoxes[2].setText(str);
                        j = 2;
                    } else if (a_2.isEmpty(pinBoxes[3])) {
                        pinBoxes[3].setText(str);
                        j = 3;
                    } else if (a_2.isEmpty(pinBoxes[4])) {
                        pinBoxes[4].setText(str);
                        j = 4;
                    } else if (a_2.isEmpty(pinBoxes[5])) {
                        pinBoxes[5].setText(str);
                        j = 5;
                    }

                    /** Used to mark boxes as filled or active */
                    if (j <= 5 && j != -1) {
                        // Example: boxes 0 and 1 filled, the digit goes into box 2; markFilled
                        // whitens box 2 and makes box 3 active.
                        markFilled(pinBoxes, j);
                    }

                } else if (secondRow.getVisibility()==View.VISIBLE) {
                    int j = -1;

                    if (a_2.isEmpty(pinBoxes[6])) {
                        pinBoxes[6].setText(str);
                        j = 6;
                    } else if (a_2.isEmpty(pinBoxes[7])) {
                        pinBoxes[7].setText(str);
                        j = 7;
                    } else if (a_2.isEmpty(pinBoxes[8])) {
                        pinBoxes[8].setText(str);
                        j = 8;
                    } else if (a_2.isEmpty(pinBoxes[9])) {
                        pinBoxes[9].setText(str);
                        j = 9;
                    } else if (a_2.isEmpty(pinBoxes[10])) {
                        pinBoxes[10].setText(str);
                        j = 10;
                    } else if (a_2.isEmpty(pinBoxes[11])) {
                        pinBoxes[11].setText(str);
                        j = 11;
                    }

                    /** Used to mark boxes as filled or active */
                    if (j > 5 && j <= 11 && j != -1) {
                        markFilled(pinBoxes, j);
                    }

                }else if (thirdRow.getVisibility()==View.VISIBLE) {
                    int j = -1;

                    if (a_2.isEmpty(pinBoxes[12])) {
                        pinBoxes[12].setText(str);
                        j = 12;
                    } else if (a_2.isEmpty(pinBoxes[13])) {
                        pinBoxes[13].setText(str);
                        j = 13;
                    } else if (a_2.isEmpty(pinBoxes[14])) {
                        pinBoxes[14].setText(str);
                        j = 14;

                    } else if (a_2.isEmpty(pinBoxes[15])) {
                        pinBoxes[15].setText(str);
                        j = 15;
                    } else if (a_2.isEmpty(pinBoxes[16])) {
                        pinBoxes[16].setText(str);
                        j = 16;
                    } else if (a_2.isEmpty(pinBoxes[17])) {
                        pinBoxes[17].setText(str);
                        j = 17;
                    }

                    /** Used to mark boxes as filled or active */
                    if (j > 11 && j <= 17 && j != -1) {
                        markFilled(pinBoxes, j);
                    }


                }


            } else if (mode.equals("GENERATE_DEBIT_CARD_PIN")) {
                if (firstLinearRow.getVisibility()==View.VISIBLE) {
                    int j = -1;

                    // Debit-card digits use the same top-down row order as setmpin.
                    if (a_2.isEmpty(pinBoxes[0])) {
                        pinBoxes[0].setText(str);
                        j = 0;
                    } else if (a_2.isEmpty(pinBoxes[1])) {
                        pinBoxes[1].setText(str);
                        j = 1;
                    } else if (a_2.isEmpty(pinBoxes[2])) {
                        pinBoxes[2].setText(str);
                        j = 2;
                    } else if (a_2.isEmpty(pinBoxes[3])) {
                        pinBoxes[3].setText(str);
                        j = 3;
                    } else if (a_2.isEmpty(pinBoxes[4])) {
                        pinBoxes[4].setText(str);
                        j = 4;
                    } else if (a_2.isEmpty(pinBoxes[5])) {
                        pinBoxes[5].setText(str);
                        j = 5;
                    }

                    /** Used to mark boxes as filled or active */
                    if (j <= 5 && j != -1) {
                        markFilled(pinBoxes, j);
                    }

                } else if (secondLinearRow.getVisibility()==View.VISIBLE) {
                    // The second debit row takes eight boxes, 6 to 13.
                    int j = -1;

                    if (a_2.isEmpty(pinBoxes[6])) {
                        pinBoxes[6].setText(str);
                        j = 6;
                    } else if (a_2.isEmpty(pinBoxes[7])) {
                        pinBoxes[7].setText(str);
                        j = 7;
                    } else if (a_2.isEmpty(pinBoxes[8])) {
                        pinBoxes[8].setText(str);
                        j = 8;
                    } else if (a_2.isEmpty(pinBoxes[9])) {
                        pinBoxes[9].setText(str);
                        j = 9;
                    } else if (a_2.isEmpty(pinBoxes[10])) {
                        pinBoxes[10].setText(str);
                        j = 10;
                    } else if (a_2.isEmpty(pinBoxes[11])) {
                        pinBoxes[11].setText(str);
                        j = 11;
                    } else if (a_2.isEmpty(pinBoxes[12])) {
                        pinBoxes[12].setText(str);
                        j = 12;
                    } else if (a_2.isEmpty(pinBoxes[13])) {
                        pinBoxes[13].setText(str);
                        j = 13;
                    }

                    /** Used to mark boxes as filled or active */
                    if (j > 5 && j <= 13 && j != -1) {
                        // Example: boxes 6 to 10 filled, the digit lands in box 11, which turns
                        // white, and box 12 turns active.
                        markFilled(pinBoxes, j);
                    }

                }else if (thirdLinearRow.getVisibility()==View.VISIBLE) {
                    // The third debit row starts at box 9, so it writes into boxes that the second
                    // row also scans.
                    int j = -1;

                    if (a_2.isEmpty(pinBoxes[9])) {
                        pinBoxes[9].setText(str);
                        j = 9;
                    } else if (a_2.isEmpty(pinBoxes[10])) {
                        pinBoxes[10].setText(str);
                        j = 10;
                    } else if (a_2.isEmpty(pinBoxes[11])) {
                        pinBoxes[11].setText(str);
                        j = 11;
                    } else if (a_2.isEmpty(pinBoxes[12])) {
                        pinBoxes[12].setText(str);
                        j = 12;

                    } else if (a_2.isEmpty(pinBoxes[13])) {
                        pinBoxes[13].setText(str);
                        j = 13;
                    }

                    /** Used to mark boxes as filled or active */
                    if (j > 5 && j <= 13 && j != -1) {
                        // Box 13 is the last index markFilled treats as a row end here, so a digit
                        // placed there only turns that box white.
                        markFilled(pinBoxes, j);
                    }


                }

            }else if (mode.equals("AadhaarInfo")) {

                // When BundleUtil.textLength(inputField) is above 14 the field's whole text is
                // replaced by the single digit; otherwise the field is left alone and only the
                // commit below delivers the digit.
                if (BundleUtil.textLength(inputField) > 14) {
                    inputField.setText(str);
                }

            } else {

                // j is 0 for box 0 and becomes -1 once all six are full; markFilled is then called
                // with -1, arr[-1] throws inside its try, and the catch leaves every box
                // unchanged.
                int j = 0;

                if (a_2.isEmpty(pinBoxes[0])) {
                    pinBoxes[0].setText(str);

                } else if (a_2.isEmpty(pinBoxes[1])) {
                    j = 1;
                    pinBoxes[1].setText(str);

                } else if (a_2.isEmpty(pinBoxes[2])) {
                    j = 2;
                    pinBoxes[2].setText(str);

                } else if (a_2.isEmpty(pinBoxes[3])) {
                    j = 3;
                    pinBoxes[3].setText(str);

                } else if (a_2.isEmpty(pinBoxes[4])) {
                    j = 4;
                    pinBoxes[4].setText(str);

                } else if (a_2.isEmpty(pinBoxes[5])) {
                    j = 5;
                    pinBoxes[5].setText(str);

                } else {
                    j = -1;
                }

                markFilled(pinBoxes, j);

            }
            // Runs for every digit in every mode after the box handling, even when no box took the
            // digit; newCursorPosition 1 puts the cursor after the inserted digit.
            inputConnection.commitText(str, 1);
        }

    }


    /**
     * Inner class so it can read the outer view's allowedSymbols. It checks each character of
     * source from start to end; if any is listed, returning empty text drops the whole change,
     * otherwise null keeps it. Example: inserting "4#2" is dropped because '#' is listed, while
     * "42" passes.
     */
    public class CharBlockFilter implements InputFilter {
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // Concatenating with "" makes a one-character string so String.contains can test
                // it.
                if (allowedSymbols.contains("" + source.charAt(i))) {
                    return "";
                }
            }
            return null; // keep original
        }

    }

    /**
     * The three TextWatcher callbacks have empty bodies, so text changes watched by this view
     * trigger nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not needed
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not needed
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }



    /**
     * Tints box j white and sets its text size to 45 sp, then tints box j+1 active unless j ends
     * the visible row for the mode: 5, 11 or 17 in setmpin, 5 or 13 in debit mode, 5 otherwise.
     * Any exception, such as j of -1, is caught and ignored, so a failed call keeps whatever
     * tinting happened before it.
     */
    public final void markFilled(EditText[] arr, int j) {
        try {
            //Set current box to the white colour
            arr[j].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_white));
            arr[j].setTextSize(45);

            // Reads the same visibility fields as onClick, so the row found here is the one the
            // digit went into as long as visibility does not change between the two.
            if (mode.equals("setmpin")) {
                if (firstRow.getVisibility()==View.VISIBLE) {

                    if (j != 5) {
                        //Set next box to the active colour
                        arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                    }
                } else if (secondRow.getVisibility()==View.VISIBLE) {
                    if (j != 11) {
                        //Set next box to the active colour
                        arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                    }
                } else if (thirdRow.getVisibility()==View.VISIBLE) {
                    if (j != 17) {
                        //Set next box to the active colour
                        arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                    }
                }
            } else if (mode.equals("GENERATE_DEBIT_CARD_PIN")) {
                    if (firstLinearRow.getVisibility()==View.VISIBLE) {
                        // Example: first row visible, j is 2: box 2 turns white and box 3 active.
                        if (j != 5) {
                            arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                        }
                    } else if (secondLinearRow.getVisibility()==View.VISIBLE) {
                        // Both lower debit rows end at box 13, so a filled box 13 activates no
                        // successor.
                        if (j != 13) {
                            arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                        }
                    } else if (thirdLinearRow.getVisibility()==View.VISIBLE) {
                        if (j != 13) {
                            arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                        }
                    }

            } else {
                if (j != 5) {
                    //Set next box to the active colour
                    arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Called after a delete: tints box j active and box j+1 disabled so the cleared box shows as
     * the next to fill. In setmpin the next box is tinted only up to j of 16, as box 17 has no
     * successor; in every other mode only up to j of 4, so after a delete at index 5 or above only
     * box j changes. Exceptions are caught and ignored as in markFilled.
     */
    public final void markCurrent(EditText[] arr, int j) {
        try {
            //Set current box to the active colour
            arr[j].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_active_color));
            if (mode.equals("setmpin")) {
                if (j <= 16) {
                    //Set next box to the disabled colour
                    arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_disable_color));
                }
            } else {
                if (j <= 4) {
                    //Set next box to the disabled colour
                    arr[j + 1].getBackground().setTint(getResources().getColor(ColorRes.tpt_btn_disable_color));
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

    }
}
