/*
 * Keeps references to the views of a trade-complete screen rooted in a ConstraintLayout. These are
 * three inner constraint layouts, a material card and a card view, two close controls, a company
 * icon, a share button and eight AppCompat text views. Instances come only from the constructor,
 * which stores each of its 18 arguments in the field of the same name; getRootView returns the
 * root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class TradeCompleteBinding {
  /**
   * Private; callers reach it only through getRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomMaterialButton btnShare;

  @NonNull
  public final ConstraintLayout clTradeDetails;

  @NonNull
  public final ConstraintLayout completeLayout;

  @NonNull
  public final MaterialCardView cvImg;

  /**
   * A plain androidx CardView, whereas cvImg is a MaterialCardView, which extends CardView.
   * Material-only styling therefore applies to cvImg alone.
   */
  @NonNull
  public final CardView cvInviteDetails;

  /**
   * A plain ImageView, while ivCompanyIcon is an AppCompatImageView. AppCompat-specific setters
   * work on the icon without a cast, but not on this one.
   */
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final AppCompatImageView ivCompanyIcon;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout linearClose;

  @NonNull
  public final AppCompatTextView tvDecline;

  @NonNull
  public final AppCompatTextView tvGetUpTo;

  @NonNull
  public final AppCompatTextView tvGetUpToDesc;

  @NonNull
  public final AppCompatTextView tvHaveYouSentInviteValue;

  @NonNull
  public final AppCompatTextView tvSuggestedBuy;

  @NonNull
  public final AppCompatTextView tvSymbolDesc;

  @NonNull
  public final AppCompatTextView tvSymbolName;

  @NonNull
  public final AppCompatTextView tvTimeValidity;

  /**
   * Twelve of the 18 arguments are AppCompatTextView or ConstraintLayout, so a swapped pair
   * compiles and silently binds the wrong view. Match this parameter order exactly.
   */
  public TradeCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomMaterialButton btnShare, @NonNull ConstraintLayout clTradeDetails,
      @NonNull ConstraintLayout completeLayout, @NonNull MaterialCardView cvImg,
      @NonNull CardView cvInviteDetails, @NonNull ImageView imageClose,
      @NonNull AppCompatImageView ivCompanyIcon, @NonNull ConstraintLayout layoutMain,
      @NonNull LinearLayout linearClose, @NonNull AppCompatTextView tvDecline,
      @NonNull AppCompatTextView tvGetUpTo, @NonNull AppCompatTextView tvGetUpToDesc,
      @NonNull AppCompatTextView tvHaveYouSentInviteValue,
      @NonNull AppCompatTextView tvSuggestedBuy, @NonNull AppCompatTextView tvSymbolDesc,
      @NonNull AppCompatTextView tvSymbolName, @NonNull AppCompatTextView tvTimeValidity) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.clTradeDetails = clTradeDetails;
    this.completeLayout = completeLayout;
    this.cvImg = cvImg;
    this.cvInviteDetails = cvInviteDetails;
    this.imageClose = imageClose;
    this.ivCompanyIcon = ivCompanyIcon;
    this.layoutMain = layoutMain;
    this.linearClose = linearClose;
    this.tvDecline = tvDecline;
    this.tvGetUpTo = tvGetUpTo;
    this.tvGetUpToDesc = tvGetUpToDesc;
    this.tvHaveYouSentInviteValue = tvHaveYouSentInviteValue;
    this.tvSuggestedBuy = tvSuggestedBuy;
    this.tvSymbolDesc = tvSymbolDesc;
    this.tvSymbolName = tvSymbolName;
    this.tvTimeValidity = tvTimeValidity;
  }

  /**
   * Returns the root stored by the constructor; nothing is looked up or created.
   */
  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }
}
