/*
 * Feeds a paginated list of SharePost entries to a RecyclerView. Each post appears either in the
 * friends' card or in the user's own card, chosen by the social flag given at construction. Each
 * row builds a nested horizontal PortfolioImageAdapter from at most three of the post's image
 * URLs, plus an HTML headline saying what was bought or sold. Paging works through a placeholder:
 * addLoadingFooter appends an empty SharePost and sets isLoadingAdded, so getItemViewType reports
 * the last position as a progress row until removeLoadingFooter takes it off. Taps are forwarded
 * to the owning fragment or shared through AppUtils.
 */
package com.talvaren.android.data_controls.fractionsAdapter;

import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.SocialActivityFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.byo.ImageUrlItem;
import com.talvaren.android.response_pojoUtility.SharePost;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import compat.ColorUtils;
import pagination2.TopPicksLoadListener;

public final class SocialActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SharePost> socialActivityList = new ArrayList<>();
    /**
     * Replaced on every bind, so it refers only to the strip adapter of the row bound most
     * recently; each row's RecyclerView keeps its own instance.
     */
    PortfolioImageAdapter inviteSentReceivePortfolioImageAdapter;
    /**
     * Given a fresh list on each bind of the user's own card, so the strip adapter that received
     * the previous list keeps it unchanged.
     */
    ArrayList<ImageUrlItem> imageListSocialBasket = new ArrayList<>();
    /**
     * Same per-bind replacement as above, for the friends' card.
     */
    ArrayList<ImageUrlItem> imageListSocialBasketFriends = new ArrayList<>();
    /**
     * Number of URLs copied for the user's own card; it is reassigned before each use in the
     * two-or-more case.
     */
    int basketImageDataSize = 0;
    int basketImageDataSizeFriends = 0;
    private TopPicksLoadListener mCallback;
    /**
     * 0 selects the friends' card for every row; any other value selects the user's own card.
     */
    int  social ;
    SocialActivityFragment socialActivityFragment ;


    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * True while the last list entry is the placeholder appended by addLoadingFooter.
     */
    public boolean isLoadingAdded = false;
    /**
     * When true, the loading row shows the retry text instead of the progress bar.
     */
    private boolean retryPageLoad = false;

    /**
     * Keeps the caller's list itself, so addItems and the footer helpers also change that list.
     * The context is a FragmentActivity, which the share action relies on when it casts the
     * context to Activity.
     */
    public SocialActivityAdapter( FragmentActivity context, ArrayList socialActivityList , int social , SocialActivityFragment socialActivityFragment) {
        this.context = context;
        this.socialActivityList = socialActivityList;
        this.social = social;
        this.socialActivityFragment = socialActivityFragment ;
    }

    @Override
    public int getItemCount() {
        // Includes the loading placeholder while one is attached.
        return socialActivityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot can be a loading row, and only while isLoadingAdded is set. For
        // example, with 11 entries and a footer, position 10 is LOADING and positions 0 to 9 are
        // ITEM.
        return (position == socialActivityList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        try {
            // Marks the holder as not recyclable, so RecyclerView does not return it to its pool
            // for reuse at another position.
            viewHolder.setIsRecyclable(false);
            // Uses the same rule onCreateViewHolder was given, so the cast to the matching holder
            // type holds.
            switch (getItemViewType(position)) {
                case ITEM:
                    final SocialItemViewHolder socialHolder = (SocialItemViewHolder) viewHolder ;
                    final SharePost transactionList;
                    // Friends' card: shows the poster's picture, stock details, and a
                    // call-to-action that goes back to the fragment.
                    if (social == 0){

                        // Reads the post at the bound position; the own-card branch reads it
                        // through getAdapterPosition instead.
                        transactionList = socialActivityList.get(position);
                        socialHolder.friendSocial.setVisibility(View.VISIBLE);
                        socialHolder.yourSocial.setVisibility(View.GONE);

                        // A null field leaves that view with its layout text.
                        if (transactionList.getStockName() != null){
                            socialHolder.txvStockName.setText(transactionList.getStockName());

                        }

                        if (transactionList.getFractionTime() != null){
                            socialHolder.txnFractionTime.setText(transactionList.getFractionTime());
                        }
                        if (transactionList.getStockDescription() != null){
                            socialHolder.txvStockDescription.setText(transactionList.getStockDescription());
                        }

                        // A non-empty expiry value shows the call-to-action and its divider. A
                        // null or empty value hides the action and leaves the divider INVISIBLE,
                        // so it still takes its space.
                        if (transactionList.getFinalExpireCalculation() != null && !transactionList.getFinalExpireCalculation().isEmpty()){
                            socialHolder.txnStock.setVisibility(View.VISIBLE);
                            socialHolder.imageDividerFriends.setVisibility(View.VISIBLE);
                            if (transactionList.getBuyStock() != null) {


                                // A post with a portfolio id is a basket, so the prompt is
                                // generic; otherwise it names the stock, as in "Buy X now!".
                                if(transactionList.getPortfolioId() != null && !transactionList.getPortfolioId().isEmpty() ){
                                    socialHolder.txnStock.setText("buy your own basket now!");
                                }else {
                                    socialHolder.txnStock.setText("Buy " + transactionList.getBuyStock() + " now!");

                                }
                            }
                            // The listener captures the position from this bind and hands it to
                            // the fragment.
                            socialHolder.txnStock.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    socialActivityFragment.onSocialItemClick(position);

                                }
                            });
                        } else {

                            socialHolder.txnStock.setVisibility(View.GONE);
                            socialHolder.imageDividerFriends.setVisibility(View.INVISIBLE);

                        }

                        System.out.println("myListData profilepic = " +transactionList.getProfilePic());
                        // Each bind loads the picture fresh, with both the disk cache and the
                        // memory cache bypassed; a null picture skips loading.
                        if (transactionList.getProfilePic() != null){

                            Glide.with(context)
                                    .load(transactionList.getProfilePic())
                                    .placeholder(ColorUtils.getDrawable(context, R.drawable.contact_user))
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(socialHolder.imgPic);
                        }


                        try {

                            // A fresh list per bind, which the nested adapter created below keeps.
                            imageListSocialBasketFriends = new ArrayList<>();
                            // One URL is copied as it is; for two or more, the count is capped at
                            // three, so 2 gives 2, 3 gives 3 and 7 gives 3.
                            if(transactionList.getImageList().size() ==1){

                                imageListSocialBasketFriends.add(new ImageUrlItem(transactionList.getImageList().get(0)));
                            }else {

                                if (transactionList.getImageList().size() == 1) {
                                    basketImageDataSizeFriends = 1;
                                } else if(transactionList.getImageList().size() == 2){
                                    basketImageDataSizeFriends = 2;
                                }else if(transactionList.getImageList().size() == 3){
                                    basketImageDataSizeFriends = 3;
                                }else {
                                    basketImageDataSizeFriends = 3;
                                }
                                for (int j = 0; j < basketImageDataSizeFriends ; j++) {

                                    imageListSocialBasketFriends.add(new ImageUrlItem(transactionList.getImageList().get(j)));
                                }
                            }
                            // The headline is built as HTML so the fraction name renders bold. Any
                            // type other than "buy" (ignoring case) reads as "Sold".
                            if (transactionList.getTransaction_type()!= null && !transactionList.getTransaction_type().isEmpty() ) {
                                String tran_type = "";
                                if (transactionList.getTransaction_type().equalsIgnoreCase("buy")) {
                                    tran_type = "Bought";
                                } else {
                                    tran_type = "Sold";
                                }
                                String s_1 = "";
                                if(transactionList.getPortfolioId() != null && !transactionList.getPortfolioId().isEmpty() ){

                                     // For a basket, the tail counts the other images: 5 URLs give
                                     // "& 4 More".
                                     s_1 = tran_type + " a Basket of " + " <b><b>" + transactionList.getFractionName() + "</b></b>"+"  & "+ (transactionList.getImageList().size() -1)+" More";
                                }else {

                                    s_1 = tran_type + " a Fraction of " + " <b><b>" + transactionList.getFractionName() + "</b></b> ";
                                }
                                socialHolder.txnFractionName.setText(Html.fromHtml(s_1));
                            }else {
                                // A missing transaction type clears the headline.
                                socialHolder.txnFractionName.setText(Html.fromHtml(""));
                            }
                            // Each bind gets its own horizontal strip showing the URLs copied
                            // above, which PortfolioImageAdapter caps again at five.
                            inviteSentReceivePortfolioImageAdapter = new PortfolioImageAdapter(context, imageListSocialBasketFriends);
                            socialHolder.recyclerPortfolioImageSocialFriends.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            socialHolder.recyclerPortfolioImageSocialFriends.setAdapter(inviteSentReceivePortfolioImageAdapter);
                        }catch (Exception e ){
                            // Errors in this block, such as a null image list, are dropped, and
                            // the strip is left without a new adapter.
                            e.getMessage();
                        }


                    }else {
                        // Own card: the post is resolved through the holder's current adapter
                        // position.
                        transactionList = socialActivityList.get(viewHolder.getAdapterPosition());

                        socialHolder.friendSocial.setVisibility(View.GONE);
                        socialHolder.yourSocial.setVisibility(View.VISIBLE);


                        try {
                            if (transactionList.getFractionTime() != null){
                                socialHolder.txnFractionYourTime.setText(transactionList.getFractionTime());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                        try {

                            // Same copy rule as the friends' card: one URL as is, otherwise at
                            // most three.
                            imageListSocialBasket = new ArrayList<>();
                            if(transactionList.getImageList().size() ==1){

                                imageListSocialBasket.add(new ImageUrlItem(transactionList.getImageList().get(0)));
                            }else {

                            if (transactionList.getImageList().size() == 1) {
                                basketImageDataSize = 1;
                            } else if(transactionList.getImageList().size() == 2){
                                basketImageDataSize = 2;
                            }else if(transactionList.getImageList().size() == 3){
                                basketImageDataSize = 3;
                            }else {
                                basketImageDataSize = 3;
                            }
                                for (int j = 0; j < basketImageDataSize; j++) {

                                    imageListSocialBasket.add(new ImageUrlItem(transactionList.getImageList().get(j)));
                                }
                            }
                            if (transactionList.getTransaction_type()!= null && !transactionList.getTransaction_type().isEmpty() ) {
                                String tran_type = "";
                                if (transactionList.getTransaction_type().equalsIgnoreCase("buy")) {
                                    tran_type = "Bought";
                                } else {
                                    tran_type = "Sold";
                                }
                                String s_1 = "";
                                if(transactionList.getPortfolioId() != null && !transactionList.getPortfolioId().isEmpty() ){

                                    // Same headline as the friends' card, prefixed with "You".
                                    s_1 = "You " + tran_type + " a Basket of " + " <b><b>" + transactionList.getFractionName() + "</b></b>"+"  & "+ (transactionList.getImageList().size() -1)+" More";

                                }else {
                                    s_1 = "You " + tran_type + " a Fraction of " + " <b><b>" + transactionList.getFractionName() + "</b></b> ";
                                }
                                socialHolder.txvStockYour.setText(Html.fromHtml(s_1));
                            }else {
                                socialHolder.txvStockYour.setText(Html.fromHtml(""));
                            }
                            inviteSentReceivePortfolioImageAdapter = new PortfolioImageAdapter(context, imageListSocialBasket);
                            socialHolder.recyclerPortfolioImageSocial.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            socialHolder.recyclerPortfolioImageSocial.setAdapter(inviteSentReceivePortfolioImageAdapter);
                        }catch (Exception e ){
                            e.getMessage();
                        }
                        // A null or empty expiry value hides the share action; a non-empty one
                        // shows it, labelled with the buy-stock text when that is present.
                        if (transactionList.getFinalExpireCalculation() != null){

                            if (!transactionList.getFinalExpireCalculation().isEmpty()){
                                socialHolder.txvClick_share.setVisibility(View.VISIBLE);
                                socialHolder.imgDeviderMine.setVisibility(View.VISIBLE);

                                if (transactionList.getBuyStock() != null){
                                    socialHolder.txvClick_share.setText(transactionList.getBuyStock());
                                }
                                // The tap handler reads the post again from the list at the bound
                                // position. It passes the post's tracker id and share text to
                                // AppUtils.shareFractionLink, with the context cast to Activity.
                                socialHolder.txvClick_share.setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        AppUtils.shareFractionLink(socialActivityList.get(position).getTrackerUuid(), socialActivityList.get(position).getSocialShareText(), (Activity) context);
                                    }
                                });
                            } else {
                                socialHolder.txvClick_share.setVisibility(View.GONE);
                                socialHolder.imgDeviderMine.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            socialHolder.txvClick_share.setVisibility(View.GONE);
                            socialHolder.imgDeviderMine.setVisibility(View.INVISIBLE);
                        }

                    }




                    break;

                case LOADING:
                    final LoadingViewHolder loadingHolder = (LoadingViewHolder) viewHolder ;
                    // The footer shows either the retry text or the spinner, never both.
                    if (retryPageLoad) {
                        loadingHolder.loadRetry.setVisibility(View.VISIBLE);
                        loadingHolder.mProgressBar.setVisibility(View.GONE);

                    } else {
                        loadingHolder.loadRetry.setVisibility(View.GONE);
                        loadingHolder.mProgressBar.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }catch (Exception e){
            // Any failure while binding is printed, and the row keeps whatever was set before it.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields ITEM or LOADING, so one of the two cases sets the holder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View viewItem = layoutInflater.inflate(R.layout.item_social, parent, false);
                viewHolder = new SocialItemViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = layoutInflater.inflate(R.layout.item_pagination_progress, parent, false);
                viewHolder = new LoadingViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    /**
     * Row for the paging footer; its retry text is the only view wired for clicks.
     */
    public final class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;
        private TextView loadRetry;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            try {
                mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
                loadRetry = (TextView) itemView.findViewById(R.id.load_retry);
                loadRetry.setOnClickListener(this);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Retry taps go to mCallback, which must be set before the retry text is shown.
            if(v.getId() == R.id.load_retry) {
                mCallback.onPaginationRetryLoad();
            }
        }
    }

    /**
     * One holder carries the views of both cards; onBindViewHolder toggles friendSocial and
     * yourSocial so only one card is visible.
     */
    public static final class SocialItemViewHolder extends RecyclerView.ViewHolder {

        public TextView txvStockName;
        public TextView txnFractionTime;
        public TextView txnFractionName;
        public TextView txvStockDescription;
        public TextView txnStock;
        public TextView txnFractionYourTime;
        public TextView txvStockYour;
        public ImageView imgPic;
        public TextView txvClick_share;
        public RecyclerView recyclerPortfolioImageSocial;
        public RecyclerView recyclerPortfolioImageSocialFriends;
        public CardView friendSocial;
        public CardView yourSocial;
        public ImageView imageDividerFriends;
        public ImageView imgDeviderMine;


        public SocialItemViewHolder(View itemView) {
            super(itemView);
            try {
                txvStockName = (TextView) itemView.findViewById(R.id.txvStockName);
                friendSocial = (CardView) itemView.findViewById(R.id.friendSocial);
                yourSocial = (CardView) itemView.findViewById(R.id.yourSocial);
                txnFractionTime = (TextView) itemView.findViewById(R.id.txnFractionTime);
                txnFractionName = (TextView) itemView.findViewById(R.id.txnFractionName);
                txvStockDescription = (TextView) itemView.findViewById(R.id.txvStockDescription);
                imgPic = (ImageView) itemView.findViewById(R.id.imgPic);
                txnStock = (TextView) itemView.findViewById(R.id.txnStock);



                txnFractionYourTime = (TextView) itemView.findViewById(R.id.txnFractionYourTime);
                txvStockYour = (TextView) itemView.findViewById(R.id.txvStockYour);
                txvClick_share = (TextView) itemView.findViewById(R.id.txvClick_share);
                recyclerPortfolioImageSocial = (RecyclerView) itemView.findViewById(R.id.recycler_portfolio_image_social);
                recyclerPortfolioImageSocialFriends = (RecyclerView) itemView.findViewById(R.id.recycler_portfolio_image_social_friends);
                // imgDevider2 is toggled with the friends' card and imgDevider with the user's own
                // card.
                imageDividerFriends = (ImageView) itemView.findViewById(R.id.imgDevider2);
                imgDeviderMine = (ImageView) itemView.findViewById(R.id.imgDevider);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /*
     *
     * Helpers -------------------------------------------------------------------------------------------------
     *
     */


    public void addItems(ArrayList postItems) {
        // Appends after everything in the list and redraws every row. If a footer is attached, the
        // new posts land after the placeholder, so removeLoadingFooter should run first.
        socialActivityList.addAll(postItems);
        notifyDataSetChanged() ;
    }

    public void addLoadingFooter() {
        // Set before inserting, so the new last position is already reported as LOADING when
        // RecyclerView asks for its type.
        isLoadingAdded = true;

        // need to have one element in list
        socialActivityList.add(new SharePost());
        // Only the new last slot is announced, which lets RecyclerView animate just the footer.
        notifyItemInserted(socialActivityList.size() - 1);


    }

    public void removeLoadingFooter() {
        // The flag is cleared first and then the last entry is dropped. The placeholder must be
        // the last element; on an empty list, get(-1) throws IndexOutOfBoundsException.
        isLoadingAdded = false;
        int position = socialActivityList.size() - 1;
        SharePost item = socialActivityList.get(position);

        // The placeholder is a non-null SharePost, so it is removed; a null entry in the last slot
        // would stay in place.
        if (item != null) {
            socialActivityList.remove(position);
            notifyItemRemoved(position);
        }
    }
}
