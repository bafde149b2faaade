/*
 * Fills a peer comparison table with one row per SymbolScore: a symbol column and five metric
 * columns for average score, 1-year return, P/E, P/B and dividend yield. Every metric column first
 * goes back to a dash in the regular font and header color, then gets its value's text. A value
 * that matches the item's own max (score, return, yield) or min (P/E, P/B) is drawn bold and
 * green. The value -99999.99 is displayed as a dash and is not highlighted. All metrics except the
 * average score are parsed as doubles and compared after AppUtils.formatTwoDecimals.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.ViewGroup;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SymbolScoreListResponse.SymbolScore;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PeerComparisonAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read straight from this list, which the constructor stores as given; getItemCount
     * is its size.
     */
    private List<SymbolScore> peerData;
    private Context context;

    public PeerComparisonAdapter(Context context, List<SymbolScore> peerData) {
        this.context = context;
        this.peerData = peerData;
    }

    @Override
    public final int getItemCount() {
        return peerData.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        PeerComparisonViewHolder viewHolder = (PeerComparisonViewHolder) holder;
        // A non-numeric or null metric, or max/min, makes Double.parseDouble throw. The catch
        // below then leaves the rest of the row's columns at the dash set before binding.
        try {
            //Symbol Name
            if(peerData.get(position).getSymbol() != null){
                // A symbol string is shown as is, and null shows a dash. resetMetric does not
                // touch txv_symbol, so this branch is the only place that replaces a reused
                // holder's old symbol.
                viewHolder.txv_symbol.setText(""+peerData.get(position).getSymbol());
            }else{
                viewHolder.txv_symbol.setText("-");
            }

            //Set the Manrope Bold Fonts and Regular Fonts.
            Typeface font_regular = androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context);
            // Both fonts are loaded on every bind and shared by all five metric columns below.
            Typeface font_bold = androidx.core.content.res.g_2.getFont(R.font.manrope_bold, context);
            // Resetting first means a reused holder never keeps the bold green of a previous row.
            // It also means the null branches below only need to set text and font, because the
            // color was already set here.
            resetMetric(viewHolder.txv_avg_score, font_regular);
            resetMetric(viewHolder.txv_1y_return, font_regular);
            resetMetric(viewHolder.txv_pe_ratio, font_regular);
            resetMetric(viewHolder.txv_pb_ratio, font_regular);
            resetMetric(viewHolder.txv_div_yield, font_regular);
            //Avg Score
            if(peerData.get(position).getAvgScore() != null){
                // The average score is compared as raw text without parsing. So only the exact
                // string -99999.99 becomes a dash, and a score of "7.5" does not match a max of
                // "7.50".
                if(peerData.get(position).getAvgScore().equalsIgnoreCase("-99999.99"))
                viewHolder.txv_avg_score.setText("-");
                else
                viewHolder.txv_avg_score.setText(""+peerData.get(position).getAvgScore());

                // Highlighting needs a case-insensitive text match with getAvgScoreMax and a value
                // other than -99999.99; every other value gets the header color and the regular
                // font.
                if(peerData.get(position).getAvgScore()
                        .equalsIgnoreCase(peerData.get(position).getAvgScoreMax())
                        &&  !peerData.get(position).getAvgScore().equalsIgnoreCase("-99999.99")) {
                        //Set the Green Color with Bold Text Font
                    viewHolder.txv_avg_score.setTextColor(context.getResources().getColor(R.color.text_00B871)); //00B871
                    viewHolder.txv_avg_score.setTypeface(font_bold);
                    }else{
                    viewHolder.txv_avg_score.setTextColor(context.getResources().getColor(R.color.anlyst_header));
                    viewHolder.txv_avg_score.setTypeface(font_regular);
                }
            }else{
                // The color is already the header color from resetMetric, so only text and font
                // are set.
                viewHolder.txv_avg_score.setText("-");
                viewHolder.txv_avg_score.setTypeface(font_regular);
            }

            //1 Year Return
            if(peerData.get(position).get1yReturn() != null){
                // The -99999.99 check runs on the formatted string, not the raw text. Shown return
                // values get a percent sign appended.
                if(AppUtils.formatTwoDecimals(Double.parseDouble
                        (peerData.get(position).get1yReturn())).equalsIgnoreCase("-99999.99"))
                viewHolder.txv_1y_return.setText("-");
                else
                viewHolder.txv_1y_return.setText(""+AppUtils.formatTwoDecimals(Double.parseDouble
                        (peerData.get(position).get1yReturn()))+"%");

                // Both the return and getYReturnMax go through Double.parseDouble and
                // formatTwoDecimals before comparison. For example, "12.3" and "12.30" parse to
                // the same double and so count as equal.
                if(AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).get1yReturn()))
                        .equalsIgnoreCase(AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getYReturnMax())))
                &&  !AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).get1yReturn())).equalsIgnoreCase("-99999.99")) {
                    //Set the Green Color with Bold Text Font
                    viewHolder.txv_1y_return.setTextColor(context.getResources().getColor(R.color.text_00B871));
                    viewHolder.txv_1y_return.setTypeface(font_bold);
                }else{
                    viewHolder.txv_1y_return.setTextColor(context.getResources().getColor(R.color.anlyst_header));
                    viewHolder.txv_1y_return.setTypeface(font_regular);
                }
            }else{
                // A null return shows a dash; the color stays the header color set by resetMetric.
                viewHolder.txv_1y_return.setText("-");
                viewHolder.txv_1y_return.setTypeface(font_regular);
            }

            //PE Ratio
            if(peerData.get(position).getPeRatio() != null){
                // P/E uses the same parse-then-format path as the return, but shows no percent
                // sign.
                if(AppUtils.formatTwoDecimals(Double.parseDouble
                        (peerData.get(position).getPeRatio())).equalsIgnoreCase("-99999.99"))
                viewHolder.txv_pe_ratio.setText("-");
                else
                viewHolder.txv_pe_ratio.setText(""+AppUtils.formatTwoDecimals(Double.parseDouble
                        (peerData.get(position).getPeRatio())));

                // Unlike the return, P/E is highlighted when it equals getPeRatioMin, the item's
                // minimum. For example, 18.4 against a min of "18.40" matches after parsing.
                if(AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getPeRatio()))
                        .equalsIgnoreCase(AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getPeRatioMin())))
                        &&  !AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getPeRatio())).equalsIgnoreCase("-99999.99")) {
                    //Set the Green Color with Bold Text Font
                    viewHolder.txv_pe_ratio.setTextColor(context.getResources().getColor(R.color.text_00B871));
                    viewHolder.txv_pe_ratio.setTypeface(font_bold);
                }else{
                    viewHolder.txv_pe_ratio.setTextColor(context.getResources().getColor(R.color.anlyst_header));
                    viewHolder.txv_pe_ratio.setTypeface(font_regular);
                }
            }else{
                // A null P/E shows a dash and keeps the header color from resetMetric.
                viewHolder.txv_pe_ratio.setText("-");
                viewHolder.txv_pe_ratio.setTypeface(font_regular);
            }

            //PB Ratio
            if(peerData.get(position).getPbRatio() != null){
                // P/B follows the P/E pattern: parsed, formatted and shown without a percent sign.
                if(AppUtils.formatTwoDecimals(Double.parseDouble
                        (peerData.get(position).getPbRatio())).equalsIgnoreCase("-99999.99"))
                viewHolder.txv_pb_ratio.setText("-");
                else
                viewHolder.txv_pb_ratio.setText(""+AppUtils.formatTwoDecimals(Double.parseDouble
                        (peerData.get(position).getPbRatio())));

                // P/B, like P/E, is highlighted against the minimum, getPbRatioMin.
                if(AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getPbRatio()))
                        .equalsIgnoreCase(AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getPbRatioMin())))
                        &&  !AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getPbRatio())).equalsIgnoreCase("-99999.99")) {
                    //Set the Green Color with Bold Text Font
                    viewHolder.txv_pb_ratio.setTextColor(context.getResources().getColor(R.color.text_00B871));
                    viewHolder.txv_pb_ratio.setTypeface(font_bold);
                }else{
                    viewHolder.txv_pb_ratio.setTextColor(context.getResources().getColor(R.color.anlyst_header));
                    viewHolder.txv_pb_ratio.setTypeface(font_regular);
                }
            }else{
                // A null P/B shows a dash and keeps the header color from resetMetric.
                viewHolder.txv_pb_ratio.setText("-");
                viewHolder.txv_pb_ratio.setTypeface(font_regular);
            }

            //Dividend Yield
            if(peerData.get(position).getDivYield() != null){
                // Dividend yield gets a percent sign, as the return does.
                if(AppUtils.formatTwoDecimals(Double.parseDouble
                        (peerData.get(position).getDivYield())).equalsIgnoreCase("-99999.99"))
                viewHolder.txv_div_yield.setText("-");
                else
                viewHolder.txv_div_yield.setText(""+AppUtils.formatTwoDecimals(Double.parseDouble
                        (peerData.get(position).getDivYield()))+"%");

                // Dividend yield is highlighted against the maximum, getDivYieldMax.
                if(AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getDivYield()))
                        .equalsIgnoreCase(AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getDivYieldMax())))
                        &&  !AppUtils.formatTwoDecimals(Double.parseDouble(peerData.get(position).getDivYield())).equalsIgnoreCase("-99999.99")) {
                    //Set the Green Color with Bold Text Font
                    viewHolder.txv_div_yield.setTextColor(context.getResources().getColor(R.color.text_00B871));
                    viewHolder.txv_div_yield.setTypeface(font_bold);
                }else{
                    viewHolder.txv_div_yield.setTextColor(context.getResources().getColor(R.color.anlyst_header));
                    viewHolder.txv_div_yield.setTypeface(font_regular);
                }
            }else{
                // A null yield shows a dash and keeps the header color from resetMetric.
                viewHolder.txv_div_yield.setText("-");
                viewHolder.txv_div_yield.setTypeface(font_regular);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts one metric column back to its neutral state: dash text, header color and the given
     * font. It is called for all five metric columns at the start of every bind.
     */
    private void resetMetric(AppCompatTextView view, Typeface font) {
        view.setText("-");
        view.setTextColor(context.getResources().getColor(R.color.anlyst_header));
        view.setTypeface(font);
    }

    @NonNull
    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            View itemView = androidx.activity.b_2.inflate(parent, R.layout.peers_items_layout,parent, false);
            PeerComparisonViewHolder peerComparisonViewHolder = new PeerComparisonViewHolder(itemView);
            return peerComparisonViewHolder;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. The view
     * lookups run once per holder.
     */
    public final class PeerComparisonViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txv_symbol, txv_avg_score, txv_1y_return, txv_pe_ratio, txv_pb_ratio, txv_div_yield;
        LinearLayout ll_peer_comparison_label;

        public PeerComparisonViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                txv_symbol = (AppCompatTextView) itemView.findViewById(R.id.txv_symbol);
                txv_avg_score = (AppCompatTextView) itemView.findViewById(R.id.txv_avg_score);
                txv_1y_return = (AppCompatTextView) itemView.findViewById(R.id.txv_1y_return);
                txv_pe_ratio = (AppCompatTextView) itemView.findViewById(R.id.txv_pe_ratio);
                txv_pb_ratio = (AppCompatTextView) itemView.findViewById(R.id.txv_pb_ratio);
                txv_div_yield = (AppCompatTextView) itemView.findViewById(R.id.txv_div_yield);

                ll_peer_comparison_label = (LinearLayout)itemView.findViewById(R.id.ll_peer_comparison_label);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
