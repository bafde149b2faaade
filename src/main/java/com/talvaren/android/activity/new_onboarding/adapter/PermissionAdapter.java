/*
 * Shows a list of PermissionItem entries, each as an icon, a header and a description.
 * onCreateViewHolder inflates the item layout and resolves the three children by id. If any child
 * is absent it throws with the resource name of the first missing id; otherwise it wraps the
 * children in a PermissionBinding. onBindViewHolder copies each item's title, description and icon
 * resource into those views, and there is no click handling or list-update method.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.parsing_pojoUtility.new_onboarding.permission.PermissionItem;

import java.util.ArrayList;

import app.binding.PermissionBinding;

public final class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {
    /**
     * Kept by reference, with no setter or notify call, so changes to this list only appear when
     * rows happen to be rebound.
     */
    private ArrayList<PermissionItem> permissionList;
    private Context context;

    public PermissionAdapter(Context context, ArrayList<PermissionItem> permissionList) {

        this.context = context;
        this.permissionList = permissionList;
    }

    @NonNull
    @Override
    public final PermissionAdapter.PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = androidx.activity.b_2.inflate(viewGroup, R.layout.layout_permission_item, viewGroup, false);
        // Tracks which child is being looked up, for the error message.
        int missingId = R.id.imgPermission;
        ImageView imgPermission = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgPermission);
        // Each later lookup runs only if the earlier one succeeded. For example, if tvDescription
        // is missing, missingId was set to R.id.tvDescription just before the lookup, and the
        // exception names that resource.
        if (imgPermission != null) {
            missingId = R.id.tvDescription;
            TextView tvDescription = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvDescription);
            if (tvDescription != null) {
                missingId = R.id.tvHeader;
                TextView tvHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvHeader);
                if (tvHeader != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    PermissionBinding bindingObj = new PermissionBinding((ConstraintLayout) view, imgPermission,
                            tvDescription, tvHeader);
                    return new PermissionViewHolder(bindingObj);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(@NonNull PermissionAdapter.PermissionViewHolder permissionViewHolder, int i) {
        try {
            PermissionViewHolder.getBinding(permissionViewHolder).tvHeader.setText(permissionList.get(i).getTitle());
            PermissionViewHolder.getBinding(permissionViewHolder).tvDescription.setText(permissionList.get(i).getDescription());
            // getIcon is passed straight to setImageResource, so it must be a drawable resource
            // id.
            PermissionViewHolder.getBinding(permissionViewHolder).imgPermission.setImageResource(permissionList.get(i).getIcon());

        } catch (Exception e) {
            // Errors are only printed, and the row may be left partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return permissionList.size();
    }


    public static final class PermissionViewHolder extends RecyclerView.ViewHolder {
        private PermissionBinding binding;

        public PermissionViewHolder(PermissionBinding permissionBinding) {
            super(permissionBinding.getRootView());
            this.binding = permissionBinding;

        }

        public static PermissionBinding getBinding(PermissionViewHolder permissionViewHolder) {
            return permissionViewHolder.binding;
        }
    }
}
