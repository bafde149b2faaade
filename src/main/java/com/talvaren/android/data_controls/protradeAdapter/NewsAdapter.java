/*
 * Feeds a RecyclerView from a list of NewsItem objects, where each item's own view type, 0 to 8,
 * picks the row layout, the holder class and how onBindViewHolder fills it. Types 0 to 4 share one
 * card layout but get separate holder classes, and the other types use their own layouts. Binding
 * reads the item again by position, and click handlers read the list at click time, so a tap acts
 * on whatever the list holds at that index then. Taps either go to the caller's listener or start
 * NewsDetailActivity with extras built inline or by the launch helpers. The constructor chosen
 * sets the flags that cap the row count at four and swap the research icon.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.ViewClickListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeViewAll.NewsDetailActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.google.android.material.card.MaterialCardView;

import compat.ColorUtils;

import java.util.ArrayList;

/**
 * Extends the raw RecyclerView.Adapter, so every holder arrives as a plain RecyclerView.ViewHolder
 * and onBindViewHolder casts it to the class chosen for the item's view type; a cast that does not
 * match throws, and the catch in onBindViewHolder prints it.
 */
public final class NewsAdapter extends RecyclerView.Adapter {
    /**
     * Type 3 and type 8 rows call this listener with the tapped view and the row position.
     */
    public ViewClickListener onClickListener;
    /**
     * Activity that rows start NewsDetailActivity from, load author photos with Glide against, and
     * read colours and display metrics from; every constructor takes a FragmentActivity, so
     * startActivity runs from an activity context.
     */
    private Context context;
    /**
     * Stored as passed in, not copied, so changes the caller makes to this list show up at the
     * next bind or click; elements are read as NewsItem.
     */
    private ArrayList<NewsItem> arrayListNews;
    /**
     * Set to true only by the constructor that takes an int; getItemCount then lists four rows at
     * most.
     */
    private boolean isFromNewsDetails = false;
    /**
     * Set to true only by the CountListener constructor; type 8 rows then show the research icon
     * instead of the layout's own image.
     */
    private boolean isFromResearchPerspective = false;
    private String type;

    /**
     * Builds an adapter with no listener and both flags false, so type 3 taps do nothing and type
     * 8 taps fall back to launchNewsDetailFromList.
     */
    public NewsAdapter(androidx.fragment.app.FragmentActivity context, ArrayList arrayListNews) {
        this.context = context;
        this.arrayListNews = arrayListNews;
    }

    /**
     * Same as the two-argument form but turns on isFromNewsDetails, so only the first four items
     * are shown.
     */
    public NewsAdapter(androidx.fragment.app.FragmentActivity context, ArrayList arrayListNews, int i) {
        this.context = context;
        this.arrayListNews = arrayListNews;
        this.isFromNewsDetails = true;
    }

    /**
     * Takes a ViewClickListener that type 3 and type 8 rows call instead of opening a screen
     * themselves; passing null keeps the type 8 fallback to launchNewsDetailFromList.
     */
    public NewsAdapter(androidx.fragment.app.FragmentActivity context, ArrayList arrayListNews, String type, ViewClickListener onClickListener) {
        this.context = context;
        this.arrayListNews = arrayListNews;
        this.type = type;
        this.isFromNewsDetails = false;
        this.onClickListener = onClickListener;
    }

    /**
     * Takes a CountListener instead and marks the adapter as research-perspective, which changes
     * the type 8 icon.
     */
    public NewsAdapter(androidx.fragment.app.FragmentActivity context, ArrayList arrayListNews, String type, app.callback4.CountListener onClickListener) {
        this.context = context;
        this.arrayListNews = arrayListNews;
        this.type = type;
        this.isFromNewsDetails = false;
        this.isFromResearchPerspective = true;
        // Adapts the CountListener to the ViewClickListener shape: the tapped view is dropped and
        // only the position is passed on, so a tap on row 5 calls onCount(5).
        this.onClickListener = (v, position) -> onClickListener.onCount(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own view type unchanged for 0 to 8; any other value, such as 9 or a
        // negative number, becomes -1.
        switch (arrayListNews.get(position).getViewType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            default:
                return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the layout and holder class from the view type. Types 0 to 4 inflate the same card
        // layout and differ only in holder class, so the cast in onBindViewHolder for a given item
        // type finds the holder it expects.
        switch (viewType) {
            case 0:
                View itemView = androidx.activity.b_2.inflate(parent, R.layout.item_pro_trade_research_reports_v2, parent, false);
                return new ResearchReportViewHolder(itemView);
            case 1:
                itemView = androidx.activity.b_2.inflate(parent, R.layout.item_pro_trade_research_reports_v2, parent, false);
                return new NewsCardViewHolder(itemView);
            case 2:
                itemView = androidx.activity.b_2.inflate(parent, R.layout.item_pro_trade_research_reports_v2, parent, false);
                return new WatchCountViewHolder(itemView);
            case 3:
                itemView = androidx.activity.b_2.inflate(parent, R.layout.item_pro_trade_research_reports_v2, parent, false);
                return new ResearchPerspectiveViewHolder(itemView);
            case 4:
                itemView = androidx.activity.b_2.inflate(parent, R.layout.item_pro_trade_research_reports_v2, parent, false);
                return new VideoNewsViewHolder(itemView);
            case 5:
                // Type 5 uses the news variant of the card layout, whose holder also looks up
                // three constraint containers.
                itemView = androidx.activity.b_2.inflate(parent, R.layout.item_pro_trade_research_reports_news_v2, parent, false);
                return new NewsWithLinkViewHolder(itemView);

            case 6:
                // Comment rows use their own layout with quote, name, designation and photo views.
                itemView = androidx.activity.b_2.inflate(parent, R.layout.fraction_comments, parent, false);
                return new CommentViewHolder(itemView);

            case 7:
                itemView = androidx.activity.b_2.inflate(parent, R.layout.item_goal_recommendations, parent, false);
                return new RecommendationViewHolder(itemView);

            case 8:
                // View-all rows use a layout whose badge is a MaterialCardView, which lets the
                // type 8 bind recolour it.
                itemView = androidx.activity.b_2.inflate(parent, R.layout.item_pro_trade_view_all_news, parent, false);
                return new ViewAllNewsViewHolder(itemView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding, including a cast to the wrong holder class or an index
        // past the end of the list, is caught below and printed, leaving the row with whatever was
        // set before it.
        try {
            // Switches on the item's view type again rather than on the holder, so it relies on
            // getItemViewType and onCreateViewHolder having matched the same item to the same
            // holder class.
            switch (arrayListNews.get(position).getViewType()) {
                case 0:
                    ((ResearchReportViewHolder) holder).setIsRecyclable(false);
                    ((ResearchReportViewHolder) holder).txvNewsTitle.setMaxLines(2);
                    ((ResearchReportViewHolder) holder).imgNews.setImageResource(R.drawable.ic_news_dp);
                    // Title and date are set only when present; when null, the views keep the
                    // layout's text.
                    if (arrayListNews.get(position).getNewsTitle() != null) {
                        ((ResearchReportViewHolder) holder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                    }
                    // The description field carries the timestamp here: it is parsed with a
                    // pattern of whole seconds and a zone offset, then shown as day, short month,
                    // year and a 12-hour time with an AM/PM marker.
                    if (arrayListNews.get(position).getNewsDescription() != null) {
                        ((ResearchReportViewHolder) holder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getNewsDescription(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
                    }
                    ((ResearchReportViewHolder) holder).materialCardWatch.setVisibility(View.GONE);
                    ((ResearchReportViewHolder) holder).cardMain.setCardElevation(0);
                    ((ResearchReportViewHolder) holder).cardMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The post id is checked when the card is tapped, not when it is
                            // bound, using the item at this position in the list at that moment; a
                            // null id means the tap does nothing, not even the log call.
                            if (arrayListNews.get(position).getPostId() != null) {
                                androidx.datastore.preferences.b_2.logNewsCardClick();
                                Intent intent = new Intent(context, NewsDetailActivity.class);
                                // Marks the launch as coming from news details and sends the raw,
                                // unformatted date string along with the image, title and post id.
                                intent.putExtra("from", "news_details");
                                intent.putExtra("image", arrayListNews.get(position).getImageUrl());
                                intent.putExtra("title", arrayListNews.get(position).getNewsTitle());
                                intent.putExtra("date", arrayListNews.get(position).getNewsDescription());
                                intent.putExtra("postID", arrayListNews.get(position).getPostId());
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                // Type 1 sets title and date with no null check and parses timestamps that carry a
                // six-digit fraction of a second before the zone offset; this card gets no click
                // handler.
                case 1:
                    ((NewsCardViewHolder) holder).setIsRecyclable(false);
                    ((NewsCardViewHolder) holder).txvNewsTitle.setMaxLines(2);
                    ((NewsCardViewHolder) holder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                    ((NewsCardViewHolder) holder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getNewsDescription(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa"));
                    ((NewsCardViewHolder) holder).imgNews.setImageResource(R.drawable.ic_news_dp);
                    ((NewsCardViewHolder) holder).materialCardWatch.setVisibility(View.GONE);
                    ((NewsCardViewHolder) holder).cardMain.setCardElevation(0);
                    break;
                // Type 2 parses the same fractional-second form as type 1 and shows the badge with
                // the item's watch text, raised with elevation 2 where the other card types use 0.
                case 2:
                    ((WatchCountViewHolder) holder).setIsRecyclable(false);
                    ((WatchCountViewHolder) holder).txvNewsTitle.setMaxLines(2);
                    ((WatchCountViewHolder) holder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                    ((WatchCountViewHolder) holder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getNewsDescription(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa"));
                    ((WatchCountViewHolder) holder).imgNews.setImageResource(R.drawable.ic_news_dp);
                    ((WatchCountViewHolder) holder).txvWatchCount.setText(arrayListNews.get(position).getResearchReportsWatch());
                    ((WatchCountViewHolder) holder).cardMain.setCardElevation(2);
                    // The top margin is 12dp turned into pixels for this screen: at a density of
                    // 2.0 it is 24px, and at 2.625 the result of 31.5 is cut to 31 by the int
                    // cast.
                    int dpValue = 12;
                    int margin = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            dpValue,
                            context.getResources().getDisplayMetrics()
                    );
                    // Assumes the card's parent gives it margin-aware layout params; only the top
                    // margin is set, and left, right and bottom are forced to zero.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((WatchCountViewHolder) holder).cardMain.getLayoutParams();
                    layoutParams.setMargins(0, margin, 0, 0);
                    ((WatchCountViewHolder) holder).cardMain.requestLayout();
                    break;
                // Type 3 hands taps to the listener from the constructor; with no listener,
                // tapping the card does nothing.
                case 3:
                    holder.setIsRecyclable(false);
                    ((ResearchPerspectiveViewHolder) holder).txvNewsTitle.setMaxLines(2);
                    if (arrayListNews.get(position).getNewsTitle() != null) {
                        ((ResearchPerspectiveViewHolder) holder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                    }
                    ((ResearchPerspectiveViewHolder) holder).imgNews.setImageResource(R.drawable.ic_research_dp);
                    ((ResearchPerspectiveViewHolder) holder).materialCardWatch.setVisibility(View.GONE);
                    ((ResearchPerspectiveViewHolder) holder).txvNewsDateTime.setVisibility(View.VISIBLE);
                    ((ResearchPerspectiveViewHolder) holder).txvNewsDateTime.setVisibility(View.VISIBLE);
                    // The date line for this type comes from the author field, parsed as whole
                    // seconds with an offset and shown with a single AM/PM pattern letter.
                    if (arrayListNews.get(position).getAuthor() != null) {
                        ((ResearchPerspectiveViewHolder) holder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getAuthor(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm a"));
                    }
                    ((ResearchPerspectiveViewHolder) holder).cardMain.setCardElevation(0);
                    ((ResearchPerspectiveViewHolder) holder).cardMain.setOnClickListener(v -> {
                        // The null check covers the constructors that take no listener.
                        if (onClickListener != null) {
                            onClickListener.onViewClick(v, position);
                        }
                    });
                    break;
                // Type 4 turns the card into a video row: the regular image and its card, the date
                // and the badge are hidden, the thumbnail and play icon are shown, and the title
                // gets three lines.
                case 4:
                    holder.setIsRecyclable(false);
                    ((VideoNewsViewHolder) holder).txvNewsTitle.setMaxLines(3);
                    ((VideoNewsViewHolder) holder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                    ((VideoNewsViewHolder) holder).cardImage.setVisibility(View.GONE);
                    ((VideoNewsViewHolder) holder).imgNews.setVisibility(View.GONE);
                    ((VideoNewsViewHolder) holder).imgWhyProTrade.setVisibility(View.VISIBLE);
                    ((VideoNewsViewHolder) holder).imgPlay.setVisibility(View.VISIBLE);
                    ((VideoNewsViewHolder) holder).materialCardWatch.setVisibility(View.GONE);
                    ((VideoNewsViewHolder) holder).txvNewsDateTime.setVisibility(View.GONE);
                    // Pin the video thumbnail to the start, top and bottom of its container
                    androidx.constraintlayout.widget.ConstraintSet constraintSet2 = new androidx.constraintlayout.widget.ConstraintSet();
                    constraintSet2.clone(((VideoNewsViewHolder) holder).constraintChild);
                    // Side arguments are ConstraintSet constants: 6 is START, 3 is TOP, 4 is
                    // BOTTOM and, below, 7 is END.
                    constraintSet2.connect(R.id.imgWhyProTrade, 6, ((VideoNewsViewHolder) holder).constraintChild.getId(), 6, 0);
                    constraintSet2.connect(R.id.imgWhyProTrade, 3, ((VideoNewsViewHolder) holder).constraintChild.getId(), 3, 0);
                    constraintSet2.connect(R.id.imgWhyProTrade, 4, ((VideoNewsViewHolder) holder).constraintChild.getId(), 4, 0);
                    // The clone copied the container's current constraints first, so applying the
                    // set changes only the thumbnail's start, top and bottom links.
                    constraintSet2.applyTo(((VideoNewsViewHolder) holder).constraintChild);
                    int dpValue2 = 12;
                    int margin2 = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            dpValue2,
                            context.getResources().getDisplayMetrics()
                    );
                    // Place the title after the thumbnail container
                    androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                    constraintSet.clone(((VideoNewsViewHolder) holder).constraintParent);
                    // Links the title's start to the end of the thumbnail container with the 12dp
                    // gap, which is 24px at a density of 2.0.
                    constraintSet.connect(R.id.txvNewsTitle, 6, ((VideoNewsViewHolder) holder).constraintChild.getId(), 7, margin2);
                    constraintSet.applyTo(((VideoNewsViewHolder) holder).constraintParent);
                    ((VideoNewsViewHolder) holder).cardMain.setOnClickListener(v -> launchNewsDetail(position));
                    break;
                // Type 5 sets title and date without null checks, hides the badge and leaves the
                // layout's image in place.
                case 5:
                    ((NewsWithLinkViewHolder) holder).setIsRecyclable(false);
                    ((NewsWithLinkViewHolder) holder).txvNewsTitle.setMaxLines(2);
                    ((NewsWithLinkViewHolder) holder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                    ((NewsWithLinkViewHolder) holder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getNewsDescription(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
                    ((NewsWithLinkViewHolder) holder).materialCardWatch.setVisibility(View.GONE);
                    ((NewsWithLinkViewHolder) holder).cardMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike type 0, the click is logged before the post id check, so a
                            // tap on an item with no post id is still logged even though nothing
                            // opens.
                            androidx.datastore.preferences.b_2.logNewsCardClick();
                            if (arrayListNews.get(position).getPostId() != null) {
                                Intent intent = new Intent(context, NewsDetailActivity.class);
                                intent.putExtra("from", "news_details");
                                intent.putExtra("image", arrayListNews.get(position).getImageUrl());
                                intent.putExtra("title", arrayListNews.get(position).getNewsTitle());
                                intent.putExtra("date", arrayListNews.get(position).getNewsDescription());
                                intent.putExtra("postID", arrayListNews.get(position).getPostId());
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                // A comment row wraps the description in quotes; a null description shows as the
                // word null inside the quotes because of string concatenation.
                case 6:
                    holder.setIsRecyclable(false);
                    ((CommentViewHolder) holder).txvTitle.setText("\"" + arrayListNews.get(position).getNewsDescription() + "\"");
                    ((CommentViewHolder) holder).name.setText(arrayListNews.get(position).getAuthor());
                    ((CommentViewHolder) holder).designation.setText(arrayListNews.get(position).getAuthorDesignations());
                    // Glide loads the author photo from its URL into the picture view, tied to the
                    // activity's lifecycle through the context.
                    com.bumptech.glide.Glide.with(context).load(arrayListNews.get(position).getAuthorUrl()).into(((CommentViewHolder) holder).id_pic);
                    break;
                // Recommendation rows only show an image, read from the item as a drawable
                // resource id.
                case 7:
                    holder.setIsRecyclable(false);
                    ((RecommendationViewHolder) holder).imgRecommendation.setImageResource(arrayListNews.get(position).getImgNews());
                    break;
                // Type 8 is the view-all row: the badge text is the item's watch label, and the
                // badge colours follow that label.
                case 8:
                    ((ViewAllNewsViewHolder) holder).setIsRecyclable(false);
                    ((ViewAllNewsViewHolder) holder).txvNewsTitle.setMaxLines(2);
                    ((ViewAllNewsViewHolder) holder).txvNewsTitle.setText(arrayListNews.get(position).getNewsTitle());
                    // This flag swaps only the icon; otherwise the image comes from the layout.
                    if (isFromResearchPerspective) {
                        ((ViewAllNewsViewHolder) holder).imgNews.setImageResource(R.drawable.ic_research_dp);
                    }
                    // The date is shown only when the description is non-null, parsed as whole
                    // seconds with an offset.
                    if (arrayListNews.get(position).getNewsDescription() != null && isFromNewsDetails) {
                        ((ViewAllNewsViewHolder) holder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getNewsDescription(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
                    } else if (arrayListNews.get(position).getNewsDescription() != null) {
                        ((ViewAllNewsViewHolder) holder).txvNewsDateTime.setText(AppUtils.convertDateFormat(arrayListNews.get(position).getNewsDescription(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
                    }
                    ((ViewAllNewsViewHolder) holder).txvWatchCount.setText(arrayListNews.get(position).getResearchReportsWatch());
                    ((ViewAllNewsViewHolder) holder).cardMain.setCardElevation(0);
                    // Labels match case-insensitively. "Hide" makes the badge INVISIBLE, so it
                    // still takes up its space. Any other label keeps the layout's colours. A null
                    // label matches none of them.
                    if ("Learn stocks".equalsIgnoreCase(arrayListNews.get(position).getResearchReportsWatch())) {
                        ((ViewAllNewsViewHolder) holder).txvWatchCount.setTextColor(ColorUtils.getColor(context, R.color.research_reports_text));
                        ((ViewAllNewsViewHolder) holder).materialCardWatch.setCardBackgroundColor(ColorUtils.getColor(context, R.color.research_reports_watch));
                    } else if ("News".equalsIgnoreCase(arrayListNews.get(position).getResearchReportsWatch())) {
                        ((ViewAllNewsViewHolder) holder).txvWatchCount.setTextColor(ColorUtils.getColor(context, R.color.view_all_news_card_text));
                        ((ViewAllNewsViewHolder) holder).materialCardWatch.setCardBackgroundColor(ColorUtils.getColor(context, R.color.view_all_news_card_background));
                    } else if ("Research".equalsIgnoreCase(arrayListNews.get(position).getResearchReportsWatch())) {
                        ((ViewAllNewsViewHolder) holder).txvWatchCount.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                        ((ViewAllNewsViewHolder) holder).materialCardWatch.setCardBackgroundColor(ColorUtils.getColor(context, R.color.bg_E3FFFA));
                    } else if ("Hide".equalsIgnoreCase(arrayListNews.get(position).getResearchReportsWatch())) {
                        ((ViewAllNewsViewHolder) holder).materialCardWatch.setVisibility(View.INVISIBLE);
                    }
                    // A list that hands in its own listener (the view-all news and research lists) opens the row
                    // itself: a news story has no content type to route by.
                    ((ViewAllNewsViewHolder) holder).itemView.setOnClickListener(v -> {
                        // A caller's listener takes over the tap entirely, so
                        // launchNewsDetailFromList runs only when no listener was given.
                        if (onClickListener != null) {
                            onClickListener.onViewClick(v, position);
                        } else {
                            launchNewsDetailFromList(position);
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen for a view-all row. A content type of "external_link", in any case,
     * sends the external link. Otherwise, including when the content type is null, the post id is
     * sent, even when null.
     */
    public static void launchNewsDetailFromList(NewsAdapter adapter, int position) {
        // Delegates to the private instance method, so code holding an adapter reference can run
        // the same launch as a type 8 tap with no listener.
        adapter.launchNewsDetailFromList(position);
    }

    private void launchNewsDetailFromList(int position) {
        try {
            // The click is logged before the content type is read, so it is logged even if the
            // item lookup then throws.
            androidx.datastore.preferences.b_2.logNewsCardClick();
            // Calling equalsIgnoreCase on the literal keeps a null content type out of this branch
            // without a separate check.
            if ("external_link".equalsIgnoreCase(arrayListNews.get(position).getContentType())) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("from", "external_link");
                intent.putExtra("link_url", arrayListNews.get(position).getExternalLink());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                // Only the post id is sent here, without the from, image, title and date extras
                // that type 0 and type 5 taps add.
                intent.putExtra("postID", arrayListNews.get(position).getPostId());
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // A failure here, such as a position past the end of the list or an activity that
            // cannot start, is printed rather than thrown back into the click handler.
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen for a video card. It differs from launchNewsDetailFromList in three
     * ways: it logs through logResearchClick, its log call runs outside the try, and with no
     * external link and a null post id nothing is started.
     */
    void launchNewsDetail(int position) {
        androidx.datastore.preferences.b_2.logResearchClick();
        try {
            // The explicit null check here does the same job as calling equalsIgnoreCase on the
            // literal.
            if (arrayListNews.get(position).getContentType() != null && arrayListNews.get(position).getContentType().equalsIgnoreCase("external_link")) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("from", "external_link");
                intent.putExtra("link_url", arrayListNews.get(position).getExternalLink());
                context.startActivity(intent);
            } else if (arrayListNews.get(position).getPostId() != null) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.putExtra("postID", arrayListNews.get(position).getPostId());
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // When shown from news details, at most four items are listed
        if (isFromNewsDetails) {
            // Example: 10 items give a count of 4, and 2 items give 2.
            int count = Math.min(arrayListNews.size(), 4);
            return count;
        } else {
            return arrayListNews.size();
        }
    }

    /**
     * Holder for type 0; the holders for types 0 to 3 have the same six fields, looked up from the
     * same card layout.
     */
    public static final class ResearchReportViewHolder extends RecyclerView.ViewHolder {
        public CardView cardMain;
        public TextView txvNewsTitle;
        public TextView txvNewsDateTime;
        public ImageView imgNews;
        public TextView txvWatchCount;
        public FrameLayout materialCardWatch;

        public ResearchReportViewHolder(View view) {
            super(view);
            // findViewById returns null for an id the inflated layout lacks, so a field can be
            // null without an exception; the catch covers a found view of the wrong type, which
            // would leave that field and the later ones unset.
            try {
                this.cardMain = view.findViewById(R.id.cardMain);
                this.txvNewsTitle = view.findViewById(R.id.txvNewsTitle);
                this.txvNewsDateTime = view.findViewById(R.id.txvNewsDateTime);
                this.imgNews = view.findViewById(R.id.imgNews);
                this.txvWatchCount = view.findViewById(R.id.txvWatchCount);
                this.materialCardWatch = view.findViewById(R.id.materialCardWatch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 1 rows, which get no click handler.
     */
    public static final class NewsCardViewHolder extends RecyclerView.ViewHolder {
        public CardView cardMain;
        public TextView txvNewsTitle;
        public TextView txvNewsDateTime;
        public ImageView imgNews;
        public TextView txvWatchCount;
        public FrameLayout materialCardWatch;


        public NewsCardViewHolder(View view) {
            super(view);
            try {
                this.cardMain = view.findViewById(R.id.cardMain);
                this.txvNewsTitle = view.findViewById(R.id.txvNewsTitle);
                this.txvNewsDateTime = view.findViewById(R.id.txvNewsDateTime);
                this.imgNews = view.findViewById(R.id.imgNews);
                this.txvWatchCount = view.findViewById(R.id.txvWatchCount);
                this.materialCardWatch = view.findViewById(R.id.materialCardWatch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 2, the only card type that fills the badge text and raises the card with
     * elevation.
     */
    public static final class WatchCountViewHolder extends RecyclerView.ViewHolder {
        public CardView cardMain;
        public TextView txvNewsTitle;
        public TextView txvNewsDateTime;
        public ImageView imgNews;
        public TextView txvWatchCount;
        public FrameLayout materialCardWatch;


        public WatchCountViewHolder(View view) {
            super(view);
            try {
                this.cardMain = view.findViewById(R.id.cardMain);
                this.txvNewsTitle = view.findViewById(R.id.txvNewsTitle);
                this.txvNewsDateTime = view.findViewById(R.id.txvNewsDateTime);
                this.imgNews = view.findViewById(R.id.imgNews);
                this.txvWatchCount = view.findViewById(R.id.txvWatchCount);
                this.materialCardWatch = view.findViewById(R.id.materialCardWatch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 3; taps on its card are routed to the listener from the constructor.
     */
    public static final class ResearchPerspectiveViewHolder extends RecyclerView.ViewHolder {
        public CardView cardMain;
        public TextView txvNewsTitle;
        public TextView txvNewsDateTime;
        public ImageView imgNews;
        public TextView txvWatchCount;
        public FrameLayout materialCardWatch;


        public ResearchPerspectiveViewHolder(View view) {
            super(view);
            try {
                this.cardMain = view.findViewById(R.id.cardMain);
                this.txvNewsTitle = view.findViewById(R.id.txvNewsTitle);
                this.txvNewsDateTime = view.findViewById(R.id.txvNewsDateTime);
                this.imgNews = view.findViewById(R.id.imgNews);
                this.txvWatchCount = view.findViewById(R.id.txvWatchCount);
                this.materialCardWatch = view.findViewById(R.id.materialCardWatch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 4, with extra lookups for the thumbnail, play icon, image card and the two
     * constraint containers that the bind relinks.
     */
    public static final class VideoNewsViewHolder extends RecyclerView.ViewHolder {
        public CardView cardMain;
        public TextView txvNewsTitle;
        public TextView txvNewsDateTime;
        public ImageView imgNews;
        public TextView txvWatchCount;
        public FrameLayout materialCardWatch;
        public ImageView imgWhyProTrade;
        public ImageView imgPlay;
        public ConstraintLayout constraintChild;
        public ConstraintLayout constraintParent;
        public CardView cardImage;

        public VideoNewsViewHolder(View view) {
            super(view);
            try {
                this.cardMain = view.findViewById(R.id.cardMain);
                this.txvNewsTitle = view.findViewById(R.id.txvNewsTitle);
                this.txvNewsDateTime = view.findViewById(R.id.txvNewsDateTime);
                this.imgNews = view.findViewById(R.id.imgNews);
                this.txvWatchCount = view.findViewById(R.id.txvWatchCount);
                this.materialCardWatch = view.findViewById(R.id.materialCardWatch);
                this.imgWhyProTrade = view.findViewById(R.id.imgWhyProTrade);
                this.imgPlay = view.findViewById(R.id.imgPlay);
                // constraintChild needs an id in the layout, because the bind reads getId() from
                // it to build its constraint links.
                this.constraintChild = view.findViewById(R.id.constraintChild);
                this.constraintParent = view.findViewById(R.id.constraintParent);
                this.cardImage = view.findViewById(R.id.cardImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 5, inflated from the news variant of the card layout.
     */
    public static final class NewsWithLinkViewHolder extends RecyclerView.ViewHolder {
        public CardView cardMain;
        public TextView txvNewsTitle;
        public TextView txvNewsDateTime;
        public ImageView imgNews;
        public TextView txvWatchCount;
        public FrameLayout materialCardWatch;
        public ConstraintLayout constraintChild;
        public ConstraintLayout constraintParent;
        public ConstraintLayout constraintMain;

        public NewsWithLinkViewHolder(View view) {
            super(view);
            try {
                this.cardMain = view.findViewById(R.id.cardMain);
                this.txvNewsTitle = view.findViewById(R.id.txvNewsTitle);
                this.txvNewsDateTime = view.findViewById(R.id.txvNewsDateTime);
                this.imgNews = view.findViewById(R.id.imgNews);
                this.txvWatchCount = view.findViewById(R.id.txvWatchCount);
                this.materialCardWatch = view.findViewById(R.id.materialCardWatch);
                this.constraintChild = view.findViewById(R.id.constraintChild);
                this.constraintParent = view.findViewById(R.id.constraintParent);
                this.constraintMain = view.findViewById(R.id.constraintMain);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 6 comment rows; its three text views hold the quoted text, the author name
     * and the designation.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView txvTitle, name, designation;
        public ImageView id_pic;
        public FrameLayout materialCardWatch;
        public ConstraintLayout cons;

        public CommentViewHolder(View view) {
            super(view);
            try {
                this.txvTitle = view.findViewById(R.id.txvTitle);
                this.name = view.findViewById(R.id.name);
                this.designation = view.findViewById(R.id.designation);
                this.id_pic = view.findViewById(R.id.id_pic);
                this.materialCardWatch = view.findViewById(R.id.materialCardWatch);
                this.cons = view.findViewById(R.id.cons);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for type 7; unlike the other holders, its lookup has no try block, though
     * findViewById still returns null for a missing id rather than throwing.
     */
    public static final class RecommendationViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imgRecommendation;

        public RecommendationViewHolder(View view) {
            super(view);
            imgRecommendation = view.findViewById(R.id.imgRecommendation);
        }
    }


    /**
     * Holder for type 8; the badge is typed as MaterialCardView so the bind can call
     * setCardBackgroundColor on it.
     */
    public static final class ViewAllNewsViewHolder extends RecyclerView.ViewHolder {
        public CardView cardMain;
        public TextView txvNewsTitle;
        public TextView txvNewsDateTime;
        public ImageView imgNews;
        public TextView txvWatchCount;
        public MaterialCardView materialCardWatch;


        public ViewAllNewsViewHolder(View view) {
            super(view);
            try {
                cardMain = view.findViewById(R.id.cardMain);
                txvNewsTitle = view.findViewById(R.id.txvNewsTitle);
                txvNewsDateTime = view.findViewById(R.id.txvNewsDateTime);
                imgNews = view.findViewById(R.id.imgNews);
                txvWatchCount = view.findViewById(R.id.txvWatchCount);
                materialCardWatch = view.findViewById(R.id.materialCardWatch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
