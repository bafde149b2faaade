/*
 * Inflates the fragment_asset_allocation_details layout, checks one ID at a time that each
 * required view exists, and packs the results into one immutable holder. Three RecyclerViews for
 * bonds, gold and stocks and their header texts sit beside two nested bindings, built by
 * TopPicksEmptyBinding.bind and ProgressOverlayBinding.bind from the views found under
 * commonNoDataLayout and progressBar. The static inflate builds the object from the layout, while
 * the public constructor only stores what it is given. A missing ID ends inflation with a
 * NullPointerException naming that ID, so a layout edit that drops or renames a view fails on
 * first inflate rather than later at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

public final class AssetAllocationBinding2 {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final ImageView back;

  @NonNull

  public final RecyclerView bondAssetAllocationRecyclerview;

  /**
   * Holds a nested binding rather than a raw view, so children of that included view are reached
   * through this object's own fields.
   */
  @NonNull

  public final TopPicksEmptyBinding commonNoDataLayout;

  @NonNull

  public final ConstraintLayout constraintLayout;

  @NonNull

  public final ConstraintLayout constraintViewMainData;

  @NonNull

  public final AppCompatImageView divider1;

  @NonNull

  public final AppCompatImageView divider2;

  @NonNull

  public final RecyclerView goldAssetAllocationRecyclerview;

  @NonNull

  public final ImageView imageLogo;

  @NonNull

  public final LinearLayout parentAssetAllocation;

  @NonNull

  public final ConstraintLayout parentScroll;

  /**
   * Also a nested binding, created by ProgressOverlayBinding.bind during inflate from the view
   * with ID progressBar.
   */
  @NonNull

  public final ProgressOverlayBinding progressBar;

  @NonNull

  public final RecyclerView stocksAssetAllocationRecyclerview;

  @NonNull

  public final ConstraintLayout topLayout;

  @NonNull

  public final TextView tvHeader1;

  @NonNull

  public final TextView tvHeader2;

  @NonNull

  public final TextView tvHeaderBonds;

  @NonNull

  public final TextView tvHeaderGold;

  @NonNull

  public final TextView tvHeaderStocks;

  public AssetAllocationBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView bondAssetAllocationRecyclerview,
      @NonNull TopPicksEmptyBinding commonNoDataLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintViewMainData, @NonNull AppCompatImageView divider1,
      @NonNull AppCompatImageView divider2,
      @NonNull RecyclerView goldAssetAllocationRecyclerview, @NonNull ImageView imageLogo,
      @NonNull LinearLayout parentAssetAllocation, @NonNull ConstraintLayout parentScroll,
      @NonNull ProgressOverlayBinding progressBar,
      @NonNull RecyclerView stocksAssetAllocationRecyclerview, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvHeader1, @NonNull TextView tvHeader2, @NonNull TextView tvHeaderBonds,
      @NonNull TextView tvHeaderGold, @NonNull TextView tvHeaderStocks) {
    this.rootView = rootView;
    this.back = back;
    this.bondAssetAllocationRecyclerview = bondAssetAllocationRecyclerview;
    this.commonNoDataLayout = commonNoDataLayout;
    this.constraintLayout = constraintLayout;
    this.constraintViewMainData = constraintViewMainData;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.goldAssetAllocationRecyclerview = goldAssetAllocationRecyclerview;
    this.imageLogo = imageLogo;
    this.parentAssetAllocation = parentAssetAllocation;
    this.parentScroll = parentScroll;
    this.progressBar = progressBar;
    this.stocksAssetAllocationRecyclerview = stocksAssetAllocationRecyclerview;
    this.topLayout = topLayout;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeaderBonds = tvHeaderBonds;
    this.tvHeaderGold = tvHeaderGold;
    this.tvHeaderStocks = tvHeaderStocks;
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView; both accessors exist side by side, so callers may use
   * either.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_asset_allocation_details (the risk-assessment asset allocation
   * screen) and binds its views.
   */
  @NonNull
  public static AssetAllocationBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true: parent still lets the
    // inflater build layout params for the root, and adding the view by hand keeps the returned
    // root as the layout's own top view rather than parent. With attachToParent true, parent must
    // be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.fragment_asset_allocation_details, parent, false);
    if (attachToParent) {
      // The root joins parent before any lookup runs, so if a required view is missing the
      // exception is thrown with the root already added to parent.
      parent.addView(root);
    }
    // Holds the ID of the lookup in progress; each step sets it before searching, so after a break
    // it names the view that was not found.
    int id;
    // A successful run returns from inside this labelled block, so the statements after it are
    // reached only through a break on a null lookup.
    missingId: {
      id = R.id.back;
      // Each result is cast to its declared type; a view that exists with this ID but has another
      // class fails with ClassCastException instead of the missing-ID message.
      ImageView back = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.bondAssetAllocationRecyclerview;
      RecyclerView bondAssetAllocationRecyclerview = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (bondAssetAllocationRecyclerview == null) {
        break missingId;
      }
      id = R.id.commonNoDataLayout;
      View commonNoDataLayoutView = androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (commonNoDataLayoutView == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything TopPicksEmptyBinding.bind throws ends inflation
      // before constraintLayout is checked.
      TopPicksEmptyBinding commonNoDataLayout = TopPicksEmptyBinding.bind(commonNoDataLayoutView);
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.constraintViewMainData;
      ConstraintLayout constraintViewMainData = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (constraintViewMainData == null) {
        break missingId;
      }
      id = R.id.divider1;
      AppCompatImageView divider1 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (divider1 == null) {
        break missingId;
      }
      id = R.id.divider2;
      AppCompatImageView divider2 = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (divider2 == null) {
        break missingId;
      }
      id = R.id.goldAssetAllocationRecyclerview;
      RecyclerView goldAssetAllocationRecyclerview = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (goldAssetAllocationRecyclerview == null) {
        break missingId;
      }
      id = R.id.imageLogo;
      ImageView imageLogo = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (imageLogo == null) {
        break missingId;
      }
      id = R.id.parentAssetAllocation;
      LinearLayout parentAssetAllocation = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (parentAssetAllocation == null) {
        break missingId;
      }
      id = R.id.parentScroll;
      ConstraintLayout parentScroll = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (parentScroll == null) {
        break missingId;
      }
      id = R.id.progressBar;
      View progressBarView = androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (progressBarView == null) {
        break missingId;
      }
      // Same pattern: the raw view is wrapped at once, and only the wrapper is passed to the
      // constructor.
      ProgressOverlayBinding progressBar = ProgressOverlayBinding.bind(progressBarView);
      id = R.id.stocksAssetAllocationRecyclerview;
      RecyclerView stocksAssetAllocationRecyclerview = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (stocksAssetAllocationRecyclerview == null) {
        break missingId;
      }
      id = R.id.topLayout;
      ConstraintLayout topLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.tvHeader1;
      TextView tvHeader1 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvHeader1 == null) {
        break missingId;
      }
      id = R.id.tvHeader2;
      TextView tvHeader2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvHeader2 == null) {
        break missingId;
      }
      id = R.id.tvHeaderBonds;
      TextView tvHeaderBonds = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvHeaderBonds == null) {
        break missingId;
      }
      id = R.id.tvHeaderGold;
      TextView tvHeaderGold = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvHeaderGold == null) {
        break missingId;
      }
      id = R.id.tvHeaderStocks;
      TextView tvHeaderStocks = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
      if (tvHeaderStocks == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // layout whose top view has another type passes all checks and then fails with
      // ClassCastException.
      return new AssetAllocationBinding2((ConstraintLayout) root, back, bondAssetAllocationRecyclerview, commonNoDataLayout, constraintLayout, constraintViewMainData, divider1, divider2, goldAssetAllocationRecyclerview, imageLogo, parentAssetAllocation, parentScroll, progressBar, stocksAssetAllocationRecyclerview, topLayout, tvHeader1, tvHeader2, tvHeaderBonds, tvHeaderGold, tvHeaderStocks);
    }
    // Turns the numeric ID into its full resource name in package:id/entry form; for example, if
    // divider2 is the first missing view, id still holds R.id.divider2 and the message ends with
    // id/divider2. Lookups run top to bottom, so only the first missing view is reported even when
    // several are absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
