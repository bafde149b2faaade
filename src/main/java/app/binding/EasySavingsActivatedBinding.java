/*
 * Holds typed references to the thirteen named views of the easy-savings-activated screen, plus
 * its ScrollView root, so callers read fields instead of looking views up. The static inflate
 * builds the view tree with no parent. It then looks up each required view by id in a fixed order
 * inside a labeled block, and only when every lookup succeeds does it pass them all to the
 * constructor. The first failed lookup leaves the block and becomes a NullPointerException naming
 * that id. The view fields are public and final and are set once in the constructor; the root
 * stays private behind getRootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

import androidx.datastore.preferences.b_2;

public final class EasySavingsActivatedBinding {
  /**
   * Private and reachable only through getRootView; it is the top of the inflated tree that the
   * other fields live under.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomMaterialButton btnGoToDashboard;

  @NonNull
  public final CardView cvUserData;

  @NonNull
  public final AppCompatImageView dividerEasySavings;

  @NonNull
  public final AppCompatImageView ivEasySavingsActivated;

  @NonNull
  public final ConstraintLayout layoutRemainingSavings;

  @NonNull
  public final TextView tvEasySavingsActivatedDesc;

  @NonNull
  public final TextView tvEasySavingsActivatedHeader;

  @NonNull
  public final AppCompatTextView tvRemainingAmount;

  @NonNull
  public final AppCompatTextView tvRemainingAmountHeader;

  @NonNull
  public final AppCompatTextView tvTotalSaved;

  @NonNull
  public final AppCompatTextView tvTotalSavedHeader;

  @NonNull
  public final AppCompatTextView tvViewDetails;

  public EasySavingsActivatedBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull CustomMaterialButton btnGoToDashboard, @NonNull CardView cvUserData,
      @NonNull AppCompatImageView dividerEasySavings,
      @NonNull AppCompatImageView ivEasySavingsActivated,
      @NonNull ConstraintLayout layoutRemainingSavings,
      @NonNull TextView tvEasySavingsActivatedDesc,
      @NonNull TextView tvEasySavingsActivatedHeader,
      @NonNull AppCompatTextView tvRemainingAmount,
      @NonNull AppCompatTextView tvRemainingAmountHeader,
      @NonNull AppCompatTextView tvTotalSaved, @NonNull AppCompatTextView tvTotalSavedHeader,
      @NonNull AppCompatTextView tvViewDetails) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnGoToDashboard = btnGoToDashboard;
    this.cvUserData = cvUserData;
    this.dividerEasySavings = dividerEasySavings;
    this.ivEasySavingsActivated = ivEasySavingsActivated;
    this.layoutRemainingSavings = layoutRemainingSavings;
    this.tvEasySavingsActivatedDesc = tvEasySavingsActivatedDesc;
    this.tvEasySavingsActivatedHeader = tvEasySavingsActivatedHeader;
    this.tvRemainingAmount = tvRemainingAmount;
    this.tvRemainingAmountHeader = tvRemainingAmountHeader;
    this.tvTotalSaved = tvTotalSaved;
    this.tvTotalSavedHeader = tvTotalSavedHeader;
    this.tvViewDetails = tvViewDetails;
  }

  /**
   * Returns the same ScrollView given to the constructor; because inflate attaches nothing, the
   * caller must put this view into a window or parent itself.
   */
  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Inflates activity_easy_savings_activated with a null parent and attachToRoot false. The root
   * therefore gets no layout params from a parent and must be attached by the caller. Throws
   * NullPointerException if any of the thirteen b_2.findChildViewById results is null.
   */
  @NonNull
  public static EasySavingsActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_easy_savings_activated, null, false);
    // Declared outside the labeled block so that its last value is still in scope at the throw
    // below, where it holds the id of the lookup that failed.
    int id;
    // The block's normal exit is the return at its end, so the throw after it runs only when a
    // break leaves the block early.
    missingId: {
      id = R.id.animation_view;
      // Each cast assumes the layout declares this id on a view of the matching class; a different
      // class gives ClassCastException rather than the missing-view message.
      LottieAnimationView animationView = (LottieAnimationView) b_2.findChildViewById(root, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnGoToDashboard;
      CustomMaterialButton btnGoToDashboard = (CustomMaterialButton) b_2.findChildViewById(root, id);
      if (btnGoToDashboard == null) {
        break missingId;
      }

      id = R.id.cvUserData;
      CardView cvUserData = (CardView) b_2.findChildViewById(root, id);
      if (cvUserData == null) {
        break missingId;
      }

      id = R.id.dividerEasySavings;
      AppCompatImageView dividerEasySavings = (AppCompatImageView) b_2.findChildViewById(root, id);
      if (dividerEasySavings == null) {
        break missingId;
      }

      id = R.id.ivEasySavingsActivated;
      AppCompatImageView ivEasySavingsActivated = (AppCompatImageView) b_2.findChildViewById(root, id);
      if (ivEasySavingsActivated == null) {
        break missingId;
      }

      id = R.id.layoutRemainingSavings;
      ConstraintLayout layoutRemainingSavings = (ConstraintLayout) b_2.findChildViewById(root, id);
      if (layoutRemainingSavings == null) {
        break missingId;
      }

      id = R.id.tvEasySavingsActivatedDesc;
      TextView tvEasySavingsActivatedDesc = (TextView) b_2.findChildViewById(root, id);
      if (tvEasySavingsActivatedDesc == null) {
        break missingId;
      }

      id = R.id.tvEasySavingsActivatedHeader;
      TextView tvEasySavingsActivatedHeader = (TextView) b_2.findChildViewById(root, id);
      if (tvEasySavingsActivatedHeader == null) {
        break missingId;
      }

      id = R.id.tvRemainingAmount;
      AppCompatTextView tvRemainingAmount = (AppCompatTextView) b_2.findChildViewById(root, id);
      if (tvRemainingAmount == null) {
        break missingId;
      }

      id = R.id.tvRemainingAmountHeader;
      AppCompatTextView tvRemainingAmountHeader = (AppCompatTextView) b_2.findChildViewById(root, id);
      if (tvRemainingAmountHeader == null) {
        break missingId;
      }

      id = R.id.tvTotalSaved;
      AppCompatTextView tvTotalSaved = (AppCompatTextView) b_2.findChildViewById(root, id);
      if (tvTotalSaved == null) {
        break missingId;
      }

      id = R.id.tvTotalSavedHeader;
      AppCompatTextView tvTotalSavedHeader = (AppCompatTextView) b_2.findChildViewById(root, id);
      if (tvTotalSavedHeader == null) {
        break missingId;
      }

      id = R.id.tvViewDetails;
      AppCompatTextView tvViewDetails = (AppCompatTextView) b_2.findChildViewById(root, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      // Casting root to ScrollView relies on the layout's top element being a ScrollView. The
      // arguments must follow the constructor's parameter order exactly, because five are
      // AppCompatTextView and two are TextView, so a swapped pair would still compile.
      return new EasySavingsActivatedBinding((ScrollView) root, animationView, btnGoToDashboard,
          cvUserData, dividerEasySavings, ivEasySavingsActivated, layoutRemainingSavings,
          tvEasySavingsActivatedDesc, tvEasySavingsActivatedHeader, tvRemainingAmount,
          tvRemainingAmountHeader, tvTotalSaved, tvTotalSavedHeader, tvViewDetails);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if the id
    // has no name, Resources.NotFoundException is thrown instead of the NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
