/*
 * Holds typed references to the views of one screen rooted at a ScrollView. These include buttons,
 * an amount field, a numeric keypad, retry and register cards, and two nested bindings for a
 * progress overlay and a shimmer placeholder. The static inflate call inflates
 * activity_buying_power_add_funds without a parent, looks up each child by id in a fixed order,
 * builds each nested binding as soon as its child is found, and passes everything to a constructor
 * that only stores it. The first missing id ends the lookups with a NullPointerException naming
 * it.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomAmountEditText;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class PayNowBinding {
    @NonNull
    public final CustomMaterialButton btnPayNow;
    @NonNull
    public final CustomMaterialButton btnRegister;
    @NonNull
    public final CustomMaterialButton btnRetry;
    @NonNull
    public final CustomMaterialButton btnTransferFundsExternally;
    @NonNull
    public final MaterialCardView cvRegister;
    @NonNull
    public final MaterialCardView cvRetry;
    @NonNull
    public final CustomAmountEditText edAmount;
    @NonNull
    public final ImageView imgAccountLink;
    @NonNull
    public final ImageView imgCorner;
    @NonNull
    public final ImageView imgRetry;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final ConstraintLayout layoutKeyBoard;
    /**
     * A nested binding built from the layoutProcessing child, not the child view itself.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProcessing;
    /**
     * Filled from the id main_card, while the field and the constructor parameter use the name
     * mainCard.
     */
    @NonNull
    public final ConstraintLayout mainCard;
    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;
    /**
     * A nested binding built from the shimmerView child by ShimmerLoadingBinding.bind.
     */
    @NonNull
    public final ShimmerLoadingBinding shimmerView;
    /**
     * Typed as AppCompatTextView, so inflate casts to that class, and a view not of that class
     * under this id would fail the cast.
     */
    @NonNull
    public final AppCompatTextView tvHeader;
    @NonNull
    public final AppCompatTextView tvHeaderDesc;
    @NonNull
    public final AppCompatTextView tvYesBankBalance;
    @NonNull
    public final TextView txvDesc;
    @NonNull
    public final TextView txvRetry;
    @NonNull
    public final TextView txvRetryDesc;
    @NonNull
    public final TextView txvTitle;
    @NonNull
    private final ScrollView rootView;

    /**
     * Assigns its arguments without checks; inflate, the caller shown, passes them in this exact
     * order. Several parameters share a type, such as the four CustomMaterialButtons in a row, so
     * a swapped argument would compile and bind the wrong view.
     */
    public PayNowBinding(@NonNull ScrollView rootView, @NonNull CustomMaterialButton btnPayNow,
                         @NonNull CustomMaterialButton btnRegister, @NonNull CustomMaterialButton btnRetry,
                         @NonNull CustomMaterialButton btnTransferFundsExternally,
                         @NonNull MaterialCardView cvRegister, @NonNull MaterialCardView cvRetry,
                         @NonNull CustomAmountEditText edAmount, @NonNull ImageView imgAccountLink,
                         @NonNull ImageView imgCorner, @NonNull ImageView imgRetry,
                         @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutKeyBoard,
                         @NonNull ProgressOverlayBinding layoutProcessing, @NonNull ConstraintLayout mainCard,
                         @NonNull CustomNumericKeyBoard numbericSetPasscode,
                         @NonNull ShimmerLoadingBinding shimmerView, @NonNull AppCompatTextView tvHeader,
                         @NonNull AppCompatTextView tvHeaderDesc,
                         @NonNull AppCompatTextView tvYesBankBalance, @NonNull TextView txvDesc,
                         @NonNull TextView txvRetry, @NonNull TextView txvRetryDesc,
                         @NonNull TextView txvTitle) {
        this.rootView = rootView;
        this.btnPayNow = btnPayNow;
        this.btnRegister = btnRegister;
        this.btnRetry = btnRetry;
        this.btnTransferFundsExternally = btnTransferFundsExternally;
        this.cvRegister = cvRegister;
        this.cvRetry = cvRetry;
        this.edAmount = edAmount;
        this.imgAccountLink = imgAccountLink;
        this.imgCorner = imgCorner;
        this.imgRetry = imgRetry;
        this.ivBack = ivBack;
        this.layoutKeyBoard = layoutKeyBoard;
        this.layoutProcessing = layoutProcessing;
        this.mainCard = mainCard;
        this.numbericSetPasscode = numbericSetPasscode;
        this.shimmerView = shimmerView;
        this.tvHeader = tvHeader;
        this.tvHeaderDesc = tvHeaderDesc;
        this.tvYesBankBalance = tvYesBankBalance;
        this.txvDesc = txvDesc;
        this.txvRetry = txvRetry;
        this.txvRetryDesc = txvRetryDesc;
        this.txvTitle = txvTitle;
    }

    @NonNull
    public final ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_buying_power_add_funds with no parent and binds its views.
     */
    @NonNull
    public static PayNowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to apply to, so they
        // take effect only once the caller adds the view to one.
        View rootView = inflater.inflate(R.layout.activity_buying_power_add_funds, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.btnPayNow;
            // Lookups run in this order and stop at the first null; for example, if btnRetry and
            // txvTitle are both missing, only btnRetry is reported.
            CustomMaterialButton btnPayNow = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnPayNow == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            CustomMaterialButton btnRegister = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            CustomMaterialButton btnRetry = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btnTransferFundsExternally;
            CustomMaterialButton btnTransferFundsExternally = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnTransferFundsExternally == null) {
                break missingId;
            }

            id = R.id.cvRegister;
            MaterialCardView cvRegister = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvRegister == null) {
                break missingId;
            }

            id = R.id.cvRetry;
            MaterialCardView cvRetry = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvRetry == null) {
                break missingId;
            }

            id = R.id.edAmount;
            CustomAmountEditText edAmount = (CustomAmountEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edAmount == null) {
                break missingId;
            }

            id = R.id.imgAccountLink;
            ImageView imgAccountLink = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgAccountLink == null) {
                break missingId;
            }

            id = R.id.imgCorner;
            ImageView imgCorner = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgCorner == null) {
                break missingId;
            }

            id = R.id.imgRetry;
            ImageView imgRetry = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgRetry == null) {
                break missingId;
            }

            id = R.id.ivBack;
            // ivBack is cast to AppCompatImageView, unlike the three ImageView lookups before it,
            // so the layout must supply that class or a subclass under this id.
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
            // No cast here: the raw child is only handed to ProgressOverlayBinding.bind after the
            // null check.
            View layoutProcessing = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProcessing == null) {
                break missingId;
            }
            // The nested binding is created right after its null check and before the remaining
            // lookups, so it is built even if a later id is missing and the method then throws.
            ProgressOverlayBinding binding_layoutProcessing = ProgressOverlayBinding.bind(layoutProcessing);

            // The resource id is main_card while the local and the field are named mainCard, so a
            // failure here would show main_card in the message.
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

            id = R.id.shimmerView;
            // Same pattern as the progress child: the raw view is checked for null and then handed
            // to ShimmerLoadingBinding.bind.
            View shimmerView = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }
            ShimmerLoadingBinding binding_shimmerView = ShimmerLoadingBinding.bind(shimmerView);

            // The three header texts are cast to AppCompatTextView and the four after them to
            // TextView; each cast class must match what its field declares.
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

            id = R.id.tvYesBankBalance;
            AppCompatTextView tvYesBankBalance = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvYesBankBalance == null) {
                break missingId;
            }

            id = R.id.txvDesc;
            TextView txvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvDesc == null) {
                break missingId;
            }

            id = R.id.txvRetry;
            TextView txvRetry = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvRetry == null) {
                break missingId;
            }

            id = R.id.txvRetryDesc;
            TextView txvRetryDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvRetryDesc == null) {
                break missingId;
            }

            id = R.id.txvTitle;
            TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTitle == null) {
                break missingId;
            }

            // The root is cast to ScrollView only here, after every child has been found, and the
            // constructor receives the nested bindings rather than their raw views.
            return new PayNowBinding((ScrollView) rootView, btnPayNow, btnRegister, btnRetry, btnTransferFundsExternally, cvRegister, cvRetry, edAmount, imgAccountLink, imgCorner, imgRetry, ivBack, layoutKeyBoard, binding_layoutProcessing, mainCard, numbericSetPasscode, binding_shimmerView, tvHeader, tvHeaderDesc, tvYesBankBalance, txvDesc, txvRetry, txvRetryDesc, txvTitle);
        }
        // getResourceName yields the package-qualified name of the failing id, such as one ending
        // in id/main_card; an id with no name makes it throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
