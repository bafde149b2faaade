/*
 * Shows one paged feed of social posts in a RecyclerView, either friends' posts or the user's own,
 * and turns a tapped post into a buy flow. onCreateView creates the adapter, resets the shared
 * lists and page counters, attaches the scroll listener, and then calls loadFeeds to request a
 * page. The reply comes back through onError2 under the key "v2/feeds/". onError2 stores the total
 * page count and passes the page to showFriendsActivities or showMineActivities, which build
 * SharePost rows for the adapter and for the parallel lists that onSocialItemClick reads by
 * position. Scrolling near the end advances the page counters and calls loadFeeds again until the
 * last page is recorded.
 */
package com.talvaren.android.activity.fractions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.byo.BuyOrderByoBasketActivity;
import com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.fractionsAdapter.SocialActivityAdapter;
import com.talvaren.android.response_pojoUtility.SharePost;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import socialaccount.ApiStatusResponse;
import app.market.MarketResponse;
import app.pagination2.EndlessScrollListener;
import app.social2.SocialPostPage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own ApiCallback: every request it starts passes this, and onError2 and onComplete
 * route replies by the request key string, so a new request needs a matching case there; onError2
 * ignores unmatched keys.
 */
public class SocialActivityFragment extends Fragment implements ApiCallback
{
    /**
     * Both feeds count pages from 1. The show methods compare the current page with these
     * constants to know whether a loading footer left by an earlier page must be removed first.
     */
    public static final int PAGE_START_FRIENDS = 1;
    public static final int PAGE_START_MINE = 1;
    /**
     * Feed selector: 0 loads friends' posts (getFeeds flag false, adapter mode 0), and any other
     * value loads the user's own posts (flag true, adapter mode 1). onComplete switches views only
     * for 0 and 1.
     */
    int value = 0;
    View rootView;
    RecyclerView recyclerSocialActivity;
    /**
     * Holds the last non-empty friends page that onError2 handed to showFriendsActivities; each
     * such page replaces it.
     */
    SocialPostPage friendsActivityV2Response2;
    SocialPostPage friendsActivityResponse2;
    Button btPlaceOrder;
    ConstraintLayout displayList, displayMessage;
    AppCompatTextView viewAll, txvAddMore, linkSocial, removeSocial, txvLoading;
    /**
     * Created in onCreateView only when an activity is attached. If it is absent, the show methods
     * raise an exception inside their try blocks, and that exception is only printed.
     */
    SocialActivityAdapter socialActivityAdapter;
    /**
     * Singleton taken in onCreateView before the first loadFeeds; loadFeeds, loadTwitterAccounts
     * and loadFacebookAccounts all need onCreateView to have run first.
     */
    RestRepository repository;
    /**
     * Both lists grow across pages and are cleared only when the view is made again, with its new
     * adapter. onSocialItemClick reads them by the adapter position, so an entry must be appended
     * to both for every item handed to the adapter.
     */
    ArrayList<SharePost> arrayListSocialList = new ArrayList<>();
    ArrayList<SharePost> arrayListBuyList = new ArrayList<>();
    /**
     * Counts posts taken in preview mode and is reset only when the view is made again, so the cap
     * of 4 holds across every page of one view.
     */
    int count = 0;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    /**
     * Requested page size. With 10 per page, one page adds at most 10 rows, and a loading footer
     * follows only when more than 4 rows arrive.
     */
    private int pageSize = 10;
    /**
     * The scroll listener sets the loading flags true before each extra page, and only the show
     * methods reset them after a page is shown. An empty, null or failed reply leaves them true,
     * which stops further scroll loads.
     */
    private boolean isLoadingFriends = false;
    /**
     * Set once the current page reaches the total page count; the scroll listener then stops
     * asking for more. Only onCreateView resets these flags.
     */
    private boolean isLastPageFriends = false;
    private boolean isLoadingMine = false;
    private boolean isLastPageMine = false;
    private View shimmerSocial;
    /**
     * Total page counts from the latest feed reply. onError2 writes them before the page is shown,
     * and they stay 0 until the first reply arrives.
     */
    private int TOTAL_PAGES_FRIENDS;
    private int TOTAL_PAGES_MINE;
    /**
     * Page numbers of the request in flight. loadMoreItems raises both together, though loadFeeds
     * reads only the one for the active feed.
     */
    private int currentPageFriends = 1;
    private int currentPageMine = 1;
    /**
     * Filled from the market timing reply in onError2. It stays empty until that reply arrives,
     * and onSocialItemClick passes whatever it holds at tap time.
     */
    private String marketStatus = "";
    /**
     * checkVisibility true is the preview layout: at most 4 posts are taken and nested scrolling
     * is off. False is the full list: viewAll and txvAddMore hidden, 50-pixel side margins and a
     * light background.
     */
    boolean checkVisibility, isFacebookLogin, isTwitterLogin;


    /**
     * The no-data panel and its reload button appear when a feed reply is null;
     * FriendsRefreshClickListener is given this fragment.
     */
    private ConstraintLayout constraintSocialList;
    private AppCompatButton btnReloadCommon;
    private ConstraintLayout constraintNoDataNull;


    /**
     * Stores the values in the fields, which are used at once, and in the arguments Bundle under
     * the keys that onCreate reads back. This lets a fragment re-created by the system through the
     * no-argument constructor get the same feed, layout and login state.
     */
    public SocialActivityFragment(int i, boolean checkVisibility, boolean isTwitterLogin,boolean isFacebookLogin) {
        this.value = i;
        this.checkVisibility = checkVisibility;
        this.isFacebookLogin = isFacebookLogin;
        this.isTwitterLogin = isTwitterLogin;
        Bundle args = new Bundle();
        args.putInt("value", i);
        args.putBoolean("checkVisibility", checkVisibility);
        args.putBoolean("isTwitterLogin", isTwitterLogin);
        args.putBoolean("isFacebookLogin", isFacebookLogin);
        setArguments(args);
    }

    /**
     * A fragment re-created through this constructor reads the feed, layout and social logins
     * back from the arguments in onCreate; created directly, it keeps the field defaults: the
     * friends feed, the full-list layout and no social logins.
     */
    public SocialActivityFragment() {
    }

    /**
     * Arguments overwrite the fields here. A missing key reads as 0 or false, which means the
     * friends feed, the full-list layout and no linked accounts.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            value = getArguments().getInt("value");
            checkVisibility = getArguments().getBoolean("checkVisibility");
            isTwitterLogin = getArguments().getBoolean("isTwitterLogin");
            isFacebookLogin = getArguments().getBoolean("isFacebookLogin");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_social_activity, container, false);
        repository = RestRepository.getInstance();

        shimmerSocial = rootView.findViewById(R.id.shimmerSocial);
        constraintSocialList = rootView.findViewById(R.id.constraintSocialList);
        recyclerSocialActivity = rootView.findViewById(R.id.recyclerSocialActivity);
        // setupRecyclerView sets this again according to checkVisibility, and that later call
        // decides the final value.
        recyclerSocialActivity.setNestedScrollingEnabled(true);
        viewAll = rootView.findViewById(R.id.viewAll);
        txvAddMore = rootView.findViewById(R.id.txvAddMore);
        btPlaceOrder = rootView.findViewById(R.id.btPlaceOrder);
        displayList = rootView.findViewById(R.id.displayList);
        displayMessage = rootView.findViewById(R.id.displayMessage);
        linkSocial = rootView.findViewById(R.id.linkSocial);
        removeSocial = rootView.findViewById(R.id.removeSocial);
        txvLoading = rootView.findViewById(R.id.txvLoading);

        constraintNoDataNull = rootView.findViewById(R.id.constraint_no_data_null_common);
        btnReloadCommon = rootView.findViewById(R.id.btn_reload_common);
        btnReloadCommon.setOnClickListener(new FriendsRefreshClickListener(this));
        // Full-list mode gives the recycler fresh MATCH_PARENT layout params, so constraints from
        // the layout file are not carried over, and sets pixel margins of 50 on the left and
        // right.
        if (!checkVisibility) {
            viewAll.setVisibility(View.GONE);
            txvAddMore.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(50, 0, 50, 0);
            recyclerSocialActivity.setLayoutParams(layoutParams);
            displayList.setBackgroundColor(getResources().getColor(R.color.bg_F6F6F9));
        }

        // txvAddMore and linkSocial are hidden on both paths. removeSocial keeps the layout's own
        // visibility only when both Twitter and Facebook are linked, and is hidden otherwise.
        if(isTwitterLogin && isFacebookLogin)
        {
            txvAddMore.setVisibility(View.GONE);
            linkSocial.setVisibility(View.GONE);
        }
        else
        {
            txvAddMore.setVisibility(View.GONE);
            removeSocial.setVisibility(View.GONE);
            linkSocial.setVisibility(View.GONE);
        }


        // Each listener receives this fragment; what each click does lives in its own listener
        // class.
        txvAddMore.setOnClickListener(new ThirdRemoveSocialAccountClickListener(this));
        viewAll.setOnClickListener(new ViewAllSocialActivityClickListener(this));
        btPlaceOrder.setOnClickListener(new ProTradeViewAllClickListener(this));
        linkSocial.setOnClickListener(new AddSocialAccountClickListener(this));
        removeSocial.setOnClickListener(new RemoveSocialAccountClickListener(this));

        try
        {
            // Mode 0 for the friends feed and mode 1 for any other value. With no attached
            // activity, no adapter is created here.
            if (value == 0) {
                if(getActivity() != null)
                {
                    socialActivityAdapter = new SocialActivityAdapter(getActivity(),
                            new ArrayList<>(), 0, this);
                }

            } else {
                if(getActivity() != null)
                {
                    socialActivityAdapter = new SocialActivityAdapter(getActivity(),
                            new ArrayList<>(), 1, this);
                }

            }
            // A view made again (after back navigation) starts the feed over with the new, empty
            // adapter, so the stored lists and counters match its rows.
            arrayListSocialList.clear();
            arrayListBuyList.clear();
            count = 0;
            currentPageFriends = PAGE_START_FRIENDS;
            currentPageMine = PAGE_START_MINE;
            isLastPageFriends = false;
            isLastPageMine = false;
            // Runs after the reset, so the scroll listener starts from page 1 and the first reply,
            // on PAGE_START, adds rows without removing a footer.
            setupRecyclerView(recyclerSocialActivity);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Called outside the try block, so the first page is requested even if view setup threw.
        loadFeeds();
        return rootView;
    }

    /**
     * Asks for one page of the active feed. The key "v2/feeds/" is what onError2 and onComplete
     * match to route the reply. Friends pass false and mine pass true as the first getFeeds
     * argument, together with the active page number and pageSize. The access token is read at
     * call time from ApplicationData. Any exception while building the call is only printed, and
     * the loading flag keeps its value.
     */
    public final void loadFeeds() {
        try {
            if (value == 0) {
                /* Fetching Social Friends Activity */
                repository.executeRequest("v2/feeds/", this,
                        repository.apiInterfaceSocial.getFeeds(
                                false,
                                ApplicationData.instance.getAccessToken(),
                                currentPageFriends, pageSize));


            } else {
                            /* Fetching Social Mine Activity */
                repository.executeRequest("v2/feeds/", this,
                        repository.apiInterfaceSocial.getFeeds(
                                true,
                                ApplicationData.instance.getAccessToken(),
                                currentPageMine, pageSize));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns one friends page into adapter rows and appends matching entries to arrayListBuyList
     * and arrayListSocialList. A post is used only when its first instrument has an id, name and
     * url and the post has a first name, last name, channel provider and profile photo; other
     * posts are skipped without a row. After the loop it requests market timing, then updates the
     * footer, the last-page flag and the loading flag. Example: page 1 of 3 with 10 usable posts
     * in full mode adds 10 rows plus a footer.
     */
    public final void showFriendsActivities(SocialPostPage listLiveData) {
        try {
            if (listLiveData != null) {
                // A page with null data returns before the adapter is touched, so the loading flag
                // stays set.
                if (listLiveData.getData() == null)
                    return;
                ArrayList<SharePost> items = new ArrayList<>();
                if (listLiveData.getData() != null) {
                    for (int i = 0; i < listLiveData.getData().size(); i++) {
                        try {
                            String createdDate11 = "";


                            // Reformats the raw timestamp, which has six fractional-second digits
                            // and a zone offset, into day, short month, year and 12-hour time. A
                            // null timestamp leaves the string empty.
                            if (listLiveData.getData().get(i).getTimestamp() != null)
                                createdDate11 = AppUtils.convertDateFormat(listLiveData.getData().get(i).getTimestamp(),
                                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                        "dd MMM, yyyy hh:mm aa");
                            // get(0) on an empty instrument list, or a null post content, throws
                            // here. The per-item catch then switches to the message panel, and the
                            // loop moves on to the next post.
                            if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId()
                                    != null && listLiveData.getData().get(i).getFirstName() != null &&
                                    listLiveData.getData().get(i).getLastName() != null
                                    && listLiveData.getData().get(i).getChannelProvider() != null &&
                                    listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName() != null
                                    && listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl() != null
                                    && listLiveData.getData().get(i).getFbProfilePhoto() != null) {
                                if (checkVisibility) {
                                    /**
                                     * Load only 4 valid in details page
                                     */
                                    if (count < 4) {

                                        // For a grouped post (non-empty group type), the image
                                        // slider collects the url of every instrument; otherwise
                                        // it holds only the first url. The social-list entry and
                                        // the adapter row share this same list object.
                                        ArrayList<String> arrayListImagesSlider = new ArrayList<>();
                                        String subStatusType = "0";
                                        if (listLiveData.getData().get(i).getPostContent().getGroupType() != null && !listLiveData.getData().get(i).getPostContent().getGroupType().isEmpty()) {
                                            if (listLiveData.getData().get(i).getPostContent() != null) {
                                                for (int j = 0; j < listLiveData.getData().get(i).getPostContent().getInstruments().size(); j++) {
                                                    if (listLiveData.getData().get(i).getPostContent().getInstruments().get(j).getUrl() != null) {
                                                        arrayListImagesSlider.add(listLiveData.getData().get(i).getPostContent().getInstruments().get(j).getUrl());
                                                    }
                                                }
                                                if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId() != null) {
                                                    subStatusType = String.valueOf(arrayListImagesSlider.size() - 1);

                                                }

                                            }
                                        } else {
                                            if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl() != null) {
                                                arrayListImagesSlider.add(listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl());
                                            }
                                        }

                                        // Relative time: the share time is formatted through
                                        // formatDateTimeIst, parsed together with the current
                                        // timestamp as yyyy-MM-dd HH:mm:ss, and the difference is
                                        // formatted by AppUtils. An empty string on either side
                                        // skips the parse, so time stays empty when the share info
                                        // has no creation time.
                                        String timestamp = "";
                                        if (listLiveData.getData().get(i).getPostContent().getShareInfo() != null && listLiveData.getData().get(i).getPostContent().getShareInfo().getCreatedAt() != null)
                                            timestamp = AppUtils.formatDateTimeIst(listLiveData.getData().get(i).getPostContent().getShareInfo().getCreatedAt());
                                        String timestampNow = AppDateUtils.getNowTimestamp();
                                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                Locale.ENGLISH);
                                        String time = "";
                                        try {
                                            if (!timestamp.equals("") && !timestampNow.equals("")) {
                                                final Date nowDate = dateFormat.parse(timestampNow);
                                                final Date timeStampDate = dateFormat.parse(timestamp);
                                                time = AppUtils.formatTimeDifference(nowDate, timeStampDate);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // The tags are the first and second supported RIC entries.
                                        // A missing, null or empty entry leaves its tag empty;
                                        // with a one-entry list, only firstTag is set.
                                        String firstTag = "";
                                        if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList() != null) {
                                            if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().size() > 0 && listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(0) != null && !listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(0).isEmpty())
                                                firstTag = listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(0);


                                        }

                                        String secondTag = "";
                                        if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList() != null)
                                            if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().size() > 1) {
                                                if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(1) != null && !listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(1).isEmpty())
                                                    secondTag = listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(1);
                                            } else
                                                secondTag = "";
                                        // The message comes from the share info and stays empty
                                        // when the share info or its message is null.
                                        String message = "";
                                        if (listLiveData.getData() != null && listLiveData.getData().get(i) != null && listLiveData.getData().get(i).getPostContent() != null) {
                                            if (listLiveData.getData().get(i).getPostContent().getShareInfo() != null && listLiveData.getData().get(i).getPostContent().getShareInfo().getMessage() != null)
                                                message = listLiveData.getData().get(i).getPostContent().getShareInfo().getMessage();

                                        }

                                        // Three SharePost objects are built per post. The buy-list
                                        // entry carries the tags, message, time and streaming RIC
                                        // that onSocialItemClick passes to the order screen. The
                                        // social-list entry and the adapter row carry the RIC,
                                        // post type, image slider and post meta.
                                        arrayListBuyList.add(new SharePost(createdDate11, listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                                listLiveData.getData().get(i).getFirstName() + " " + listLiveData.getData().get(i).getLastName(),
                                                listLiveData.getData().get(i).getChannelProvider().toUpperCase() + " FRIEND",
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName(), listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                                listLiveData.getData().get(i).getFbProfilePhoto(), listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getAppreciateUuid(),
                                                firstTag, message, time, secondTag, listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getStreamingRic()));

                                        arrayListSocialList.add(new SharePost(createdDate11,
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                                listLiveData.getData().get(i).getFirstName() + " " + listLiveData.getData().get(i).getLastName(),
                                                listLiveData.getData().get(i).getChannelProvider().toUpperCase() + " FRIEND",
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName(), listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                                listLiveData.getData().get(i).getFbProfilePhoto(),
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getAppreciateUuid(),
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getRic(), listLiveData.getData().get(i).getPostType(),
                                                arrayListImagesSlider, time, listLiveData.getData().get(i).getPostContent().getPostMeta()));

                                        items.add(new SharePost(createdDate11,
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                                listLiveData.getData().get(i).getFirstName() + " " + listLiveData.getData().get(i).getLastName(),
                                                listLiveData.getData().get(i).getChannelProvider().toUpperCase() + " FRIEND",
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName(), listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                                listLiveData.getData().get(i).getFbProfilePhoto(),
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getAppreciateUuid(),
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getRic(), listLiveData.getData().get(i).getPostType(),
                                                arrayListImagesSlider, time, listLiveData.getData().get(i).getPostContent().getPostMeta()));
                                        // Counted only after a post passes the field checks, so
                                        // preview mode takes 4 usable posts even when earlier
                                        // posts are skipped.
                                        count++;
                                    }
                                } else {


                                    // Full-list mode repeats the preview steps without the cap.
                                    // Here the time parse has no empty-string guard: an empty
                                    // share time makes parse throw ParseException, which is caught
                                    // and leaves time empty, giving the same result as the preview
                                    // branch.
                                    ArrayList<String> arrayListImagesSlider = new ArrayList<>();
                                    String subStatusType = "0";
                                    String timestamp = "";
                                    if (listLiveData.getData().get(i).getPostContent().getShareInfo() != null && listLiveData.getData().get(i).getPostContent().getShareInfo().getCreatedAt() != null)
                                        timestamp = AppUtils.formatDateTimeIst(listLiveData.getData().get(i).getPostContent().getShareInfo().getCreatedAt());
                                    String timestampNow = AppDateUtils.getNowTimestamp();
                                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                            Locale.ENGLISH);
                                    String time = "";
                                    try {
                                        final Date nowDate = dateFormat.parse(timestampNow);
                                        final Date timeStampDate = dateFormat.parse(timestamp);
                                        time = AppUtils.formatTimeDifference(nowDate, timeStampDate);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    String firstTag = "";
                                    if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList() != null) {
                                        if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().size() > 0 && listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(0) != null && !listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(0).isEmpty())
                                            firstTag = listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(0);


                                    }

                                    String secondTag = "";
                                    if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList() != null)
                                        if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().size() > 1) {
                                            if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(1) != null && !listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(1).isEmpty())
                                                secondTag = listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getSupportedRicList().get(1);
                                        } else
                                            secondTag = "";

                                    String message = "";
                                    if (listLiveData.getData() != null && listLiveData.getData().get(i) != null && listLiveData.getData().get(i).getPostContent() != null) {
                                        if (listLiveData.getData().get(i).getPostContent().getShareInfo() != null && listLiveData.getData().get(i).getPostContent().getShareInfo().getMessage() != null)
                                            message = listLiveData.getData().get(i).getPostContent().getShareInfo().getMessage();

                                    }

                                    // The buy entry is added before the image slider is built. It
                                    // does not use the slider, so this order does not change what
                                    // it holds.
                                    arrayListBuyList.add(new SharePost(createdDate11, listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                            listLiveData.getData().get(i).getFirstName() + " " + listLiveData.getData().get(i).getLastName(),
                                            listLiveData.getData().get(i).getChannelProvider().toUpperCase() + " FRIEND",
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName(), listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                            listLiveData.getData().get(i).getFbProfilePhoto(), listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getAppreciateUuid(),
                                            firstTag, message, time, secondTag, listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getStreamingRic()));

                                    if (listLiveData.getData().get(i).getPostContent().getGroupType() != null && !listLiveData.getData().get(i).getPostContent().getGroupType().isEmpty()) {
                                        if (listLiveData.getData().get(i).getPostContent() != null) {
                                            for (int j = 0; j < listLiveData.getData().get(i).getPostContent().getInstruments().size(); j++) {
                                                if (listLiveData.getData().get(i).getPostContent().getInstruments().get(j).getUrl() != null) {
                                                    arrayListImagesSlider.add(listLiveData.getData().get(i).getPostContent().getInstruments().get(j).getUrl());
                                                }
                                            }
                                            if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId() != null) {
                                                subStatusType = String.valueOf(arrayListImagesSlider.size() - 1);

                                            }

                                        }
                                    } else {
                                        if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl() != null) {
                                            arrayListImagesSlider.add(listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl());
                                        }
                                    }

                                    arrayListSocialList.add(new SharePost(createdDate11,
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                            listLiveData.getData().get(i).getFirstName() + " " + listLiveData.getData().get(i).getLastName(),
                                            listLiveData.getData().get(i).getChannelProvider().toUpperCase() + " FRIEND",
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName(), listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                            listLiveData.getData().get(i).getFbProfilePhoto(),
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getAppreciateUuid(),
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getRic(), listLiveData.getData().get(i).getPostType(),
                                            arrayListImagesSlider, time, listLiveData.getData().get(i).getPostContent().getPostMeta()));
                                    items.add(new SharePost(createdDate11,
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                            listLiveData.getData().get(i).getFirstName() + " " + listLiveData.getData().get(i).getLastName(),
                                            listLiveData.getData().get(i).getChannelProvider().toUpperCase() + " FRIEND",
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName(), listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                            listLiveData.getData().get(i).getFbProfilePhoto(),
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getAppreciateUuid(),
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getRic(), listLiveData.getData().get(i).getPostType(),
                                            arrayListImagesSlider, time, listLiveData.getData().get(i).getPostContent().getPostMeta()));
                                }


                            }

                        } catch (Exception ex) {
                            // Hides the list and shows the message panel for the failing post; the
                            // loop then continues with the next post. ex.getMessage() only reads
                            // the text, and nothing is logged.
                            displayList.setVisibility(View.GONE);
                            displayMessage.setVisibility(View.VISIBLE);
                            ex.getMessage();

                        }
                    }


                    // Requested once per friends page, including pages with no usable posts; the
                    // market timing case in onError2 stores its status in marketStatus.
                    // showMineActivities makes no such request.
                    this.repository.getMarketTiming(this, "UTC",
                            Boolean.TRUE, Boolean.TRUE);


                    // A page after the first removes the footer the previous page may have added,
                    // then appends its rows. Example: with TOTAL_PAGES_FRIENDS 3, pages 1 and 2
                    // with more than 4 rows each end with a footer, and page 3 sets
                    // isLastPageFriends. In preview mode the cap keeps every page at 4 rows or
                    // fewer, so no footer is ever added.
                    if (currentPageFriends != PAGE_START_FRIENDS)
                        socialActivityAdapter.removeLoadingFooter();
                    socialActivityAdapter.addItems(items);
                    if (currentPageFriends < TOTAL_PAGES_FRIENDS) {
                        if (items.size() > 4)
                            socialActivityAdapter.addLoadingFooter();
                    } else {
                        isLastPageFriends = true;
                    }
                    isLoadingFriends = false;
                }
                // Runs for any page whose data is not null, even when no rows were added.
                socialActivityAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds rows for the user's own posts. Unlike the friends feed, it checks that the post
     * content and a non-empty instrument list exist. It keeps a post only when the first
     * instrument has both an id and a url, and uses the shorter SharePost constructor without
     * name, provider or photo. Each kept post goes to arrayListSocialList and to the adapter rows.
     * At the end it shows the list if arrayListSocialList has any entry, and the message panel
     * otherwise.
     */
    public final void showMineActivities(SocialPostPage listLiveData) {
        if (listLiveData != null && listLiveData.getData() != null) {
            try {
                ArrayList<SharePost> items = new ArrayList<>();
                if (listLiveData.getData() != null) {
                    for (int i = 0; i < listLiveData.getData().size(); i++) {
                        String message = "";
                        String createdDate11 = "";
                        if (listLiveData.getData().get(i).getTimestamp() != null)
                            createdDate11 = AppUtils.convertDateFormat(listLiveData.getData().get(i).getTimestamp(),
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                                    "dd MMM, yyyy hh:mm aa");
                        // A null post type becomes an empty string before it is passed into the
                        // SharePost.
                        String postType = "";
                        if (listLiveData.getData().get(i).getPostType() != null)
                            postType = listLiveData.getData().get(i).getPostType();
                        if (checkVisibility) {
                            // Load only 4 valid in details page
                            if (count < 4) {
                                ArrayList<String> arrayListImagesSlider = new ArrayList<>();
                                String subStatusType = "0";
                                // Posts without content or instruments produce no row, yet in
                                // preview mode they still use up one of the 4 counted slots.
                                if (listLiveData.getData().get(i).getPostContent() != null && listLiveData.getData().get(i).getPostContent().getInstruments() != null
                                        && listLiveData.getData().get(i).getPostContent().getInstruments().size() > 0) {
                                    if (listLiveData.getData().get(i).getPostContent().getGroupType() != null && !listLiveData.getData().get(i).getPostContent().getGroupType().isEmpty()) {
                                        for (int j = 0; j < listLiveData.getData().get(i).getPostContent().getInstruments().size(); j++) {
                                            if (listLiveData.getData().get(i).getPostContent().getInstruments().get(j).getUrl() != null) {
                                                arrayListImagesSlider.add(listLiveData.getData().get(i).getPostContent().getInstruments().get(j).getUrl());
                                            }
                                        }
                                        if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName() != null) {
                                            subStatusType = String.valueOf(arrayListImagesSlider.size() - 1);
                                        }
                                    } else {
                                        if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl() != null) {
                                            arrayListImagesSlider.add(listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl());
                                        }
                                    }

                                    String timestamp = "";
                                    if (listLiveData.getData().get(i).getPostContent().getShareInfo() != null && listLiveData.getData().get(i).getPostContent().getShareInfo().getCreatedAt() != null)
                                        timestamp = AppUtils.formatDateTimeIst(listLiveData.getData().get(i).getPostContent().getShareInfo().getCreatedAt());
                                    String timestampNow = AppDateUtils.getNowTimestamp();
                                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                            Locale.ENGLISH);
                                    String time = "";
                                    // No empty-string guard here: an empty share time throws
                                    // ParseException on parse, which is caught, and time stays
                                    // empty.
                                    try {
                                        final Date nowDate = dateFormat.parse(timestampNow);
                                        final Date timeStampDate = dateFormat.parse(timestamp);
                                        time = AppUtils.formatTimeDifference(nowDate, timeStampDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    if (listLiveData.getData() != null && listLiveData.getData().get(i) != null && listLiveData.getData().get(i).getPostContent() != null
                                            && listLiveData.getData().get(i).getPostContent().getShareInfo() != null
                                            && listLiveData.getData().get(i).getPostContent().getShareInfo().getMessage() != null)
                                        message = listLiveData.getData().get(i).getPostContent().getShareInfo().getMessage();

                                    if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId() != null
                                            && listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl() != null) {
                                        arrayListSocialList.add(new SharePost(createdDate11,
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                                message, postType, arrayListImagesSlider, time,
                                                listLiveData.getData().get(i).getPostContent().getPostMeta()));
                                        items.add(new SharePost(createdDate11,
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                                listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                                message, postType, arrayListImagesSlider, time,
                                                listLiveData.getData().get(i).getPostContent().getPostMeta()));
                                    }
                                }
                                // Rises for every post examined while under the cap, whether kept
                                // or not, so preview mode of this feed looks only at the first 4
                                // posts across all pages. Example: if 2 of those 4 lack a url,
                                // only 2 rows appear.
                                count++;
                            }
                        } else {
                            // Full-list mode runs the same steps as the preview branch, with no
                            // cap on the number of posts.
                            ArrayList<String> arrayListImagesSlider = new ArrayList<>();
                            String subStatusType = "0";
                            if (listLiveData.getData().get(i).getPostContent() != null && listLiveData.getData().get(i).getPostContent().getInstruments() != null
                                    && listLiveData.getData().get(i).getPostContent().getInstruments().size() > 0) {
                                if (listLiveData.getData().get(i).getPostContent().getGroupType() != null && !listLiveData.getData().get(i).getPostContent().getGroupType().isEmpty()) {
                                    for (int j = 0; j < listLiveData.getData().get(i).getPostContent().getInstruments().size(); j++) {
                                        if (listLiveData.getData().get(i).getPostContent().getInstruments().get(j).getUrl() != null) {
                                            arrayListImagesSlider.add(listLiveData.getData().get(i).getPostContent().getInstruments().get(j).getUrl());
                                        }
                                    }
                                    if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getName() != null) {
                                        subStatusType = String.valueOf(arrayListImagesSlider.size() - 1);
                                    }
                                } else {
                                    if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl() != null) {
                                        arrayListImagesSlider.add(listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl());
                                    }
                                }

                                String timestamp = "";
                                if (listLiveData.getData().get(i).getPostContent().getShareInfo() != null && listLiveData.getData().get(i).getPostContent().getShareInfo().getCreatedAt() != null)
                                    timestamp = AppUtils.formatDateTimeIst(listLiveData.getData().get(i).getPostContent().getShareInfo().getCreatedAt());
                                String timestampNow = AppDateUtils.getNowTimestamp();
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                        Locale.ENGLISH);
                                String time = "";
                                try {
                                    final Date nowDate = dateFormat.parse(timestampNow);
                                    final Date timeStampDate = dateFormat.parse(timestamp);
                                    time = AppUtils.formatTimeDifference(nowDate, timeStampDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                if (listLiveData.getData() != null && listLiveData.getData().get(i) != null && listLiveData.getData().get(i).getPostContent() != null
                                        && listLiveData.getData().get(i).getPostContent().getShareInfo() != null
                                        && listLiveData.getData().get(i).getPostContent().getShareInfo().getMessage() != null)
                                    message = listLiveData.getData().get(i).getPostContent().getShareInfo().getMessage();

                                if (listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId() != null
                                        && listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl() != null) {
                                    arrayListSocialList.add(new SharePost(createdDate11,
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                            message, postType, arrayListImagesSlider, time,
                                            listLiveData.getData().get(i).getPostContent().getPostMeta()));
                                    items.add(new SharePost(createdDate11,
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getId(),
                                            listLiveData.getData().get(i).getPostContent().getInstruments().get(0).getUrl(),
                                            message, postType, arrayListImagesSlider, time,
                                            listLiveData.getData().get(i).getPostContent().getPostMeta()));
                                }
                            }
                        }
                    }

                    // Same footer and last-page rules as the friends feed, driven by
                    // currentPageMine and TOTAL_PAGES_MINE.
                    if (currentPageMine != PAGE_START_MINE)
                        socialActivityAdapter.removeLoadingFooter();
                    socialActivityAdapter.addItems(items);
                    if (currentPageMine < TOTAL_PAGES_MINE) {
                        if (items.size() > 4)
                            socialActivityAdapter.addLoadingFooter();
                    } else {
                        isLastPageMine = true;
                    }
                    isLoadingMine = false;
                }

                // Decided on the whole accumulated list, not on this page, so a later page with no
                // kept posts still leaves earlier rows on screen.
                if (arrayListSocialList.size() > 0) {
                    socialActivityAdapter.notifyDataSetChanged();
                } else {
                    displayList.setVisibility(View.GONE);
                    displayMessage.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Attaches a vertical LinearLayoutManager, the adapter and an EndlessScrollListener to the
     * recycler, and does nothing without an attached activity. It must run after the adapter is
     * created and after the page counters and flags are reset, because the listener reads those
     * fields directly. Each call adds one more scroll listener to the given view.
     */
    public final void setupRecyclerView(RecyclerView recyclerView) {
        try {
            if (getActivity() != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Preview mode turns nested scrolling off, so the recycler does not take part in
                // nested scrolling with an enclosing scrolling parent; full-list mode turns it on.
                if (checkVisibility) {
                    recyclerView.setNestedScrollingEnabled(false);
                } else {
                    recyclerView.setNestedScrollingEnabled(true);

                }

                RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
                recyclerView.setItemAnimator(itemAnimator);
                recyclerView.setAdapter(socialActivityAdapter);
                // Declares that changes to the adapter's content do not change the recycler's own
                // size.
                recyclerView.setHasFixedSize(true);

                // The listener checks isLastPage and isLoading before it calls loadMoreItems, and
                // both answer for the active feed only.
                recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
                    @Override
                    public boolean isLastPage() {
                        if (value == 0)
                            return isLastPageFriends;
                        else
                            return isLastPageMine;
                    }

                    @Override
                    public boolean isLoading() {
                        if (value == 0)
                            return isLoadingFriends;
                        else
                            return isLoadingMine;
                    }

                    // Both flags and both page counters move together. Example: at page 1, a
                    // scroll load sets both counters to 2 and requests page 2 of the active feed,
                    // and the flag is cleared once that page is shown.
                    @Override
                    public void loadMoreItems() {
                        isLoadingFriends = true;
                        isLoadingMine = true;
                        currentPageFriends++;
                        currentPageMine++;
                        loadFeeds();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the request built by unlinkTwitterAccount with the current access token. Its key is
     * the twitter case in onError2, which toasts the server message on success and asks a
     * dashboard fragment to reload the user config. Exceptions while building the call are only
     * printed.
     */
    public void loadTwitterAccounts()
    {
        try {
            repository.executeRequest("v1/user-social-accounts/mine/channel-provider/twitter/", this,
                    repository.apiInterfaceSocial.unlinkTwitterAccount(ApplicationData.instance.getAccessToken()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static form that delegates to the instance method on the given fragment.
     */
    public static void loadTwitterAccounts(SocialActivityFragment fragment) {
        fragment.loadTwitterAccounts();
    }

    /**
     * Hands the request to RestRepository.getFacebookChannels with this fragment as the callback;
     * the reply comes back through onError2 or onComplete under the key that method uses.
     */
    public void loadFacebookAccounts() {
        try {
            repository.getFacebookChannels(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives parsed replies and routes them by request key. Each case casts the response to the
     * type its request returns, and only the feed case wraps its work in a try block.
     */
    @Override
    public final void onError2(Object response, String api) {
        switch (api) {
            // A reply without data leaves marketStatus at its previous value.
            case "v1/rkd/market_timing/":
                if (response != null) {
                    MarketResponse rkdMarketTimingResponse =
                            (MarketResponse) response;
                    if (rkdMarketTimingResponse.getData() != null)
                        marketStatus = rkdMarketTimingResponse.getData().getMarketStatus();
                }
                break;
            // The shimmer and list pair is toggled with false before the reply is inspected, so
            // this happens for null, empty and filled replies alike.
            case "v2/feeds/":

                try {
                    ViewUtils.toggleViewPair(shimmerSocial, constraintSocialList, false);
                    if(response != null)
                    {

                        if(value == 0)
                        {
                            SocialPostPage response2 = (SocialPostPage) response;

                            if(response2.getData() != null)
                            {
                                // The total page count is stored before the page is shown, because
                                // showFriendsActivities compares the current page against it.
                                TOTAL_PAGES_FRIENDS = response2.getTotalPageCount();
                                if(response2.getData().size()>0)
                                {
                                    recyclerSocialActivity.setVisibility(View.VISIBLE);
                                    txvLoading.setVisibility(View.GONE);
                                    friendsActivityV2Response2 = response2;
                                    showFriendsActivities(response2);
                                }
                                else
                                {
                                    // An empty later page keeps the rows already shown and
                                    // returns, skipping the visibility changes below. An empty
                                    // first page, with no rows yet, switches to the message panel.
                                    if(socialActivityAdapter != null && socialActivityAdapter.getItemCount() > 0)
                                    {
                                        return;
                                    }
                                    displayList.setVisibility(View.GONE);
                                    displayMessage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        else
                        {
                            SocialPostPage response2 = (SocialPostPage) response;
                            if(response2.getData() != null)
                            {
                                TOTAL_PAGES_MINE = response2.getTotalPageCount();
                                if(response2.getData().size()>0)
                                {
                                    recyclerSocialActivity.setVisibility(View.VISIBLE);
                                    txvLoading.setVisibility(View.GONE);
                                    showMineActivities(response2);
                                }
                                else
                                {
                                    if(socialActivityAdapter != null && socialActivityAdapter.getItemCount() > 0)
                                    {
                                        return;
                                    }
                                    displayList.setVisibility(View.GONE);
                                    displayMessage.setVisibility(View.VISIBLE);
                                }

                            }
                        }

                        // Reached for every non-null reply that did not return early, including
                        // the empty-first-page branch and full-list mode, where onCreateView had
                        // hidden viewAll.
                        viewAll.setVisibility(View.VISIBLE);
                        displayList.setVisibility(View.VISIBLE);
                        constraintNoDataNull.setVisibility(View.GONE);
                    }
                    else
                    {
                        // A null reply hides the list and viewAll and shows the no-data panel with
                        // its reload button.
                        viewAll.setVisibility(View.GONE);
                        displayList.setVisibility(View.GONE);
                        constraintNoDataNull.setVisibility(View.VISIBLE);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case "v1/user-social-accounts/mine/channel-provider/facebook/":

                if(response != null)
                {
                    ApiStatusResponse apiStatusResponse = (ApiStatusResponse) response;

                    // Only a success reply acts. It toasts the server message and asks whichever
                    // dashboard fragment instance exists to reload the user config, checking
                    // InvestedUserDashboardFragment first. A failure reply shows nothing.
                    // requireActivity throws IllegalStateException if the fragment is detached
                    // when the reply arrives.
                    if(apiStatusResponse.isSuccess())
                    {
                        Toast.makeText(requireActivity(), apiStatusResponse.getMessage(),
                                Toast.LENGTH_LONG).show();
                        if (InvestedUserDashboardFragment.getInstance() != null) {
                            InvestedUserDashboardFragment.getInstance().refreshUserConfig();
                        } else if (FractionDashboardFragment.getInstance() != null) {
                            FractionDashboardFragment.getInstance().fetchUserConfig();
                        }
                    }
                }
                else
                {
                    // A null reply toasts the generic loading error.
                    Toast.makeText(requireActivity(), getString(R.string.problem_loading_data),
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case "v1/user-social-accounts/mine/channel-provider/twitter/":

                if(response != null)
                {
                    ApiStatusResponse apiStatusResponse = (ApiStatusResponse) response;

                    // Same handling as the Facebook case: toast the server message, then reload
                    // the user config through the first dashboard instance found.
                    if(apiStatusResponse.isSuccess())
                    {
                        Toast.makeText(requireActivity(), apiStatusResponse.getMessage(),
                                Toast.LENGTH_LONG).show();
                        if (InvestedUserDashboardFragment.getInstance() != null) {
                            InvestedUserDashboardFragment.getInstance().refreshUserConfig();
                        } else if (FractionDashboardFragment.getInstance() != null) {
                            FractionDashboardFragment.getInstance().fetchUserConfig();
                        }
                    }
                }
                else
                {
                    Toast.makeText(requireActivity(), getString(R.string.problem_loading_data),
                            Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Handles only the feed key, compared ignoring case. It stops the shimmer, hides the list and
     * shows the message panel for value 0 or 1, and toasts the text it received. Other keys are
     * ignored. The loading flags are not reset here, so after a failed scroll load no further
     * scroll loads start.
     */
    @Override
    public final void onComplete(String string, String url) {
        try {
            if (url.equalsIgnoreCase("v2/feeds/")) {
                ViewUtils.toggleViewPair(shimmerSocial, constraintSocialList, false);
                if (value == 0) {
                    displayList.setVisibility(View.GONE);
                    displayMessage.setVisibility(View.VISIBLE);
                } else if (value == 1) {
                    displayList.setVisibility(View.GONE);
                    displayMessage.setVisibility(View.VISIBLE);
                }
                // Guarded so that a reply arriving after detach does not build a toast without a
                // context. Prefixing "" turns a null message into the text null instead of
                // throwing.
                if(getActivity() != null && isAdded())
                    Toast.makeText(getActivity(),
                            "" + string, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Uses the position as an index into both stored lists. It acts only when user config data
     * exists and onboarding is complete. A row whose social entry has a non-empty portfolio id
     * opens BuyOrderByoBasketActivity; otherwise the buy-list entry at the same position is passed
     * to ProOrderLauncher.openBuyActivityForInvite. A position beyond either list, or a missing
     * user config, throws inside the try block and is only printed.
     */
    public final void onSocialItemClick(int position) {
        try {
            if(ApplicationData.instance.getUserConfigResponse().getData() != null)
            {
                if(AppUtils.checkOnboardingComplete(requireActivity()))
            {
                if (arrayListSocialList.get(position).getPortfolioId() != null && !arrayListSocialList.get(position).getPortfolioId().isEmpty()) {
                    Intent i = new Intent(getActivity(),
                            BuyOrderByoBasketActivity.class);


                    // The extras name the portfolio, mark the BYO invite flow, and add the tracker
                    // uuid taken from the buy-list entry at the same position.
                    i.putExtra("portfolioID", arrayListSocialList.get(position).getPortfolioId());
                    i.putExtra("fromByo", "InviteCardByo");
                    i.putExtra("tracker_uuid", arrayListBuyList.get(position).getTrackerUuid());
                    i.putExtra("layout", "BYO");
                    i.putExtra("invitesRec", "yes");
                    startActivity(i);
                } else {
                    // These checks repeat the outer ones and pass again on the same state.
                    if(ApplicationData.instance.getUserConfigResponse().getData() != null)
                    {
                        if(AppUtils.checkOnboardingComplete(requireActivity()))
                        {
                            // A null or empty tracker uuid is passed as an empty string.
                            String trackerUuid = "";
                            if (arrayListBuyList.get(position).getTrackerUuid() != null && !arrayListBuyList.get(position).getTrackerUuid().isEmpty())
                                trackerUuid = arrayListBuyList.get(position).getTrackerUuid();
                            // The price is passed as 0.0 and marketStatus as last set by the
                            // market timing reply, which is empty if none has arrived yet;
                            // getBuyStock fills two argument positions.
                            ProOrderLauncher.openBuyActivityForInvite(requireActivity(),
                                    arrayListBuyList.get(position).getFractionName(),
                                    arrayListBuyList.get(position).getBuyStock(),
                                    0.0, arrayListBuyList.get(position).getStockImage(),
                                    arrayListBuyList.get(position).getRic(),
                                    arrayListBuyList.get(position).getAppreciateId(),
                                    marketStatus,
                                    arrayListBuyList.get(position).getRicSymbol(), trackerUuid,
                                    arrayListBuyList.get(position).getBuyStock(), arrayListBuyList.get(position).getFinalExpireCalculation(),
                                    arrayListBuyList.get(position).getStreamingRic()
                            );
                        }    }

                }
            }}

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



}
