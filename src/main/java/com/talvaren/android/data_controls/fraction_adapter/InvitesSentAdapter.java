/*
 * Binds a list of sent invites to RecyclerView cards, showing for each the stock name and
 * description, up to three portfolio images, the time left until expiry, the cashback text and
 * status, and the view count. Row taps, the share icon, the cashback info icon, the view-more link
 * and the menu icon get listener objects built with this adapter, and those can use the static
 * helpers at the end to read and change its private state. The adapter is also an ApiCallback: a
 * response for the tracker association request refills two profile lists through parseSentModels.
 * updateSendCount lets the owner push new counts for one row and redraw it. Binds and callbacks
 * print and swallow exceptions, so a failing row is left partly filled rather than stopping the
 * list.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;
import com.talvaren.android.activity.fractions.invested_user.InvitesSentFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.data_controls.byo.ImageUrlItem;
import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;
import com.talvaren.android.data_controls.fractionsAdapter.PortfolioImageAdapter;
import com.talvaren.android.response_pojoUtility.UserProfile;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.InviteDetails;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.profile2.ProfileListResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class InvitesSentAdapter extends RecyclerView.Adapter implements ApiCallback {
   /**
    * Compared with InvestedUserDashboardFragment.HORIZONTAL to pick the item layout and the card
    * width; any other value means the vertical layout.
    */
   int orientation;
   InviteProcessAdapter invitesSentProcessAdapter;
   /**
    * The constructor stores the caller's list itself, not a copy, so items the caller appends show
    * up once refreshItems is called.
    */
   ArrayList<InviteDetails> arrayListInviteSend = new ArrayList<>();
   /**
    * inviteSendModel and finalCalculation are scratch state that onBindViewHolder overwrites on
    * each call, so they only describe the most recent bind.
    */
   InviteDetails inviteSendModel;
   String finalCalculation;
   RestRepository repository;
   /**
    * Last holder passed to onBindViewHolder; updateSendCount toggles its expend2 card whichever
    * row it belongs to.
    */
   InvitesSentViewHolder myholder;
   Runnable runnable;
   InvitesSentFragment invitesSentFragment;
   PortfolioImageAdapter inviteSentReceivePortfolioImageAdapter;
   /**
    * sentModels gets only the first valid profile of a response and sentModelsAll every valid one;
    * onError2 clears and refills both.
    */
   ArrayList<UserProfile> sentModels = new ArrayList<>();
   ArrayList<UserProfile> sentModelsAll = new ArrayList<>();
   /**
    * Private, so outside classes read and flip it through the static isDropDown and setDropDown
    * helpers.
    */
   private boolean isDropDown = false;
   String[] listItemValue = {"Viewed", "Declined", "Accepted"};
   FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
   ArrayList<UserProfile> cashBackList = new ArrayList<>();
   ArrayList<ImageUrlItem> imageList = new ArrayList<>();
   /**
    * Number of portfolio images the current row shows, capped at three; recomputed on each bind
    * whose image list does not have exactly one entry.
    */
   int basketImageDataSize = 0;
   private Context context;

   public InvitesSentAdapter(FragmentActivity context, int orientation, ArrayList arrayListInviteSend, InvitesSentFragment invitesSentFragment) {
      this.context = context;
      this.orientation = orientation;
      this.arrayListInviteSend = arrayListInviteSend;
      this.invitesSentFragment = invitesSentFragment;
      this.repository = RestRepository.getInstance();
   }

   /**
    * Records a new count for row i: the view total only rises to count (a stored 4 with count 6
    * becomes 6, with count 2 stays 4), while the accepted total is set to count outright. expend2
    * on the last bound holder is hidden around the change; an index outside the list throws after
    * the hide and is caught, leaving expend2 hidden.
    */
   public final void updateSendCount(int i, int count) {
      try {
         this.myholder.expend2.setVisibility(View.GONE);
         if (this.arrayListInviteSend.get(i).getViewTotal() <= count) {
            this.arrayListInviteSend.get(i).setViewTotal(count);
         }
         this.arrayListInviteSend.get(i).setAcceptedTotal(count);
         // Rebinds row i so the new totals reach its views.
         this.notifyItemChanged(i);
         this.myholder.expend2.setVisibility(View.VISIBLE);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Inflates the horizontal card layout when orientation equals HORIZONTAL and the vertical one
    * otherwise; the view type argument is ignored, so every row uses the same layout.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = this.orientation == InvestedUserDashboardFragment.HORIZONTAL
              ? inflater.inflate(R.layout.item_invites_sent, parent, false)
              : inflater.inflate(R.layout.item_invites_sent_vertical, parent, false);
      return new InvitesSentAdapter.InvitesSentViewHolder(view);
   }
   /**
    * arrayListMoreInfo is replaced by buildMoreInfo on each call; the info sheet instance is
    * created once with the adapter.
    */
   ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
   InfoBottomSheetFragment bottomSheetFragmentInfo = new InfoBottomSheetFragment();

   /**
    * The whole body sits in one try, so an exception part way through leaves the later views of
    * the card with whatever they held before.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
      InvitesSentAdapter.InvitesSentViewHolder viewHolder = (InvitesSentAdapter.InvitesSentViewHolder) holder;
      try {
         // Holders are kept out of the recycle pool, so each stays tied to the row it was first
         // bound to; myholder records it for updateSendCount.
         viewHolder.setIsRecyclable(false);
         this.myholder = viewHolder;
         if (this.orientation == InvestedUserDashboardFragment.HORIZONTAL) {
            // A lone horizontal card fills the width.
            if (this.arrayListInviteSend.size() == 1) {
               viewHolder.layoutInviteSent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
               // several cards side by side: fixed 315dp width each
               int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 315.0F, this.context.getResources().getDisplayMetrics());
               viewHolder.layoutInviteSent.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
         }

         // The row's model is cached in a shared field that the later steps of this bind read.
         this.inviteSendModel = this.arrayListInviteSend.get(viewHolder.getAdapterPosition());
         // Reset so a row whose time parse fails does not show the previous row's countdown.
         this.finalCalculation = "";
         // The signed-in user's own picture from the global user config goes on every card; if any
         // link in that chain is null or the URL is empty, the bundled contact_user drawable is
         // used.
         if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getProfile() != null && ApplicationData.instance.getUserConfigResponse().getProfile().getProfilePicUrl() != null && !ApplicationData.instance.getUserConfigResponse().getProfile().getProfilePicUrl().isEmpty()) {
            Glide.with(this.context).load(ApplicationData.instance.getUserConfigResponse().getProfile().getProfilePicUrl()).into(viewHolder.ivUserProfile);
         } else {
            Glide.with(this.context).load(R.drawable.contact_user).into(viewHolder.ivUserProfile);
         }

         viewHolder.recyclerPortfolioImage.setHasFixedSize(true);
         viewHolder.tvHeader.setText(this.inviteSendModel.getStockName());
         viewHolder.tvDescription.setText(this.inviteSendModel.getStockDescription());

         (this.imageList = new ArrayList<>()).clear();
         // One image is added as is; otherwise at most the first three are taken, e.g. five URLs
         // give three items and an empty list gives none.
         if (this.inviteSendModel.getImageList().size() == 1) {
            String imageUrl = this.inviteSendModel.getImageList().get(0);
            this.imageList.add(new ImageUrlItem(this.inviteSendModel.getImageList().get(0)));
         } else {
            if (this.inviteSendModel.getImageList().size() == 1) {
               this.basketImageDataSize = 1;
            } else if (this.inviteSendModel.getImageList().size() == 2) {
               this.basketImageDataSize = 2;
            } else if (this.inviteSendModel.getImageList().size() == 3) {
               this.basketImageDataSize = 3;
            } else {
               // Reached for zero or more than three images; min caps the count, so 0 stays 0 and
               // 7 becomes 3.
               this.basketImageDataSize = Math.min(this.inviteSendModel.getImageList().size(), 3);
            }

            for (int index = 0; index < this.basketImageDataSize; ++index) {
               String imageUrl = this.inviteSendModel.getImageList().get(index);
               this.imageList.add(new ImageUrlItem(this.inviteSendModel.getImageList().get(index)));
            }
         }

         this.inviteSentReceivePortfolioImageAdapter = new PortfolioImageAdapter(this.context, this.imageList);
         // Not reversed.
         viewHolder.recyclerPortfolioImage.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
         viewHolder.recyclerPortfolioImage.setAdapter(this.inviteSentReceivePortfolioImageAdapter);
         // Expired invites show the expired label in red; others show the expires label followed
         // by the time between the current time and expiry, in green.
         if (this.inviteSendModel.isExpired()) {
            viewHolder.tvTimeValidity.setText(this.context.getText(R.string.invite_expired));
            viewHolder.tvTimeValidity.setTextColor(this.context.getResources().getColor(R.color.text_EA3636));
         } else {
            // Expiry and current time are formatted by AppUtils and parsed back with the pattern
            // below before formatTimeDifference turns the pair into text; if either string does
            // not match, ParseException leaves finalCalculation empty and the label is followed by
            // only a space.
            String formatDateTimeIst = AppUtils.formatDateTimeIst(this.inviteSendModel.getExpiresAt());
            String formatDateTime = AppUtils.formatDateTime(this.inviteSendModel.getCurrentTime());
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
               this.finalCalculation = AppUtils.formatTimeDifference(format.parse(formatDateTime), format.parse(formatDateTimeIst));
            } catch (ParseException e) {
               e.printStackTrace();
            }
            viewHolder.tvTimeValidity.setText(this.context.getText(R.string.invite_expires) + " " + this.finalCalculation);
            viewHolder.tvTimeValidity.setTextColor(this.context.getResources().getColor(R.color.text_00B871));
         }

         // A view total of 0 disables the card so the expand listener set below cannot fire;
         // setOnClickListener makes the view clickable again, so the disabled state is what blocks
         // taps.
         if (String.valueOf(this.arrayListInviteSend.get(position).getViewTotal()).equals("0")) {
            viewHolder.constraintLayout.setClickable(false);
            viewHolder.constraintLayout.setEnabled(false);
         } else {
            viewHolder.constraintLayout.setClickable(true);
            viewHolder.constraintLayout.setEnabled(true);
         }

         // Each listener gets this adapter and, where it needs them, the row position or holder
         // captured at bind time.
         viewHolder.constraintLayout.setOnClickListener(new InviteExpandClickListener(this, viewHolder, position));
         viewHolder.ivShare.setOnClickListener(new InviteDetailClickListener(this, position));
         // The info icon is shown only when the cashback text contains the word upto; otherwise
         // its visibility stays as the layout set it. A null cashback text throws here and skips
         // the remaining text and listener setup.
         if (this.arrayListInviteSend.get(position).getRewardCashbackText().contains("upto")) {
            viewHolder.ivForCashbackValueInfo.setVisibility(View.VISIBLE);
         }

         viewHolder.ivForCashbackValueInfo.setOnClickListener(new CashbackInfoClickListener(this));
         viewHolder.tvForCashbackValue.setText(this.arrayListInviteSend.get(position).getRewardCashbackText());
         viewHolder.tvCashbackStatusValue.setText(this.arrayListInviteSend.get(position).getCashBackStatus());
         viewHolder.tvViewsValue.setText(String.valueOf(this.arrayListInviteSend.get(position).getViewTotal()));
         viewHolder.txvViewMorePeopleBought.setOnClickListener(new ViewPeopleClickListener(this, position));
         viewHolder.ivMenu.setOnClickListener(new MoreOptionsClickListener(this, viewHolder));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /** Redraws every row after items were appended to arrayListInviteSend. */
   public void refreshItems() {
      notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      return this.arrayListInviteSend.size();
   }

   /**
    * Copies the name and dynamic picture of each profile in the response into UserProfile items,
    * skipping any with a null name or picture; the first entry, if valid, also goes to sentModels.
    * E.g. three entries where the second lacks a picture add one item to sentModels and two to
    * sentModelsAll. Null or empty data adds nothing, and both lists are appended to, so callers
    * clear them first.
    */
   public final void parseSentModels(ProfileListResponse response) {
      try {
         if (response.getData() != null && response.getData().size() > 0) {
            List<app.profile2.UserProfile> list = response.getData();
            int i = 0;
            // the first entry alone goes to sentModels, every valid entry to sentModelsAll
            if (list.get(0).getFullName() != null && response.getData().get(0).getProfilePicDynamic() != null) {
               this.sentModels.add(new UserProfile(response.getData().get(0).getFullName(), response.getData().get(0).getProfilePicDynamic()));
            }

            for (; i < response.getData().size(); i++) {
               if (response.getData().get(i).getFullName() != null && response.getData().get(i).getProfilePicDynamic() != null) {
                  this.sentModelsAll.add(new UserProfile(response.getData().get(i).getFullName(), response.getData().get(i).getProfilePicDynamic()));
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Acts only when type equals the tracker association path and the message is non-null; the hash
    * case only narrows the match and the equals check decides. Both lists are cleared before
    * parsing so each response replaces the previous one; a message of another class throws on the
    * cast and is caught after the lists were cleared.
    */
   @Override
   public final void onError2(Object message, String type) {
      try {
         switch (type.hashCode()) {
            case -1361485703:
               if (type.equals("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/") && message != null) {
                  this.sentModels.clear();
                  this.sentModelsAll.clear();
                  parseSentModels((ProfileListResponse) message);
               }
               break;
            default:
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Completion callbacks are ignored; this adapter fills its profile lists only from onError2.
    */
   @Override
   public final void onComplete(String type, String data) {
   }

   /**
    * Looks up each card view once by id when the holder is created, so binds only set values. An
    * id missing from the inflated layout yields a null field, and using it in a bind throws into
    * that bind's catch.
    */
   public static final class InvitesSentViewHolder extends RecyclerView.ViewHolder {
      ImageView ivMenu;
      ImageView ivShare;
      CardView expend1;
      CardView expend2;
      TextView tvTimeValidity;
      RecyclerView cashBackProcess;
      RecyclerView cashBackMembers;
      TextView tvViewsValue;
      ImageView ivCompanyIcon;
      TextView tvHeader;
      TextView tvCashbackStatusValue;
      TextView tvDescription;
      ConstraintLayout constraintLayout;
      TextView tvViews;
      ConstraintLayout layout_loading;
      RecyclerView recyclerPortfolioImage;
      CircularImageView ivUserProfile;
      AppCompatTextView tvForCashbackValue;
      TextView txvDeclinedCount;
      TextView txvAcceptedCount;
      public AppCompatTextView txvViewMorePeopleBought;
      public AppCompatTextView txvPeopleBrought;
      ConstraintLayout layout_loading_expand;
      AppCompatImageView ivForCashbackValueInfo;
      ConstraintLayout layoutInviteSent;

      public InvitesSentViewHolder(View v) {
         super(v);
         this.ivMenu = (ImageView) v.findViewById(R.id.ivMenu);
         this.ivShare = (ImageView) v.findViewById(R.id.ivShare);
         this.expend1 = (CardView) v.findViewById(R.id.expend1);
         this.expend2 = (CardView) v.findViewById(R.id.expend2);
         this.tvTimeValidity = (TextView) v.findViewById(R.id.tvTimeValidity);
         this.cashBackProcess = (RecyclerView) v.findViewById(R.id.cashBackProcess);
         this.cashBackMembers = (RecyclerView) v.findViewById(R.id.cashBackMembers);
         this.tvViewsValue = (TextView) v.findViewById(R.id.tvViewsValue);
         this.ivCompanyIcon = (ImageView) v.findViewById(R.id.ivCompanyIcon);
         this.tvHeader = (TextView) v.findViewById(R.id.tvHeader);
         this.tvCashbackStatusValue = (TextView) v.findViewById(R.id.tvCashbackStatusValue);
         this.tvDescription = (TextView) v.findViewById(R.id.tvDescription);
         this.constraintLayout = (ConstraintLayout) v.findViewById(R.id.constraint_send_invites);
         this.tvViews = (TextView) v.findViewById(R.id.tvViews);
         this.layout_loading = (ConstraintLayout) v.findViewById(R.id.layout_loading);
         this.recyclerPortfolioImage = (RecyclerView) v.findViewById(R.id.recycler_portfolio_image);
         // Nested scrolling is turned off so the inner horizontal image strip does not take part
         // in the parent list's nested scrolling.
         this.recyclerPortfolioImage.setNestedScrollingEnabled(false);
         this.ivUserProfile = (CircularImageView) v.findViewById(R.id.ivUserProfile);
         this.tvForCashbackValue = (AppCompatTextView) v.findViewById(R.id.tvForCashbackValue);
         this.txvDeclinedCount = (TextView) v.findViewById(R.id.txv_declined_count);
         this.txvAcceptedCount = (TextView) v.findViewById(R.id.txv_accepted_count);
         this.txvViewMorePeopleBought = (AppCompatTextView) v.findViewById(R.id.txv_view_more_people_bought);
         this.txvPeopleBrought = (AppCompatTextView) v.findViewById(R.id.txvPeopleBrought);
         this.layout_loading_expand = (ConstraintLayout) v.findViewById(R.id.layout_loading_expand);
         this.ivForCashbackValueInfo = (AppCompatImageView) v.findViewById(R.id.ivForCashbackValueInfo);
         this.layoutInviteSent = (ConstraintLayout) v.findViewById(R.id.layoutInviteSent);
      }
   }

   /**
    * Static helpers that take the adapter as an argument, giving other classes access to the
    * private isDropDown flag and context.
    */
   public static boolean isDropDown(InvitesSentAdapter adapter) {
      return adapter.isDropDown;
   }

   public static void setDropDown(InvitesSentAdapter adapter, boolean isDropDown) {
      adapter.isDropDown = isDropDown;
   }

   /**
    * Replaces arrayListMoreInfo with a new one-entry list holding the dark grey info icon and the
    * more_info text, and returns it; lists returned by earlier calls are left unchanged.
    */
   public static ArrayList buildMoreInfo(InvitesSentAdapter adapter) {
      (adapter.arrayListMoreInfo = new ArrayList<>())
              .add(new MoreInfoModel(R.drawable.ic_info_dark_grey, adapter.context.getString(R.string.more_info)));
      return adapter.arrayListMoreInfo;
   }

   public static Context getContext(InvitesSentAdapter adapter) {
      return adapter.context;
   }
}
