/*
 * Lists news posts, one row per PostPreview, each with a logo, a title and a reformatted
 * timestamp. onBindViewHolder fills a NewsViewHolder and attaches a NewsClickListener. That
 * listener keeps the adapter and uses its context to open the post.
 */
package com.talvaren.android.data_controls.risk_assessment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.PostPreview;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class NewsListAdapter extends RecyclerView.Adapter
{
    List<PostPreview> newsModelList;
    Context context;
    ArrayList<PostPreview> items = new ArrayList<>();

    public NewsListAdapter(Context context, List list)
    {
        newsModelList = new ArrayList<>();
        // Keeps the caller's list by reference; it must not be null, since getItemCount reads its
        // size.
        this.newsModelList = list;
        this.context = context;
    }

    @Override
    public final int getItemCount()
    {
        return newsModelList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        NewsViewHolder orgHolder = (NewsViewHolder) holder;
        try
        {
            PostPreview data = newsModelList.get(position);

            // Glide shows R.drawable.news_sample until the logo has loaded.
            Glide.with(context).load(data.getLogo()).placeholder(R.drawable.news_sample).into(orgHolder.logo);
            orgHolder.title.setText(data.getTitle());
            TextView subtitleView = orgHolder.subtitle;
            String subtitle = data.getSubtitle();
            if (subtitle != null)
            {
                // Reformat the timestamp; on a parse failure the raw text is shown
                try
                {
                    // Parsing reads from the start of the string and ignores trailing text such as
                    // fractional seconds. Both formats use the default time zone, so the clock
                    // time is not shifted. The output is a three-letter month with a dot, then
                    // day, year and a 12-hour time with AM or PM. Locale.US keeps English month
                    // names whatever the device language.
                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(subtitle);
                    subtitle = new SimpleDateFormat("MMM. dd yyyy, hh:mm a", Locale.US).format(date);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                subtitle = "";
            }
            subtitleView.setText(subtitle);

            // The listener goes on the root ConstraintLayout rather than on itemView.
            orgHolder.constraintLayout.setOnClickListener(new NewsClickListener(this, data));
        }
        catch (Exception e)
        {
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = androidx.activity.b_2.inflate(parent, R.layout.news_list_item, parent, false);
        return new NewsViewHolder(view);
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder
    {
        public final View mView;

        ConstraintLayout constraintLayout;

        public ImageView logo;
        public TextView title;
        public TextView subtitle;

        public NewsViewHolder(@NonNull View itemView)
        {
            super(itemView);
            this.mView = itemView;
            try
            {
                this.constraintLayout = (ConstraintLayout) mView.findViewById(R.id.root);
                this.logo = (ImageView) mView.findViewById(R.id.imgNews);
                this.title = (TextView) mView.findViewById(R.id.txvNewsTitle);
                this.subtitle = (TextView) mView.findViewById(R.id.txvNewsDateTime);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
