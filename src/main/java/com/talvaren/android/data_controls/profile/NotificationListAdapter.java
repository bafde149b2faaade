package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback3.ApiResponseListener;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NotificationListResponse;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for displaying a list of notifications in a RecyclerView.
 * Shows category name, last message, date/time, notification count, and icon.
 */
public final class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationViewHolder> {

    /**
     * Used for Glide and drawables. Because it is a FragmentActivity, Glide ties image loads to
     * that activity.
     */
    private Context context; // App context for resources and interactions
    /**
     * Must be an AllMessagesBottomSheet, because NotificationClickListener casts it to one before
     * opening details.
     */
    private ApiResponseListener onMessageClickListener; // Listener for handling item clicks
    /**
     * Kept as given. A null list throws in getItemCount.
     */
    private ArrayList<NotificationListResponse.NotificationItem> notificationList; // List of notifications

    /**
     * Constructor
     * @param context Activity/Fragment context
     * @param onmessageClickListener Listener for item clicks
     * @param notificationList List of NotificationItem objects
     */
    public NotificationListAdapter(FragmentActivity context, ApiResponseListener onmessageClickListener, ArrayList<NotificationListResponse.NotificationItem> notificationList) {
        this.context = context;
        this.onMessageClickListener = onmessageClickListener;
        this.notificationList = notificationList;
    }

    /**
     * Returns total number of items in the notification list
     */
    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    /**
     * Binds notification data to each item view in RecyclerView
     */
    @Override
    public void onBindViewHolder(@NonNull @NotNull NotificationViewHolder holder, int position) {
        try {
            // Get category name, default empty if null
            String cat_name = notificationList.get(position).getCategory() != null ?
                    notificationList.get(position).getCategory() : "";

            // Show notification count
            if (notificationList.get(position).getCount() != null) {
                // The count is compared as a string: only "0" hides the badge, while "00" or " 0"
                // would still show it. A null count hides the badge.
                if (notificationList.get(position).getCount().equalsIgnoreCase("0")) {
                    holder.getTvCount().setVisibility(View.GONE); // Hide if 0
                } else {
                    holder.getTvCount().setVisibility(View.VISIBLE);
                    holder.getTvCount().setText(notificationList.get(position).getCount() + "");
                }
            } else {
                holder.getTvCount().setVisibility(View.GONE); // Hide if no count
            }

            // Set date/time and message text
            holder.getTvDateTime().setText(AppUtils.formatMonthDayTime(notificationList.get(position).getCreatedDate()) + "");
            // A null notification is shown as empty text.
            holder.getTvLastMessage().setText(notificationList.get(position).getNotification() != null ?
                    notificationList.get(position).getNotification() + "" : "");
            // cat_name is already defaulted to "" when the category is null, so no "null" is shown
            // here.
            holder.getTvUserName().setText(cat_name + "");

            // Load notification icon, default if not available
            if (notificationList.get(position).getIcon() != null && !notificationList.get(position).getIcon().equals("")) {
                // Glide loads asynchronously, and a new request on the same view replaces the
                // earlier one when the row is recycled.
                Glide.with(context)
                        .load(notificationList.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_symbol_default))
                        .into(holder.getIvProfile());
            } else {
                // A null or empty icon falls back to contact_user.
                Glide.with(context).clear(holder.getIvProfile());
                holder.getIvProfile().setImageResource(R.drawable.contact_user);
            }

            // Set click listener for the card
            holder.getCardView().setOnClickListener(new NotificationClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace(); // Safe logging of any binding errors
        }
    }

    /**
     * Inflates the view for each notification item
     */
    @NonNull
    @NotNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meaage_list, parent, false);
        return new NotificationViewHolder(view);
    }

    /**
     * ViewHolder for a single notification item
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUserName, tvLastMessage, tvDateTime, tvCount; // Text views
        private CardView cardView;                // Card container
        private CircularImageView ivProfile;      // Notification icon

        /**
         * Views are looked up once. findViewById gives null for a missing id, which then fails
         * later during binding.
         */
        public NotificationViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                cardView = itemView.findViewById(R.id.cardView);
                tvUserName = itemView.findViewById(R.id.tvUserName);
                tvLastMessage = itemView.findViewById(R.id.tvLastMessage);
                tvDateTime = itemView.findViewById(R.id.tvDateTime);
                tvCount = itemView.findViewById(R.id.tvCount);
                ivProfile = itemView.findViewById(R.id.ivProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Getters for UI components
        public TextView getTvUserName() {
            return tvUserName;
        }

        public TextView getTvLastMessage() {
            return tvLastMessage;
        }

        public TextView getTvDateTime() {
            return tvDateTime;
        }

        public TextView getTvCount() {
            return tvCount;
        }

        public CardView getCardView() {
            return cardView;
        }

        public CircularImageView getIvProfile() {
            return ivProfile;
        }
    }

    // Accessors for the adapter's fields
    public static ApiResponseListener getOnMessageClickListener(NotificationListAdapter adapter) {
        // Static accessors give NotificationClickListener read access to the private fields.
        return adapter.onMessageClickListener;
    }

    public static ArrayList<NotificationListResponse.NotificationItem> getNotificationList(NotificationListAdapter adapter) {
        return adapter.notificationList;
    }
}
