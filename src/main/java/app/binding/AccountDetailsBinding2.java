/*
 * Holds typed references to the views of one screen layout so callers can reach them without
 * repeated lookups. A caller either calls inflate, which creates the layout and hands its root to
 * bind, or calls bind on a view tree it already has. bind finds each required child by id in a
 * fixed order and wraps two included sub-layouts in their own binding classes. It then passes
 * everything to the constructor, which only stores the references. If a required view is absent,
 * bind stops at the first one and throws instead of returning a partial object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class AccountDetailsBinding2 {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so the layout's top-level element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnRetry;

  @NonNull
  public final ConstraintLayout clAccountDetails;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final MaterialCardView cvHoldNetBalance;

  @NonNull
  public final MaterialCardView cvRetry;

  @NonNull
  public final MaterialCardView cvTradeAccountPending;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCorner;

  @NonNull
  public final ImageView imgRetry;

  @NonNull
  public final AppCompatImageView imgTradeAccountPending;

  @NonNull
  public final CircularImageView imgYesBank;

  /**
   * Wraps the included sub-layout found under R.id.layoutNoDataFound; its inner views are reached
   * through this nested binding, not as fields here.
   */
  @NonNull
  public final NoProDataBinding layoutNoDataFound;

  @NonNull
  public final RecyclerView rvAccounts;

  @NonNull
  public final ShimmerPlaceholderBinding shimmerAccountDetails;

  @NonNull
  public final TextView txvLabelAccountDetails;

  @NonNull
  public final TextView txvLabelYesBank;

  @NonNull
  public final TextView txvRetry;

  @NonNull
  public final TextView txvRetryDesc;

  @NonNull
  public final AppCompatTextView txvTradeAccountPending;

  /**
   * Only stores references and checks nothing itself; bind returns before calling it if any lookup
   * came back null, and callers that construct it directly take on that guarantee.
   */
  public AccountDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnRetry, @NonNull ConstraintLayout clAccountDetails,
      @NonNull ConstraintLayout clMain, @NonNull MaterialCardView cvHoldNetBalance,
      @NonNull MaterialCardView cvRetry, @NonNull MaterialCardView cvTradeAccountPending,
      @NonNull ImageView imgBack, @NonNull ImageView imgCorner, @NonNull ImageView imgRetry,
      @NonNull AppCompatImageView imgTradeAccountPending, @NonNull CircularImageView imgYesBank,
      @NonNull NoProDataBinding layoutNoDataFound, @NonNull RecyclerView rvAccounts,
      @NonNull ShimmerPlaceholderBinding shimmerAccountDetails,
      @NonNull TextView txvLabelAccountDetails, @NonNull TextView txvLabelYesBank,
      @NonNull TextView txvRetry, @NonNull TextView txvRetryDesc,
      @NonNull AppCompatTextView txvTradeAccountPending) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clAccountDetails = clAccountDetails;
    this.clMain = clMain;
    this.cvHoldNetBalance = cvHoldNetBalance;
    this.cvRetry = cvRetry;
    this.cvTradeAccountPending = cvTradeAccountPending;
    this.imgBack = imgBack;
    this.imgCorner = imgCorner;
    this.imgRetry = imgRetry;
    this.imgTradeAccountPending = imgTradeAccountPending;
    this.imgYesBank = imgYesBank;
    this.layoutNoDataFound = layoutNoDataFound;
    this.rvAccounts = rvAccounts;
    this.shimmerAccountDetails = shimmerAccountDetails;
    this.txvLabelAccountDetails = txvLabelAccountDetails;
    this.txvLabelYesBank = txvLabelYesBank;
    this.txvRetry = txvRetry;
    this.txvRetryDesc = txvRetryDesc;
    this.txvTradeAccountPending = txvTradeAccountPending;
  }

  /**
   * Returns the same view that was passed to bind or created by inflate.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_buying_power_account_details with no parent and binds its views.
   */
  @NonNull
  public static AccountDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null root, LayoutInflater generates no layout parameters for the top-level view, so
    // its layout attributes are not applied here; the caller supplies parameters when adding it to
    // a container.
    View rootView = inflater.inflate(R.layout.activity_buying_power_account_details, null, false);
    return bind(rootView);
  }

  /**
   * Each lookup sets id first, so a break leaves the block with the id of the first required view
   * that is missing.
   */
  @NonNull
  public static AccountDetailsBinding2 bind(@NonNull View rootView) {
    // Holds the last id assigned; the statements after the labeled block read it only on the break
    // path, where it names the view that failed.
    int id;
    missingId: {
      // Every lookup below follows one pattern: find by id, cast to the field's type, break on
      // null. A view that exists but has another class makes the cast throw ClassCastException
      // instead of reaching the missing-id message.
      id = R.id.btnRetry;
      CustomMaterialButton btnRetry = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clAccountDetails;
      ConstraintLayout clAccountDetails = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clAccountDetails == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvHoldNetBalance;
      MaterialCardView cvHoldNetBalance = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvHoldNetBalance == null) {
        break missingId;
      }

      id = R.id.cvRetry;
      MaterialCardView cvRetry = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvRetry == null) {
        break missingId;
      }

      id = R.id.cvTradeAccountPending;
      MaterialCardView cvTradeAccountPending = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvTradeAccountPending == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      id = R.id.imgTradeAccountPending;
      AppCompatImageView imgTradeAccountPending = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgTradeAccountPending == null) {
        break missingId;
      }

      id = R.id.imgYesBank;
      CircularImageView imgYesBank = (CircularImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgYesBank == null) {
        break missingId;
      }

      id = R.id.layoutNoDataFound;
      // Looked up as a plain View because it is the root of an included layout; the typed views
      // inside it are resolved by the nested binding.
      View layoutNoDataFoundView = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (layoutNoDataFoundView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      NoProDataBinding layoutNoDataFound = NoProDataBinding.bind(layoutNoDataFoundView);

      id = R.id.rvAccounts;
      RecyclerView rvAccounts = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvAccounts == null) {
        break missingId;
      }

      id = R.id.shimmerAccountDetails;
      View shimmerAccountDetailsView = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerAccountDetailsView == null) {
        break missingId;
      }
      // Same two steps as layoutNoDataFound: null check on the included root, then its own bind.
      ShimmerPlaceholderBinding shimmerAccountDetails = ShimmerPlaceholderBinding.bind(shimmerAccountDetailsView);

      id = R.id.txvLabelAccountDetails;
      TextView txvLabelAccountDetails = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelAccountDetails == null) {
        break missingId;
      }

      id = R.id.txvLabelYesBank;
      TextView txvLabelYesBank = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvLabelYesBank == null) {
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

      id = R.id.txvTradeAccountPending;
      AppCompatTextView txvTradeAccountPending = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTradeAccountPending == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. Argument order must match the
      // constructor, where neighbours such as the three ImageViews share a type, so a swap would
      // still compile and bind the wrong view.
      return new AccountDetailsBinding2((ConstraintLayout) rootView, btnRetry, clAccountDetails, clMain, cvHoldNetBalance, cvRetry, cvTradeAccountPending, imgBack, imgCorner, imgRetry, imgTradeAccountPending, imgYesBank, layoutNoDataFound, rvAccounts, shimmerAccountDetails, txvLabelAccountDetails, txvLabelYesBank, txvRetry, txvRetryDesc, txvTradeAccountPending);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing btnRetry
    // yields a name ending in id/btnRetry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
