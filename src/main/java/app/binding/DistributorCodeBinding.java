/*
 * Declares public, non-final slots for the views of a distributor code form, plus a private
 * ScrollView root, with no constructor or method of its own.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class DistributorCodeBinding {
    @NonNull
    public ImageView ivBack;
    @NonNull
    public TextView tvSignUpHeader;
    @NonNull
    public TextView tvSignUpDesc;
    @NonNull
    public CustomEditText distributorCode;
    @NonNull
    public CustomMaterialButton buttonSubmit;
    @NonNull
    private ScrollView rootView;
}
