/*
 * Shows up to five image thumbnails for a list of ImageUrlItem entries; when more images exist,
 * the fifth cell also carries a count badge. Each bind loads the URL through Glide and resets the
 * badge. It then uses the list size to decide whether position 4 shows a count and whether the
 * last cell of a short list gets a fixed width and right padding. Holder fields are private and
 * are read through the holder's static getters.
 */
package com.talvaren.android.data_controls.byo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public final class BasketImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<ImageUrlItem> imageList;
    private String mHeaderTitle;
    private Context mContext;

    public BasketImageAdapter(Context context, ArrayList arrayList)
    {
        this.mContext = context;
        this.imageList = arrayList;
        this.mHeaderTitle = "image";
    }

    @Override
    public final int getItemCount()
    {
        // Caps the row at five cells; a list of 12 still shows 5, and the rest are only counted in
        // the badge.
        if (imageList.size() >= 5) {
            return 5;
        } else {
            return imageList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        try
        {
            ImageUrlItem imageUrlItem = imageList.get(position);
            BasketImageViewHolder basketImageViewHolder = (BasketImageViewHolder) viewHolder;
            // While loading, basket_image is shown, and if the load fails, logo is shown. The
            // casts are needed because the builder is used as a raw type.
            RequestBuilder requestBuilder = (RequestBuilder)((RequestBuilder)Glide.with(mContext).load(imageUrlItem.getImgUrl()).placeholder(R.drawable.basket_image)).error(R.drawable.logo);
            requestBuilder.into(BasketImageViewHolder.getImgUser(basketImageViewHolder));
            // Hidden first on every bind because holders are reused, so a badge set for position 4
            // does not stay on a holder that later shows another position.
            BasketImageViewHolder.getCardViewCount(basketImageViewHolder).setVisibility(View.GONE);
            // Badge text examples: 150 images give 99+, and 12 images give 8+, which counts
            // everything after the first four cells. Fewer than 5 images show no badge.
            if (imageList.size() > 99)
            {
                if (position == 4)
                {
                    BasketImageViewHolder.getCardViewCount(basketImageViewHolder).setVisibility(View.VISIBLE);
                    BasketImageViewHolder.getTxvCount(basketImageViewHolder).setText("99+");
                }
            }
            else if (imageList.size() >= 5)
            {
                if (position == 4)
                {
                    BasketImageViewHolder.getCardViewCount(basketImageViewHolder).setVisibility(View.VISIBLE);
                    BasketImageViewHolder.getTxvCount(basketImageViewHolder).setText((imageList.size() - 4) + "+");
                }
            }
            else
            {
                BasketImageViewHolder.getCardViewCount(basketImageViewHolder).setVisibility(View.GONE);
            }

            // Only a list shorter than five gets this: its last cell gets a width of 140 pixels
            // and 40 pixels of right padding. With 3 images, that is position 2.
            if (imageList.size() < 5 && position == imageList.size() - 1) {
                BasketImageViewHolder.getImgUser(basketImageViewHolder).getLayoutParams().width = (int)         140.0f;
                BasketImageViewHolder.getImgUser(basketImageViewHolder).setPadding(0, 0, 40, 0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = androidx.activity.b_2.inflate(parent, R.layout.item_recycler_list, parent, false);
        return new BasketImageViewHolder(v);
    }

    public final class BasketImageViewHolder extends RecyclerView.ViewHolder
    {
        private CardView cardViewCount;
        private ImageView imgUser;
        private TextView txvCount;

        public BasketImageViewHolder(View view)
        {
            super(view);
            try
            {
                imgUser = (ImageView)view.findViewById(R.id.img_user);
                cardViewCount = (CardView)view.findViewById(R.id.cardViewCount);
                txvCount = (TextView)view.findViewById(R.id.txvCount);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        public static CardView getCardViewCount(BasketImageViewHolder holder)
        {
            return holder.cardViewCount;
        }

        public static ImageView getImgUser(BasketImageViewHolder holder)
        {
            return holder.imgUser;
        }

        public static TextView getTxvCount(BasketImageViewHolder holder)
        {
            return holder.txvCount;
        }
    }
}
