/*
 * Inflates a bank search screen and gathers its views into one object: search box, two bank lists,
 * header groups, empty-state panels, a progress overlay and a shimmer placeholder. inflate builds
 * the view tree without a parent, then checks each required id in a fixed order. A null lookup
 * stops the search, and inflate throws NullPointerException naming that id. Three children are
 * included layouts whose roots go to TopPicksEmptyBinding.bind, ProgressOverlayBinding.bind and
 * ShimmerLoadingBinding4.bind, so those fields hold nested bindings. On success the constructor
 * stores every reference unchanged, and getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class BankSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardOtherBanks;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Nested binding built by TopPicksEmptyBinding.bind from the view with id commonNoDataLayout.
   */
  @NonNull
  public final TopPicksEmptyBinding commonNoDataLayout;

  @NonNull
  public final ConstraintLayout constraintConfirmationCardMain;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final MaterialCardView cvBankNotListed;

  @NonNull
  public final MaterialCardView cvCardSearch;

  /**
   * Typed as ConstraintLayout even though the cv-prefixed card fields are MaterialCardView,
   * matching the cast used for this id in inflate.
   */
  @NonNull
  public final ConstraintLayout cvNoDataSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * The three Group fields are found by id like any other view. The cast in inflate requires each
   * group id to be declared on a Group.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final Group groupNoSearchData;

  @NonNull
  public final Group groupPopularHeader;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearchIcon;

  /**
   * Holds a nested ProgressOverlayBinding, not a progress widget, even though the field is named
   * progressBar.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final RecyclerView rvOtherList;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding built by ShimmerLoadingBinding4.bind from the view with id shimmerMain.
   */
  @NonNull
  public final ShimmerLoadingBinding4 shimmerMain;

  @NonNull
  public final TextView tvBankNotListed;

  @NonNull
  public final TextView tvBankNotListedSearch;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataValue;

  @NonNull
  public final AppCompatTextView tvNoSearchResult;

  @NonNull
  public final AppCompatTextView tvNoSearchResultLabel;

  @NonNull
  public final TextView tvOtherBanks;

  @NonNull
  public final TextView tvPopularBanks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txvTitle;

  /**
   * Arguments go straight into final fields, and their order must match the new call at the end of
   * inflate. There are eight TextView, three MaterialCardView, three Group and three ImageView
   * parameters, so a swap among same-typed arguments compiles but binds the wrong view.
   */
  public BankSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardOtherBanks, @NonNull ImageView clearIcon,
      @NonNull TopPicksEmptyBinding commonNoDataLayout,
      @NonNull ConstraintLayout constraintConfirmationCardMain,
      @NonNull ConstraintLayout constraintMain, @NonNull MaterialCardView cvBankNotListed,
      @NonNull MaterialCardView cvCardSearch, @NonNull ConstraintLayout cvNoDataSearch,
      @NonNull EditText etSearch, @NonNull Group groupHeader, @NonNull Group groupNoSearchData,
      @NonNull Group groupPopularHeader, @NonNull ImageView imgBack,
      @NonNull ImageView imgSearchIcon, @NonNull ProgressOverlayBinding progressBar,
      @NonNull RecyclerView rvBankList, @NonNull RecyclerView rvOtherList,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerLoadingBinding4 shimmerMain,
      @NonNull TextView tvBankNotListed, @NonNull TextView tvBankNotListedSearch,
      @NonNull TextView tvNoData, @NonNull TextView tvNoDataValue,
      @NonNull AppCompatTextView tvNoSearchResult,
      @NonNull AppCompatTextView tvNoSearchResultLabel, @NonNull TextView tvOtherBanks,
      @NonNull TextView tvPopularBanks, @NonNull TextView tvTitle, @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.cardOtherBanks = cardOtherBanks;
    this.clearIcon = clearIcon;
    this.commonNoDataLayout = commonNoDataLayout;
    this.constraintConfirmationCardMain = constraintConfirmationCardMain;
    this.constraintMain = constraintMain;
    this.cvBankNotListed = cvBankNotListed;
    this.cvCardSearch = cvCardSearch;
    this.cvNoDataSearch = cvNoDataSearch;
    this.etSearch = etSearch;
    this.groupHeader = groupHeader;
    this.groupNoSearchData = groupNoSearchData;
    this.groupPopularHeader = groupPopularHeader;
    this.imgBack = imgBack;
    this.imgSearchIcon = imgSearchIcon;
    this.progressBar = progressBar;
    this.rvBankList = rvBankList;
    this.rvOtherList = rvOtherList;
    this.scrollView = scrollView;
    this.shimmerMain = shimmerMain;
    this.tvBankNotListed = tvBankNotListed;
    this.tvBankNotListedSearch = tvBankNotListedSearch;
    this.tvNoData = tvNoData;
    this.tvNoDataValue = tvNoDataValue;
    this.tvNoSearchResult = tvNoSearchResult;
    this.tvNoSearchResultLabel = tvNoSearchResultLabel;
    this.tvOtherBanks = tvOtherBanks;
    this.tvPopularBanks = tvPopularBanks;
    this.tvTitle = tvTitle;
    this.txvTitle = txvTitle;
  }

  /**
   * Returns the root ConstraintLayout created in inflate. Nothing attaches it, so the caller must
   * add it to the screen.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_dranenia_upload_bank_statement with no parent and binds its views.
   */
  @NonNull
  public static BankSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to create layout params for the root and
    // attaches nothing. The caller must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_dranenia_upload_bank_statement, null, false);
    // Left unassigned here. Every break follows an assignment, so id is always set when the
    // failure path reads it.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.cardOtherBanks;
      // The cast expects a MaterialCardView under this id. A view of another type throws
      // ClassCastException instead of the missing-view error.
      MaterialCardView cardOtherBanks = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardOtherBanks == null) {
        break missingId;
      }

      // The resource id is clear_icon while the field is clearIcon. The lookup uses the resource
      // id, so renaming only the field does not change binding.
      id = R.id.clear_icon;
      ImageView clearIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.commonNoDataLayout;
      // Fetched as a plain View because TopPicksEmptyBinding.bind wraps it just below.
      View commonNoDataLayout = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (commonNoDataLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups. If a later id is missing, this nested binding is
      // dropped when inflate throws.
      TopPicksEmptyBinding binding_commonNoDataLayout = TopPicksEmptyBinding.bind(commonNoDataLayout);

      // The snake case id constraint_confirmation_card_main maps to the field
      // constraintConfirmationCardMain. Keep both in step when editing the layout.
      id = R.id.constraint_confirmation_card_main;
      ConstraintLayout constraintConfirmationCardMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintConfirmationCardMain == null) {
        break missingId;
      }

      id = R.id.constraintMain;
      ConstraintLayout constraintMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.cvBankNotListed;
      MaterialCardView cvBankNotListed = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvBankNotListed == null) {
        break missingId;
      }

      id = R.id.cvCardSearch;
      MaterialCardView cvCardSearch = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvCardSearch == null) {
        break missingId;
      }

      id = R.id.cvNoDataSearch;
      ConstraintLayout cvNoDataSearch = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cvNoDataSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.groupHeader;
      // A view with this id that is not a Group causes ClassCastException, not the missing-view
      // message.
      Group groupHeader = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.groupNoSearchData;
      Group groupNoSearchData = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupNoSearchData == null) {
        break missingId;
      }

      id = R.id.groupPopularHeader;
      Group groupPopularHeader = (Group) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (groupPopularHeader == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSearchIcon;
      ImageView imgSearchIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included progress layout is wrapped right after its null check, so bind always gets a
      // non-null view.
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.rvBankList;
      RecyclerView rvBankList = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvBankList == null) {
        break missingId;
      }

      id = R.id.rvOtherList;
      RecyclerView rvOtherList = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvOtherList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerMain;
      View shimmerMain = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerMain == null) {
        break missingId;
      }
      // Wraps the shimmerMain view in its own binding. Only the nested binding is kept, not the
      // raw view.
      ShimmerLoadingBinding4 binding_shimmerMain = ShimmerLoadingBinding4.bind(shimmerMain);

      id = R.id.tvBankNotListed;
      TextView tvBankNotListed = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvBankNotListed == null) {
        break missingId;
      }

      id = R.id.tvBankNotListedSearch;
      TextView tvBankNotListedSearch = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvBankNotListedSearch == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvNoDataValue;
      TextView tvNoDataValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNoDataValue == null) {
        break missingId;
      }

      id = R.id.tvNoSearchResult;
      AppCompatTextView tvNoSearchResult = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNoSearchResult == null) {
        break missingId;
      }

      id = R.id.tvNoSearchResultLabel;
      AppCompatTextView tvNoSearchResultLabel = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvNoSearchResultLabel == null) {
        break missingId;
      }

      id = R.id.tvOtherBanks;
      TextView tvOtherBanks = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvOtherBanks == null) {
        break missingId;
      }

      id = R.id.tvPopularBanks;
      TextView tvPopularBanks = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvPopularBanks == null) {
        break missingId;
      }

      // tvTitle and txvTitle are separate ids and both are required. Removing either from the
      // layout makes inflate throw.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. Casting rootView requires the layout's top-level
      // element to be a ConstraintLayout.
      return new BankSearchBinding((ConstraintLayout) rootView, cardOtherBanks, clearIcon, binding_commonNoDataLayout, constraintConfirmationCardMain, constraintMain, cvBankNotListed, cvCardSearch, cvNoDataSearch, etSearch, groupHeader, groupNoSearchData, groupPopularHeader, imgBack, imgSearchIcon, binding_progressBar, rvBankList, rvOtherList, scrollView, binding_shimmerMain, tvBankNotListed, tvBankNotListedSearch, tvNoData, tvNoDataValue, tvNoSearchResult, tvNoSearchResultLabel, tvOtherBanks, tvPopularBanks, tvTitle, txvTitle);
    }
    // For example, if tvNoData is absent, id still equals R.id.tvNoData here, and getResourceName
    // gives a package:type/entry name ending in :id/tvNoData.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resource name, which separates this failure from other
    // NullPointerExceptions.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
