/*
 * Lists languages in a RecyclerView with one radio button per row, and tracks the chosen language
 * by its index. Binding checks a row's button only when the row's position equals selectedIndex. A
 * click goes through LanguageClickListener, which writes the position into both this adapter and
 * the bottom sheet, then rebinds every row, so at most one button shows as checked.
 */
package app.partner.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.aadhaar.ColorRes;
import app.aadhaar.LayoutIds;
import app.aadhaar.ViewIds;
import app.consent.LanguageBottomSheet;

import com.melvebex.Modules.LanguageModule;

import compat.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * LanguageAdapter class provides language list
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * Position of the checked row. It is seeded from the constructor and changed by
     * LanguageClickListener; a value outside 0 to size-1 leaves no row checked.
     */
    public int selectedIndex;
    public List<LanguageModule> languages;
    public Context context;
    /**
     * Bottom sheet that is given the same selected index on each click, so it can read the user's
     * choice.
     */
    public LanguageBottomSheet selection;

    public LanguageAdapter(List<LanguageModule> languages,
                           Context context,int index,LanguageBottomSheet bottomSheet) {
        this.languages = languages;
        this.context = context;
        this.selectedIndex=index;
        this.selection=bottomSheet;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }


    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.langlist_items_layout, parent, false);
        return new LanguageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {

        holder.nameText.setText(languages.get(position).getLanguageName());
        holder.translatedText.setText(languages.get(position).getTranslatedName());
        // Tints the radio button with the active button colour on every bind, whether or not the
        // row is checked.
        holder.radioButton.setButtonTintList(ColorStateList.valueOf(
                ColorUtils.getColor(context, ColorRes.tpt_btn_active_color)));

        // A new listener is made on each bind so it captures this row's position, and a recycled
        // holder reports the position it was last bound to.
        holder.radioButton.setOnClickListener(new LanguageClickListener(this, position));
        // Both branches are needed because holders are recycled: without the else, a reused view
        // could keep the checked state of an earlier row.
        if(this.selectedIndex==position){
            holder.radioButton.setChecked(true);
        }else{
            holder.radioButton.setChecked(false);
        }
    }


    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText,translatedText;
        public RadioButton radioButton;

        public LanguageViewHolder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(ViewIds.txtlangname);
            translatedText= view.findViewById(ViewIds.txttranslatedlangname);
            LinearLayout rltmain=view.findViewById(ViewIds.rltmain);
            RelativeLayout rltbackground=view.findViewById(ViewIds.rltbackground);
            radioButton=view.findViewById(ViewIds.radioButton);
        }
    }


}
