/*
 * Binds a search screen. inflate builds the layout with no parent, looks up nine required views by
 * id in declaration order, and hands them with the ConstraintLayout root to the constructor. The
 * views include an edit field, a clear icon, back and profile images, a search icon, a card, a
 * title and a ViewPager. If any lookup returns null, the block is left early and a
 * NullPointerException carrying that id's resource name is thrown, so nothing is partly built or
 * returned.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class SearchStocksBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.clear_icon; the field name differs from the resource name, so search the
   * layout for clear_icon, not clearIcon.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final AppCompatEditText edtSearchStocks;

  @NonNull
  public final ImageView imgBack;

  /**
   * Looked up by R.id.img_profile, which again differs in spelling from the field name.
   */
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
   * Stores the ten arguments as given. imgBack and clearIcon are both ImageView, and imgProfile
   * and imgSearch are both AppCompatImageView, so swapping either pair compiles without error.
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_view_all_search with no parent and binds its views.
   */
  @NonNull
  public static SearchStocksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and is not attached; the caller adds
    // the view returned by getRoot.
    View rootView = inflater.inflate(R.layout.activity_view_all_search, null, false);
    // Declared before the labeled block so that the code after it can still read the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.clear_icon;
      ImageView clearIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.edtSearchStocks;
      AppCompatEditText edtSearchStocks = (AppCompatEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (edtSearchStocks == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_profile;
      AppCompatImageView imgProfile = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      AppCompatImageView imgSearch = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.linearSearch;
      LinearLayout linearSearch = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.materialCardSearchViewAll;
      MaterialCardView materialCardSearchViewAll = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (materialCardSearchViewAll == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerViewAllBottomSheet;
      ViewPager viewPagerViewAllBottomSheet = (ViewPager) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (viewPagerViewAllBottomSheet == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's top
      // element has another type; the arguments must follow the constructor's order.
      return new SearchStocksBinding((ConstraintLayout) rootView, clearIcon, edtSearchStocks, imgBack, imgProfile, imgSearch, linearSearch, materialCardSearchViewAll, txvTitle, viewPagerViewAllBottomSheet);
    }
    // getResourceName gives the full resource name for the message; an id with no name makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
