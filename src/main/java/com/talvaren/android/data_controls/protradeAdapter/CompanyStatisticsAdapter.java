/*
 * Binds a list of CompanyStatistics rows, each showing a title and a price string. getItemViewType
 * reports TYPE_ITEM for every position, so onCreateViewHolder inflates the statistics row layout
 * and onBindViewHolder fills it. Binding adds a currency symbol to some prices, caps the title
 * width and chooses whether the bottom divider shows. A second holder type, for a view-more
 * footer, swaps its label and icon on click, toggles arraySize between 10 and the list size, and
 * asks the adapter to redraw.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoProTrade.CompanyStatistics;

import java.util.ArrayList;

public final class CompanyStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder;
     * any other value makes onCreateViewHolder return null.
     */
    private static final int TYPE_ITEM = 2;

    private static final int TYPE_FOOTER = 1;
    private Context context;

    /**
     * Footer toggle state: 10 when collapsed, and the list size after the footer is clicked to
     * expand.
     */
    private int arraySize = 10;

    private ArrayList<CompanyStatistics> arrayListCompanyStatistics;

    //constructor
    public CompanyStatisticsAdapter(FragmentActivity activity, ArrayList<CompanyStatistics> arrayListCompanyStatistics) {
        this.context = activity;
        this.arrayListCompanyStatistics = arrayListCompanyStatistics;
    }

    //view holder class
    public final class CompanyStatisticsViewHolder extends RecyclerView.ViewHolder {
        public TextView companyStatisticsTitle, companyStatisticsPrice;
        ConstraintLayout cl;
        View view;

        //constructor to initializing ui
        public CompanyStatisticsViewHolder(View v) {
            super(v);
            companyStatisticsTitle = v.findViewById(R.id.companyStatisticsTitle);
            companyStatisticsPrice = v.findViewById(R.id.companyStatisticsPrice);
            cl = v.findViewById(R.id.cl);

            view = v.findViewById(R.id.view);

        }
    }

    @Override
    public final int getItemCount() {
        return arrayListCompanyStatistics.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // inflates the row layout into the parent without attaching it
        if (viewType == TYPE_ITEM) {
            View v = androidx.activity.b_2.inflate(parent, R.layout.item_company_statistics_overview, parent, false);
            return new CompanyStatisticsAdapter.CompanyStatisticsViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = androidx.activity.b_2.inflate(parent, R.layout.view_more_footer, parent, false);
            return new CompanyStatisticsAdapter.ViewMoreFooterViewHolder(v);
        } else {
            return null;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    // this method is used to bind the data to these views from pojo list at every position that is current position which is conveyed by holder object
    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof CompanyStatisticsViewHolder) {
                // Rows are bound only for a non-empty list. Further down, the title's maximum
                // width is set to half the display width in pixels using integer math, so both
                // 1080 px and 1081 px give 540.
                if (arrayListCompanyStatistics.size() > 0) {
                    ((CompanyStatisticsViewHolder) holder).companyStatisticsTitle.setText(arrayListCompanyStatistics.get(position).getCompanyStatisticsTitle());
                    arrayListCompanyStatistics.get(position).getCompanyStatisticsPrice();
                    StringBuilder stringBuilderPrice = new StringBuilder();
                    // The prefix is added only when the type is exactly "USD" (case-sensitive) and
                    // the price has no '-'. Then the rupee_symbol string goes before it: "12.5"
                    // becomes the symbol plus "12.5", while "-3.1" stays "-3.1". A null price
                    // gives empty text. A null type throws inside equals, and the outer catch
                    // swallows it, so a reused holder keeps its previous price text.
                    if (arrayListCompanyStatistics.get(position).getCompanyStatisticsPrice() != null) {
                        if (arrayListCompanyStatistics.get(position).getCompanyStatisticsType().equals("USD") && !arrayListCompanyStatistics.get(position).getCompanyStatisticsPrice().contains("-")) {
                            stringBuilderPrice.append(context.getResources().getString(R.string.rupee_symbol));
                            stringBuilderPrice.append(arrayListCompanyStatistics.get(position).getCompanyStatisticsPrice());
                        } else {
                            stringBuilderPrice.append(arrayListCompanyStatistics.get(position).getCompanyStatisticsPrice());
                        }
                    } else {
                        stringBuilderPrice.append("");
                    }
                    ((CompanyStatisticsViewHolder) holder).companyStatisticsPrice.setText(stringBuilderPrice);
                    ((CompanyStatisticsViewHolder) holder).companyStatisticsTitle.setMaxWidth(((CompanyStatisticsViewHolder) holder).cl.getResources().getDisplayMetrics().widthPixels * 1 / 2);
                    // The bottom divider is hidden on the last row. An even count also hides it on
                    // the second to last. For example, with 6 items positions 4 and 5 are hidden,
                    // and with 7 items only position 6. Other rows show it.
                    ((CompanyStatisticsViewHolder) holder).view.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the divider's space in the layout on the
                    // hidden rows.
                    if (arrayListCompanyStatistics.size() % 2 == 0) {
                        if (position == (arrayListCompanyStatistics.size() - 1) || position == (arrayListCompanyStatistics.size() - 2)) {
                            ((CompanyStatisticsViewHolder) holder).view.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (position == (arrayListCompanyStatistics.size() - 1)) {
                            ((CompanyStatisticsViewHolder) holder).view.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else if (holder instanceof CompanyStatisticsAdapter.ViewMoreFooterViewHolder) {
                CompanyStatisticsAdapter.ViewMoreFooterViewHolder footerHolder = (CompanyStatisticsAdapter.ViewMoreFooterViewHolder) holder;
                // Each bind sets a new listener that replaces the previous one, and it reads
                // arraySize from the adapter at click time.
                footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Worked toggle with 25 items: arraySize starts at 10, so the first click
                        // sets it to 25 with view_less and the up icon. The second click resets it
                        // to 10 with view_more and the down icon. With exactly 10 items, arraySize
                        // already equals the size, so every click takes this first branch and
                        // keeps it at 10.
                        if (arraySize == CompanyStatisticsAdapter.this.arrayListCompanyStatistics.size()) {
                            footerHolder.txnViewMore.setText(context.getResources().getString(R.string.view_more));
                            footerHolder.ivViemMore.setImageResource(R.drawable.ic_arrow___down_circle);
                            arraySize = 10;
                        } else {
                            footerHolder.txnViewMore.setText(context.getResources().getString(R.string.view_less));
                            footerHolder.ivViemMore.setImageResource(R.drawable.ic_arrow_up_circle);
                            arraySize = CompanyStatisticsAdapter.this.arrayListCompanyStatistics.size();
                        }
                        // notifyDataSetChanged makes RecyclerView rebind every visible row.
                        notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for the footer row. Its label and icon are changed by the click handler set in
     * onBindViewHolder, and a failed lookup leaves that field null.
     */
    public final class ViewMoreFooterViewHolder extends RecyclerView.ViewHolder {

        TextView txnViewMore;
        ImageView ivViemMore;

        //constructor to initializing ui
        public ViewMoreFooterViewHolder(View v) {
            super(v);
            try {
                txnViewMore = v.findViewById(R.id.txnViewMore);
                ivViemMore = v.findViewById(R.id.ivViemMore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
