/*
 * Builds a typed holder for a card's views from a tree that is already inflated. bind checks each
 * required child in a fixed order and stops at the first one that is missing. It either returns a
 * holder with every view filled or throws with the missing ID. The root view itself doubles as
 * cvMain, so the holder stores the same CardView as both its private root and a public field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;

public final class NewsItemBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardStockDescription;

    @NonNull
    public final ConstraintLayout constraintParent;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final AppCompatImageView imgNews;

    @NonNull
    public final AppCompatTextView txvDescription;

    @NonNull
    public final AppCompatTextView txvInfo;

    @NonNull
    public final AppCompatTextView txvTitle;

    @NonNull
    public final View viewBlank1;

    public NewsItemBinding(@NonNull CardView rootView, @NonNull CardView cardStockDescription,
            @NonNull ConstraintLayout constraintParent, @NonNull CardView cvMain,
            @NonNull AppCompatImageView imgNews, @NonNull AppCompatTextView txvDescription,
            @NonNull AppCompatTextView txvInfo, @NonNull AppCompatTextView txvTitle,
            @NonNull View viewBlank1) {
        this.rootView = rootView;
        this.cardStockDescription = cardStockDescription;
        this.constraintParent = constraintParent;
        this.cvMain = cvMain;
        this.imgNews = imgNews;
        this.txvDescription = txvDescription;
        this.txvInfo = txvInfo;
        this.txvTitle = txvTitle;
        this.viewBlank1 = viewBlank1;
    }

    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        // Before each lookup, i is set to that lookup's ID, so the error path after the nested ifs
        // names the view whose check failed. cvMain needs no ID because it is the root itself.
        int i = R.id.cardStockDescription;
        CardView cardStockDescription = (CardView) b_2.findChildViewById(rootView, R.id.cardStockDescription);
        if (cardStockDescription != null) {
            i = R.id.constraintParent;
            ConstraintLayout constraintParent = (ConstraintLayout) b_2.findChildViewById(rootView, R.id.constraintParent);
            if (constraintParent != null) {
                // The root is cast, not looked up, so no null check applies to it. A root that is
                // not a CardView fails here with ClassCastException rather than with the
                // missing-view message.
                CardView cvMain = (CardView) rootView;
                i = R.id.imgNews;
                AppCompatImageView imgNews = (AppCompatImageView) b_2.findChildViewById(rootView, R.id.imgNews);
                if (imgNews != null) {
                    i = R.id.txv_description;
                    AppCompatTextView txvDescription = (AppCompatTextView) b_2.findChildViewById(rootView,
                            R.id.txv_description);
                    if (txvDescription != null) {
                        i = R.id.txv_info;
                        AppCompatTextView txvInfo = (AppCompatTextView) b_2.findChildViewById(rootView, R.id.txv_info);
                        if (txvInfo != null) {
                            i = R.id.txv_Title;
                            AppCompatTextView txvTitle = (AppCompatTextView) b_2.findChildViewById(rootView, R.id.txv_Title);
                            if (txvTitle != null) {
                                i = R.id.view_blank1;
                                View viewBlank1 = b_2.findChildViewById(rootView, R.id.view_blank1);
                                if (viewBlank1 != null) {
                                    // rootView is passed twice because cvMain is the root: once
                                    // for the private root field and once for the public cvMain
                                    // field.
                                    return new NewsItemBinding(cvMain, cardStockDescription, constraintParent,
                                            cvMain, imgNews, txvDescription, txvInfo, txvTitle, viewBlank1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. For example, if txv_info is absent,
        // i is R.id.txv_info when its check fails, and the message ends in that ID's resource
        // name, in the form package:id/txv_info. txv_Title and view_blank1 are never looked up.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
