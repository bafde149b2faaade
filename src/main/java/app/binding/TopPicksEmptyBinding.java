/*
 * Binds an already inflated layout whose root is a ConstraintLayout: bind looks up four child
 * views by id in a fixed order, reuses the root itself as one more field, and either builds the
 * binding or throws naming the first view missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

public final class TopPicksEmptyBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomMaterialButton btnReloadCommon;
    /**
     * Not a child view: bind stores the root itself here, so this field and rootView refer to the
     * same object.
     */
    @NonNull
    public final ConstraintLayout constraintCommonNoDataNull;
    @NonNull
    public final AppCompatImageView imgNoTopPicks;
    @NonNull
    public final LinearLayout linearCommonNoData;
    @NonNull
    public final AppCompatTextView txvLabelTopPicksLoading;
    public TopPicksEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull CustomMaterialButton btnReloadCommon,
            @NonNull ConstraintLayout constraintCommonNoDataNull, @NonNull AppCompatImageView imgNoTopPicks,
            @NonNull LinearLayout linearCommonNoData, @NonNull AppCompatTextView txvLabelTopPicksLoading) {
        this.rootView = rootView;
        this.btnReloadCommon = btnReloadCommon;
        this.constraintCommonNoDataNull = constraintCommonNoDataNull;
        this.imgNoTopPicks = imgNoTopPicks;
        this.linearCommonNoData = linearCommonNoData;
        this.txvLabelTopPicksLoading = txvLabelTopPicksLoading;
    }

    /**
     * rootView must be non-null and a ConstraintLayout, since it is cast twice, once for
     * constraintCommonNoDataNull and once for the constructor.
     */
    @NonNull
    public static TopPicksEmptyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            // If btn_reload_common is found but img_no_top_picks is not, id ends as
            // R.id.img_no_top_picks and the last two lookups are skipped; ids are snake_case while
            // fields are camelCase, and the message uses the id.
            id = R.id.btn_reload_common;
            CustomMaterialButton btnReloadCommon = (CustomMaterialButton) b_2.findChildViewById(rootView, id);
            if (btnReloadCommon == null) {
                break missingId;
            }
            // No lookup and no change to id here; the cast to ConstraintLayout throws
            // ClassCastException for another root type, after btn_reload_common has been found.
            ConstraintLayout constraintCommonNoDataNull = (ConstraintLayout) rootView;
            id = R.id.img_no_top_picks;
            AppCompatImageView imgNoTopPicks = (AppCompatImageView) b_2.findChildViewById(rootView, id);
            if (imgNoTopPicks == null) {
                break missingId;
            }
            id = R.id.linear_common_no_data;
            LinearLayout linearCommonNoData = (LinearLayout) b_2.findChildViewById(rootView, id);
            if (linearCommonNoData == null) {
                break missingId;
            }
            id = R.id.txv_label_top_picks_loading;
            AppCompatTextView txvLabelTopPicksLoading = (AppCompatTextView) b_2.findChildViewById(rootView, id);
            if (txvLabelTopPicksLoading == null) {
                break missingId;
            }
            return new TopPicksEmptyBinding((ConstraintLayout) rootView, btnReloadCommon,
                    constraintCommonNoDataNull, imgNoTopPicks, linearCommonNoData, txvLabelTopPicksLoading);
        }
        // getResourceName gives the full package:type/entry name, and the failure is raised as
        // NullPointerException, so no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
