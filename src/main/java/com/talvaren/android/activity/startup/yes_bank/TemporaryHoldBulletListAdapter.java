/*
 * Shows the three temporary-hold paragraphs as rows, each with a bold lead-in and a regular-weight
 * remainder. onCreateViewHolder inflates one row layout per holder. onBindViewHolder rebuilds the
 * styled text by position: rows 0, 1 and 2 each reload their paragraph from resources and apply
 * fixed character ranges. The array passed in only sets how many rows exist.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.ViewGroup;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

public final class TemporaryHoldBulletListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Only its length is read, because the text shown comes from string resources. Entries beyond
     * index 2 give rows that bind no text, and a null array makes getItemCount throw.
     */
    private String [] bulletList;
    
    public TemporaryHoldBulletListAdapter(androidx.fragment.app.FragmentActivity ctx, String[]bulletList) {
        this.context = ctx;
        this.bulletList = bulletList;
    }
    
    @Override
    public final int getItemCount() {
        return bulletList.length;
    }
    
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        BulletViewHolder bulletViewHolder = (BulletViewHolder) holder;
        try {
            // Both fonts are loaded on every bind, and if either lookup throws, the catch below
            // skips the row's text entirely.
            Typeface boldFont = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold, context), Typeface.BOLD);
            Typeface mediumFont = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context), Typeface.NORMAL);
            
            // The position picks the paragraph. Span ends are fixed offsets, so a string shorter
            // than an end makes setSpan throw IndexOutOfBoundsException, and the row keeps
            // whatever text its recycled holder already had.
            if (i == 0) {
                SpannableString messageContent0 = new SpannableString(context.getResources().getString(R.string.temporary_hold_description_paragraph_one));
                // From Android P the spans come from androidx.activity.c0_2.newTypefaceSpan, while
                // older releases attach the Typeface objects themselves over the same ranges.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    androidx.appcompat.widget.k_2.noOp();
                    // The spans are exclusive at both ends, so bold covers indices 0 to 66 and
                    // regular covers 68 to 156, which leaves index 67 in the view's default style.
                    messageContent0.setSpan(androidx.activity.c0_2.newTypefaceSpan(boldFont), 0, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    androidx.appcompat.widget.k_2.noOp();
                    messageContent0.setSpan(androidx.activity.c0_2.newTypefaceSpan(mediumFont), 68, 157, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    messageContent0.setSpan(boldFont, 0, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageContent0.setSpan(mediumFont, 68, 157, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                bulletViewHolder.txvBulletItemText.setText(messageContent0);
            } else if(i == 1 ) {
                SpannableString messageContent1 = new SpannableString(context.getResources().getString(R.string.temporary_hold_description_paragraph_two));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    androidx.appcompat.widget.k_2.noOp();
                    messageContent1.setSpan(androidx.activity.c0_2.newTypefaceSpan(boldFont), 0, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    androidx.appcompat.widget.k_2.noOp();
                    // Here bold covers indices 0 to 25 and regular covers 27 to 163, so index 26
                    // gets neither span.
                    messageContent1.setSpan(androidx.activity.c0_2.newTypefaceSpan(mediumFont), 27, 164, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    messageContent1.setSpan(boldFont, 0, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageContent1.setSpan(mediumFont, 27, 164, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                bulletViewHolder.txvBulletItemText.setText(messageContent1);
            } else if (i == 2) {
                SpannableString messageContent2 = new SpannableString(context.getResources().getString(R.string.temporary_hold_description_paragraph_three));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    androidx.appcompat.widget.k_2.noOp();
                    messageContent2.setSpan(androidx.activity.c0_2.newTypefaceSpan(boldFont), 0, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    androidx.appcompat.widget.k_2.noOp();
                    messageContent2.setSpan(androidx.activity.c0_2.newTypefaceSpan(mediumFont), 53, 193, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    messageContent2.setSpan(boldFont, 0, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageContent2.setSpan(mediumFont, 53, 193, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                bulletViewHolder.txvBulletItemText.setText(messageContent2);
            }
        } catch (Exception e){
            // Any failure during binding is only logged, and the holder is left as it was.
            e.printStackTrace();
        }
    }
    
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.temporary_hold_bullet_list_item, parent, false);
        return new BulletViewHolder(view);
    }
    
    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter. The
     * text view is looked up once per holder, and every bind reuses it.
     */
    public final class BulletViewHolder extends RecyclerView.ViewHolder {
        
        AppCompatTextView txvBulletItemText;
        public BulletViewHolder(@NonNull View itemView) {
            super(itemView);
            txvBulletItemText = itemView.findViewById(R.id.txv_bullet_item);
        }
    }
}
