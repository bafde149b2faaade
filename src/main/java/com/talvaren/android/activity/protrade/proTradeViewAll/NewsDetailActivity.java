/*
 * Shows either an external web page or a news story or blog post, depending on the from extra.
 * onCreate reads the intent extras. In external-link mode it loads linkUrl in a JavaScript-enabled
 * WebView. Otherwise it fills the title, date and image from the extras and asks RestRepository
 * for the story or post, with this activity as ApiCallback. The parsed response comes back in
 * onError2, which fills the screen through populatePostDetails or populateNewsDetails; onComplete
 * switches to the unable-to-load panel instead. Back handling depends on isDeepLink and on the
 * external WebView's history.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import blog.BlogPostResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ArticleResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;

public class NewsDetailActivity extends BaseActivity implements ApiCallback {
    private WebView webview_external_link, webView_post_body;
    private ScrollView scrollMain;
    private AppCompatImageView imgShareNewsDetail, imgDetailBack, imgAuthor, imgDetail;
    private AppCompatTextView txvDetailTitle, txvAuthorName, txvAuthorPostDateTime, txvNewsDateTime;
    private ConstraintLayout constraintSocial, constraintAuthor, constraintUnableLoadData;
    private MaterialButton btnGoToDashboard;
    private FrameLayout progressBarViewDetail;
    private RestRepository repository;
    /**
     * Extras default to empty strings so the string checks below still run when an extra is
     * absent; linkUrl has no default and stays null without link_url.
     */
    private String postID = "";
    private String from = "";
    private String image = "";
    private String title = "";
    private String date = "";
    /**
     * Set from the isDeepLink extra; onBackPressed uses it to choose where back navigation leads.
     */
    private boolean isDeepLink = false;
    private String linkUrl;
    private LinearLayout linear_common_no_data;
    private AppCompatButton btn_reload;

    // News Data Response
    ArticleResponse newsDetailsResponse;

    /**
     * For deep-link launches, back opens a home screen instead of returning: the Flutter entry
     * activity with route home_dashboard when the IS_NEW_HOME_DASHBOARD_ENABLED remote-config flag
     * is on, otherwise CommonOnBoardingActivity. Both receive this activity's launch intent as the
     * component_name extra, and this activity then finishes. Without a deep link, normal back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (isDeepLink) {

            boolean isEnabled = RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);
            if (isEnabled) {
                startActivity(new Intent(NewsDetailActivity.this, FlutterSdkEntryMiniModuleActivity.class)
                        .putExtra("route", "home_dashboard")
                        .putExtra("component_name", getIntent())
                );

                finish();
            } else {
                startActivity(new Intent(NewsDetailActivity.this, CommonOnBoardingActivity.class)
                        .putExtra("component_name", getIntent()));

                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_news_detail);
        androidx.datastore.preferences.b_2.logScreenOpen("NewsDetails");


        // instantiate rest repository
        repository = RestRepository.getInstance();

        // Each extra is read only when present, so a missing one leaves the default above in
        // place.
        Intent intentData = getIntent();
        if (intentData.getExtras() != null) {
            if (intentData.hasExtra("postID")) {
                postID = intentData.getStringExtra("postID");
            }
            if (intentData.hasExtra("from")) {
                from = intentData.getStringExtra("from");
            }
            if (intentData.hasExtra("image")) {
                image = intentData.getStringExtra("image");
            }
            if (intentData.hasExtra("title")) {
                title = intentData.getStringExtra("title");
            }
            if (intentData.hasExtra("date")) {
                date = intentData.getStringExtra("date");
            }
            if (intentData.hasExtra("isDeepLink")) {
                isDeepLink = intentData.getBooleanExtra("isDeepLink", false);

            }

            if (intentData.hasExtra("link_url")) {
                linkUrl = intentData.getStringExtra("link_url");


            }

        }

        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);

        progressBarViewDetail = findViewById(R.id.progress_overlay);
        webview_external_link = findViewById(R.id.webview_external_link);
        scrollMain = findViewById(R.id.scrollMain);
        imgDetailBack = findViewById(R.id.img_news_detail_back);
        imgShareNewsDetail = findViewById(R.id.img_share_news_detail);
        imgShareNewsDetail.setOnClickListener(new ReloadClickListener(this));

        imgDetailBack.setOnClickListener(new BackNavigationListener(this));

        // The from extra picks the mode: external_link shows only the web view, and any other
        // value, including the empty default, builds the article layout and fetches content.
        if (from != null && from.equalsIgnoreCase("external_link")) {

            try {


                // In this mode the article scroll view and the share icon are hidden.
                webview_external_link.setVisibility(View.VISIBLE);
                scrollMain.setVisibility(View.GONE);
                imgShareNewsDetail.setVisibility(View.GONE);
                webview_external_link.getSettings().setJavaScriptEnabled(true);

                webview_external_link.getSettings().setDomStorageEnabled(true);
                // Loads only http or https links; a null linkUrl or one with another scheme leaves
                // the web view blank.
                if (URLUtil.isHttpsUrl(linkUrl) || URLUtil.isHttpUrl(linkUrl)) {
                    webview_external_link.loadUrl(linkUrl);
                }
                webview_external_link.setWebChromeClient(new NewsWebChromeClient(this));
                webview_external_link.setWebViewClient(new NewsWebViewClient(this));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //Mixpanel Event
            MixpanelEvents.trackSectionStatus(this, "research report click", NewsDetailActivity.class.getSimpleName(), true);

        } else {


            btnGoToDashboard = findViewById(R.id.btnGoToDashboard);
            constraintUnableLoadData = findViewById(R.id.constraintUnableLoadData);
            // constraintUnableLoadData is found only in this branch; onComplete and onError2 show
            // it, and both run only after a request issued from this branch.
            btnGoToDashboard.setOnClickListener(new DashboardRedirectListener(this));

            txvDetailTitle = findViewById(R.id.txv_detail_title);
            imgAuthor = findViewById(R.id.img_author);
            txvAuthorName = findViewById(R.id.txv_author_name);
            txvAuthorPostDateTime = findViewById(R.id.txv_author_post_date_time);
            imgDetail = findViewById(R.id.img_detail);
            webView_post_body = findViewById(R.id.webView_post_body);
            webView_post_body.getSettings().setJavaScriptEnabled(true);

            webView_post_body.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.transparent));
            // Placeholder page holding the loading string, replaced when populatePostDetails or
            // populateNewsDetails loads the body.
            webView_post_body.loadDataWithBaseURL("", "<html><head></head><body>" + getApplicationContext().getResources().getString(R.string.loading) + "</body></html>", "text/html", "utf-8", "");

            DarkModeUtils.applyDarkModeToWebView(this, webView_post_body);

            constraintSocial = findViewById(R.id.constraintSocial);
            txvNewsDateTime = findViewById(R.id.txv_news_date_time);
            constraintAuthor = findViewById(R.id.constraintAuthor);
            linear_common_no_data = findViewById(R.id.linear_common_no_data);
            btn_reload = findViewById(R.id.btn_reload);
            btn_reload.setOnClickListener(new ShowNewsContentListener(this));


            try {
                constraintSocial.setVisibility(View.GONE);
                constraintAuthor.setVisibility(View.GONE);
                // Fills the title, date and image from the extras straight away, so the screen
                // shows them before the API answers.
                txvDetailTitle.setText(title);
                txvNewsDateTime.setVisibility(View.VISIBLE);
                // Expects a date with a T separator and a numeric zone offset; the blog path in
                // populatePostDetails parses a space-separated form instead.
                txvNewsDateTime.setText(AppUtils.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));
                com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .load(image)
                        .dontAnimate();

                builder.listener(new DrawableLoadListener(this)).into(imgDetail);

                progressBarViewDetail.setVisibility(View.GONE);
                scrollMain.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Repeated outside the try so the overlay is hidden even if filling the views threw.
            progressBarViewDetail.setVisibility(View.GONE);

            try {

                // news_details requests the story from the pro-dashboard API; any other from value
                // requests a blog post from the CMS API. The first argument is the apiName that
                // onComplete and onError2 later match, so those strings must stay identical.
                if (this.from.equalsIgnoreCase("news_details")) {
                    //Mixpanel Event
                    MixpanelEvents.trackSectionStatus(this, "news click", NewsDetailActivity.class.getSimpleName(), true);

                    // The access token from ApplicationData and the postID extra go with the
                    // request; an empty postID is still sent.
                    repository.executeRequest("v2/news/get_story/", this,
                            repository.apiInterfaceProDashboard.getNewsStory(ApplicationData.instance.getAccessToken(), this.postID));
                }
                // this is for blog post
                else {

                    //Mixpanel Event
                    MixpanelEvents.trackSectionStatus(this, "research report click", NewsDetailActivity.class.getSimpleName(), true);

                    repository.executeRequest("v1/post/{id}", this,
                            repository.apiInterfaceCms.getPost(ApplicationData.instance.getAccessToken(), this.postID));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

// ======================== Custom Methods Start From Here =====================================================================================================================================

    // populates the detail view with blog post data
    public void populatePostDetails(BlogPostResponse response) {
        constraintSocial.setVisibility(View.GONE);
        constraintAuthor.setVisibility(View.GONE);
        txvNewsDateTime.setVisibility(View.VISIBLE);

        // Only non-empty response fields replace what onCreate set, so an empty header keeps the
        // title taken from the extras.
        if (response.getData().getHeaderText() != null && !response.getData().getHeaderText().isEmpty()) {
            txvDetailTitle.setText(response.getData().getHeaderText());
        }
        if (response.getData().getCreatedDate() != null && !response.getData().getCreatedDate().isEmpty()) {
            txvNewsDateTime.setText(
                    AppUtils.convertDateFormat(response.getData().getCreatedDate(), "yyyy-MM-dd HH:mm:ssZ", "dd MMM, yyyy hh:mm a"));
        }
        // The post body is wrapped in a minimal html and body skeleton, while populateNewsDetails
        // loads the story HTML as it arrives.
        if (response.getData().getPostBody() != null && !response.getData().getPostBody().isEmpty()) {
            webView_post_body.loadDataWithBaseURL("", "<html><head></head><body>" + response.getData().getPostBody() + "</body></html>", "text/html", "utf-8", "");
        }

        com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                .load(response.getData().getImage())
                .dontAnimate();

        // Returning false from both callbacks lets Glide continue its normal handling and deliver
        // the result into imgDetail.
        builder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                Drawable d = resource;
                return false;
            }

            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(imgDetail);

        // Hides the overlay and reveals the article view once the response has been applied.
        progressBarViewDetail.setVisibility(View.GONE);
        scrollMain.setVisibility(View.VISIBLE);
    }

    // populates the detail view with news data
    public void populateNewsDetails(ArticleResponse newsResponse) {
        try {
            constraintSocial.setVisibility(View.GONE);
            constraintAuthor.setVisibility(View.GONE);
            // Reads the fields rather than the response, because onError2 has already copied the
            // response's title, date and image into any field that was blank.
            txvDetailTitle.setText(title);
            txvNewsDateTime.setVisibility(View.VISIBLE);
            txvNewsDateTime.setText(AppUtils.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ssZ", "dd MMM, yyyy hh:mm aa"));

            com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                    .load(image)
                    .dontAnimate();

            builder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    Drawable d = resource;
                    return false;
                }

                @Override
                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(imgDetail);

            // Story HTML is loaded as a full document; a null or empty body keeps the loading
            // placeholder.
            if (newsResponse.getData().getHtml() != null && !newsResponse.getData().getHtml().isEmpty()) {

                webView_post_body.loadDataWithBaseURL("", newsResponse.getData().getHtml(), "text/html", "utf-8", "");

            }

            progressBarViewDetail.setVisibility(View.GONE);
            scrollMain.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Receives a message rather than a payload and always switches to the unable-to-load panel;
     * the message is shown as a toast only for the blog-post API.
     */
    @Override
    public void onComplete(String message, String apiName) {
        try {

            if ("v1/post/{id}".equals(apiName)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }

            progressBarViewDetail.setVisibility(View.GONE);
            constraintUnableLoadData.setVisibility(View.VISIBLE);
            scrollMain.setVisibility(View.GONE);
            imgShareNewsDetail.setVisibility(View.GONE);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Despite its name, receives the parsed response for both requests and fills the screen. The
     * blog payload is shown when its data is non-null. The story payload needs a true status;
     * date, title and image are then taken from it only where the extras left them null or empty,
     * so values from the extras take precedence. Any exception, such as a failed cast or a null
     * apiName, switches to the unable-to-load panel.
     */
    @Override
    public void onError2(Object result, String apiName) {

        try {

            if ("v1/post/{id}".equals(apiName)) {
                if (result != null) {

                    BlogPostResponse response = (BlogPostResponse) result;
                    if (response.getData() != null) {

                        populatePostDetails(response);

                    }


                }
            } else if (apiName.equals("v2/news/get_story/")) {
                // A result of any other type makes this cast throw, which the catch below handles.
                this.newsDetailsResponse = (ArticleResponse) result;
                if (this.newsDetailsResponse != null && this.newsDetailsResponse.getStatus()) {

                    if (this.date == null || this.date.equals("")) {
                        this.date = this.newsDetailsResponse.getData().getVersionCreated();
                    }
                    if (this.title == null || this.title.equals("")) {
                        this.title = this.newsDetailsResponse.getData().getTitle();
                    }
                    if (this.image == null || this.image.equals("")) {
                        this.image = this.newsDetailsResponse.getData().getImageUrl();
                    }

                    populateNewsDetails(this.newsDetailsResponse);

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            progressBarViewDetail.setVisibility(View.GONE);
            constraintUnableLoadData.setVisibility(View.VISIBLE);
            scrollMain.setVisibility(View.GONE);
            imgShareNewsDetail.setVisibility(View.GONE);
        }

    }

    // ======================== Getter And Setter Methods Start From Here =======================================================================================================

    public static boolean isDeepLink(NewsDetailActivity activity) {
        return activity.isDeepLink;
    }

    /**
     * These static getters expose private state and views to code that holds the activity
     * instance.
     */
    public static LinearLayout getLinearCommonNoData(NewsDetailActivity activity) {
        return activity.linear_common_no_data;
    }

    public static FrameLayout getProgressBarViewDetail(NewsDetailActivity activity) {
        return activity.progressBarViewDetail;
    }

    public static WebView getWebViewPostBody(NewsDetailActivity activity) {
        return activity.webView_post_body;
    }

    // ======================== Event Calling Methods Start From Here =======================================================================================================

    public static void shareNews(NewsDetailActivity activity) {
        // Builds a plain-text send intent whose link differs by mode: news_details gets the news
        // link and anything else gets the post link, each ending with postID. The chooser is
        // started for a result with request code 2.
        try {


            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Finora");
            String shareMessage;
            if (activity.from.equalsIgnoreCase("news_details")) {
                shareMessage = "https://dl.share.example/news/?post_id=" + activity.postID;
            } else {
                shareMessage = "https://dl.share.example/post/?post_id=" + activity.postID;
            }

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            activity.startActivityForResult(Intent.createChooser(shareIntent, "choose one"), 2);
            System.out.println("///" + shareMessage);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the down event of the back key and consumes it by returning true. In
        // external-link mode the web view's own history is walked first, and onBackPressed runs
        // only when there is no page to go back to. All other keys fall through to the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (from != null && from.equalsIgnoreCase("external_link")) {
                        if (webview_external_link.canGoBack()) {
                            webview_external_link.goBack();
                        } else {
                            onBackPressed();
                        }
                    } else {
                        onBackPressed();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("NewsDetails");
    }
}
