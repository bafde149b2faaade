/*
 * Binds a list of received invite cards into RecyclerView rows, using a horizontal or vertical row
 * layout chosen by the orientation passed in. Each bind fills in the card texts, the profile
 * picture, the suggested amount, a status or time-left line, and a nested horizontal list of up to
 * three portfolio images. It then attaches four click listeners, each holding this adapter and
 * either the row's position or its holder. Those listeners read package-private fields such as
 * arrayListReceived, repository, bottomSheetFragment and finalCalculation, so that state is shared
 * by all rows. The adapter also receives the decline request's reply and then has the owning
 * fragment rebuild and reload its invites.
 */
package com.talvaren.android.data_controls.fraction_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;
import com.talvaren.android.activity.fractions.invested_user.ReceivedInvitesFragment;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.byo.ImageUrlItem;
import com.talvaren.android.data_controls.fractionsAdapter.PortfolioImageAdapter;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.StockInviteCard;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;

import compat.ColorUtils;
import app.invite.InviteResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class InvitesReceivedAdapter extends RecyclerView.Adapter implements ApiCallback {

    /**
     * Compared only with InvestedUserDashboardFragment.HORIZONTAL in this class; any other value
     * inflates the vertical row layout.
     */
    private int orientation;
    private Context context;
    /**
     * Held by reference, so changes the owner makes appear on the next bind. The listeners index
     * into this list by position.
     */
    ArrayList<StockInviteCard> arrayListReceived;
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * A single sheet instance serves every row; MoreInfoClickListener checks isAdded on it before
     * showing it again.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    Date currentTime;
    /**
     * Replaced on every bind and handed to that row's image adapter, so each row keeps its own
     * list even though this field only points to the latest one.
     */
    ArrayList<ImageUrlItem> imageList = new ArrayList<>();
    /**
     * Number of images taken from a card when it has more than one: 2 for two images and 3 for
     * three or more.
     */
    int basketImageDataSize = 0;
    ReceivedInvitesFragment invitesReceivedFragment;
    RestRepository repository;
    /**
     * Like imageList, replaced on every bind; the field refers only to the most recently bound
     * row's adapter.
     */
    PortfolioImageAdapter inviteSentReceivePortfolioImageAdapter;
    /**
     * Shared across all rows. Each bind that parses both dates overwrites it, and a parse failure
     * leaves the previous value. Each card's UseToBuyClickListener keeps the value from its bind.
     */
    String finalCalculation;


    /**
     * The raw list is expected to hold StockInviteCard items; another element type throws at get
     * inside onBindViewHolder, where the catch swallows it.
     */
    public InvitesReceivedAdapter(FragmentActivity context, int orientation, ArrayList arrayList, ReceivedInvitesFragment receivedInvitesFragment) {
        this.context = context;
        this.orientation = orientation;
        this.arrayListReceived = arrayList;
        repository = RestRepository.getInstance();
        invitesReceivedFragment = receivedInvitesFragment;
    }

    /**
     * Looks up each row view once. A layout that lacks one of these IDs leaves that field null,
     * and the bind step that uses it throws; the catch in onBindViewHolder then skips the rest of
     * that bind.
     */
    public final static class InviteViewHolder extends RecyclerView.ViewHolder {

        ImageView ivMenu;
        CardView expend1;
        CircularImageView ivUserProfile;
        TextView tvUsername;
        TextView tvTimeValidity;
        TextView tvHaveYouSentInviteValue;
        TextView tvDecline;
        androidx.appcompat.widget.AppCompatTextView btnUseToBuy;
        androidx.appcompat.widget.AppCompatTextView feeCharges;
        androidx.appcompat.widget.AppCompatTextView feeChargesContent;
        RecyclerView recyclerPortfolioImage;
        androidx.constraintlayout.widget.ConstraintLayout complete_layout;
        androidx.constraintlayout.widget.ConstraintLayout layoutInviteRecieved;


        public InviteViewHolder(View itemView) {
            super(itemView);
            try {
                ivMenu = itemView.findViewById(R.id.ivMenu);
                expend1 = itemView.findViewById(R.id.expend1);
                ivUserProfile = itemView.findViewById(R.id.ivUserProfile);
                tvUsername = itemView.findViewById(R.id.tvUsername);
                tvTimeValidity = itemView.findViewById(R.id.tvTimeValidity);
                tvHaveYouSentInviteValue = itemView.findViewById(R.id.tvHaveYouSentInviteValue);
                complete_layout = itemView.findViewById(R.id.complete_layout);
                tvDecline = itemView.findViewById(R.id.tvDecline);
                btnUseToBuy = itemView.findViewById(R.id.btnUseToBuy);
                feeCharges = itemView.findViewById(R.id.feeCharges);
                feeChargesContent = itemView.findViewById(R.id.feeChargesContent);
                recyclerPortfolioImage = itemView.findViewById(R.id.recycler_portfolio_image);
                layoutInviteRecieved = itemView.findViewById(R.id.layoutInviteRecieved);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // HORIZONTAL selects the horizontal card layout, and every other orientation value selects
        // the vertical one.
        if (orientation == InvestedUserDashboardFragment.HORIZONTAL) {
            view = inflater.inflate(R.layout.item_invites_received, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_invites_received_vertical, parent, false);
        }
        return new InviteViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        InviteViewHolder holder = (InviteViewHolder) viewHolder;
        try {
            // Holders are not reused, so each row starts from a freshly inflated view, and state
            // such as the visibility of expend1 or the nested adapter never carries over to
            // another card.
            holder.setIsRecyclable(false);
            if (orientation == InvestedUserDashboardFragment.HORIZONTAL) {
                // A lone card spans the full width, while two or more cards each get a fixed width
                // of 315dp.
                if (arrayListReceived.size() == 1) {
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    holder.layoutInviteRecieved.setLayoutParams(param1);
                } else {
                    // Set width to 315dp
                    int widthDp = 315;
                    // At a display density of 3.0, 315dp becomes 945 px; the cast drops any
                    // fractional pixel.
                    int widthPx = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            widthDp,
                            context.getResources().getDisplayMetrics()
                    );


                    // Create new LayoutParams for dynamic width, keeping height as WRAP_CONTENT
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            widthPx,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    holder.layoutInviteRecieved.setLayoutParams(params);
                }
            }
            // With an empty list getItemCount is 0, so this guard only matters if the list shrinks
            // between the count and the bind.
            if (arrayListReceived.size() > 0) {
                StockInviteCard inviteCard = arrayListReceived.get(position);
                if (inviteCard.getBannerText() != null) {
                    holder.feeCharges.setText(inviteCard.getBannerText());
                }
                if (inviteCard.getCardExpandedDescription() != null) {
                    // Every "{{inviter_fullname}}" occurrence is replaced. A null candidate name
                    // is replaced with an empty string.
                    String result =inviteCard.getCardExpandedDescription().replace("{{inviter_fullname}}", inviteCard.getCandidateName() != null ? inviteCard.getCandidateName() : "");
                    holder.feeChargesContent.setText(result);
                }
                // Without a profile image nothing is loaded, so the view keeps whatever the layout
                // supplies.
                if (inviteCard.getProfileImage() != null) {
                    Glide.with(context)
                            .load(inviteCard.getProfileImage())
                            .placeholder(ColorUtils.getDrawable(context, R.drawable.contact_user))
                            .into(holder.ivUserProfile);
                }

                holder.tvUsername.setText(inviteCard.getCandidateName());
                holder.recyclerPortfolioImage.setHasFixedSize(true);
                // Shows the rupee symbol, a space, then NumberFormatUtils.formatAmount applied to
                // the suggested amount.
                holder.tvHaveYouSentInviteValue.setText(context.getResources().getString(R.string.rupee_symbol) + " " + NumberFormatUtils.formatAmount(inviteCard.getSuggestedAmount()));
                boolean isExpired = inviteCard.isExpired();
                // Expired cards show the expired text in red and hide both actions. They skip the
                // time-left calculation, so finalCalculation keeps its earlier value.
                if (isExpired) {
                    holder.tvTimeValidity.setText(context.getText(R.string.invite_expired));
                    holder.tvTimeValidity.setTextColor(context.getResources().getColor(R.color.text_EA3636));
                    holder.btnUseToBuy.setVisibility(View.GONE);
                    holder.tvDecline.setVisibility(View.GONE);
                } else {
                    // Both strings must match the "yyyy-MM-dd HH:mm:ss" pattern below, or parse
                    // throws ParseException and finalCalculation is not updated.
                    String inputString1 = AppUtils.formatDateTimeIst(inviteCard.getExpiresAt());
                    String inputString2 = AppUtils.formatDateTimeStrict(inviteCard.getCurrentTime());


                    // Date format
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                    try {
                        // Parse the strings into Date objects
                        Date date1 = sdf.parse(inputString2);
                        Date date2 = sdf.parse(inputString1);
                        String result1 = date1.toString();
                        String result2 = date2.toString();
                        // Written to the shared field; the UseToBuyClickListener built later in
                        // this bind copies it in its constructor.
                        finalCalculation = AppUtils.formatTimeDifference(date1, date2);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // A null status leaves the time line and both actions as the fresh layout set
                    // them. The comparisons ignore case, so "Accepted" also matches.
                    if (inviteCard.getStatus() != null) {
                        if (inviteCard.getStatus().equalsIgnoreCase("accepted")) {
                            holder.btnUseToBuy.setVisibility(View.GONE);
                            holder.tvDecline.setVisibility(View.GONE);
                            holder.tvTimeValidity.setText(context.getString(R.string.you_used_this_invite_to_buy));
                            holder.tvTimeValidity.setTextColor(context.getResources().getColor(R.color.text_00B871));
                        } else if (inviteCard.getStatus().equalsIgnoreCase("declined")) {
                            holder.btnUseToBuy.setVisibility(View.GONE);
                            holder.tvDecline.setVisibility(View.GONE);
                            holder.tvTimeValidity.setText(context.getString(R.string.you_declined_this_invite));
                            holder.tvTimeValidity.setTextColor(context.getResources().getColor(R.color.red));
                        } else {
                            // Any status other than accepted or declined shows both actions and
                            // the expires text followed by finalCalculation.
                            holder.btnUseToBuy.setVisibility(View.VISIBLE);
                            holder.tvDecline.setVisibility(View.VISIBLE);
                            holder.tvTimeValidity.setText(context.getText(R.string.invite_expires) + " " + finalCalculation);
                            holder.tvTimeValidity.setTextColor(context.getResources().getColor(R.color.text_00B871));
                        }
                    }
                }
                // Each bind starts a new list, so the previous row's image adapter keeps the list
                // it was given.
                imageList = new ArrayList<>();
                imageList.clear();

                // A single image is added directly. Otherwise the loop stops at the smaller of
                // basketImageDataSize and the list size: 0 images give an empty list, and 5 give
                // the first 3.
                if (inviteCard.getImageList().size() == 1) {
                    String imgAssetIds = inviteCard.getImageList().get(0);
                    ImageUrlItem imageUrlItem = new ImageUrlItem(inviteCard.getImageList().get(0));
                    imageList.add(imageUrlItem);
                } else {
                    if (inviteCard.getImageList().size() == 1) {
                        basketImageDataSize = 1;
                    } else if (inviteCard.getImageList().size() == 2) {
                        basketImageDataSize = 2;
                    } else if (inviteCard.getImageList().size() == 3) {
                        basketImageDataSize = 3;
                    } else {
                        basketImageDataSize = 3;
                    }
                    for (int i = 0; i < basketImageDataSize && i < inviteCard.getImageList().size(); i++) {
                        String imgAssetIds = inviteCard.getImageList().get(i);
                        ImageUrlItem imageUrlItem = new ImageUrlItem(inviteCard.getImageList().get(i));
                        imageList.add(imageUrlItem);
                    }
                }


                // Each row gets its own image adapter and horizontal layout manager; the nested
                // RecyclerView needs both to show items.
                inviteSentReceivePortfolioImageAdapter = new PortfolioImageAdapter(context, imageList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.recyclerPortfolioImage.setLayoutManager(layoutManager);
                holder.recyclerPortfolioImage.setAdapter(inviteSentReceivePortfolioImageAdapter);
            }

            // DeclineClickListener and UseToBuyClickListener keep the position from this bind.
            // ExpandClickListener and MoreInfoClickListener keep the holder instead.
            holder.tvDecline.setOnClickListener(new DeclineClickListener(this, position));

            // Must be built after finalCalculation is set above, because its constructor copies
            // that field.
            holder.btnUseToBuy.setOnClickListener(new UseToBuyClickListener(this, position));

            holder.complete_layout.setOnClickListener(new ExpandClickListener(this, holder));

            holder.ivMenu.setOnClickListener(new MoreInfoClickListener(this, holder));
        } catch (Exception exce) {
            // An exception anywhere in the bind is printed and ends it, leaving the later views
            // and listeners unset for that row.
            exce.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // arrayListReceived must be non-null before the RecyclerView asks for the count.
        return arrayListReceived.size();
    }

    /**
     * Called from DeclineClickListener; shows a Yes/No dialog titled with the app name, whose
     * listener holds this adapter and the position. On an exception it prints the exception and
     * shows no dialog.
     */
    public static void showDeclineDialog(InvitesReceivedAdapter adapter,int position) {
        try {
            AppUtils.showConfirmationDialog(
                    adapter.context,
                    adapter.context.getString(R.string.app_name),
                    "Are you sure you want to Decline?",
                    adapter.context.getString(R.string.yes),
                    adapter.context.getString(R.string.no),
                    new DeclineDialogListener(adapter, position)
            );
        } catch (Exception except) {
            except.printStackTrace();
        }
    }

    /**
     * Replaces arrayListMoreInfo with a new one-entry list on every call, so repeated taps never
     * add duplicate options.
     */
    public static ArrayList buildMoreInfoOptions(InvitesReceivedAdapter adapter) {
        adapter.arrayListMoreInfo = new ArrayList<>();
        adapter.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.ic_info_dark_grey, adapter.context.getString(R.string.more_info)));
        return adapter.arrayListMoreInfo;
    }


    /**
     * Static accessor that lets the listeners read the private orientation field.
     */
    public static int getOrientation(InvitesReceivedAdapter adapter) {
        return adapter.orientation;
    }

    @Override
    public void onError2(Object result, String apiEndPoint) {
        try {
            switch (apiEndPoint) {
                case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                    if (result != null) {
                        InviteResponse response = (InviteResponse) result;
                        if (response.getData().getAssociation().getStatus() != null && response.getData().getAssociation().getStatus().equalsIgnoreCase("declined")) {
                            invitesReceivedFragment.initViews();
                            invitesReceivedFragment.loadInvites();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String requestType, String jsonResponse) {
        // Only checks the response; a null throws NullPointerException to the caller, and the text
        // itself is not used.
        Objects.requireNonNull(jsonResponse);
    }

    /**
     * Static accessor that the listeners use to start activities and reach the fragment manager.
     */
    public static Context getContext(InvitesReceivedAdapter adapter) {
        return adapter.context;
    }


}
