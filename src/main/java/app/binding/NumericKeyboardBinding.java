/*
 * Inflates a numeric keypad layout, attaches it to a parent, and collects its digit,
 * decimal-point, delete and OK views into one object. inflate is the only entry point: it adds the
 * inflated root to the parent first, then looks up each required view in a fixed order. It either
 * returns a binding that holds all thirteen views or throws a NullPointerException naming the
 * first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;

public final class NumericKeyboardBinding {
    /**
     * The RelativeLayout root of the inflated layout. inflate casts the inflated view to this
     * type, so if the layout's root element becomes another class, inflate throws
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton deleteBtn;

    /**
     * Every digit key and okBtn is typed ConstraintLayout, not a button class; only deleteBtn is
     * an ImageButton, and the decimal point is a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout eightBtn;

    @NonNull
    public final ConstraintLayout fiveBtn;

    @NonNull
    public final ConstraintLayout fourBtn;

    @NonNull
    public final LinearLayout llDecimalPoint;

    @NonNull
    public final ConstraintLayout nineBtn;

    @NonNull
    public final ConstraintLayout okBtn;

    @NonNull
    public final ConstraintLayout oneBtn;

    @NonNull
    public final ConstraintLayout sevenBtn;

    @NonNull
    public final ConstraintLayout sixBtn;

    @NonNull
    public final ConstraintLayout threeBtn;

    @NonNull
    public final ConstraintLayout twoBtn;

    @NonNull
    public final ConstraintLayout zeroBtn;

    /**
     * Plain field assignment with no lookup of its own; it is inflate that makes sure every
     * argument comes from the same inflated layout.
     */
    public NumericKeyboardBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton deleteBtn, @NonNull ConstraintLayout eightBtn,
            @NonNull ConstraintLayout fiveBtn, @NonNull ConstraintLayout fourBtn,
            @NonNull LinearLayout llDecimalPoint, @NonNull ConstraintLayout nineBtn,
            @NonNull ConstraintLayout okBtn, @NonNull ConstraintLayout oneBtn,
            @NonNull ConstraintLayout sevenBtn, @NonNull ConstraintLayout sixBtn,
            @NonNull ConstraintLayout threeBtn, @NonNull ConstraintLayout twoBtn,
            @NonNull ConstraintLayout zeroBtn) {
        this.rootView = rootView;
        this.deleteBtn = deleteBtn;
        this.eightBtn = eightBtn;
        this.fiveBtn = fiveBtn;
        this.fourBtn = fourBtn;
        this.llDecimalPoint = llDecimalPoint;
        this.nineBtn = nineBtn;
        this.okBtn = okBtn;
        this.oneBtn = oneBtn;
        this.sevenBtn = sevenBtn;
        this.sixBtn = sixBtn;
        this.threeBtn = threeBtn;
        this.twoBtn = twoBtn;
        this.zeroBtn = zeroBtn;
    }

    /**
     * parent must not be null, because the inflated root is always passed to parent.addView and no
     * flag lets a caller skip attaching.
     */
    @NonNull
    public static NumericKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // attaching the view, and the next line then adds the root explicitly.
        View root = inflater.inflate(R.layout.layout_numberic_keyboard, parent, false);
        // The root is attached before any lookup runs, so a missing view causes the exception to
        // be thrown while the root is already added to parent.
        parent.addView(root);
        // Set to the first lookup's id so the variable is definitely assigned when the throw below
        // reads it; each later step overwrites it just before its own lookup.
        int id = R.id.delete_btn;
        // Each break leaves the block with the id of the first missing view
        missingId: {
            ImageButton deleteBtn = (ImageButton) b_2.findChildViewById(root, R.id.delete_btn);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.eight_btn;
            // The lookups run in the order of the constructor arguments, which is alphabetical by
            // field name, not the order of the key values. Each cast assumes the layout declares
            // that id on a view of the stated class.
            ConstraintLayout eightBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.eight_btn);
            if (eightBtn == null) {
                break missingId;
            }

            id = R.id.five_btn;
            ConstraintLayout fiveBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.five_btn);
            if (fiveBtn == null) {
                break missingId;
            }

            id = R.id.four_btn;
            ConstraintLayout fourBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.four_btn);
            if (fourBtn == null) {
                break missingId;
            }

            id = R.id.llDecimalPoint;
            LinearLayout llDecimalPoint = (LinearLayout) b_2.findChildViewById(root, R.id.llDecimalPoint);
            if (llDecimalPoint == null) {
                break missingId;
            }

            id = R.id.nine_btn;
            ConstraintLayout nineBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.nine_btn);
            if (nineBtn == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            ConstraintLayout okBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.ok_btn);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.one_btn;
            ConstraintLayout oneBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.one_btn);
            if (oneBtn == null) {
                break missingId;
            }

            id = R.id.seven_btn;
            ConstraintLayout sevenBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.seven_btn);
            if (sevenBtn == null) {
                break missingId;
            }

            id = R.id.six_btn;
            ConstraintLayout sixBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.six_btn);
            if (sixBtn == null) {
                break missingId;
            }

            id = R.id.three_btn;
            ConstraintLayout threeBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.three_btn);
            if (threeBtn == null) {
                break missingId;
            }

            id = R.id.two_btn;
            ConstraintLayout twoBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.two_btn);
            if (twoBtn == null) {
                break missingId;
            }

            id = R.id.zero_btn;
            ConstraintLayout zeroBtn = (ConstraintLayout) b_2.findChildViewById(root, R.id.zero_btn);
            if (zeroBtn == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the root cast here is the
            // last step that can still fail.
            return new NumericKeyboardBinding((RelativeLayout) root, deleteBtn, eightBtn, fiveBtn,
                    fourBtn, llDecimalPoint, nineBtn, okBtn, oneBtn, sevenBtn, sixBtn, threeBtn, twoBtn,
                    zeroBtn);
        }

        // Example: if two_btn is absent, id was set to R.id.two_btn just before its lookup, the
        // break skips the return, and the message reads "Missing required view with ID: " followed
        // by that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
            root.getResources().getResourceName(id)
        ));
    }
}
