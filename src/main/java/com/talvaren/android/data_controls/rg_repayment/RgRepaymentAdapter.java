/*
 * Lists grant records as repayment cards. Each card shows the title, status, repaid and grant
 * amounts, the paid percentage with a progress bar, and an ends-in label built from the last
 * repayment date. The isFromHistory flag set at construction hides the percentage and progress and
 * changes the analytics horizontal position. A tap on a card's details view sends a cardClicked
 * event through MixpanelManager, then replaces the activity's content with a
 * RepaymentDetailsFragment for that record's grant id. Binding failures are printed and leave the
 * card partly filled.
 */
package com.talvaren.android.data_controls.rg_repayment;

import android.content.res.ColorStateList;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.rg_repayment.RepaymentDetailsFragment;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.manager.MixpanelManager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GrantListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.bumptech.glide.RequestBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import compat.ColorUtils;

/**
 * <p>
 * Adapter for display Repayment schedule item
 */
public final class RgRepaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the card's views, looked up by id once per inflated row; a missing id leaves its field
     * null, and the later setText then throws inside bind's catch.
     */
    public final class RgRepaymentViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView ivActiveRound;
        AppCompatImageView ivActiveIcon;
        AppCompatTextView txvActiveTitle;
        AppCompatTextView txvCurrentValueTitle;
        AppCompatTextView tvTargetTitle;
        AppCompatTextView tvTransactionStatus;
        AppCompatTextView tvPercentage;
        AppCompatTextView tvEndsIn;
        AppCompatTextView tvCurrentValue;
        AppCompatTextView tvTargetValue;
        ProgressBar ivProgress;
        AppCompatTextView tvSeeDetails;
        CardView cvDetails;

        public RgRepaymentViewHolder(final View view) {
            super(view);

            ivActiveRound = view.findViewById(R.id.ivActiveRound);
            ivActiveIcon = view.findViewById(R.id.ivActiveIcon);
            txvActiveTitle = view.findViewById(R.id.txvActiveTitle);
            txvCurrentValueTitle = view.findViewById(R.id.tvCurrentValueTitle);
            tvTargetTitle = view.findViewById(R.id.tvTargetTitle);
            tvTransactionStatus = view.findViewById(R.id.tvTransactionStatus);
            tvPercentage = view.findViewById(R.id.tvPercentage);
            tvEndsIn = view.findViewById(R.id.tvEndsIn);
            tvCurrentValue = view.findViewById(R.id.tvCurrentValue);
            tvTargetValue = view.findViewById(R.id.tvTargetValue);
            ivProgress = view.findViewById(R.id.ivProgress);
            tvSeeDetails = view.findViewById(R.id.tvSeeDetails);
            cvDetails = view.findViewById(R.id.cardView);
        }
    }
    /**
     * Static accessor that the anonymous click handler uses to reach the activity for analytics
     * and fragment transactions.
     */
    public static FragmentActivity getContext(final RgRepaymentAdapter adapter) {
        return adapter.context;
    }



    private FragmentActivity context;

    private RequestBuilder<PictureDrawable> requestBuilder;

    /**
     * Each instance holds its own list, set by its constructor, and the click handler reads it by
     * position when the click happens.
     */
    public List<GrantListResponse.GrantRecord> dataList = new ArrayList<>();
    double rateUSD;
    boolean isFromHistory = false;
    /**
     * dataList is taken as a raw List and read as GrantRecord items, so a list of another type
     * fails only when a row is bound, inside its catch.
     */
    public RgRepaymentAdapter(double rateUSD, FragmentActivity context, List dataList, boolean fromHistory) {
        this.context = context;
        this.dataList = dataList;
        this.rateUSD = rateUSD;
        this.isFromHistory = fromHistory;
    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Marking the holder non-recyclable means each bound card keeps its own views, so fields
        // left unset on one card are not carried into another.
        try{
            ((RgRepaymentViewHolder) holder).setIsRecyclable(false);
            // getGrant() and getDetails() are dereferenced without checks; a null there throws,
            // and the rest of the card stays unbound.
            if(dataList.get(position).getGrant().getDetails().getTitle() != null){
                ((RgRepaymentViewHolder) holder).txvActiveTitle.setText(dataList.get(position).getGrant().getDetails().getTitle());
            }else {
                ((RgRepaymentViewHolder) holder).txvActiveTitle.setText("-");
            }

            // History cards hide the percentage text but keep its space (INVISIBLE), while the
            // progress bar is removed (GONE).
            if(isFromHistory){
                ((RgRepaymentViewHolder) holder).tvPercentage.setVisibility(View.INVISIBLE);
                ((RgRepaymentViewHolder) holder).ivProgress.setVisibility(View.GONE);
            }else {
                ((RgRepaymentViewHolder) holder).tvPercentage.setVisibility(View.VISIBLE);
                ((RgRepaymentViewHolder) holder).ivProgress.setVisibility(View.VISIBLE);
            }
            // For a paid percentage of 45 the text reads "45 % paid" and the bar gets 45; for 0
            // the text is "0% paid" and the bar is left untouched.
            if(dataList.get(position).getPercentagePaid() != 0){
                ((RgRepaymentViewHolder) holder).tvPercentage.setText(String.format("%d %% paid",dataList.get(position).getPercentagePaid()));
                ((RgRepaymentViewHolder) holder).ivProgress.setProgress(dataList.get(position).getPercentagePaid());
            }else{
                ((RgRepaymentViewHolder) holder).tvPercentage.setText("0% paid");
            }
            ((RgRepaymentViewHolder) holder).ivActiveIcon.setVisibility(View.VISIBLE);
            ((RgRepaymentViewHolder) holder).tvTargetValue.setVisibility(View.VISIBLE);
            ((RgRepaymentViewHolder) holder).tvCurrentValue.setVisibility(View.VISIBLE);

            // The status text is set only when the status is non-null. Colours also need a
            // context: "off track" in any case gets the red pair, and every other status gets the
            // green pair.
            if(dataList.get(position).getStatus() !=null){
                if (context != null){
                    if(dataList.get(position).getStatus().equalsIgnoreCase("off track")){
                        ((RgRepaymentViewHolder) holder).tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(context, R.color.bg_FFE3E3)));
                        ((RgRepaymentViewHolder) holder).tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    }else{
                        ((RgRepaymentViewHolder) holder).tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(context, R.color.activity_track_process_background)));
                        ((RgRepaymentViewHolder) holder).tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_00B871));
                    }
                }
                String status = dataList.get(position).getStatus();
                if (status != null && !status.isEmpty()) {
                    // Capitalises only the first character, so "on track" becomes "On track"; an
                    // empty status stays empty.
                    status = status.substring(0, 1).toUpperCase() + status.substring(1);
                }
                ((RgRepaymentViewHolder) holder).tvTransactionStatus.setText(status);
            }


            ((RgRepaymentViewHolder) holder).txvCurrentValueTitle.setText("Total Repaid");
            ((RgRepaymentViewHolder) holder).tvTargetTitle.setText("Grant Amount");

            ((RgRepaymentViewHolder) holder).tvCurrentValue.setText(String.format("%s%s", context.getResources().getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(dataList.get(position).getTotalRepaid())));
            ((RgRepaymentViewHolder) holder).tvTargetValue.setText(String.format("%s%s", context.getResources().getString(R.string.rupee_symbol), NumberFormatUtils.formatAmount(dataList.get(position).getGrant().getAmount())));

            // Parses the dd-MM-yyyy string produced by convertDateFormat below.
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            try {
                if(dataList.get(position).getLastRepaymentDate() != null){
                    // Keeps only the text before the first space, so a value with a time part
                    // reduces to its yyyy-MM-dd date.
                    String last_repayment_date_str= dataList.get(position).getLastRepaymentDate().split(" ")[0];
                    // A date part that is not three numeric, dash-separated fields throws here;
                    // the catches below print it, and tvEndsIn keeps its earlier text.
                    int year = Integer.parseInt(last_repayment_date_str.split("-")[0]);
                    int month = Integer.parseInt(last_repayment_date_str.split("-")[1]);
                    int day = Integer.parseInt(last_repayment_date_str.split("-")[2]);
                    String endDateString = AppUtils.convertDateFormat(dataList.get(position).getLastRepaymentDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy");
                    Date endDate = formatter.parse(endDateString);
                    // getEndsInLabel gets the parsed end date, the year, and the month as its
                    // abbreviated name from the MMM pattern.
                    String endIn = AppUtils.getEndsInLabel(endDate, year,AppUtils.convertDateFormat(dataList.get(position).getLastRepaymentDate().split(" ")[0], "yyyy-MM-dd", "MMM"));
                    ((RgRepaymentViewHolder) holder).tvEndsIn.setText(endIn);
                }else{
                    ((RgRepaymentViewHolder) holder).tvEndsIn.setText("-");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

            ((RgRepaymentViewHolder) holder).cvDetails.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public final void onSafeClick(View v) {
                    // True only for the status "on track" in any case; a null or other status
                    // gives false, which is passed to the details fragment.
                    boolean isOnTrack = dataList.get(position).getStatus() != null && dataList.get(position).getStatus().equalsIgnoreCase("on track") ? true : false;
                    // The hosting activity's simple class name becomes the event's section_tag.
                    String className = RgRepaymentAdapter.getContext(RgRepaymentAdapter.this).getClass().getSimpleName();

                    // vPos is 1-based: the card at position 0 reports vPos 1.
                    int finalI = position;
                    // hPos is 2 for history cards and 1 otherwise.
                    int horizontalPos = isFromHistory ? 2 : 1;
                    try {
                        // Assigns the shared static MixpanelEvents.mixpanel before identify and
                        // track use it.
                        MixpanelEvents.mixpanel = MixpanelManager.getInstance(RgRepaymentAdapter.getContext(RgRepaymentAdapter.this));
                        // The user is identified only when the config response, its data and the
                        // user uuid are all non-null.
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                                && ApplicationData.instance.getUserConfigResponse().getData().getUserUuid() != null) {
                            MixpanelEvents.mixpanel.identify(ApplicationData.instance.getUserConfigResponse().getData().getUserUuid(), true);
                        }
                        JSONObject props = new JSONObject();
                        // A failing put is ignored, so the event is still tracked with whatever
                        // properties were added.
                        try {
                            props.put("device_type", "Android");
                            props.put("section_tag", className);
                            props.put("status", true);
                            props.put("pageName", "home");
                            props.put("pageName", "home");
                            props.put("cardName", "banner");
                            props.put("vPos", finalI+1);
                            props.put("hPos", horizontalPos);
                            props.put("title", "RG Repayment");
                        } catch (Exception e) {
                        }
                        MixpanelEvents.mixpanel.track("cardClicked", props);

                    } catch (Exception e) {
                        // Analytics failures are printed and do not stop the fragment navigation
                        // below.
                        e.printStackTrace();
                    }
                    // The details fragment is built from the grant id at this position in this
                    // adapter's own list.
                    FragmentManager fm = RgRepaymentAdapter.getContext(RgRepaymentAdapter.this).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();

                    // Targets android.R.id.content, the activity's root content view, so the
                    // fragment takes the whole content area.
                    ft.replace(android.R.id.content, new RepaymentDetailsFragment(dataList.get(position).getGrantId(), isOnTrack));
                    ft.setReorderingAllowed(true);
                    // Adding to the back stack lets Back reverse the replace and return to this
                    // list.
                    ft.addToBackStack(null);

                    // commitAllowingStateLoss still commits after the activity has saved its
                    // state, though the transaction may be lost if the activity is recreated.
                    ft.commitAllowingStateLoss();
                }
            });


        }catch (Exception e){
            // Any exception during binding, including a null context when the amounts are
            // formatted, is printed and leaves the card partly bound.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // inflate the item layout without attaching it to the parent
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_grant_list, parent, false);
        // Every row uses the item_grant_list layout, since getItemViewType is not overridden.
        return new RgRepaymentViewHolder(view);
    }

}
