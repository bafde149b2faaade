package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds final, non-null references to the views of the stock search screen. The constructor is the
 * only way to build one, so the caller must supply every view.
 */
public final class SearchStocksBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final AppCompatEditText edtSearchStocks;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final AppCompatImageView imgSearch;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final MaterialCardView materialCardSearchViewAll;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final ViewPager viewPagerViewAllBottomSheet;

  /**
   * Arguments must follow this exact order. clearIcon and imgBack are both ImageView, and
   * imgProfile and imgSearch are both AppCompatImageView, so a swap compiles without error.
   */
  public SearchStocksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearIcon,
      @NonNull AppCompatEditText edtSearchStocks, @NonNull ImageView imgBack,
      @NonNull AppCompatImageView imgProfile, @NonNull AppCompatImageView imgSearch,
      @NonNull LinearLayout linearSearch, @NonNull MaterialCardView materialCardSearchViewAll,
      @NonNull TextView txvTitle, @NonNull ViewPager viewPagerViewAllBottomSheet) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.edtSearchStocks = edtSearchStocks;
    this.imgBack = imgBack;
    this.imgProfile = imgProfile;
    this.imgSearch = imgSearch;
    this.linearSearch = linearSearch;
    this.materialCardSearchViewAll = materialCardSearchViewAll;
    this.txvTitle = txvTitle;
    this.viewPagerViewAllBottomSheet = viewPagerViewAllBottomSheet;
  }

  /**
   * rootView is private, and this getter is the only way to read it.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

}
