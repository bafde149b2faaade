/*
 * Shows one card that compares analyst recommendation counts for a single security. On bind,
 * populateRecommendationCounts parses the five count strings of the AnalystRecommendation. It
 * keeps the count for the current recommendation in recommendationValue and puts the other
 * categories into the shared map hm. sortByValue then orders hm by count with
 * EntryValueComparator, and onBindViewHolder writes the current recommendation into the top row
 * and the sorted rest into the rows below. recommendationKey, recommendationValue and hm are
 * fields, so they keep their contents from one bind to the next.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import analyst.AnalystRecommendation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnalystRatingAdapter extends RecyclerView.Adapter
{
    AnalystRecommendation data;
    Context context;
    double ratesUSD;
    ArrayList tableValueList = new ArrayList();
    String targetVsCurrent;
    String priceTargetMean;
    String percentage;
    /**
     * Declared as HashMap but built as a LinkedHashMap, so entries keep the order in which
     * populateRecommendationCounts puts them: Buy, Strong Buy, Hold, Strong Sell, Sell. Later
     * binds overwrite values under the same keys without changing that order.
     */
    HashMap<String, Integer> hm = new LinkedHashMap<>();
    String recommendationKey = "";

    // Orders the entries by ascending value
    public static LinkedHashMap sortByValue(HashMap hm)
    {
        // Copies the entries into a list because a map cannot be sorted in place. Collections.sort
        // is stable, so equal counts keep hm's insertion order; for example, Hold 3 and Sell 3
        // stay Hold then Sell.
        List list = new LinkedList(hm.entrySet());
        Collections.sort(list, new EntryValueComparator());
        LinkedHashMap temp = new LinkedHashMap();
        Iterator entryIterator = list.iterator();
        while (entryIterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            // Keys must be Strings and values Integers or these casts throw ClassCastException; a
            // null value already fails inside the comparator.
            temp.put((String) entry.getKey(), (Integer) entry.getValue());
        }
        return temp;
    }

    public AnalystRatingAdapter(AnalystRecommendation items, Context context, double ratesUSD)
    {
        this.data = items;
        this.context = context;
        this.ratesUSD = ratesUSD;
    }

    /**
     * Always one row, so only position 0 is bound and onBindViewHolder never reads its position
     * argument.
     */
    @Override
    public final int getItemCount()
    {
        return 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position)
    {
        // The cast relies on onCreateViewHolder always returning an AnalystViewHolder.
        AnalystViewHolder analystViewHolder = (AnalystViewHolder) holder;
        try
        {
            recommendationKey = data.getRecommendationText();
            // Must run before the sort, because it fills hm and recommendationValue, which are
            // read below.
            populateRecommendationCounts();
            int posCount = 0;

            Set set = sortByValue(hm).entrySet();

            Iterator it = set.iterator();

            // The remaining ratings fill the table from the bottom row upwards
            while (it.hasNext())
            {
                Map.Entry me = (Map.Entry) it.next();
                System.out.println("Key = " + me.getKey() + ", Value = " + me.getValue());
                // Example: the current recommendation is Buy 12, with Strong Buy 5, Hold 8, Sell 1
                // and Strong Sell 0. Rows 5 to 2 then get Strong Sell 0, Sell 1, Strong Buy 5 and
                // Hold 8, so the largest remaining count sits right under row 1. Only positions 0
                // to 3 are written. When the text matches none of the five names, hm holds all
                // five and the largest is not shown.
                if (posCount == 0)
                {
                    analystViewHolder.txvTableTitle5.setText((CharSequence) me.getKey());
                    analystViewHolder.txvTableValue5.setText(me.getValue() + "");
                }
                else if (posCount == 1)
                {
                    analystViewHolder.txvTableTitle4.setText((CharSequence) me.getKey());
                    analystViewHolder.txvTableValue4.setText(me.getValue() + "");
                }
                else if (posCount == 2)
                {
                    analystViewHolder.txvTableTitle3.setText((CharSequence) me.getKey());
                    analystViewHolder.txvTableValue3.setText(me.getValue() + "");
                }
                else if (posCount == 3)
                {
                    analystViewHolder.txvTableTitle2.setText((CharSequence) me.getKey());
                    analystViewHolder.txvTableValue2.setText(me.getValue() + "");
                }

                posCount++;
            }
            // If the text matched no category, row 1 shows that text with recommendationValue left
            // at its earlier value, 0 on the first bind.
            analystViewHolder.txvTableTitle1.setText(recommendationKey);
            analystViewHolder.txvTableValue1.setText(recommendationValue + "");
        }
        catch (Exception e)
        {
            // Any failure, such as a null recommendation text or an unparsable count, is only
            // printed; rows written before it keep their new text.
            e.printStackTrace();
        }

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The analyst_list_item layout must contain every id that AnalystViewHolder looks up.
        View view = androidx.activity.b_2.inflate(parent, R.layout.analyst_list_item, parent, false);
        return new AnalystViewHolder(view);
    }

    public static final class AnalystViewHolder extends RecyclerView.ViewHolder
    {
        public final View mView;
        ConstraintLayout constraintLayout;
        public TextView title;
        public TextView status;
        public TextView content;
        AppCompatTextView txvTableTitle1;
        AppCompatTextView txvTableTitle2;
        AppCompatTextView txvTableTitle3;
        AppCompatTextView txvTableTitle4;
        AppCompatTextView txvTableTitle5;
        AppCompatTextView txvTableValue1;
        AppCompatTextView txvTableValue2;
        AppCompatTextView txvTableValue3;
        AppCompatTextView txvTableValue4;
        AppCompatTextView txvTableValue5;

        public AnalystViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.mView = itemView;
            // A view of the wrong type makes its cast throw, leaving that field and all later ones
            // null; onBindViewHolder's catch then absorbs the failure.
            try
            {
                this.constraintLayout = (ConstraintLayout) mView.findViewById(R.id.root);
                title = (TextView) mView.findViewById(R.id.title);
                status = (TextView) mView.findViewById(R.id.status);
                content = (TextView) mView.findViewById(R.id.content);
                txvTableTitle1 = (AppCompatTextView) mView.findViewById(R.id.txvTableTitle1);
                txvTableValue1 = (AppCompatTextView) mView.findViewById(R.id.txvTableValue1);
                txvTableTitle2 = (AppCompatTextView) mView.findViewById(R.id.txvTableTitle2);
                txvTableValue2 = (AppCompatTextView) mView.findViewById(R.id.txvTableValue2);
                txvTableTitle3 = (AppCompatTextView) mView.findViewById(R.id.txvTableTitle3);
                txvTableValue3 = (AppCompatTextView) mView.findViewById(R.id.txvTableValue3);
                txvTableTitle4 = (AppCompatTextView) mView.findViewById(R.id.txvTableTitle4);
                txvTableValue4 = (AppCompatTextView) mView.findViewById(R.id.txvTableValue4);
                txvTableTitle5 = (AppCompatTextView) mView.findViewById(R.id.txvTableTitle5);
                txvTableValue5 = (AppCompatTextView) mView.findViewById(R.id.txvTableValue5);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    int recommendationValue = 0;

    // Keeps the count of the current recommendation apart and collects the counts of all others
    public final void populateRecommendationCounts()
    {
        try
        {
            // Matching ignores case, so "strong buy" also matches. Commas are removed and the rest
            // is parsed as a float and rounded, so "1,234" gives 1234 and "12.6" gives 13.
            if (data.getRecommendationText().equalsIgnoreCase("Buy"))
            {
                recommendationValue = Math.round(Float.valueOf(data.getBuy().replace(",", "")));
            }
            else if (data.getRecommendationText().equalsIgnoreCase("Strong Buy"))
            {
                recommendationValue = Math.round(Float.valueOf(data.getStrongBuy().replace(",", "")));
            }
            else if (data.getRecommendationText().equalsIgnoreCase("Hold"))
            {
                recommendationValue = Math.round(Float.valueOf(data.getHold().replace(",", "")));
            }
            else if (data.getRecommendationText().equalsIgnoreCase("Strong Sell"))
            {
                recommendationValue = Math.round(Float.valueOf(data.getStrongSell().replace(",", "")));
            }
            else if (data.getRecommendationText().equalsIgnoreCase("Sell"))
            {
                recommendationValue = Math.round(Float.valueOf(data.getSell().replace(",", "")));
            }

            // Every category except the current one goes into hm. A failed parse skips all later
            // puts, while values from earlier binds stay in the map.
            if (!data.getRecommendationText().equalsIgnoreCase("Buy"))
            {
                hm.put("Buy", Math.round(Float.valueOf(data.getBuy().replace(",", ""))));
            }
            if (!data.getRecommendationText().equalsIgnoreCase("Strong Buy"))
            {
                hm.put("Strong Buy", Math.round(Float.valueOf(data.getStrongBuy().replace(",", ""))));
            }
            if (!data.getRecommendationText().equalsIgnoreCase("Hold"))
            {
                hm.put("Hold", Math.round(Float.valueOf(data.getHold().replace(",", ""))));
            }
            if (!data.getRecommendationText().equalsIgnoreCase("Strong Sell"))
            {
                hm.put("Strong Sell", Math.round(Float.valueOf(data.getStrongSell().replace(",", ""))));
            }
            if (!data.getRecommendationText().equalsIgnoreCase("Sell"))
            {
                hm.put("Sell", Math.round(Float.valueOf(data.getSell().replace(",", ""))));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
