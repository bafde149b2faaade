/*
 * Binds the layout R.layout.activity_vkyc to typed fields. inflate builds the tree with no parent,
 * resolves thirty-two required children by ID in a fixed order, and passes them, with the root, to
 * a thirty-three-argument constructor. The progress area is wrapped in a ProgressOverlayBinding,
 * and a child with ID root is kept as its own field, apart from the top-level view that getRoot
 * returns. The first ID that cannot be found stops the lookups and is reported by resource name in
 * a NullPointerException, so a partly bound instance is never returned.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class VkycBinding {

    /**
     * The inflated tree's top view, cast to ConstraintLayout in inflate. This is what getRoot
     * returns, not the field named root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as CustomMaterialButton, so the cast in inflate fails if the XML uses a different
     * button class under this ID.
     */
    @NonNull
    public final CustomMaterialButton btnContinueToVKYC;

    /**
     * By name, cvVKYCConditions holds the condition rows and cvVKYCTiming the timing rows, but the
     * binding keeps no link between a card and its rows.
     */
    @NonNull
    public final CardView cvVKYCConditions;

    @NonNull
    public final CardView cvVKYCTiming;

    /**
     * A standalone image, not part of the numbered icon and text rows below.
     */
    @NonNull
    public final AppCompatImageView ivVKYC;

    /**
     * ivVKYCTiming1 and ivVKYCTiming2 match tvVKYCTiming1 and tvVKYCTiming2 by number. Code that
     * updates one timing row should use the same number on both the icon and the text.
     */
    @NonNull
    public final AppCompatImageView ivVKYCTiming1;

    @NonNull
    public final AppCompatImageView ivVKYCTiming2;

    /**
     * First of seven condition icons, ivVkycCondition1 to ivVkycCondition7, each matched by number
     * with tvVkycCondition1 to tvVkycCondition7. inflate requires all fourteen, so dropping a row
     * from the layout means dropping both of its lookups here as well.
     */
    @NonNull
    public final AppCompatImageView ivVkycCondition1;

    @NonNull
    public final AppCompatImageView ivVkycCondition2;

    @NonNull
    public final AppCompatImageView ivVkycCondition3;

    @NonNull
    public final AppCompatImageView ivVkycCondition4;

    @NonNull
    public final AppCompatImageView ivVkycCondition5;

    @NonNull
    public final AppCompatImageView ivVkycCondition6;

    @NonNull
    public final AppCompatImageView ivVkycCondition7;

    /**
     * Nested binding for the progress overlay; its views are reached as layoutProgress.<field>.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    /**
     * Found by a lookup of R.id.root, while getRoot returns the inflated top view. These are
     * different fields and are easy to confuse.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The only checkbox bound here. Its checked state lives in the view, and the binding keeps no
     * copy of it.
     */
    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    /**
     * A plain TextView, as are tvVKYCDesc and tvVKYCHeader, while the other text fields are
     * AppCompatTextView. Each field's type must match the cast used in inflate.
     */
    @NonNull
    public final TextView tvTc;

    @NonNull
    public final TextView tvVKYCDesc;

    @NonNull
    public final TextView tvVKYCHeader;

    /**
     * Pairs by number with tvVKYCTimingDay1 and ivVKYCTiming1; the same scheme applies to the
     * three views numbered 2.
     */
    @NonNull
    public final AppCompatTextView tvVKYCTiming1;

    @NonNull
    public final AppCompatTextView tvVKYCTiming2;

    @NonNull
    public final AppCompatTextView tvVKYCTimingDay1;

    @NonNull
    public final AppCompatTextView tvVKYCTimingDay2;

    /**
     * Header and note of the timing group. Both are required by inflate like every other text
     * field.
     */
    @NonNull
    public final AppCompatTextView tvVKYCTimingHeader;

    @NonNull
    public final AppCompatTextView tvVKYCTimingNote;

    @NonNull
    public final AppCompatTextView tvVkycCondition1;

    @NonNull
    public final AppCompatTextView tvVkycCondition2;

    @NonNull
    public final AppCompatTextView tvVkycCondition3;

    @NonNull
    public final AppCompatTextView tvVkycCondition4;

    @NonNull
    public final AppCompatTextView tvVkycCondition5;

    @NonNull
    public final AppCompatTextView tvVkycCondition6;

    @NonNull
    public final AppCompatTextView tvVkycCondition7;

    /**
     * Arguments follow field order, which is also the order of the return call in inflate. Many
     * arguments share a type, so a shifted argument still compiles and binds the wrong view.
     */
    public VkycBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton btnContinueToVKYC,
            @NonNull CardView cvVKYCConditions, @NonNull CardView cvVKYCTiming,
            @NonNull AppCompatImageView ivVKYC, @NonNull AppCompatImageView ivVKYCTiming1,
            @NonNull AppCompatImageView ivVKYCTiming2,
            @NonNull AppCompatImageView ivVkycCondition1,
            @NonNull AppCompatImageView ivVkycCondition2,
            @NonNull AppCompatImageView ivVkycCondition3,
            @NonNull AppCompatImageView ivVkycCondition4,
            @NonNull AppCompatImageView ivVkycCondition5,
            @NonNull AppCompatImageView ivVkycCondition6,
            @NonNull AppCompatImageView ivVkycCondition7,
            @NonNull ProgressOverlayBinding layoutProgress, @NonNull ConstraintLayout root,
            @NonNull AppCompatCheckBox termsCheckBox, @NonNull TextView tvTc,
            @NonNull TextView tvVKYCDesc, @NonNull TextView tvVKYCHeader,
            @NonNull AppCompatTextView tvVKYCTiming1, @NonNull AppCompatTextView tvVKYCTiming2,
            @NonNull AppCompatTextView tvVKYCTimingDay1, @NonNull AppCompatTextView tvVKYCTimingDay2,
            @NonNull AppCompatTextView tvVKYCTimingHeader,
            @NonNull AppCompatTextView tvVKYCTimingNote,
            @NonNull AppCompatTextView tvVkycCondition1,
            @NonNull AppCompatTextView tvVkycCondition2,
            @NonNull AppCompatTextView tvVkycCondition3,
            @NonNull AppCompatTextView tvVkycCondition4,
            @NonNull AppCompatTextView tvVkycCondition5,
            @NonNull AppCompatTextView tvVkycCondition6,
            @NonNull AppCompatTextView tvVkycCondition7) {
        this.rootView = rootView;
        this.btnContinueToVKYC = btnContinueToVKYC;
        this.cvVKYCConditions = cvVKYCConditions;
        this.cvVKYCTiming = cvVKYCTiming;
        this.ivVKYC = ivVKYC;
        this.ivVKYCTiming1 = ivVKYCTiming1;
        this.ivVKYCTiming2 = ivVKYCTiming2;
        this.ivVkycCondition1 = ivVkycCondition1;
        this.ivVkycCondition2 = ivVkycCondition2;
        this.ivVkycCondition3 = ivVkycCondition3;
        this.ivVkycCondition4 = ivVkycCondition4;
        this.ivVkycCondition5 = ivVkycCondition5;
        this.ivVkycCondition6 = ivVkycCondition6;
        this.ivVkycCondition7 = ivVkycCondition7;
        this.layoutProgress = layoutProgress;
        // Stored separately from rootView even though both are ConstraintLayout, so a mix-up
        // between the two assignments would still compile.
        this.root = root;
        this.termsCheckBox = termsCheckBox;
        this.tvTc = tvTc;
        this.tvVKYCDesc = tvVKYCDesc;
        this.tvVKYCHeader = tvVKYCHeader;
        this.tvVKYCTiming1 = tvVKYCTiming1;
        this.tvVKYCTiming2 = tvVKYCTiming2;
        this.tvVKYCTimingDay1 = tvVKYCTimingDay1;
        this.tvVKYCTimingDay2 = tvVKYCTimingDay2;
        this.tvVKYCTimingHeader = tvVKYCTimingHeader;
        this.tvVKYCTimingNote = tvVKYCTimingNote;
        this.tvVkycCondition1 = tvVkycCondition1;
        this.tvVkycCondition2 = tvVkycCondition2;
        this.tvVkycCondition3 = tvVkycCondition3;
        this.tvVkycCondition4 = tvVkycCondition4;
        this.tvVkycCondition5 = tvVkycCondition5;
        this.tvVkycCondition6 = tvVkycCondition6;
        this.tvVkycCondition7 = tvVkycCondition7;
    }

    /**
     * Returns the private rootView, never the public root field.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_vkyc with no parent and binds its views.
     */
    @NonNull
    public static VkycBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached, so the caller attaches
        // getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_vkyc, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.btnContinueToVKYC;
            // A view under this ID of another class fails the cast with ClassCastException,
            // bypassing the missing-view message.
            CustomMaterialButton btnContinueToVKYC = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnContinueToVKYC == null) {
                break missingId;
            }

            id = R.id.cvVKYCConditions;
            CardView cvVKYCConditions = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvVKYCConditions == null) {
                break missingId;
            }

            id = R.id.cvVKYCTiming;
            CardView cvVKYCTiming = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvVKYCTiming == null) {
                break missingId;
            }

            id = R.id.ivVKYC;
            AppCompatImageView ivVKYC = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVKYC == null) {
                break missingId;
            }

            id = R.id.ivVKYCTiming1;
            AppCompatImageView ivVKYCTiming1 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVKYCTiming1 == null) {
                break missingId;
            }

            id = R.id.ivVKYCTiming2;
            AppCompatImageView ivVKYCTiming2 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVKYCTiming2 == null) {
                break missingId;
            }

            // Condition icons are checked 1 to 7 before any text view, so when a row lacks both
            // its icon and its text, the icon's ID is reported.
            id = R.id.ivVkycCondition1;
            AppCompatImageView ivVkycCondition1 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVkycCondition1 == null) {
                break missingId;
            }

            id = R.id.ivVkycCondition2;
            AppCompatImageView ivVkycCondition2 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVkycCondition2 == null) {
                break missingId;
            }

            id = R.id.ivVkycCondition3;
            AppCompatImageView ivVkycCondition3 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVkycCondition3 == null) {
                break missingId;
            }

            id = R.id.ivVkycCondition4;
            AppCompatImageView ivVkycCondition4 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVkycCondition4 == null) {
                break missingId;
            }

            id = R.id.ivVkycCondition5;
            AppCompatImageView ivVkycCondition5 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVkycCondition5 == null) {
                break missingId;
            }

            id = R.id.ivVkycCondition6;
            AppCompatImageView ivVkycCondition6 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVkycCondition6 == null) {
                break missingId;
            }

            // Seventh icon. After it come the progress overlay, then root, then the text views.
            id = R.id.ivVkycCondition7;
            AppCompatImageView ivVkycCondition7 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivVkycCondition7 == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Fetched as a plain View because it is only handed to ProgressOverlayBinding.bind and
            // is never stored directly.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Runs only after the null check, so bind never receives null. An exception thrown by
            // bind leaves the remaining lookups unrun.
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            // Checked after layoutProgress. A layout without this ID makes inflate throw, even
            // though rootView itself exists.
            id = R.id.root;
            ConstraintLayout root = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            // Required like every other view, so a layout without this checkbox makes inflate
            // throw.
            id = R.id.termsCheckBox;
            AppCompatCheckBox termsCheckBox = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (termsCheckBox == null) {
                break missingId;
            }

            id = R.id.tvTc;
            TextView tvTc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTc == null) {
                break missingId;
            }

            id = R.id.tvVKYCDesc;
            TextView tvVKYCDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVKYCDesc == null) {
                break missingId;
            }

            id = R.id.tvVKYCHeader;
            TextView tvVKYCHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVKYCHeader == null) {
                break missingId;
            }

            // Timing text views are checked in the order Timing1, Timing2, Day1, Day2, Header,
            // Note, so when several are missing, the earliest in that list is reported.
            id = R.id.tvVKYCTiming1;
            AppCompatTextView tvVKYCTiming1 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVKYCTiming1 == null) {
                break missingId;
            }

            id = R.id.tvVKYCTiming2;
            AppCompatTextView tvVKYCTiming2 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVKYCTiming2 == null) {
                break missingId;
            }

            id = R.id.tvVKYCTimingDay1;
            AppCompatTextView tvVKYCTimingDay1 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVKYCTimingDay1 == null) {
                break missingId;
            }

            id = R.id.tvVKYCTimingDay2;
            AppCompatTextView tvVKYCTimingDay2 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVKYCTimingDay2 == null) {
                break missingId;
            }

            id = R.id.tvVKYCTimingHeader;
            AppCompatTextView tvVKYCTimingHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVKYCTimingHeader == null) {
                break missingId;
            }

            id = R.id.tvVKYCTimingNote;
            AppCompatTextView tvVKYCTimingNote = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVKYCTimingNote == null) {
                break missingId;
            }

            // The condition texts come last, 1 to 7, mirroring the earlier icon lookups.
            id = R.id.tvVkycCondition1;
            AppCompatTextView tvVkycCondition1 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVkycCondition1 == null) {
                break missingId;
            }

            id = R.id.tvVkycCondition2;
            AppCompatTextView tvVkycCondition2 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVkycCondition2 == null) {
                break missingId;
            }

            id = R.id.tvVkycCondition3;
            AppCompatTextView tvVkycCondition3 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVkycCondition3 == null) {
                break missingId;
            }

            id = R.id.tvVkycCondition4;
            AppCompatTextView tvVkycCondition4 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVkycCondition4 == null) {
                break missingId;
            }

            id = R.id.tvVkycCondition5;
            AppCompatTextView tvVkycCondition5 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVkycCondition5 == null) {
                break missingId;
            }

            id = R.id.tvVkycCondition6;
            AppCompatTextView tvVkycCondition6 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVkycCondition6 == null) {
                break missingId;
            }

            // Last of thirty-two lookups; passing it means every required child was found.
            id = R.id.tvVkycCondition7;
            AppCompatTextView tvVkycCondition7 = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvVkycCondition7 == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout, and the
            // arguments must stay in constructor order.
            return new VkycBinding((ConstraintLayout) rootView, btnContinueToVKYC, cvVKYCConditions, cvVKYCTiming, ivVKYC, ivVKYCTiming1, ivVKYCTiming2, ivVkycCondition1, ivVkycCondition2, ivVkycCondition3, ivVkycCondition4, ivVkycCondition5, ivVkycCondition6, ivVkycCondition7, binding_layoutProgress, root, termsCheckBox, tvTc, tvVKYCDesc, tvVKYCHeader, tvVKYCTiming1, tvVKYCTiming2, tvVKYCTimingDay1, tvVKYCTimingDay2, tvVKYCTimingHeader, tvVKYCTimingNote, tvVkycCondition1, tvVkycCondition2, tvVkycCondition3, tvVkycCondition4, tvVkycCondition5, tvVkycCondition6, tvVkycCondition7);
        }
        // Example: with everything through tvTc present but tvVKYCDesc absent, id is
        // R.id.tvVKYCDesc, and getResourceName gives its package:id/tvVKYCDesc form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
