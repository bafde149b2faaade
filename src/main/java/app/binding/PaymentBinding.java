/*
 * Binds the add-funds payment layout to typed fields. inflate builds the view tree from
 * R.layout.activity_new_add_funds, looks up each required child by ID in a fixed order, and passes
 * them to the constructor, which stores them in final fields. If any lookup comes back null, the
 * first such ID is turned into its resource name and reported in a NullPointerException, so a
 * binding is never built with a gap. The progress area is wrapped in its own
 * ProgressOverlayBinding rather than kept as a raw view, and getRootView hands back the
 * ScrollView, which the caller must attach itself.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomAmountEditText;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.R;

public final class PaymentBinding {

    /**
     * The inflated tree's top view, cast to ScrollView in inflate; callers reach it only through
     * getRootView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomMaterialButton btnPayNow;

    @NonNull
    public final CustomMaterialButton btnTransferFundsExternally;

    @NonNull
    public final CustomAmountEditText edAmount;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ConstraintLayout layoutKeyBoard;

    /**
     * A nested binding over the progress overlay views, so those views are reached as
     * layoutProcessing.<field> rather than through this class.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProcessing;

    @NonNull
    public final ConstraintLayout mainCard;

    /**
     * Spelled as its R.id entry. Renaming the field alone does not change the ID that inflate
     * looks up.
     */
    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final AppCompatTextView tvHeaderDesc;

    /**
     * Argument order matches the field order, and inflate passes the views in exactly this order.
     * Two arguments of the same type, such as the two buttons, can be swapped without a compile
     * error and would then bind the wrong views.
     */
    public PaymentBinding(@NonNull ScrollView rootView,
            @NonNull CustomMaterialButton btnPayNow,
            @NonNull CustomMaterialButton btnTransferFundsExternally,
            @NonNull CustomAmountEditText edAmount, @NonNull AppCompatImageView ivBack,
            @NonNull ConstraintLayout layoutKeyBoard,
            @NonNull ProgressOverlayBinding layoutProcessing,
            @NonNull ConstraintLayout mainCard,
            @NonNull CustomNumericKeyBoard numbericSetPasscode,
            @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvHeaderDesc) {
        this.rootView = rootView;
        this.btnPayNow = btnPayNow;
        this.btnTransferFundsExternally = btnTransferFundsExternally;
        this.edAmount = edAmount;
        this.ivBack = ivBack;
        this.layoutKeyBoard = layoutKeyBoard;
        this.layoutProcessing = layoutProcessing;
        this.mainCard = mainCard;
        this.numbericSetPasscode = numbericSetPasscode;
        this.tvHeader = tvHeader;
        this.tvHeaderDesc = tvHeaderDesc;
    }

    /**
     * Named getRootView here, whereas VkycBinding and WithdrawBinding use getRoot, so code shared
     * across these bindings cannot call one accessor name on all of them.
     */
    @NonNull
    public final ScrollView getRootView() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_new_add_funds with no parent and binds its views.
     */
    @NonNull
    public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree is left detached and the root
        // element's layout_ attributes have no parent to apply to. The caller must add
        // getRootView() to a window or container itself.
        View rootView = inflater.inflate(R.layout.activity_new_add_funds, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.btnPayNow;
            // A view found under this ID but of another class fails this cast with
            // ClassCastException, not with the missing-view exception below.
            CustomMaterialButton btnPayNow = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnPayNow == null) {
                break missingId;
            }

            id = R.id.btnTransferFundsExternally;
            CustomMaterialButton btnTransferFundsExternally = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnTransferFundsExternally == null) {
                break missingId;
            }

            id = R.id.edAmount;
            CustomAmountEditText edAmount = (CustomAmountEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edAmount == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutKeyBoard;
            ConstraintLayout layoutKeyBoard = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutKeyBoard == null) {
                break missingId;
            }

            id = R.id.layoutProcessing;
            // Fetched untyped because it is handed to ProgressOverlayBinding.bind and is not
            // stored directly.
            View layoutProcessing = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProcessing == null) {
                break missingId;
            }
            // Runs only after the null check, so bind never receives null. An exception thrown
            // inside bind propagates as is, and the later lookups never run.
            ProgressOverlayBinding binding_layoutProcessing = ProgressOverlayBinding.bind(layoutProcessing);

            // The XML ID is main_card while the field is mainCard, so a search for one name will
            // not find the other.
            id = R.id.main_card;
            ConstraintLayout mainCard = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (mainCard == null) {
                break missingId;
            }

            id = R.id.numbericSetPasscode;
            CustomNumericKeyBoard numbericSetPasscode = (CustomNumericKeyBoard) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (numbericSetPasscode == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            AppCompatTextView tvHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvHeaderDesc;
            AppCompatTextView tvHeaderDesc = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvHeaderDesc == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast requires the layout's root
            // element to be a ScrollView.
            return new PaymentBinding((ScrollView) rootView, btnPayNow, btnTransferFundsExternally, edAmount, ivBack, layoutKeyBoard, binding_layoutProcessing, mainCard, numbericSetPasscode, tvHeader, tvHeaderDesc);
        }
        // getResourceName turns the int ID into its package:type/entry form. For example, a
        // missing tvHeader yields the message Missing required view with ID:
        // <package>:id/tvHeader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
