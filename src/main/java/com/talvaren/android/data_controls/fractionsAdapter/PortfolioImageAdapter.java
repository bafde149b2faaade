/*
 * Shows up to five image tiles for a list of ImageUrlItem URLs in a RecyclerView, loading each
 * through Glide with a default symbol as the placeholder. When the list is longer, the fifth tile
 * gets a count badge telling how many images it stands for, capped at "99+". The holder is an
 * inner class and reads the outer adapter's context for Glide, so each holder belongs to one
 * adapter instance.
 */
package com.talvaren.android.data_controls.fractionsAdapter;

import android.view.ViewGroup;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.data_controls.byo.ImageUrlItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import compat.ColorUtils;

public final class PortfolioImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<ImageUrlItem> imageList ;
    private String mHeaderTitle;



    /**
     * Holds the caller's list directly; its size drives both the tile count and the badge text.
     */
    public PortfolioImageAdapter(Context mContext , ArrayList imageList) {

        this.mContext = mContext ;
        this.imageList = imageList ;
        mHeaderTitle = "image" ;

    }

    @Override
    public int getItemCount() {
        // Caps the visible tiles at five: 3 images give 3 tiles, 12 images give 5.
        if (imageList.size() >= 5){

            return 5;

        } else {

            return imageList.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // The image is bound and the badge hidden before the size checks, so a reused holder
            // does not keep a badge from an earlier position.
            final ImageUrlItem myListData = imageList.get(position);
            ((ImageViewHolder) viewHolder).bindPortfolioImageGetterSetters(myListData);
            ((ImageViewHolder) viewHolder).cardViewCount.setVisibility(View.GONE);

            // Checked before the five-or-more branch so large lists get a fixed label: with 150
            // images, the tile at position 4 reads "99+".
            if (imageList.size() > 99){
                if (position == 4){
                    ((ImageViewHolder) viewHolder).cardViewCount.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) viewHolder).txvCount.setText("99+");
                }
            } else if (imageList.size() >= 5){
                // Position 4 is the last visible tile, and its badge counts that tile plus every
                // hidden image. For example, 12 images give 12 - 4 = "8+".
                if (position == 4){
                    ((ImageViewHolder) viewHolder).cardViewCount.setVisibility(View.VISIBLE);
                    ((ImageViewHolder) viewHolder).txvCount.setText((imageList.size() - 4) + "+");
                }
            } else {
                ((ImageViewHolder) viewHolder).cardViewCount.setVisibility(View.GONE);
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_sent_receive_stack_view_image,
                viewGroup, false);
        ImageViewHolder recyclerViewHolder = new ImageViewHolder(view);

        return recyclerViewHolder;
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView imgInviteSentReceivePortfolio;
        private CardView cardViewCount;
        private TextView txvCount;

        public ImageViewHolder(View v) {
            super(v);
            try {
                imgInviteSentReceivePortfolio = (AppCompatImageView) v.findViewById(R.id.image_invite_sent_receive_stack);
                cardViewCount = (CardView) v.findViewById(R.id.cardViewCount);
                txvCount = (TextView) v.findViewById(R.id.txvCount);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Loads the item's URL without animation. Both listener callbacks return false, so Glide
         * still sets the loaded image, or the result of a failure, on the view itself.
         */
        public void bindPortfolioImageGetterSetters(final ImageUrlItem myListData) {

            String profileImage = myListData.getImgUrl();

            Glide.with(mContext)
                    .load(profileImage)
                    .dontAnimate()
                    .placeholder(ColorUtils.getDrawable(mContext, R.drawable.ic_symbol_default))
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            Drawable croppedImage = resource;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }
                    })
                    .into(imgInviteSentReceivePortfolio);

        }

    }
}
