/*
 * Shows at most four support-issue cards, turning the fourth (position 3) into a view-more card.
 * IssueClickListener reads the callback and the list through the static accessors and reports
 * either a selection or the view-more tap. The highlight follows each item's isSelected flag but
 * changes only the card's stroke and fill. The title's text colour is never set here.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.kyc.SupportIssueSelectionListener;

import java.util.ArrayList;

import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;
import app.support.ItemPage;

public final class IssueListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list object by reference, not a copy.
     */
    private ArrayList<ItemPage.Item> issueList;
    private Context context;
    /**
     * Its declared type is the empty IssueClickCallback, so IssueClickListener casts it back to
     * SupportIssueSelectionListener before calling anything.
     */
    private IssueClickCallback onIssueClickListener;

    /**
     * Requiring SupportIssueSelectionListener here is what keeps the casts in IssueClickListener
     * valid.
     */
    public IssueListAdapter(Context context, ArrayList issueList, SupportIssueSelectionListener onIssueClickListener) {
        this.context = context;
        this.issueList = issueList;
        this.onIssueClickListener = onIssueClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        OnboardingListItemBinding itemBinding = OnboardingListItemBinding.inflate(inflater, viewGroup);
        return new IssueViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        IssueViewHolder issueViewHolder = (IssueViewHolder) viewHolder;
        try {
            IssueViewHolder.getBinding(issueViewHolder).tvTitle.setText(issueList.get(i).getName());

            // Example: with 7 issues, getItemCount gives 4, positions 0–2 are issues and position
            // 3 is view more. With 3 issues, all three show and there is no view-more card.
            if (i == 3) {
                IssueViewHolder.getBinding(issueViewHolder).tvTitleViewMore.setVisibility(View.VISIBLE);
                IssueViewHolder.getBinding(issueViewHolder).tvTitle.setVisibility(View.GONE);
                IssueViewHolder.getBinding(issueViewHolder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                IssueViewHolder.getBinding(issueViewHolder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.transparent));
            } else {
                // Both branches restore visibility, because a recycled holder may have shown the
                // view-more card last.
                IssueViewHolder.getBinding(issueViewHolder).tvTitleViewMore.setVisibility(View.GONE);
                IssueViewHolder.getBinding(issueViewHolder).tvTitle.setVisibility(View.VISIBLE);

                if (issueList.get(i).isSelected()) {
                    IssueViewHolder.getBinding(issueViewHolder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    IssueViewHolder.getBinding(issueViewHolder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.bg_E1ECFC));
                } else{
                    IssueViewHolder.getBinding(issueViewHolder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    IssueViewHolder.getBinding(issueViewHolder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context,R.color.bg_FFFFFF));
                }
            }

            // The listener keeps the position from this bind.
            IssueViewHolder.getBinding(issueViewHolder).cardMain.setOnClickListener(new IssueClickListener(IssueListAdapter.this,i));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Example: a list of 2 gives 2 rows, and a list of 10 gives 4 rows.
        return Math.min(issueList.size(), 4);
    }

    public static final class IssueViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public IssueViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static OnboardingListItemBinding getBinding(IssueViewHolder holder) {
            return holder.binding;
        }
    }

    /**
     * Declares no methods. It only types the stored listener.
     */
    public interface IssueClickCallback {

    }

    public static IssueClickCallback getOnIssueClickListener(IssueListAdapter adapter) {
        return adapter.onIssueClickListener;
    }

    public static ArrayList getIssueList(IssueListAdapter adapter) {
        return adapter.issueList;
    }
}
