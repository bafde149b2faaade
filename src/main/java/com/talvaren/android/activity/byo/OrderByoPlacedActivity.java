/*
 * Shows the confirmation screen after a basket order is placed. onCreate copies order details from
 * the launching Intent into fields, and init fills the summary views from them, wires the click
 * handlers, builds the horizontal basket list and requests the user's own baskets. The reply for
 * "v1/list/my_byo/" comes back through onError2, which fills arrayListByo and refreshes the
 * adapter that setupBasketList created earlier. Back press and the dashboard link both go through
 * navigateBackToSource, which picks a destination from the fromByo extra. openBuyBasket and
 * onTabUnselected open the buy screen, and the history card opens the order details.
 */
package com.talvaren.android.activity.byo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.byo.ByoBasketAdapter;
import com.talvaren.android.response_pojoUtility.AmountImageCard;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.callback4.BasketActionListener;
import app.callback4.TabListener;
import app.portfolio.PortfolioResponse;

public class OrderByoPlacedActivity extends BaseActivity implements ApiCallback, TabListener, BasketActionListener {
    TextView txvItemOrderPlaced, basketType, totalInvestmentValue, txvFees, txnGoToDashboard, topProPicksLoading;
    RecyclerView recyclerStockBasketList;
    PortfolioResponse getByoStockResponse;
    ArrayList<AmountImageCard> arrayListByo = new ArrayList<>();
    ArrayList<String> arrayListImage = new ArrayList<>();
    ByoBasketAdapter invitesBasketCardAdapter;
    RestRepository repository;
    /**
     * String fields start as "" but are overwritten in onCreate; getStringExtra returns null for
     * an absent extra, so after onCreate any of them may be null.
     */
    private String basketName = "";
    private String fromByo = "";
    private AppCompatImageView ivTopByoPicksInfo;
    private String orderId = "";
    private String stockPrice = "";
    private String orderType = "";

    private FrameLayout materialCardViewHistory;
    private AppCompatTextView txvShowMoreOrderPlaced;
    private String orderNumber="";
    private MaterialCardView messageCardByo;
    String expiryTime;
    String socialShareText;
    String rewardLongDescription;
    private MaterialButton sendInviteByo;
    private String trackerUuid="";
    private boolean mine = true;
    private AppCompatTextView txvOrderNumberValue,txvContentTitle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_order_byo_placed);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
            repository = RestRepository.getInstance();
           Intent intent= getIntent();
            // With no Intent every field keeps its initial value, and init still runs.
            if (intent!=null){
                basketName = intent.getStringExtra("name");
                fromByo = intent.getStringExtra("fromByo");
                orderId = intent.getStringExtra("orderId");
                stockPrice = intent.getStringExtra("stockPrice");
                orderType = intent.getStringExtra("orderType");
                orderNumber = intent.getStringExtra("orderNumber");
                trackerUuid = intent.getStringExtra("tracker_uuid");
                 // The hasExtra guards leave these three fields null when absent, and init relies
                 // on that null check before substituting the expiry time.
                 if (getIntent()!=null && getIntent().hasExtra("rewardLongDescription")){
                     rewardLongDescription =  getIntent().getStringExtra("rewardLongDescription");
                 }
                if (getIntent()!=null && getIntent().hasExtra("socialShareText")){
                    socialShareText=  getIntent().getStringExtra("socialShareText");
                }
                if (getIntent()!=null && getIntent().hasExtra("expiryTime")){
                    expiryTime=  getIntent().getStringExtra("expiryTime");
                }

            }
            // init catches its own exceptions, so this outer catch only covers setContentView, the
            // status bar call and the extra reads.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Of the three tab callbacks only unselection does anything: it opens the buy screen for that
     * tab position in "BYO" layout, without the fromByo or id extras that openBuyBasket adds.
     */
    @Override
    public void onTabUnselected(int position) {
        try {
            Intent intent = new Intent(OrderByoPlacedActivity.this, BuyOrderByoBasketActivity.class);
            intent.putExtra("selectListItem", position);
            intent.putExtra("layout", "BYO");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The basket-list result is delivered here and dispatched on the request path string, so that
     * string must match the one passed to executeRequest in init. The object is cast to
     * PortfolioResponse; when its data is null the loading text stays visible and the list stays
     * as laid out. Other paths are ignored.
     */
    @Override
    public void onError2(Object object, String url) {
        try {
            switch (url) {
                case "v1/list/my_byo/":
                    getByoStockResponse = (PortfolioResponse) object;
                    if (getByoStockResponse.getData() != null) {
                        topProPicksLoading.setVisibility(View.GONE);
                        recyclerStockBasketList.setVisibility(View.VISIBLE);
                        populateBasketList(getByoStockResponse);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any completion message from the repository is only shown as a short toast.
     */
    @Override
    public void onComplete(String completedMessage, String url) {
        try {
            Toast.makeText(this, completedMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        try {
            txvItemOrderPlaced = findViewById(R.id.txvItemOrderPlaced);
            basketType = findViewById(R.id.txvOrderIdValue);
            totalInvestmentValue = findViewById(R.id.txvSharesValue);
            txvFees = findViewById(R.id.txvFees);
            txnGoToDashboard = findViewById(R.id.txnGoToDashboard);
            topProPicksLoading = findViewById(R.id.topProPicksLoading);
            recyclerStockBasketList = findViewById(R.id.recyclerTopPickup);
            txvOrderNumberValue=findViewById(R.id.txvOrderNumberValue);
            txvContentTitle=findViewById(R.id.txvContentTitle);
            basketType.setText(basketName);
            // The title is built from the "name" extra directly, e.g. "Growth" gives "Your order
            // for an Growth Basket has been placed".
            txvItemOrderPlaced.setText("Your order for an " + getIntent().getStringExtra("name") + " Basket has been placed");
            totalInvestmentValue.setText(getIntent().getStringExtra("totalAmount"));
            txvFees.setText(getIntent().getStringExtra("fees"));
            txvOrderNumberValue.setText(orderNumber);
            // The placeholder is replaced only when both the description and the expiry time were
            // passed; e.g. "Claim before {{expiry_time}}" with "24 hours" gives "Claim before 24
            // hours". Otherwise the title keeps its layout text.
            if (rewardLongDescription !=null && expiryTime != null){
               rewardLongDescription =  rewardLongDescription.replace("{{expiry_time}}",expiryTime);
                txvContentTitle.setText(rewardLongDescription);
            }
            ivTopByoPicksInfo = findViewById(R.id.iv_info_top_byo_picks);

            ivTopByoPicksInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same fragment instance, held in bottomSheetFragmentFirst, is reused on
                    // every tap, so this check stops a second show while it is still attached.
                    if (bottomSheetFragmentFirst.isAdded()) {
                        return;
                    }
                    bottomSheetFragmentFirst.setCancelable(true);
                    InfoBottomSheetFragment bottomSheetFragment = bottomSheetFragmentFirst;
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    bottomSheetFragment.show(supportFragmentManager, bottomSheetFragmentFirst.getTag());
                    Bundle arguments = new Bundle();
                    arguments.putString("viewType", "display_message");
                    arguments.putString("header", getResources().getString(R.string.top_byo_picks_for_you));
                    arguments.putString("content", getResources().getString(R.string.fraction_top_pick_content));
                    arguments.putInt("icon", R.drawable.ic_loudspeaker_large);
                    arguments.putString("button_text", getResources().getString(R.string.okay));
                    arguments.putBoolean("bottom", false);
                    arguments.putInt("headerColor", R.color.text_181636);
                    arguments.putInt("contentColor", R.color.text_55555A);
                    bottomSheetFragment.setArguments(arguments);
                }
            });

            txnGoToDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBackToSource();
                }
            });

            // The history card and the static openOrderDetails entry share one path to the order
            // details screen.
            materialCardViewHistory = findViewById(R.id.materialCardViewHistory);
            materialCardViewHistory.setOnClickListener(v -> openOrderDetails());

            txvShowMoreOrderPlaced = findViewById(R.id.txvShowMoreOrderPlaced);
            // Tapping "show more" has no action here
            txvShowMoreOrderPlaced.setOnClickListener(v -> { });
            messageCardByo=findViewById(R.id.massageCardByo);

            // The invite card is hidden only for an exactly empty tracker id; a null id (extra
            // absent) leaves it visible.
            if (trackerUuid != null && trackerUuid.equals("")){
                messageCardByo.setVisibility(View.GONE);
            }
            sendInviteByo=findViewById(R.id.send_invite_byo);

            sendInviteByo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share link is built from the tracker id and the share text passed in by
                    // the launching Intent.
                    AppUtils.shareFractionLink(trackerUuid,socialShareText,OrderByoPlacedActivity.this);
                }
            });
            // The adapter must exist before the request is sent, because populateBasketList calls
            // notifyDataSetChanged on it when the reply arrives.
            setupBasketList();
            // The request is authorised with the access token held in ApplicationData.instance.
            repository.executeRequest("v1/list/my_byo/", this, repository.apiInterfaceOnBoarding.getMyByoList(ApplicationData.instance.getAccessToken()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default back behaviour is replaced, so when fromByo matches none of the known sources
     * pressing back does nothing and the screen stays open.
     */
    @Override
    public void onBackPressed() {
        try {
           navigateBackToSource();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches fromByo case-insensitively against three sources: "Fraction" opens the Flutter home
     * dashboard with UI "Fraction", while "HomeDashboard" and "InviteCardByo" both open it with UI
     * "Dashboard". The new-task and clear-task flags make that screen the root of a fresh task,
     * and finish removes this one. A null fromByo throws here and lands in the catch without
     * navigating.
     */
    public void navigateBackToSource() {
        try {
            if (fromByo.equalsIgnoreCase("Fraction")) {
                Intent intent = new Intent(OrderByoPlacedActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                intent.putExtra("route", "home_dashboard");
                // The whole launching Intent is forwarded as the "component_name" extra.
                intent.putExtra("component_name", getIntent());
                intent.putExtra("UI", "Fraction");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent); finish();
            }else if (fromByo.equalsIgnoreCase("HomeDashboard")){
                Intent intent = new Intent(OrderByoPlacedActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                intent.putExtra("route", "home_dashboard");
                intent.putExtra("component_name", getIntent());
                intent.putExtra("UI", "Dashboard");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent); finish();
            } else if (fromByo.equalsIgnoreCase("InviteCardByo")){
                Intent intent = new Intent(OrderByoPlacedActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                intent.putExtra("route", "home_dashboard");
                intent.putExtra("component_name", getIntent());
                intent.putExtra("UI", "Dashboard");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent); finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Static entry for click dispatchers; opens the order details like the history card. */
    public static void openOrderDetails(OrderByoPlacedActivity activity) {
        activity.openOrderDetails();
    }

    /**
     * The trade type is fixed to "BUY-MARKET" and quantity to 0. stockPrice is parsed as a double,
     * e.g. "1250.50" becomes 1250.5; a null or non-numeric value throws, and nothing in this
     * method catches it.
     */
    private void openOrderDetails() {
        Intent intent = new Intent(OrderByoPlacedActivity.this, ViewByoOrderDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("tradeTitle", basketName);
        intent.putExtra("tradeType", "BUY-MARKET");
        intent.putExtra("tradePrice", Double.parseDouble(stockPrice));
        intent.putExtra("tradeQuantity", 0);
        intent.putExtra("viewOrderDetails", "fraction");
        startActivity(intent);
    }

    /**
     * position indexes arrayListByo, which holds only the baskets kept by populateBasketList, not
     * the raw response list; an out-of-range position ends in the catch without starting anything.
     */
    public void openBuyBasket(int position) {
        try {
            Intent intent = new Intent(OrderByoPlacedActivity.this, BuyOrderByoBasketActivity.class);
            intent.putExtra("selectListItem", position);
            intent.putExtra("layout", "BYO");
            intent.putExtra("fromByo", fromByo);
            intent.putExtra("id", arrayListByo.get(position).getId());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupBasketList() {
        try {
            // The activity is passed twice, once for each listener interface it implements,
            // alongside the list the adapter displays.
            invitesBasketCardAdapter = new ByoBasketAdapter(OrderByoPlacedActivity.this, arrayListByo,this,this);
            try {
                // A horizontal, non-reversed layout gives a sideways-scrolling row of basket
                // cards; nested scrolling is turned off for this list.
                recyclerStockBasketList.setLayoutManager(new LinearLayoutManager(OrderByoPlacedActivity.this, LinearLayoutManager.HORIZONTAL, false));
                recyclerStockBasketList.setNestedScrollingEnabled(false);
                recyclerStockBasketList.setItemAnimator(new DefaultItemAnimator());
                recyclerStockBasketList.setAdapter(invitesBasketCardAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each basket with at least one composition entry becomes one card showing a fixed amount of
     * the rupee symbol plus "500", the basket name, its id and the images of every fund in its
     * first composition entry. Baskets with an empty composition are skipped, so a response of
     * three baskets where one is empty yields two cards. Cards are appended to arrayListByo
     * without clearing it first.
     */
    public void populateBasketList(PortfolioResponse byoStockResponse) {
        try {
            for (int i = 0; i < byoStockResponse.getData().size(); i++) {
                // A fresh image list per basket keeps each card's images separate; reusing one
                // list would give every card the same images.
                arrayListImage = new ArrayList<>();
                arrayListImage.clear();
                if (byoStockResponse.getData().get(i).getPortfolioComposition().size() > 0) {
                    for (int j = 0; j < byoStockResponse.getData().get(i).getPortfolioComposition().get(0).getFundObjects().getFundCompositions().size(); j++) {
                        arrayListImage.add(byoStockResponse.getData().get(i).getPortfolioComposition().get(0).getFundObjects().getFundCompositions().get(j).getAssestObject().getImage());
                    }
                    arrayListByo.add(new AmountImageCard(getResources().getString(R.string.rupee_symbol) + "500", byoStockResponse.getData().get(i).getName(), arrayListImage, byoStockResponse.getData().get(i).getId()));
                }
            }
            // The adapter is refreshed once after the loop instead of once per added card.
            invitesBasketCardAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Created together with the activity and shared by every tap on the info icon.
     */
    InfoBottomSheetFragment bottomSheetFragmentFirst = new InfoBottomSheetFragment();
}
