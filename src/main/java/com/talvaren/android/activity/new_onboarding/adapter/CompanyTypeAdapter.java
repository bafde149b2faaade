/*
 * Binds SelectableItem entries into cards built from OnboardingListItemBinding and colors each
 * card by its item's selected flag. Each bind attaches a fresh CompanyClickListener that carries
 * the row index. That listener reads the list and the CompanyWorkListener back through the static
 * accessors, so taps end up in the listener passed to the constructor. Nothing here changes
 * isSelected, so new colors appear only after the flags on the shared list change and the rows are
 * rebound.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.ArrayList;

import compat.ColorUtils;
import app.binding.OnboardingListItemBinding;
import app.selection.SelectableItem;

/**
 * Lists the types of company, at most six; the sixth entry is shown as "view more".
 */
public final class CompanyTypeAdapter extends RecyclerView.Adapter<CompanyTypeAdapter.CompanyViewHolder> {
    /**
     * The caller's list is kept by reference, so changes the caller makes to it are seen at the
     * next bind.
     */
    private ArrayList<SelectableItem> typeOfCompanyList;
    private CompanyWorkListener onCompanyWorkListener;
    private Context context;


    public CompanyTypeAdapter(final FragmentActivity context, final ArrayList<SelectableItem> typeOfCompanyList, final CompanyTypeAdapter.CompanyWorkListener onCompanyWorkListener) {
        this.context = context;
        this.typeOfCompanyList = typeOfCompanyList;
        this.onCompanyWorkListener = onCompanyWorkListener;
    }

    /**
     * Raw-typed static accessor used by CompanyClickListener, which casts the elements back
     * itself.
     */
    public static ArrayList getTypeOfCompanyList(final CompanyTypeAdapter adapter) {
        return adapter.typeOfCompanyList;
    }

    public static CompanyWorkListener getOnCompanyWorkListener(final CompanyTypeAdapter adapter) {
        return adapter.onCompanyWorkListener;
    }

    @Override
    public final CompanyTypeAdapter.CompanyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final OnboardingListItemBinding binding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new CompanyTypeAdapter.CompanyViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        // Caps the row count. A list of 9 types yields 6 rows, the last being "view more"; a list
        // of 4 yields 4 plain rows and no "view more" row.
        return Math.min(typeOfCompanyList.size(), 6);
    }


    @Override
    public final void onBindViewHolder(final CompanyTypeAdapter.CompanyViewHolder holder, final int position) {
        try {
            CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).tvTitle.setText(typeOfCompanyList.get(position).getName());

            // The view-more row gets the neutral border and a transparent fill regardless of its
            // item's selected flag.
            if (position == 5) {
                CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.VISIBLE);
                CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).tvTitle.setVisibility(View.GONE);

                CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.transparent));
            } else {
                // Both visibilities are set because holders are recycled; a holder that last
                // showed the view-more row would otherwise keep its title hidden.
                CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).tvTitleViewMore.setVisibility(View.GONE);
                CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).tvTitle.setVisibility(View.VISIBLE);

                // Selected cards get the blue text and border over the light fill. Unselected ones
                // get dark text, the neutral border and the white fill.
                if(typeOfCompanyList.get(position).isSelected()) {
                    CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.bg_0461E5));

                    CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.bg_0461E5));
                    CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E1ECFC));
                } else {
                    CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).tvTitle.setTextColor(ColorUtils.getColor(context, R.color.text_181636));

                    CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).cardMain.setStrokeColor(ColorUtils.getColor(context, R.color.border_E1ECFC));
                    CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).cardMain.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_FFFFFF));
                }
            }

            // A new listener is attached on every bind, so the tapped card reports the position it
            // was last bound to.
            CompanyTypeAdapter.CompanyViewHolder.getBinding(holder).cardMain.setOnClickListener(new CompanyClickListener(this, position));
        } catch (Exception e) {
            // Any failure, such as an index past the list end, is only printed, which leaves the
            // row partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for this list: a real entry reports its index, while the sixth row reports view
     * more instead.
     */
    public interface CompanyWorkListener {
        void onCompanyTypeSelected(int position);
        void onViewMoreClicked();
    }


    public static final class CompanyViewHolder extends RecyclerView.ViewHolder {

        private OnboardingListItemBinding binding;

        public CompanyViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;

        }

        public static OnboardingListItemBinding getBinding(CompanyViewHolder holder) {
            return holder.binding;
        }

    }
}
