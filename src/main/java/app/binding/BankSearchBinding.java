package app.binding;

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

/**
 * Holds one final reference per view of the bank search screen, plus nested bindings for included
 * layouts. Every field is set once in the constructor and never reassigned.
 */
public final class BankSearchBinding {
  /**
   * Kept private, so the root is reachable only through getRootView, while every other view is a
   * public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardOtherBanks;

  @NonNull
  public final ImageView clearIcon;

  /**
   * This is a nested binding, not a view. The included layout's views are reached through its own
   * fields.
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

  @NonNull
  public final ConstraintLayout cvNoDataSearch;

  @NonNull
  public final EditText etSearch;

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

  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final RecyclerView rvOtherList;

  @NonNull
  public final NestedScrollView scrollView;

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

  /**
   * A separate reference from tvTitle despite the near-identical name. Both are TextView, so a
   * mix-up still compiles.
   */
  @NonNull
  public final TextView txvTitle;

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
   * Returns the same instance on every call.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
