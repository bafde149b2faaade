/*
 * Binds DataItem qualification entries into cards built from OnboardingListItemBinding and colors
 * each card by the item's selected flag. Every bind attaches a new EducationClickListener that
 * holds the row index. That listener reaches back through the static accessors for the list and
 * for the EducationQualificationClickListener given to the constructor, so taps flow to that
 * listener. Nothing here changes isSelected, so new colors appear only after the flags on the
 * shared list change and the rows are rebound.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.yes_bank.education_qualification.DataItem;

import java.util.ArrayList;

import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;

/**
 * Lists education qualifications, at most six; the sixth entry is shown as "view more".
 */
public final class EducationQualificationAdapter extends RecyclerView.Adapter<EducationQualificationAdapter.EducationQualificationViewHolder> {
    /**
     * Held by reference rather than copied, so changes the caller makes to this list are seen at
     * the next bind.
     */
    private ArrayList<DataItem> educationQualificationList;
    private EducationQualificationClickListener onEducationQualificationClickListener;
    private Context context;


    public EducationQualificationAdapter(final FragmentActivity context, final ArrayList<DataItem> educationQualificationList, final EducationQualificationAdapter.EducationQualificationClickListener onEducationQualificationClickListener) {
        this.context = context;
        this.educationQualificationList = educationQualificationList;
        this.onEducationQualificationClickListener = onEducationQualificationClickListener;
    }

    /**
     * These static accessors let EducationClickListener read this adapter's private state.
     */
    public static EducationQualificationClickListener getOnEducationQualificationClickListener(final EducationQualificationAdapter adapter) {
        return adapter.onEducationQualificationClickListener;
    }

    /**
     * Returns a raw ArrayList, so EducationClickListener casts each element back to DataItem.
     */
    public static ArrayList getEducationQualificationList(final EducationQualificationAdapter adapter) {
        return adapter.educationQualificationList;
    }

    @Override
    public final EducationQualificationAdapter.EducationQualificationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new EducationQualificationAdapter.EducationQualificationViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        // Example: 12 qualifications give 6 rows, with the sixth drawn as "view more"; 3
        // qualifications give 3 rows and no "view more" row.
        return Math.min(educationQualificationList.size(), 6);
    }


    @Override
    public final void onBindViewHolder(final EducationQualificationAdapter.EducationQualificationViewHolder holder, final int position) {
        try {
            EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).tvTitle.setText(educationQualificationList.get(position).getName());

            // The view-more row ignores its item's selected flag and always gets the neutral
            // border on a transparent fill.
            if (position == 5) {
                EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.VISIBLE);
                EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).tvTitle.setVisibility(View.GONE);

                EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.transparent));
            } else {
                // Both visibilities are set here because holders are reused. A holder last bound
                // at index 5 would otherwise keep its title hidden and its view-more text showing.
                EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.GONE);
                EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).tvTitle.setVisibility(View.VISIBLE);

                // Selected rows get blue text and border over the light fill. Unselected rows get
                // dark text, the neutral border and the white fill. Each branch sets all three, so
                // no color leaks across recycling.
                if(educationQualificationList.get(position).isSelected()) {
                    EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));

                    EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                } else {
                    EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));

                    EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }

            // Replacing the listener on each bind keeps the reported index in step with the row's
            // current position.
            EducationQualificationAdapter.EducationQualificationViewHolder.getBinding(holder).cardMain.setOnClickListener(new EducationClickListener(this, position));
        } catch (Exception e) {
            // Any error, such as an index past the list's end, is only printed, which leaves the
            // row partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Indexes 0 to 4 report a selection by position; the sixth row reports view more.
     */
    public interface EducationQualificationClickListener {
        void onEducationQualificationSelected(int position);
        void onViewMoreClicked();
    }


    public static final class EducationQualificationViewHolder extends RecyclerView.ViewHolder {

        private OnboardingListItemBinding binding;

        public EducationQualificationViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;

        }

        public static OnboardingListItemBinding getBinding(EducationQualificationAdapter.EducationQualificationViewHolder holder) {
            return holder.binding;
        }

    }
}
