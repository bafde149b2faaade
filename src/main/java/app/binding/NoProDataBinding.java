/*
 * Binds an empty-state overlay whose root is a FrameLayout. bind looks up three children by id in
 * turn, reuses the root itself as llNoDataOverlay, and then looks up a fourth child. It builds the
 * holder only if none of the lookups came back null. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class NoProDataBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomMaterialButton btnSetupPro;

  @NonNull
  public final AppCompatImageView imgNoTopPicks;

  @NonNull
  public final LinearLayout linearNoProData;

  @NonNull
  public final FrameLayout llNoDataOverlay;

  @NonNull
  public final AppCompatTextView txvNoProTrades;

  public NoProDataBinding(@NonNull FrameLayout rootView,
      @NonNull CustomMaterialButton btnSetupPro, @NonNull AppCompatImageView imgNoTopPicks,
      @NonNull LinearLayout linearNoProData, @NonNull FrameLayout llNoDataOverlay,
      @NonNull AppCompatTextView txvNoProTrades) {
    this.rootView = rootView;
    this.btnSetupPro = btnSetupPro;
    this.imgNoTopPicks = imgNoTopPicks;
    this.linearNoProData = linearNoProData;
    this.llNoDataOverlay = llNoDataOverlay;
    this.txvNoProTrades = txvNoProTrades;
  }

  @NonNull
  public static NoProDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_setup_pro;
      // The lookup passes the constant directly, but id holds the same constant from the line
      // above, so a failure here still reports the right name.
      CustomMaterialButton btnSetupPro = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.btn_setup_pro);
      if (btnSetupPro == null) {
        break missingId;
      }

      id = R.id.img_no_top_picks;
      AppCompatImageView imgNoTopPicks = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.img_no_top_picks);
      if (imgNoTopPicks == null) {
        break missingId;
      }

      id = R.id.linear_no_pro_data;
      LinearLayout linearNoProData = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.linear_no_pro_data);
      if (linearNoProData == null) {
        break missingId;
      }

      // Reuses the root cast to FrameLayout, so this step needs no lookup or null check and leaves
      // id unchanged. rootView and llNoDataOverlay end up as the same object, and a root of any
      // other type throws ClassCastException here.
      FrameLayout llNoDataOverlay = (FrameLayout) rootView;

      id = R.id.txv_no_pro_trades;
      AppCompatTextView txvNoProTrades = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txv_no_pro_trades);
      if (txvNoProTrades == null) {
        break missingId;
      }

      return new NoProDataBinding((FrameLayout) rootView, btnSetupPro, imgNoTopPicks,
          linearNoProData, llNoDataOverlay, txvNoProTrades);
    }
    // Turns the failing id into its resource name; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
