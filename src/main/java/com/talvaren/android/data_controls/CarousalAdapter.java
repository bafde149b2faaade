/*
 * Shows a list of CarousalPointDetails as rows, each with a logo and two lines of two-colour text.
 * In each row the step label is drawn in blue before the title in dark text, and the description
 * in dark text is followed by the link in blue. Each holder finds its three views once, and
 * binding only fills them.
 */
package com.talvaren.android.data_controls;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.carousal.CarousalPointDetails;
import compat.ColorUtils;

import java.util.ArrayList;

public final class CarousalAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference, so changes to the caller's list appear once the adapter is notified; its
     * size is the item count.
     */
    ArrayList<CarousalPointDetails> carousalPointDetails;

    public CarousalAdapter(FragmentActivity context, ArrayList carousalPointDetails) {
        this.context = context;
        this.carousalPointDetails = carousalPointDetails;
    }


    @Override
    public final int getItemCount() {
        return carousalPointDetails.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        CarousalViewHolder holder = (CarousalViewHolder) holder1;
        CarousalPointDetails carousalDetails = carousalPointDetails.get(position);

        // Any failure while binding is printed and swallowed. Views set before the failing step
        // keep their new values, and the rest keep what the recycled holder last showed.
        try {
            holder.img_logo.setImageResource(carousalDetails.getLogo());
            // Each of these two span objects is set on two separate strings: blue marks the step
            // and the link, and black marks the title and the description.
            ForegroundColorSpan blue = new ForegroundColorSpan(ColorUtils.getColor(context,R.color.bg_0461E5));
            ForegroundColorSpan black = new ForegroundColorSpan(ColorUtils.getColor(context,R.color.text_181636));
            SpannableString stepStart = new SpannableString(carousalDetails.getStep());
            stepStart.setSpan(blue, 0, stepStart.length(), 0);
            SpannableString title = new SpannableString(carousalDetails.getTitle());
            title.setSpan(black, 0, title.length(), 0);
            // Appending keeps each part's span. For example, step "Step 1: " and title "Sign up"
            // show as one line with only the first part in blue.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder().append(stepStart).append(title);
            holder.txn_step_title.setText(spannableStringBuilder);
            SpannableString desc = new SpannableString(carousalDetails.getDesc());
            desc.setSpan(black, 0, desc.length(), 0);
            SpannableString link = new SpannableString(carousalDetails.getLink());
            link.setSpan(blue, 0, link.length(), 0);
            SpannableStringBuilder descSpan = new SpannableStringBuilder().append(desc).append(link);
            holder.txn_desc.setText(descSpan);
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.layout_point_details, parent, false);
        return new CarousalViewHolder(view);
    }

    /**
     * Looks up the row's views once at creation so onBindViewHolder can reuse them on every
     * rebind.
     */
    public final class CarousalViewHolder extends RecyclerView.ViewHolder {
        ImageView img_logo;
        TextView txn_step_title;
        TextView txn_desc;

        public CarousalViewHolder(@NonNull View view) {
            super(view);
            try {
                img_logo = view.findViewById(R.id.img_logo);
                txn_step_title = view.findViewById(R.id.txn_step_title);
                txn_desc = view.findViewById(R.id.txn_desc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
