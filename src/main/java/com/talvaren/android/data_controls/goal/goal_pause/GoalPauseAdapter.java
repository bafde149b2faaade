/*
 * Shows the goal-pause month options as a single-choice list in a RecyclerView. Each row's radio
 * button writes its position into lastSelectedPosition and calls notifyDataSetChanged.
 * onBindViewHolder then checks only that row and shows only its bottom section, so the selection
 * lives in the adapter rather than in the rows. A tap also rewrites the button text held
 * statically by PauseGoalFragment. Each row's second header ends in a tappable "read more" that
 * logs analytics and opens a FilterBottomSheet through showReadMoreDialog.
 */
package com.talvaren.android.data_controls.goal.goal_pause;

import android.view.ViewGroup;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.pause_goal.PauseGoalFragment;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.response_pojoUtility.goal_pause.SipMonthInfo;

import java.util.ArrayList;

public final class GoalPauseAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * The empty list created here is always replaced in the constructor by the caller's list, and
     * the adapter keeps that same reference, so the caller's later edits show up after a notify
     * call.
     */
    public ArrayList<SipMonthInfo> monthResponseArrayList = new ArrayList<SipMonthInfo>();

    /**
     * Index of the chosen row. Starting at 0 means the first row is checked and expanded before
     * any tap. It is public because the click handler reads it back through
     * PauseGoalFragment.goalPauseAdapter to build the button label.
     */
    public int lastSelectedPosition = 0;

    public GoalPauseAdapter(FragmentActivity context, ArrayList<SipMonthInfo> monthResponseArrayList) {
        this.context = context;
        this.monthResponseArrayList = monthResponseArrayList;
    }

    @Override
    public int getItemCount() {
        return monthResponseArrayList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View iemView = androidx.activity.b_2.inflate(viewGroup, R.layout.item_goal_pause, viewGroup, false);

        return new GoalPauseViewHolder(iemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // A null entry is allowed: the text setters below are skipped for it, but the radio state
        // and bottom visibility are still applied.
        SipMonthInfo monthInfo = monthResponseArrayList.get(i);
        try {
            ((GoalPauseViewHolder) holder).setIsRecyclable(false);
            ((GoalPauseViewHolder) holder).radioButtonGoalPause.setChecked(lastSelectedPosition == i);

            // A missing description or header leaves that view's current text as it is rather than
            // clearing it.
            if (monthInfo != null && monthInfo.getDescription() != null) {
                ((GoalPauseViewHolder) holder).txvRecommendationDescription.setText(monthInfo.getDescription());
            }
            if (monthInfo != null && monthInfo.getHeader() != null) {
                ((GoalPauseViewHolder) holder).tvItemGoalPauseHeader.setText(monthInfo.getHeader());
            }

            // Only the selected row shows its bottom section; with lastSelectedPosition 2, row 2
            // is VISIBLE and every other row is GONE, which also removes the space they take.
            if (lastSelectedPosition == i) {
                ((GoalPauseViewHolder) holder).layout_bottom_goal_pause.setVisibility(View.VISIBLE);
            } else {
                ((GoalPauseViewHolder) holder).layout_bottom_goal_pause.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Looks up the row's views once and wires the radio click and the read-more link; being an
     * inner class, it writes straight into the adapter's lastSelectedPosition and uses its
     * context.
     */
    public final class GoalPauseViewHolder extends RecyclerView.ViewHolder {

        public AppCompatRadioButton radioButtonGoalPause;
        public AppCompatTextView tvItemGoalPauseHeader;
        public AppCompatTextView txvRecommendationDescription;
        public AppCompatTextView tvHeaderSecond;
        public AppCompatTextView tvReadMore;
        public ConstraintLayout layout_bottom_goal_pause;

        public GoalPauseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Everything runs inside one try, so a missing view stops the rest of the setup and
            // leaves the later listeners and the read-more text unset.
            try {
                layout_bottom_goal_pause = (ConstraintLayout) itemView.findViewById(R.id.layout_bottom_goal_pause);
                txvRecommendationDescription = (AppCompatTextView) itemView.findViewById(R.id.txvRecommendationDescription);
                tvItemGoalPauseHeader = (AppCompatTextView) itemView.findViewById(R.id.tvItemGoalPauseHeader);
                radioButtonGoalPause = (AppCompatRadioButton) itemView.findViewById(R.id.radioButtonGoalPause);
                tvReadMore = (AppCompatTextView) itemView.findViewById(R.id.tvReadMore);
                tvHeaderSecond = (AppCompatTextView) itemView.findViewById(R.id.tvHeaderSecond);

                radioButtonGoalPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's current index; notifyDataSetChanged
                        // then rebinds every row so the old choice unchecks and collapses.
                        lastSelectedPosition = getAdapterPosition();
                        notifyDataSetChanged();
                        try {
                            // The label counts SIPs as index plus one: index 0 gives "pause goal
                            // for 1 SIP" and index 2 gives "pause 3 SIPs". An exception here is
                            // only printed.
                            if (PauseGoalFragment.goalPauseAdapter.lastSelectedPosition == 0) {
                                PauseGoalFragment.next.setText("pause goal for " + (PauseGoalFragment.goalPauseAdapter.lastSelectedPosition + 1) + " SIP");
                            } else {
                                PauseGoalFragment.next.setText("pause " + (PauseGoalFragment.goalPauseAdapter.lastSelectedPosition + 1) + " SIPs");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // Keeps the first 129 characters of item_pause_goal_header_2 and appends " read
                // more", so the shown text is that fixed-length prefix plus the link.
                SpannableString ss = new SpannableString(context.getResources().getString(R.string.item_pause_goal_header_2).substring(0, 129) + " read more");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // Logs the tap to Mixpanel and to the analytics logger, with screen name
                        // Goals.GoalPause, before opening the sheet.
                        MixpanelEvents.trackSectionStatus(context, "read more", GoalPauseAdapter.class.getSimpleName(), true);

                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Goals.GoalPause");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_PAUSE_READ_MORE_CLICK, bundle);

                        showReadMoreDialog();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Drops the default link underline and uses the text_0461E5 color instead.
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.text_0461E5));
                    }
                };

                // The span starts one character before "read more", so it also covers the space:
                // with a 139-character string it runs from 129 to 139.
                ss.setSpan(clickableSpan, ss.length() - "read more".length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHeaderSecond.setText(ss);
                // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the
                // read-more link would not respond.
                tvHeaderSecond.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * show read more dialog detail
     */
    private void showReadMoreDialog() {
        // Requires context to be an AppCompatActivity; otherwise the cast throws, the exception is
        // printed and no sheet appears.
        try {
            FilterBottomSheet bottomSheet = new FilterBottomSheet();
            bottomSheet.setCancelable(true);
            bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), bottomSheet.getTag());
            // The bundle is attached after show is called. It carries the message view type, the
            // header and content strings, icon and color resource ids, and the button label, all
            // under plain string keys.
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", context.getResources().getString(R.string.pause_goal_read_more));
            bundle.putString("content", context.getResources().getString(R.string.pause_goal_read_more_content));
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", context.getResources().getString(R.string.okay));
            bottomSheet.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
