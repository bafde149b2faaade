/*
 * Inflates a transaction history screen and collects its views: a RecyclerView, a back image,
 * error and retry rows with their texts, titles, a nested progress overlay and a nested shimmer
 * placeholder. inflate builds the tree with no parent, then checks each required id in a fixed
 * order. The first null result makes it throw NullPointerException naming that id. The two
 * included layouts are wrapped by ProgressOverlayBinding.bind and TopPicksShimmerBinding.bind as
 * soon as they are found. The constructor stores all references unchanged, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.talvaren.android.R;

public final class MiniStatementBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llErrorMiniStatement;

  @NonNull
  public final LinearLayout llRetryMiniStatement;

  /**
   * Nested binding built by ProgressOverlayBinding.bind from the view with id progressBar.
   */
  @NonNull
  public final ProgressOverlayBinding progressBar;

  @NonNull
  public final RecyclerView rvMiniStatement;

  /**
   * Nested binding built by TopPicksShimmerBinding.bind from the included view with id
   * shimmerYesBankTransection.
   */
  @NonNull
  public final TopPicksShimmerBinding shimmerYesBankTransection;

  @NonNull
  public final TextView txvErrorMiniStatement;

  @NonNull
  public final TextView txvRetryMiniStatement;

  @NonNull
  public final TextView txvSubTitle;

  @NonNull
  public final TextView txvTitleOne;

  /**
   * Order is positional and must match the new call in inflate. The two LinearLayout and four
   * TextView parameters can be swapped without a compile error, so keep each aligned with its
   * field.
   */
  public MiniStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView imgBack,
      @NonNull LinearLayout llErrorMiniStatement, @NonNull LinearLayout llRetryMiniStatement,
      @NonNull ProgressOverlayBinding progressBar, @NonNull RecyclerView rvMiniStatement,
      @NonNull TopPicksShimmerBinding shimmerYesBankTransection,
      @NonNull TextView txvErrorMiniStatement, @NonNull TextView txvRetryMiniStatement,
      @NonNull TextView txvSubTitle, @NonNull TextView txvTitleOne) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.imgBack = imgBack;
    this.llErrorMiniStatement = llErrorMiniStatement;
    this.llRetryMiniStatement = llRetryMiniStatement;
    this.progressBar = progressBar;
    this.rvMiniStatement = rvMiniStatement;
    this.shimmerYesBankTransection = shimmerYesBankTransection;
    this.txvErrorMiniStatement = txvErrorMiniStatement;
    this.txvRetryMiniStatement = txvRetryMiniStatement;
    this.txvSubTitle = txvSubTitle;
    this.txvTitleOne = txvTitleOne;
  }

  /**
   * Returns the root inflated in inflate. It is not attached anywhere, so the caller must attach
   * it.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_yes_bank_transaction_history with no parent and binds its views.
   */
  @NonNull
  public static MiniStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached. The
    // caller attaches getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_yes_bank_transaction_history, null, false);
    // Set before every lookup, so after a break it names the failed view.
    int id;
    // Each lookup sets id first, so a break leaves the block with the id of the first
    // required view that is missing.
    missingId: {
      id = R.id.clMain;
      // The cast expects a ConstraintLayout under clMain. Another type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout clMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llErrorMiniStatement;
      LinearLayout llErrorMiniStatement = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llErrorMiniStatement == null) {
        break missingId;
      }

      id = R.id.llRetryMiniStatement;
      LinearLayout llRetryMiniStatement = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (llRetryMiniStatement == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View and wrapped on the next step, so the field holds the nested
      // binding rather than a view class.
      View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

      id = R.id.rvMiniStatement;
      RecyclerView rvMiniStatement = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (rvMiniStatement == null) {
        break missingId;
      }

      id = R.id.shimmerYesBankTransection;
      // Also fetched untyped, because TopPicksShimmerBinding.bind takes the included root as a
      // View.
      View shimmerYesBankTransection = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (shimmerYesBankTransection == null) {
        break missingId;
      }
      // Created only after the null check. If a later id is missing, this binding and the earlier
      // one are dropped when inflate throws.
      TopPicksShimmerBinding binding_shimmerYesBankTransection = TopPicksShimmerBinding.bind(shimmerYesBankTransection);

      id = R.id.txvErrorMiniStatement;
      TextView txvErrorMiniStatement = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvErrorMiniStatement == null) {
        break missingId;
      }

      id = R.id.txvRetryMiniStatement;
      TextView txvRetryMiniStatement = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvRetryMiniStatement == null) {
        break missingId;
      }

      id = R.id.txvSubTitle;
      TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvSubTitle == null) {
        break missingId;
      }

      id = R.id.txvTitleOne;
      TextView txvTitleOne = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
      if (txvTitleOne == null) {
        break missingId;
      }

      // All lookups have passed at this point. The cast requires the layout's top-level element to
      // be a ConstraintLayout.
      return new MiniStatementBinding((ConstraintLayout) rootView, clMain, imgBack, llErrorMiniStatement, llRetryMiniStatement, binding_progressBar, rvMiniStatement, binding_shimmerYesBankTransection, txvErrorMiniStatement, txvRetryMiniStatement, txvSubTitle, txvTitleOne);
    }
    // For example, if llRetryMiniStatement is missing, the three lookups before it pass, id is
    // R.id.llRetryMiniStatement, and the name ends with :id/llRetryMiniStatement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
