/*
 * View holder for the layout built from activity_accounts. inflate creates it with no parent,
 * finds each required child by id in declaration order and passes them to the constructor, which
 * keeps them as public final fields. The progress view is the one child wrapped in its own
 * ProgressOverlayBinding. A missing child stops inflate with a NullPointerException naming that
 * child's resource id.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class DriveWealthYesBankBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final CardView cvDirveWealth;

    @NonNull
    public final CardView cvYesBank;

    @NonNull
    public final ImageView imgBack;

    /**
     * Binding of the included progress overlay, built by inflate from the view under
     * R.id.progressBar.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final RadioButton rbDriveWealth;

    @NonNull
    public final RadioButton rbYesBank;

    /**
     * Stored apart from rbDriveWealth and rbYesBank; this class neither reads nor sets any checked
     * state.
     */
    @NonNull
    public final RadioGroup rgYesBankDriveWealth;

    @NonNull
    public final TextView txvLabel;

    /**
     * Each argument is stored as given, with no lookup or check. Order must follow the field list,
     * root first.
     */
    public DriveWealthYesBankBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerLayout,
            @NonNull CardView cvDirveWealth,
            @NonNull CardView cvYesBank,
            @NonNull ImageView imgBack,
            @NonNull ProgressOverlayBinding progressBar,
            @NonNull RadioButton rbDriveWealth,
            @NonNull RadioButton rbYesBank,
            @NonNull RadioGroup rgYesBankDriveWealth,
            @NonNull TextView txvLabel
    ) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.cvDirveWealth = cvDirveWealth;
        this.cvYesBank = cvYesBank;
        this.imgBack = imgBack;
        this.progressBar = progressBar;
        this.rbDriveWealth = rbDriveWealth;
        this.rbYesBank = rbYesBank;
        this.rgYesBankDriveWealth = rgYesBankDriveWealth;
        this.txvLabel = txvLabel;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_accounts with no parent and binds its views.
     */
    @NonNull
    public static DriveWealthYesBankBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to take layout parameters from, so the
        // root's layout_ attributes are not applied here. The caller is left to attach the
        // returned root.
        View rootView = inflater.inflate(R.layout.activity_accounts, null, false);
        // Holds the id being looked up; it is read after the labeled block to name a missing view.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.containerLayout;
            // Cast to FrameLayout. A view of another type under this id throws ClassCastException
            // rather than the missing-view error.
            FrameLayout containerLayout = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.cvDirveWealth;
            CardView cvDirveWealth = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvDirveWealth == null) {
                break missingId;
            }

            id = R.id.cvYesBank;
            CardView cvYesBank = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvYesBank == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Bound only after the null check above, so bind always receives a view.
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.rbDriveWealth;
            RadioButton rbDriveWealth = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbDriveWealth == null) {
                break missingId;
            }

            id = R.id.rbYesBank;
            RadioButton rbYesBank = (RadioButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rbYesBank == null) {
                break missingId;
            }

            id = R.id.rgYesBankDriveWealth;
            RadioGroup rgYesBankDriveWealth = (RadioGroup) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (rgYesBankDriveWealth == null) {
                break missingId;
            }

            id = R.id.txvLabel;
            TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabel == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. For example, if rbYesBank is absent, the
            // block breaks with id set to R.id.rbYesBank and this line is skipped.
            return new DriveWealthYesBankBinding((ConstraintLayout) rootView, containerLayout, cvDirveWealth, cvYesBank, imgBack, binding_progressBar, rbDriveWealth, rbYesBank, rgYesBankDriveWealth, txvLabel);
        }
        // Resolves the failing id to its resource name for the message. Resources.getResourceName
        // throws NotFoundException for an id it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
