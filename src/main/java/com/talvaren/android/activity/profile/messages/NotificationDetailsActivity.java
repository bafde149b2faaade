/*
 * Lists notifications for the one category passed in the intent, requesting them ten at a time
 * under "get_notification" and appending each page to the list the adapter was built with. On open
 * it also posts the category under "post_notification". Parsed responses arrive in onError2, which
 * appends a page, shows the no-data overlay or shows the reload layout, while onComplete toasts
 * for the post and shows the reload layout for a list request. Scrolling to the last fully visible
 * row asks for the next page while loadmore is set, and the reload button clears the list and
 * starts again from page one.
 */
package com.talvaren.android.activity.profile.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.profile.NotificationAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CategoryRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NotificationsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import compat.ColorUtils;

import java.util.ArrayList;

public class NotificationDetailsActivity extends BaseActivity implements ApiCallback {
    private ConstraintLayout form;
    private ImageView ivUserProfile, back, search;
    private AppCompatTextView tvUserName;
    private FrameLayout progress_bar;
    private ConstraintLayout main_card;
    private RestRepository repository;
    private RecyclerView rvMessages;
    private NotificationAdapter adapter;
    /**
     * The same object handed to the adapter; it is only cleared or appended to, never replaced.
     */
    private ArrayList<NotificationsResponse.NotificationItem> notificationList;
    /**
     * Set true by every non-empty page, so an empty page leaves it false and paging stops.
     */
    private boolean loadmore = false;
    /**
     * pageSize goes with every list request; pageNumber is the next page to ask for.
     */
    private int pageNumber = 1, pageSize = 10;
    private String category = "", initiatedFor = "", image = "", name = "", searchString = "";
    /**
     * Collects categories for the post body; each buildRequest call adds the current category
     * again.
     */
    private ArrayList<String> arrayListCategory = new ArrayList<>();
    private FrameLayout llNoDataOverlay;
    private AppCompatTextView txvNoProTrades;
    private AppCompatButton btnSetupPro;
    private ConstraintLayout constraintNoDataNullNotification;
    private AppCompatButton btnReloadNotification;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_notification_details);
            androidx.datastore.preferences.b_2.logScreenOpen("NotificationDetails");
            repository = RestRepository.getInstance();
            notificationList = new ArrayList<>();
            readIntentExtras();
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("NotificationDetails");
    }

    public void init() {
        try {
            llNoDataOverlay = findViewById(R.id.ll_no_data_overlay);
            txvNoProTrades = findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = findViewById(R.id.btn_setup_pro);
            // The shared no-data overlay is reused here with its setup button hidden and
            // notification text.
            btnSetupPro.setVisibility(View.GONE);
            txvNoProTrades.setText(getResources().getString(R.string.you_have_no_notification));

            constraintNoDataNullNotification = findViewById(R.id.constraint_no_data_null_notification);
            btnReloadNotification = findViewById(R.id.btn_reload_notification_list);

            form = findViewById(R.id.form);
            ivUserProfile = findViewById(R.id.ivUserProfile);
            back = findViewById(R.id.back);
            tvUserName = findViewById(R.id.tvUserName);
            progress_bar = findViewById(R.id.progress_overlay);
            main_card = findViewById(R.id.main_card);
            search = findViewById(R.id.search);

            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Handle the click event here
                    finish();
                }
            });

            btnReloadNotification.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Handle the click event here
                    try{
                        // Shows the list and hides the reload layout before refetching from page
                        // one.
                        ViewUtils.showRecyclerHideLayout(rvMessages, constraintNoDataNullNotification);
                        if (notificationList.size() > 0) {
                            notificationList.clear();
                        }
                        pageNumber = 1;
                        loadNotifications();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            setupRecyclerView();
            loadHeader();
            loadNotifications();

            try {
                // Sent after the first page request; its own catch keeps an exception here from
                // reaching the outer handler.
                repository.executeRequest("post_notification", NotificationDetailsActivity.this, repository.apiInterfaceNotification.updateNotifications(ApplicationData.instance.getAccessToken(), buildRequest()));
            } catch (Exception ex) {
        ex.printStackTrace();
    }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadNotifications() {
        try {
            progress_bar.setVisibility(View.VISIBLE);
            // category is empty when the intent had no such extra, and it is sent that way.
            repository.executeRequest("get_notification", this, repository.apiInterfaceNotification.getNotificationsByCategory(ApplicationData.instance.getAccessToken(), category, pageSize, pageNumber));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the category list in a CategoryRequest and returns it as a JsonObject; on an exception
     * the helper's object is returned.
     */
    public JsonObject buildRequest() {

        try {
            CategoryRequest obj = new CategoryRequest();

            arrayListCategory.add(category);

            obj.setCategory(arrayListCategory);

            Gson gson = new Gson();
            JsonElement json = gson.toJsonTree(obj);
            json.toString();
            return (JsonObject) json;
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    public void readIntentExtras() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().hasExtra("category")) {
                    category = getIntent().getStringExtra("category");
                }
                if (getIntent().hasExtra("image")) {
                    image = getIntent().getStringExtra("image");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadHeader() {
        try {
            if (image == null || image.equals(""))
                ivUserProfile.setImageResource(R.drawable.contact_user);
            else {
                com.bumptech.glide.Glide.with(this).load(image).placeholder(ColorUtils.getDrawable(this, R.drawable.ic_symbol_default)).into(ivUserProfile);
            }

            // The header title shows the category; name is never read from the intent here.
            if (category != null && !category.isEmpty()) {
                tvUserName.setText(category);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setupRecyclerView() {
        try {
            rvMessages = findViewById(R.id.rvMessages);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvMessages.setLayoutManager(layoutManager);
            adapter = new NotificationAdapter(this, notificationList);
            rvMessages.setAdapter(adapter);

            rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Checked on every scroll; with a normal layout the last row is at the bottom,
                    // and clearing loadmore first limits it to one request until the next
                    // non-empty page.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == notificationList.size() - 1) {
                        if (loadmore) {
                            loadmore = false;
                            loadNotifications();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete(String t, String flagQuery) {
        // Hidden before the try, so the overlay clears even if handling fails.
        progress_bar.setVisibility(View.GONE);
        try {
            if (flagQuery.equalsIgnoreCase("post_notification")) {
                Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
            } else if (flagQuery.equalsIgnoreCase("get_notification")) {
                // A list request that ends here swaps the list for the reload layout.
                ViewUtils.hideRecyclerShowLayout(rvMessages, constraintNoDataNullNotification);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError2(Object t, String flagQuery) {
        progress_bar.setVisibility(View.GONE);
        try {
            if (flagQuery.equalsIgnoreCase("get_notification")) {
                NotificationsResponse response = (NotificationsResponse) t;
                if (response != null) {
                    if (response.getStatus() && response.getData() != null) {

                        // Advances on every successful response, empty ones included.
                        pageNumber++;
                        if (response.getData().size() > 0) {
                            loadmore = true;
                            notificationList.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            rvMessages.setVisibility(View.VISIBLE);
                            llNoDataOverlay.setVisibility(View.GONE);
                        } else
                        if(notificationList.size() == 0){
                            rvMessages.setVisibility(View.GONE);
                            llNoDataOverlay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A false status or missing data shows the reload layout, as does a null
                        // response below.
                        ViewUtils.hideRecyclerShowLayout(rvMessages, constraintNoDataNullNotification);
                    }
                } else {
                    ViewUtils.hideRecyclerShowLayout(rvMessages, constraintNoDataNullNotification);
                }
            } else if (flagQuery.equalsIgnoreCase("post_notification")) {
                // nothing to do once the category has been posted
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
