/*
 * Shows one day's chat messages, choosing one of two row layouts by whether isMyMessage is true.
 * getItemViewType returns RIGHT_MESSAGE (1) for the user's own messages and LEFT_MESSAGE (0) for
 * the rest; onCreateViewHolder inflates the matching layout and binding only sets the text. Both
 * layouts must contain a view with id tvMessage.
 */
package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ChatHistory;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ChatMessagesAdapter extends RecyclerView.Adapter {
    /**
     * Used as view-type keys; the two values must stay different or both kinds of message would
     * share recycled views.
     */
    private static int RIGHT_MESSAGE = 1;
    private static int LEFT_MESSAGE = 0;
    private ArrayList<ChatHistory.ChatMessage> chatMessagesArrayList;
    private Context context;

    public ChatMessagesAdapter(Context context, ArrayList<ChatHistory.ChatMessage> chatMessagesArrayList) {

        this.context = context;
        this.chatMessagesArrayList = chatMessagesArrayList;
    }


    @Override
    public int getItemCount() {
        return this.chatMessagesArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView keeps a separate view pool per type, so a view built for one side is never
        // rebound for the other.
        if (chatMessagesArrayList.get(position).isMyMessage()) {
            return RIGHT_MESSAGE;
        } else {
            return LEFT_MESSAGE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        ((ChatMessageViewHolder) holder).tvMessage.setText(this.chatMessagesArrayList.get(position).getMessages());
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than these two falls back to the right-hand layout, though
        // getItemViewType returns only 0 or 1.
        if (viewType == LEFT_MESSAGE) {
            view = inflater.inflate(R.layout.item_chat_item_list_left, parent, false);
        } else if (viewType == RIGHT_MESSAGE) {
            view = inflater.inflate(R.layout.item_chat_item_list_right, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_chat_item_list_right, parent, false);
        }
        return new ChatMessageViewHolder(view);
    }


    public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMessage;

        public ChatMessageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // Both layouts are read through this one id, so one holder class serves both sides.
            tvMessage = itemView.findViewById(R.id.tvMessage);

        }
    }
}
