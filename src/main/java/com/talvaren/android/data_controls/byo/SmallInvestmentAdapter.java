/*
 * Shows BannerContent cards in one of two modes, picked by comparing the type string
 * case-insensitively with build. In build mode, rows use item_investing_build, show header and
 * description, and take a number badge and background colour from textName values 1 to 4, with no
 * click handling. In any other mode, rows use item_small_investment, show textName as option text,
 * load a tinted icon, take the background from textName labels and send card taps to a
 * SmallInvestmentClickListener. onCreateViewHolder and onBindViewHolder must agree on the mode,
 * which holds because type never changes after construction.
 */
package com.talvaren.android.data_controls.byo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import promo.banner.BannerContent;
import app.callback2.ResultCallback;
import compat.ColorUtils;

public final class SmallInvestmentAdapter extends RecyclerView.Adapter
{
    private Context context;
    private ArrayList<BannerContent> smallInvestmentModelArrayList;
    private ResultCallback onSmallInvestmentClickListener;
    private String type;

    /**
     * Stores the list by reference. type must not be null, since both onCreateViewHolder and
     * onBindViewHolder call equalsIgnoreCase on it.
     */
    public SmallInvestmentAdapter(FragmentActivity fragmentActivity, ArrayList arrayList, ResultCallback callback, String type)
    {
        this.context = fragmentActivity;
        this.smallInvestmentModelArrayList = arrayList;
        this.onSmallInvestmentClickListener = callback;
        this.type = type;
    }

    /**
     * Static access to the private list and callback for code outside this class; each returns the
     * stored reference, not a copy.
     */
    public static ArrayList getSmallInvestmentModelArrayList(SmallInvestmentAdapter adapter)
    {
        return adapter.smallInvestmentModelArrayList;
    }

    public static ResultCallback getOnSmallInvestmentClickListener(SmallInvestmentAdapter adapter)
    {
        return adapter.onSmallInvestmentClickListener;
    }

    @Override
    public final int getItemCount()
    {
        return smallInvestmentModelArrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        SmallInvestmentViewHolder smallInvestmentViewHolder = (SmallInvestmentViewHolder) viewHolder;
        // Keeps the holder out of the reuse pool, so a field skipped by one of the null checks
        // below does not show text or images left by another item through reuse.
        smallInvestmentViewHolder.setIsRecyclable(false);
        BannerContent bannerContent = smallInvestmentModelArrayList.get(i);
        if (type.equalsIgnoreCase("build"))
        {
            if (bannerContent.getHeader() != null)
            {
                smallInvestmentViewHolder.tvHeader.setText(bannerContent.getHeader());
            }
            if (bannerContent.getDescription() != null)
            {
                smallInvestmentViewHolder.tvContent.setText(bannerContent.getDescription());
            }
            // Only the strings 1 to 4 pick a badge; any other textName, such as 5, leaves imgCount
            // as the layout drew it.
            if (bannerContent.getTextName() != null)
            {
                if (bannerContent.getTextName().equalsIgnoreCase("1"))
                {
                    smallInvestmentViewHolder.imgCount.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_number_one));
                }
                else if (bannerContent.getTextName().equalsIgnoreCase("2"))
                {
                    smallInvestmentViewHolder.imgCount.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_number_two));
                }
                else if (bannerContent.getTextName().equalsIgnoreCase("3"))
                {
                    smallInvestmentViewHolder.imgCount.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_number_three));
                }
                else if (bannerContent.getTextName().equalsIgnoreCase("4"))
                {
                    smallInvestmentViewHolder.imgCount.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_number_four));
                }
            }
            // Zero means no static image; a nonzero value is turned into a Drawable by
            // ColorUtils.getDrawable before Glide loads it into img_user.
            if (bannerContent.getImageStatic() != 0)
            {
                Glide.with(context).load(ColorUtils.getDrawable(context, bannerContent.getImageStatic())).into(smallInvestmentViewHolder.img_user);
            }
            // Same 1 to 4 match as above, now for the card colour: 1 gives add_funds_home, 2
            // bg_F4E9DF, 3 choos_starting_limit and 4 create_sip_home. Other values keep the
            // layout background.
            if (bannerContent.getTextName() != null)
            {
                if (bannerContent.getTextName().equalsIgnoreCase("1"))
                {
                    smallInvestmentViewHolder.constraint_send_invites.setBackgroundResource(R.color.add_funds_home);
                }
                else if (bannerContent.getTextName().equalsIgnoreCase("2"))
                {
                    smallInvestmentViewHolder.constraint_send_invites.setBackgroundResource(R.color.bg_F4E9DF);
                }
                else if (bannerContent.getTextName().equalsIgnoreCase("3"))
                {
                    smallInvestmentViewHolder.constraint_send_invites.setBackgroundResource(R.color.choos_starting_limit);
                }
                else if (bannerContent.getTextName().equalsIgnoreCase("4"))
                {
                    smallInvestmentViewHolder.constraint_send_invites.setBackgroundResource(R.color.create_sip_home);
                }
            }
        }
        else
        {
            // Header and description are set the same way as in build mode; a null value leaves
            // whatever the layout holds.
            if (bannerContent.getHeader() != null)
            {
                smallInvestmentViewHolder.tvHeader.setText(bannerContent.getHeader());
            }
            if (bannerContent.getDescription() != null)
            {
                smallInvestmentViewHolder.tvContent.setText(bannerContent.getDescription());
            }
            if (bannerContent.getTextName() != null)
            {
                smallInvestmentViewHolder.tvOption.setText(bannerContent.getTextName());
            }
            // A non-null imgUrl takes priority over imageStatic. Whichever is loaded, SRC_IN
            // recolours the icon's visible pixels to text_55555A and keeps its transparency.
            if (bannerContent.getImgUrl() != null)
            {
                Glide.with(context).load(bannerContent.getImgUrl()).into(smallInvestmentViewHolder.user_profile);
                smallInvestmentViewHolder.user_profile.setColorFilter(ColorUtils.getColor(context, R.color.text_55555A), PorterDuff.Mode.SRC_IN);
            }
            else if (bannerContent.getImageStatic() != 0)
            {
                Glide.with(context).load(bannerContent.getImageStatic()).into(smallInvestmentViewHolder.user_profile);
                smallInvestmentViewHolder.user_profile.setColorFilter(ColorUtils.getColor(context, R.color.text_55555A), PorterDuff.Mode.SRC_IN);
            }
            if (bannerContent.getTextName() != null)
            {
                // Labels match ignoring case, so Add Funds or CREATE SIP still match; any other
                // label keeps the layout background.
                if (bannerContent.getTextName().equalsIgnoreCase("add funds"))
                {
                    smallInvestmentViewHolder.constraint_send_invites.setBackgroundResource(R.color.add_funds_home);
                }
                else if (bannerContent.getTextName().equalsIgnoreCase("create SIP"))
                {
                    smallInvestmentViewHolder.constraint_send_invites.setBackgroundResource(R.color.create_sip_home);
                }
                else if (bannerContent.getTextName().equalsIgnoreCase("set-up change"))
                {
                    smallInvestmentViewHolder.constraint_send_invites.setBackgroundResource(R.color.bg_F4E9DF);
                }
            }
            // The listener gets the bind-time position i and the item itself; build mode sets no
            // listener on cardMain.
            smallInvestmentViewHolder.cardMain.setOnClickListener(new SmallInvestmentClickListener(this, i, bannerContent));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
        // Same case-insensitive test as onBindViewHolder, so each holder gets the layout its bind
        // branch expects.
        View v = type.equalsIgnoreCase("build")
                ? layoutInflater.inflate(R.layout.item_investing_build, recyclerView, false)
                : layoutInflater.inflate(R.layout.item_small_investment, recyclerView, false);
        return new SmallInvestmentViewHolder(v);
    }

    public static final class SmallInvestmentViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tvHeader;
        public TextView tvContent;
        public TextView tvOption;
        public ImageView imgCount;
        public CardView cardMain;
        public ImageView img_user;
        public ConstraintLayout constraint_send_invites;
        public ImageView user_profile;

        /**
         * Looks up the ids of both layouts, so a field whose id is missing from the inflated
         * layout stays null. Build mode uses imgCount and img_user, and the other mode uses
         * tvOption, user_profile and cardMain.
         */
        public SmallInvestmentViewHolder(View view)
        {
            super(view);
            tvHeader = (TextView) view.findViewById(R.id.tvHeader);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvOption = (TextView) view.findViewById(R.id.tvOption);
            imgCount = (ImageView) view.findViewById(R.id.imgCount);
            img_user = (ImageView) view.findViewById(R.id.img_user);
            cardMain = (CardView) view.findViewById(R.id.cardMain);
            constraint_send_invites = (ConstraintLayout) view.findViewById(R.id.constraint_send_invites);
            user_profile = (ImageView) view.findViewById(R.id.profile_image);
        }
    }
}
