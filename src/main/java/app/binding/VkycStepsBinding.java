/*
 * Binds a three-step verification guide screen. inflate loads the layout without a parent, looks
 * up every required child by id in a fixed order, and passes the results to the constructor, which
 * keeps them in final fields. The first lookup that yields null ends the search, and an exception
 * naming that view's resource is thrown. A binding returned by inflate therefore has every field
 * non-null.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

/**
 * Binding for the VKYC steps layout.
 */
public final class VkycStepsBinding {
    /**
     * The inflated layout's top view, cast to ConstraintLayout in inflate and returned by
     * getRootView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of three step containers; clStep2 and clStep3 are looked up in order right after it in
     * inflate.
     */
    @NonNull
    public final ConstraintLayout clStep1;

    @NonNull
    public final ConstraintLayout clStep2;

    @NonNull
    public final ConstraintLayout clStep3;

    @NonNull
    public final CardView cvVKYCConditions;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView stepDescription;

    @NonNull
    public final TextView stepDescription2;

    @NonNull
    public final TextView stepDescription3;

    @NonNull
    public final ImageView stepImage;

    @NonNull
    public final ImageView stepImage2;

    @NonNull
    public final ImageView stepImage3;

    @NonNull
    public final TextView stepTitle;

    @NonNull
    public final TextView stepTitle2;

    @NonNull
    public final TextView stepTitle3;

    @NonNull
    public final TextView title;

    /**
     * Stores references without checks. The parameters are positional, and many share the TextView
     * or ImageView type, so swapping two at a call site compiles and silently misassigns views.
     */
    public VkycStepsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clStep1,
            @NonNull ConstraintLayout clStep2, @NonNull ConstraintLayout clStep3,
            @NonNull CardView cvVKYCConditions, @NonNull TextView desc, @NonNull ImageView ivBack,
            @NonNull TextView stepDescription, @NonNull TextView stepDescription2, @NonNull TextView stepDescription3,
            @NonNull ImageView stepImage, @NonNull ImageView stepImage2, @NonNull ImageView stepImage3,
            @NonNull TextView stepTitle, @NonNull TextView stepTitle2, @NonNull TextView stepTitle3,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.clStep1 = clStep1;
        this.clStep2 = clStep2;
        this.clStep3 = clStep3;
        this.cvVKYCConditions = cvVKYCConditions;
        this.desc = desc;
        this.ivBack = ivBack;
        this.stepDescription = stepDescription;
        this.stepDescription2 = stepDescription2;
        this.stepDescription3 = stepDescription3;
        this.stepImage = stepImage;
        this.stepImage2 = stepImage2;
        this.stepImage3 = stepImage3;
        this.stepTitle = stepTitle;
        this.stepTitle2 = stepTitle2;
        this.stepTitle3 = stepTitle3;
        this.title = title;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_know_customer_id with no parent and binds its views.
     */
    @NonNull
    public static VkycStepsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is nothing to build LayoutParams from the root's layout
        // attributes. A caller that later adds this root to a container gets default layout params
        // unless it sets its own.
        View rootView = inflater.inflate(R.layout.activity_know_customer_id, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.clStep1;
            // Each cast assumes the layout declares this id with the matching class. A different
            // class throws ClassCastException here instead of the missing-view error.
            ConstraintLayout clStep1 = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clStep1 == null) {
                break missingId;
            }

            id = R.id.clStep2;
            ConstraintLayout clStep2 = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clStep2 == null) {
                break missingId;
            }

            id = R.id.clStep3;
            ConstraintLayout clStep3 = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clStep3 == null) {
                break missingId;
            }

            id = R.id.cvVKYCConditions;
            CardView cvVKYCConditions = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvVKYCConditions == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.stepDescription;
            TextView stepDescription = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepDescription == null) {
                break missingId;
            }

            id = R.id.stepDescription2;
            TextView stepDescription2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepDescription2 == null) {
                break missingId;
            }

            id = R.id.stepDescription3;
            TextView stepDescription3 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepDescription3 == null) {
                break missingId;
            }

            // Images are checked after all three descriptions, so a layout lacking both
            // stepDescription3 and stepImage reports stepDescription3.
            id = R.id.stepImage;
            ImageView stepImage = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepImage == null) {
                break missingId;
            }

            id = R.id.stepImage2;
            ImageView stepImage2 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepImage2 == null) {
                break missingId;
            }

            id = R.id.stepImage3;
            ImageView stepImage3 = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepImage3 == null) {
                break missingId;
            }

            // Titles come after the images in lookup order; the order affects only which missing
            // id is reported first.
            id = R.id.stepTitle;
            TextView stepTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepTitle == null) {
                break missingId;
            }

            id = R.id.stepTitle2;
            TextView stepTitle2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepTitle2 == null) {
                break missingId;
            }

            id = R.id.stepTitle3;
            TextView stepTitle3 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (stepTitle3 == null) {
                break missingId;
            }

            // The last required view. If it alone is absent, every other lookup has already run
            // before the throw.
            id = R.id.title;
            TextView title = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found a view. The root cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new VkycStepsBinding((ConstraintLayout) rootView, clStep1, clStep2, clStep3, cvVKYCConditions, desc, ivBack, stepDescription, stepDescription2, stepDescription3, stepImage, stepImage2, stepImage3, stepTitle, stepTitle2, stepTitle3, title);
        }
        // getResourceName turns the saved id into a qualified name of the form package:id/entry,
        // for example one ending in id/clStep2 when that container is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with that name appended. Since the root was inflated
        // without a parent, nothing is left attached when it fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
