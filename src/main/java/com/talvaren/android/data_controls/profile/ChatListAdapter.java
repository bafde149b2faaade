/*
 * Shows chat history grouped by day: each outer row displays one ChatHistory's date above a nested
 * vertical list of that day's messages, drawn by ChatMessagesAdapter. Holder creation gives each
 * nested RecyclerView a LinearLayoutManager once, and binding sets the date and attaches a new
 * inner adapter for that day's messages. setMessages swaps the whole list and redraws every row.
 */
package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ChatHistory;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ChatListAdapter extends RecyclerView.Adapter {

    private ArrayList<ChatHistory> messages;
    private Context context;


    public ChatListAdapter(Context context, ArrayList<ChatHistory> messages) {

        this.context = context;
        this.messages = messages;
    }

    /**
     * Replaces the list reference and rebinds all rows; passing null makes the next getItemCount
     * throw.
     */
    public void setMessages(ArrayList<ChatHistory> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {


        ChatListViewHolder chatListViewHolder = (ChatListViewHolder) holder;

        try {

            chatListViewHolder.tvDate.setText(this.messages.get(position).getDate());

            // A new inner adapter on every bind, so a recycled row never shows the previous day's
            // messages; it holds that day's own list, not a copy.
            ChatMessagesAdapter chatMessagesAdapter = new ChatMessagesAdapter(context, this.messages.get(position).getChatMessages());

            chatListViewHolder.rvMessages.setAdapter(chatMessagesAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);
        return new ChatListViewHolder(view);
    }


    public final class ChatListViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rvMessages;
        private AppCompatTextView tvDate;


        public ChatListViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                rvMessages = (RecyclerView) itemView.findViewById(R.id.rvMessages);
                // Set once here because a RecyclerView lays out nothing without a layout manager
                // and binding only swaps adapters.
                rvMessages.setLayoutManager(new LinearLayoutManager(context));

                tvDate = (AppCompatTextView) itemView.findViewById(R.id.tvDate);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
