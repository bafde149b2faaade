/*
 * Lists menu entries in a RecyclerView, each with an icon, a title and a divider, and passes the
 * tapped entry's Position value to the screen set as listener. Each row is built by looking up
 * four child views by id into a MenuItemBinding, and creation fails at once if any of them is
 * absent. Binding fills the title and icon and hides the divider under the last row.
 */
package com.talvaren.android.data_controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.response_pojoUtility.MenuItem2;

import app.binding.MenuItemBinding;
import menu.OnSettingsMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class MainMenuAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's list, which is expected to hold MenuItem2 entries; the empty
     * list is only a default.
     */
    List<MenuItem2> list = new ArrayList<>();
    private Context context;
    /**
     * Must be set through setOnSettingsMenuItemClickListener before any row is tapped, and must be
     * a MainMenuActivity2, because the click handler casts it to that class.
     */
    protected OnSettingsMenuItemClickListener onSettingsMenuItemClickListener;

    public MainMenuAdapter(Context context, final ArrayList arrayList) {
        this.list = arrayList;
        this.context = context;
    }




    @Override
    public final int getItemCount() {
        return list.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MenuViewHolder holder = (MenuViewHolder) viewHolder;

        try {
            holder.binding.txvTitle.setText(list.get(position).Title);
            holder.binding.imgIcon.setImageResource(list.get(position).Icon);

            // Example: with five entries, only the row at position 4 hides its divider. INVISIBLE
            // keeps the divider's space, so all rows stay the same height.
            if (position == list.size() - 1) {
                holder.binding.view.setVisibility(View.INVISIBLE);
            } else {
                holder.binding.view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = androidx.activity.b_2.inflate(parent, R.layout.mini_module_items_layout, parent, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // bind the required child views; report the first one that is missing
        int missingId = R.id.imgIcon;
        ImageView imgIcon = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgIcon);
        if (imgIcon != null) {
            missingId = R.id.imgNext;
            ImageView imgNext = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgNext);
            if (imgNext != null) {
                missingId = R.id.txvTitle;
                TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvTitle);
                if (txvTitle != null) {
                    missingId = R.id.view;
                    View divider = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.view);
                    if (divider != null) {
                        // The root layout fills two of the binding's slots; the holder uses
                        // getRootView() as the row and clMain to take clicks.
                        MenuItemBinding binding = new MenuItemBinding(layout, layout, imgIcon, imgNext, txvTitle, divider);
                        return new MenuViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName gives the id's full package:type/entry name, so the message points to
        // the exact view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final void setOnSettingsMenuItemClickListener(OnSettingsMenuItemClickListener onSettingsMenuItemClickListener) {
        this.onSettingsMenuItemClickListener = onSettingsMenuItemClickListener;
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        private MenuItemBinding binding;

        public MenuViewHolder(MenuItemBinding binding) {
            super(binding.getRootView());
            try {
                this.binding = binding;
                // The debounced listener is attached once per holder and reads the position at
                // click time, so it stays correct after the row is recycled for another entry.
                binding.clMain.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {

                        // NO_POSITION is returned while the row has no current adapter position,
                        // such as after its item is removed, and the tap is then ignored.
                        // Otherwise the entry's Position field, not the row index, is passed to
                        // openMenuItem.
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        ((MainMenuActivity2) onSettingsMenuItemClickListener).openMenuItem(list.get(adapterPosition).Position);



                    }
                });



            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
