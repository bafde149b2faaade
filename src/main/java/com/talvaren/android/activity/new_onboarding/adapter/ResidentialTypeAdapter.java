/*
 * Shows at most four residential options as cards, with the fourth drawn as a view-more card. Each
 * card gets a SetupAccountNtbItemClickListener carrying its position. Colours come from each
 * BankAccountItem's selected flag. The private list and callback are reached from outside through
 * static accessors.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.setup_account_ntb.ResidentialOptionListener;

import app.bank2.BankAccountItem;
import app.binding.OnboardingListItemBinding;

import java.util.ArrayList;

public final class ResidentialTypeAdapter extends RecyclerView.Adapter<ResidentialTypeAdapter.ResidentialViewHolder> {

    private ArrayList<BankAccountItem> residentialTypeList;
    private ResidentialClickListener  onResidentialClickListener;
    private Context    context;

    /**
     * The callback is stored under this type, so the ResidentialOptionListener passed to the
     * constructor must be a subtype of it for the assignment to compile.
     */
    public interface ResidentialClickListener {
        void onResidentialClick(int pos);
        void openResidentialSheet();
    }

    /**
     * Keeps the caller's list by reference; changes the caller makes show after a notify call.
     */
    public ResidentialTypeAdapter(FragmentActivity context, ArrayList<BankAccountItem> residentialTypeList, ResidentialOptionListener onResidentialClickListener) {
        this.context      = context;
        this.residentialTypeList = residentialTypeList;
        this.onResidentialClickListener = onResidentialClickListener;
    }

    /**
     * Returns a raw ArrayList, so callers cast its elements to BankAccountItem.
     */
    public static ArrayList getResidentialTypeList(ResidentialTypeAdapter adapter) {
        return adapter.residentialTypeList;
    }

    public static ResidentialClickListener getOnResidentialClickListener(ResidentialTypeAdapter adapter) {
        return adapter.onResidentialClickListener;
    }

    @Override
    public ResidentialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnboardingListItemBinding optionsUiBinding = OnboardingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ResidentialViewHolder(optionsUiBinding);
    }

    @Override
    public void onBindViewHolder(ResidentialViewHolder holder, int position) {
        try {
            // The title is set before the view-more check, so position 3 also reads its item,
            // which getItemCount keeps in range.
            holder.binding.tvTitle.setText(residentialTypeList.get(position).getName());
            // The last visible card is shown as the "view more" entry
            if (position == 3) {
                holder.binding.tvTitleViewMore.setVisibility(VISIBLE);
                holder.binding.tvTitle.setVisibility(GONE);
                // The view-more card ignores its item's selected flag and always gets the plain
                // stroke on a transparent background.
                holder.binding.cardMain.setStrokeColor(ContextCompat.getColor(context, R.color.border_E1ECFC));
                holder.binding.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            } else {
                holder.binding.tvTitleViewMore.setVisibility(GONE);
                holder.binding.tvTitle.setVisibility(VISIBLE);
                if (residentialTypeList.get(position).isSelected()) {
                    holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setStrokeColor(ContextCompat.getColor(context, R.color.bg_0461E5));
                    holder.binding.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_E1ECFC));
                } else {
                    holder.binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_181636));
                    holder.binding.cardMain.setStrokeColor(ContextCompat.getColor(context, R.color.border_E1ECFC));
                    holder.binding.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_FFFFFF));
                }
            }
            // A fresh listener per bind captures this position, so a recycled holder reports the
            // position it now shows.
            holder.binding.cardMain.setOnClickListener(new SetupAccountNtbItemClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

@Override
public int getItemCount() {
    // Caps cards at four. With 7 items, options sit at 0 to 2 and view more at 3. With 2 items,
    // there are two options and no view-more card. With exactly 4, the fourth item is drawn as
    // view more.
    return Math.min(residentialTypeList.size(), 4);
}
    public static final class ResidentialViewHolder extends RecyclerView.ViewHolder {
        private OnboardingListItemBinding binding;

        public ResidentialViewHolder(OnboardingListItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        public static OnboardingListItemBinding getBinding(ResidentialViewHolder holder) {
            return holder.binding;
        }
    }
}
