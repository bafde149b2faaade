/*
 * Shows a chat thread as two kinds of bubbles: messages whose From is 0 use the right-side layout,
 * and all others use the left-side layout. getItemViewType picks the kind from From, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder casts back by the
 * holder's view type to set the message text. Only the message text is bound; the date views are
 * looked up but keep their layout content.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.MessageItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * View type for From == 0, inflated with issue_chat_right_layout.
     */
    public static final int ViewTypeOne = 0;
    /**
     * View type for every non-zero From, inflated with issue_chat_left_layout.
     */
    public static final int ViewTypeTwo = 1;

    List<MessageItem> list = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so additions to it show up once the caller notifies
     * the adapter.
     */
    public ChatMessageAdapter(Context context, ArrayList<MessageItem> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: From 0 gives ViewTypeOne (right bubble), while From 1 or 2 gives ViewTypeTwo
        // (left bubble).
        if (list.get(position).From == 0) {
            return ViewTypeOne;
        } else {
            return ViewTypeTwo;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup view, int viewType) {

        // viewType comes from getItemViewType, which returns only 0 or 1.
        if (viewType == ViewTypeOne) {
            View v = LayoutInflater.from(view.getContext()).inflate(R.layout.issue_chat_right_layout, view, false);
            return new RightMessageViewHolder(v);
        } else if (viewType == ViewTypeTwo) {
            View v = LayoutInflater.from(view.getContext()).inflate(R.layout.issue_chat_left_layout, view, false);
            return new LeftMessageViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {

        // This branches on the holder's view type, so every left holder gets its text whatever
        // its non-zero From value.
        int viewType = holder.getItemViewType();

        if (viewType == ViewTypeOne) {
            ((RightMessageViewHolder) holder).getMessageTv().setText(list.get(position).Message);
        } else if (viewType == ViewTypeTwo) {
            ((LeftMessageViewHolder) holder).getMessageTv().setText(list.get(position).Message);
        }
    }

    /**
     * Uses the same view ids as LeftMessageViewHolder; the two differ only in the layout they are
     * built on.
     */
    public final class RightMessageViewHolder extends RecyclerView.ViewHolder {

        private TextView messageTv, dateTv;

        public RightMessageViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {
                messageTv = view.findViewById(R.id.message_tv);
                dateTv = view.findViewById(R.id.date_tv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public TextView getMessageTv() {
            return messageTv;
        }
    }

    public final class LeftMessageViewHolder extends RecyclerView.ViewHolder {

        private TextView messageTv, dateTv;

        public LeftMessageViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {
                messageTv = view.findViewById(R.id.message_tv);
                dateTv = view.findViewById(R.id.date_tv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public TextView getMessageTv() {
            return messageTv;
        }
    }
}
