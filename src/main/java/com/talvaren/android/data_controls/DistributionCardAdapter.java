/*
 * Shows ID-card pages built from one DistributorDetails record, one page per LogoType in the list;
 * each entry's type decides whether that page shows the front or the back layout. Every page
 * reuses the same record, so the list only sets how many pages there are and which side each
 * shows. The front gets the agent's name, date of birth, masked PAN, mobile, distributor name,
 * profile photo and distributor logo, with "N/A" for missing text. The back gets the agent code
 * painted with a gradient.
 */
package com.talvaren.android.data_controls;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.LogoType;
import com.squareup.picasso.Picasso;
import compat.ColorUtils;
import app.distributor.DistributorDetails;

import java.util.ArrayList;

public final class DistributionCardAdapter extends RecyclerView.Adapter {

    LayoutInflater layoutInflater;
    /**
     * One entry per page: the list's size is the item count, and getType() of each entry picks
     * front or back.
     */
    ArrayList<LogoType> cardIdArrayList;
    Context context;
    /**
     * May be null, in which case no text or image is set and the layout's own content stays.
     */
    DistributorDetails distribution_details;

    public DistributionCardAdapter(Context context, ArrayList<LogoType> cardIdArrayList, final DistributorDetails distribution_details) {
        this.context = context;
        this.cardIdArrayList = cardIdArrayList;
        this.distribution_details = distribution_details;
    }

    @Override
    public final int getItemCount() {
        return cardIdArrayList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
        CardViewHolder holder = (CardViewHolder) holder1;
        if(distribution_details!=null){
            holder.txv_name.setText(distribution_details.getAgentName());
            // Each text field uses the same test: a null value, or one equal to "" ignoring case
            // (which only an empty string matches), shows "N/A" instead.
            if(distribution_details.getDob()!=null && !distribution_details.getDob().equalsIgnoreCase("")) {
                holder.txv_dob.setText(distribution_details.getDob());
            }else{
                holder.txv_dob.setText("N/A");
            }
            if(distribution_details.getPanNumber()!=null && !distribution_details.getPanNumber().equalsIgnoreCase("")) {
                // Example for the masking below: "ABCDEFGH12" becomes "XXXXXXGH12". A character is
                // masked only when the next four characters are all word characters, so a space or
                // hyphen is kept and breaks the run.
                String panNumber = distribution_details.getPanNumber();
                try {
                    // mask every character except the last four
                    panNumber = panNumber.replaceAll("\\w(?=\\w{4})", "X");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.txv_pan_card.setText(panNumber);
            }else{
                holder.txv_pan_card.setText("N/A");
            }
            if(distribution_details.getAgentMobile()!=null && !distribution_details.getAgentMobile().equalsIgnoreCase("")) {
                holder.txv_contact.setText(distribution_details.getAgentMobile());
            }else{
                holder.txv_contact.setText("N/A");
            }
            if(distribution_details.getAgentCode()!=null && !distribution_details.getAgentCode().equalsIgnoreCase("")) {
                holder.txv_agent_id.setText(distribution_details.getAgentCode());
            }else{
                holder.txv_agent_id.setText("N/A");
            }
            if(distribution_details.getDistributorName()!=null && !distribution_details.getDistributorName().equalsIgnoreCase("")) {
                holder.txv_dist_name.setText(distribution_details.getDistributorName());
            }else{
                holder.txv_dist_name.setText("N/A");
            }
            // Picasso loads the image asynchronously, so this catch sees only errors raised while
            // the request is built; a download that fails later does not hide the card.
            if(distribution_details.getProfile()!=null && !distribution_details.getProfile().equalsIgnoreCase("")) {
                try {
                    Picasso.with(context).load(distribution_details.getProfile()).into(holder.img_profile);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                    // The card is made invisible rather than gone, so it keeps its space in the
                    // layout.
                    holder.cv_profile_image.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.cv_profile_image.setVisibility(View.INVISIBLE);
            }
            // The distributor logo follows the same rules as the profile photo, but hides its
            // container instead.
            if(distribution_details.getDistributorLogo()!=null && !distribution_details.getDistributorLogo().equalsIgnoreCase("")) {
                try {
                    Picasso.with(context).load(distribution_details.getDistributorLogo()).into(holder.img_dist_logo);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                    holder.cl_dist_logo.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.cl_dist_logo.setVisibility(View.INVISIBLE);
            }



        }
        // The type is compared ignoring case, so "Front" and "FRONT" also pick the front side; any
        // other value shows the back.
        if (cardIdArrayList.get(position).getType().equalsIgnoreCase("front")) {
            holder.front.setVisibility(View.VISIBLE);
            holder.back.setVisibility(View.GONE);


        } else {
            // The gradient runs from (0,0) to (100,10) in the text's pixel space. CLAMP keeps the
            // second colour past that end, so text wider than 100 pixels ends in a flat colour.
            Shader textShader = new LinearGradient(0, 0, 100, 10,
                    new int[]{ ColorUtils.getColor(context,R.color.color_1D54DF),  ColorUtils.getColor(context,R.color.chart_cyan)},
                    null, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setRotate(360f);
            textShader.setLocalMatrix(matrix);
            // The shader is set on the views' paints, so it stays on them for later binds of this
            // holder.
            holder.txv_agent_id.getPaint().setShader(textShader);
            holder.txv_dist_name.getPaint().setShader(textShader);

            holder.back.setVisibility(View.VISIBLE);
            holder.front.setVisibility(View.GONE);

        }


    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.card_id_viewpager, parent, false);
        return new CardViewHolder(view);
    }



    /**
     * Holds both sides of one card. Every field except txv_agent_id is searched inside the front
     * layout, and txv_agent_id inside the back, so the same id may appear on both sides without
     * clashing.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout front;
        ConstraintLayout back;
        TextView txv_name,txv_dob,txv_pan_card,txv_contact;
        ImageView img_profile,img_dist_logo;
        CardView cv_profile_image;
        TextView txv_dist_name;
        TextView txv_agent_id;
        ConstraintLayout cl_dist_logo;

        public CardViewHolder(@NonNull View view) {
            super(view);
            front = view.findViewById(R.id.front);
            back = view.findViewById(R.id.back);

            // If front or back is absent from the inflated layout, these lookups throw
            // NullPointerException and no holder is created.
            txv_name = front.findViewById(R.id.txv_name);
            txv_dob = front.findViewById(R.id.txv_dob);
            txv_pan_card = front.findViewById(R.id.txv_pan_card);
            txv_contact = front.findViewById(R.id.txv_contact);
            img_profile = front.findViewById(R.id.img_profile);
            cv_profile_image = front.findViewById(R.id.cv_profile_image);
            txv_dist_name = front.findViewById(R.id.txv_dist_name);
            img_dist_logo = front.findViewById(R.id.img_dist_logo);
            cl_dist_logo = front.findViewById(R.id.cl_dist_logo);
            txv_agent_id = back.findViewById(R.id.txv_agent_id);

        }
    }
}
