/*
 * Binds notification rows: a formatted date, the message text, an optional view-order link and an
 * icon. For each field binding sets either the item's value or a default, because rows are reused.
 * The holder saves tvMessage's padding from the inflated layout so binding can restore it after a
 * row that changed it. Non-empty icon values load through Glide with ic_symbol_default as
 * placeholder; otherwise any pending Glide load is cancelled and ic_notification is shown.
 */
package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NotificationsResponse;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class NotificationAdapter extends RecyclerView.Adapter {

    private ArrayList<NotificationsResponse.NotificationItem> list;
    private Context context;

    public NotificationAdapter(Context context, ArrayList<NotificationsResponse.NotificationItem> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {

        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

        try {

            // Each field is cleared when null, so a recycled row does not keep the previous item's
            // date or message.
            if (this.list.get(position).getCreatedDate() != null) {
                // Formatting is done by AppUtils.formatMonthDayTimeAmPm; if it or any later step
                // throws, the catch prints it and the rest of this row keeps the values of the
                // item shown before.
                notificationViewHolder.tvDate.setText(AppUtils.formatMonthDayTimeAmPm(this.list.get(position).getCreatedDate()));
            } else {
                notificationViewHolder.tvDate.setText("");
            }


            if (this.list.get(position).getNotification() != null) {
                notificationViewHolder.tvMessage.setText(this.list.get(position).getNotification());
            } else {
                notificationViewHolder.tvMessage.setText("");
            }

            // no action link for the default URL
            if (this.list.get(position).getCtaUrl() != null && this.list.get(position).getCtaUrl().equals("https://www.devstudio.example")) {
                // Hides the view-order link and adds 12 px of bottom padding to the message;
                // setPadding takes pixels. Other rows get the original padding back.
                notificationViewHolder.tv_view_order.setVisibility(View.GONE);
                notificationViewHolder.tvMessage.setPadding(0,0,0,12);
            } else {
                // Puts back the layout's own padding saved in the holder, undoing the 12 px bottom
                // padding set for an earlier item shown in this view.
                notificationViewHolder.tvMessage.setPadding(notificationViewHolder.msgPadLeft, notificationViewHolder.msgPadTop, notificationViewHolder.msgPadRight, notificationViewHolder.msgPadBottom);
            }

            // An empty string counts as no icon, the same as null.
            if (this.list.get(position).getIcon() != null && !this.list.get(position).getIcon().equals("")) {
                // Glide shows ic_symbol_default until the remote image has loaded into bell_icon.
                Glide.with(context).load(this.list.get(position).getIcon()).
                        placeholder(compat.ColorUtils.getDrawable(context, R.drawable.ic_symbol_default)).into(notificationViewHolder.bell_icon);

            } else {
                // Clearing first cancels a load still running from an earlier item, which would
                // otherwise replace the local icon when it finished.
                Glide.with(context).clear(notificationViewHolder.bell_icon);
                notificationViewHolder.bell_icon.setImageResource(R.drawable.ic_notification);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_details_list, parent, false);
        return new NotificationViewHolder(view);
    }


    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvDate;
        private AppCompatTextView tvMessage, tv_view_order;
        ImageView bell_icon;
        private int msgPadLeft, msgPadTop, msgPadRight, msgPadBottom;

        public NotificationViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                tvDate = (AppCompatTextView) itemView.findViewById(R.id.tvDate);
                tvMessage = (AppCompatTextView) itemView.findViewById(R.id.tvMessage);
                tv_view_order = (AppCompatTextView) itemView.findViewById(R.id.tv_view_order);
                bell_icon = (ImageView) itemView.findViewById(R.id.bell_icon);
                // Read once from the freshly inflated layout, before any binding changes the
                // padding, so these are the layout's own values.
                msgPadLeft = tvMessage.getPaddingLeft(); msgPadTop = tvMessage.getPaddingTop(); msgPadRight = tvMessage.getPaddingRight(); msgPadBottom = tvMessage.getPaddingBottom();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
