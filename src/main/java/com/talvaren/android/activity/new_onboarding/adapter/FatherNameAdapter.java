/*
 * Lists suggestion strings one per row and hands the tapped string to a FatherNameUpdateListener.
 * FatherNameClickListener reads the package-visible suggestionList and listener fields directly to
 * do this. Each row's binding is assembled by hand in onCreateViewHolder from the inflated layout.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.kyc.FatherNameUpdateBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.FatherNameBinding;

public final class FatherNameAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so FatherNameClickListener can read it. The constructor replaces the initial
     * empty list with the caller's list object.
     */
    List<String> suggestionList = new ArrayList<>();
    Context context;
    FatherNameUpdateBottomSheetFragment.FatherNameUpdateListener onFatherNameUpdateListener;

    /**
     * The raw List is expected to hold Strings, and it is stored by reference.
     */
    public FatherNameAdapter(FragmentActivity context, List suggestionList, FatherNameUpdateBottomSheetFragment.FatherNameUpdateListener onFatherNameUpdateListener) {
        this.context = context;
        this.suggestionList = suggestionList;
        this.onFatherNameUpdateListener = onFatherNameUpdateListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = androidx.activity.b_2.inflate(parent, R.layout.layout_father_name_update_item, parent, false);
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        AppCompatTextView tvFatherName = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.tvFatherName);
        // A layout without tvFatherName fails here with the resource name in the message, rather
        // than later during binding.
        if (tvFatherName == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.tvFatherName);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Both layout arguments are the same inflated root view.
        FatherNameBinding binding = new FatherNameBinding(tvFatherName, constraintLayout, constraintLayout);
        return new FatherNameViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FatherNameViewHolder fatherNameViewHolder = (FatherNameViewHolder) viewHolder;
        try {
            FatherNameViewHolder.getBinding(fatherNameViewHolder).tvFatherName.setText(suggestionList.get(position));
            // Each row's click listener captures its position at bind time. Binding errors are
            // printed rather than thrown.
            FatherNameViewHolder.getBinding(fatherNameViewHolder).constraintMain.setOnClickListener(new FatherNameClickListener(FatherNameAdapter.this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // No cap applies: every suggestion gets a row, and an empty list shows nothing.
        return suggestionList.size();
    }

    public static final class FatherNameViewHolder extends RecyclerView.ViewHolder {
        private FatherNameBinding binding;

        public FatherNameViewHolder(FatherNameBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static FatherNameBinding getBinding(FatherNameViewHolder holder) {
            return holder.binding;
        }
    }
}
