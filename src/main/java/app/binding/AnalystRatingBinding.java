/*
 * Holds typed references to the views of the analyst rating screen, so callers reach them as
 * fields instead of repeating id lookups. bind walks a fixed list of ids under an already inflated
 * root and casts each child it finds to its declared type. It then either builds the binding from
 * all of them or throws, naming the first id that came back null. The root is kept private and
 * handed out only through getRoot, and the progress overlay is held as its own nested binding
 * rather than as a view. Every reference is final, so one instance describes one view tree for its
 * whole life.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.talvaren.android.R;

public final class AnalystRatingBinding {
  /**
   * Root of the tree, which bind requires to be a NestedScrollView. It stays private, so getRoot
   * is the only way to reach it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardChart;

  @NonNull
  public final ConstraintLayout clAnalystRating;

  @NonNull
  public final ConstraintLayout clBuy;

  @NonNull
  public final ConstraintLayout clHold;

  @NonNull
  public final ConstraintLayout clSell;

  @NonNull
  public final ConstraintLayout constraintChildRatingInner;

  @NonNull
  public final TextView header;

  @NonNull
  public final CustomMaterialButton next;

  @NonNull
  public final TextView otpHeader;

  /**
   * The only circular indicator here. piBuy, piHold and piSell below are linear indicators.
   */
  @NonNull
  public final CircularProgressIndicator piAnalystRating;

  @NonNull
  public final LinearProgressIndicator piBuy;

  @NonNull
  public final LinearProgressIndicator piHold;

  @NonNull
  public final LinearProgressIndicator piSell;

  /**
   * A binding, not a view. The overlay's own views are reached through its fields, and bind builds
   * it from the child found under R.id.progressBar.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final AppCompatTextView tvAnalystRatingPer;

  @NonNull
  public final AppCompatTextView tvAnalystRatingTxt;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvBuyPer;

  @NonNull
  public final AppCompatTextView tvHold;

  @NonNull
  public final AppCompatTextView tvHoldPer;

  @NonNull
  public final AppCompatTextView tvSell;

  @NonNull
  public final AppCompatTextView tvSellPer;

  @NonNull
  public final AppCompatTextView txvAnalystHeader;

  /**
   * Stores each argument as given. bind passes them in this exact order, so a new view must be
   * added to the field list, to this signature and to the final call in bind together, or
   * arguments shift into the wrong fields.
   */
  public AnalystRatingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardChart, @NonNull ConstraintLayout clAnalystRating,
      @NonNull ConstraintLayout clBuy, @NonNull ConstraintLayout clHold,
      @NonNull ConstraintLayout clSell, @NonNull ConstraintLayout constraintChildRatingInner,
      @NonNull TextView header, @NonNull CustomMaterialButton next, @NonNull TextView otpHeader,
      @NonNull CircularProgressIndicator piAnalystRating, @NonNull LinearProgressIndicator piBuy,
      @NonNull LinearProgressIndicator piHold, @NonNull LinearProgressIndicator piSell,
      @NonNull ProgressOverlayBinding progressBar, @NonNull AppCompatTextView tvAnalystRatingPer,
      @NonNull AppCompatTextView tvAnalystRatingTxt, @NonNull AppCompatTextView tvBuy,
      @NonNull AppCompatTextView tvBuyPer, @NonNull AppCompatTextView tvHold,
      @NonNull AppCompatTextView tvHoldPer, @NonNull AppCompatTextView tvSell,
      @NonNull AppCompatTextView tvSellPer, @NonNull AppCompatTextView txvAnalystHeader) {
    this.rootView = rootView;
    this.cardChart = cardChart;
    this.clAnalystRating = clAnalystRating;
    this.clBuy = clBuy;
    this.clHold = clHold;
    this.clSell = clSell;
    this.constraintChildRatingInner = constraintChildRatingInner;
    this.header = header;
    this.next = next;
    this.otpHeader = otpHeader;
    this.piAnalystRating = piAnalystRating;
    this.piBuy = piBuy;
    this.piHold = piHold;
    this.piSell = piSell;
    this.progressBar = progressBar;
    this.tvAnalystRatingPer = tvAnalystRatingPer;
    this.tvAnalystRatingTxt = tvAnalystRatingTxt;
    this.tvBuy = tvBuy;
    this.tvBuyPer = tvBuyPer;
    this.tvHold = tvHold;
    this.tvHoldPer = tvHoldPer;
    this.tvSell = tvSell;
    this.tvSellPer = tvSellPer;
    this.txvAnalystHeader = txvAnalystHeader;
  }

  /**
   * Returns the same NestedScrollView instance that bind was given, which is the view to attach or
   * return as the screen's content.
   */
  @NonNull
  public final NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Binds the views of an already inflated fragment_analyst_rating_new layout under rootView.
   */
  @NonNull
  public static AnalystRatingBinding bind(@NonNull View rootView) {
    // Records which lookup is in progress. It is read only after the labeled block is left by a
    // break.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      // Lookups run in this fixed order, and only the earliest absent view is reported. For
      // example, if both clHold and tvSell are absent, the message names clHold.
      id = R.id.cardChart;
      // The cast assumes the view with this id is a MaterialCardView. A view of another class
      // throws ClassCastException here rather than the missing-view error. A null result casts
      // without error and is caught by the check below.
      MaterialCardView cardChart = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (cardChart == null) {
        break missingId;
      }

      id = R.id.cl_analyst_rating;
      ConstraintLayout clAnalystRating = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clAnalystRating == null) {
        break missingId;
      }

      id = R.id.clBuy;
      ConstraintLayout clBuy = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clBuy == null) {
        break missingId;
      }

      id = R.id.clHold;
      ConstraintLayout clHold = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clHold == null) {
        break missingId;
      }

      id = R.id.clSell;
      ConstraintLayout clSell = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clSell == null) {
        break missingId;
      }

      id = R.id.constraintChildRatingInner;
      ConstraintLayout constraintChildRatingInner = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (constraintChildRatingInner == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.next;
      CustomMaterialButton next = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.otp_header;
      TextView otpHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (otpHeader == null) {
        break missingId;
      }

      id = R.id.pi_analyst_rating;
      CircularProgressIndicator piAnalystRating = (CircularProgressIndicator) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (piAnalystRating == null) {
        break missingId;
      }

      id = R.id.pi_buy;
      LinearProgressIndicator piBuy = (LinearProgressIndicator) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (piBuy == null) {
        break missingId;
      }

      id = R.id.pi_hold;
      LinearProgressIndicator piHold = (LinearProgressIndicator) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (piHold == null) {
        break missingId;
      }

      id = R.id.pi_sell;
      LinearProgressIndicator piSell = (LinearProgressIndicator) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (piSell == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Left as a plain View because only its subtree matters. It is wrapped in a binding below
      // instead of being cast.
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Built only after the null check, so ProgressOverlayBinding.bind never receives null from
      // here, and an absent overlay is reported under progressBar.
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.tv_analyst_rating_per;
      AppCompatTextView tvAnalystRatingPer = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvAnalystRatingPer == null) {
        break missingId;
      }

      id = R.id.tv_analyst_rating_txt;
      AppCompatTextView tvAnalystRatingTxt = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvAnalystRatingTxt == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_per;
      AppCompatTextView tvBuyPer = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvBuyPer == null) {
        break missingId;
      }

      id = R.id.tv_hold;
      AppCompatTextView tvHold = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHold == null) {
        break missingId;
      }

      id = R.id.tv_hold_per;
      AppCompatTextView tvHoldPer = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvHoldPer == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      AppCompatTextView tvSell = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_sell_per;
      AppCompatTextView tvSellPer = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (tvSellPer == null) {
        break missingId;
      }

      id = R.id.txvAnalystHeader;
      AppCompatTextView txvAnalystHeader = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvAnalystHeader == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast means a root of any other type
      // throws ClassCastException even though all children were found.
      return new AnalystRatingBinding((NestedScrollView) rootView, cardChart, clAnalystRating, clBuy, clHold, clSell, constraintChildRatingInner, header, next, otpHeader, piAnalystRating, piBuy, piHold, piSell, binding_progressBar, tvAnalystRatingPer, tvAnalystRatingTxt, tvBuy, tvBuyPer, tvHold, tvHoldPer, tvSell, tvSellPer, txvAnalystHeader);
    }
    // Turns the numeric id into its resource name. For an absent clBuy, the message ends in
    // id/clBuy rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent view surfaces as a NullPointerException at bind time, not later at first use of
    // a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
