/*
 * Lists learn-more entries in a RecyclerView, one row for each ChangeSavingsInfo item, showing its
 * title and content. All rows share one layout and holder. The item count is the list size, and
 * each bind copies the two strings of the item at that position into the holder's text views.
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
import com.talvaren.android.parsing_pojoUtility.pojoChangeSavings.ChangeSavingsInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LearnMoreAdapter extends RecyclerView.Adapter {
    private Context context;
    List<ChangeSavingsInfo> list;

    /**
     * The caller's list is kept by reference and must hold ChangeSavingsInfo elements, since
     * binding reads each one as that type.
     */
    public LearnMoreAdapter(Context context, ArrayList arrayList) {
        list = new ArrayList<>();
        list = arrayList;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_more_item_layout, parent, false);
        return new LearnMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever builds LearnMoreViewHolder.
        LearnMoreViewHolder tempViewHolder = ((LearnMoreViewHolder) holder);
        try {
            tempViewHolder.title_tv.setText(list.get(position).getTitle());
            tempViewHolder.content_tv.setText(list.get(position).getContent());
        }catch (Exception ex){
            // A failure while setting the texts is printed and the bind stops there.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the title and content text views, looked up once when the row is created, so binding
     * does not search the view tree.
     */
    public final class LearnMoreViewHolder extends RecyclerView.ViewHolder {

        public TextView title_tv, content_tv;
        public LearnMoreViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                title_tv = itemView.findViewById(R.id.title_tv);
                content_tv = itemView.findViewById(R.id.content_tv);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}
