/*
 * Shows one chat conversation. It reads the chat id, recipient, image and name from the launching
 * intent, fills the header, and pages messages from the "v1/messages/{chat_id}" request into a
 * list laid out in reverse. Each page response arrives in onError2, where buildModelList turns raw
 * messages into ChatHistory entries and groupMessages merges entries that share a formatted date
 * before passing modelList to the adapter. A message is posted under "v1/messages/", and a
 * successful post clears both lists and reloads from page one; editing the search text also
 * restarts from page one. The pendingLoads counter makes only the response that brings outstanding
 * page requests to zero get applied.
 */
package com.talvaren.android.activity.profile.messages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.data_controls.profile.ChatListAdapter;
import com.talvaren.android.parsing_pojoUtility.MessageRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ChatHistory;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ChatMessagesResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusResponse2;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class MessageDetailsActivity extends BaseActivity implements ApiCallback {
    private ConstraintLayout form;
    private ImageView ivUserProfile, back, search;
    private AppCompatTextView tvUserName;
    private EditText edMessage,edSearch;
    private FrameLayout progress_bar;
    private ConstraintLayout main_card;
    private AppCompatImageView ivSend;
    private RestRepository repository;
    private RecyclerView rvMessages;
    private ChatListAdapter adapter;
    /**
     * Raw messages from the latest applied page; filled in onError2, consumed by buildModelList
     * and then cleared, so it holds data only between those two steps.
     */
    private ArrayList<ChatMessagesResponse.ChatMessage> messagesItems;
    /**
     * Date-grouped entries that the list shows; startFromBase may replace this object, and
     * groupMessages passes the current one to the adapter through setMessages.
     */
    private ArrayList<ChatHistory> modelList;
    /**
     * Copied from the pagination hasNext flag of the last applied page; the scroll listener resets
     * it after requesting, so one flag allows one request.
     */
    private boolean loadmore = false;
    /**
     * Next page to request; starts at 1, advances only when an applied response carries both
     * messages and pagination, and returns to 1 on a search change or a successful send.
     */
    private int pageNumber = 1;
    /**
     * Number of chat-message requests still outstanding. Example: two quick search edits send two
     * requests; the first response takes the counter from 2 to 1 and is dropped, and the second
     * takes it from 1 to 0 and is applied.
     */
    private int pendingLoads = 0;
    /**
     * Empty-string defaults are kept for any intent extra that is absent.
     */
    private String chatId = "", initiatedFor = "", image = "", name = "", searchString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_message_details);
            repository = RestRepository.getInstance();
            messagesItems = new ArrayList<>();
            modelList = new ArrayList<>();
            // Must run before init, because init loads the header and the first page from chatId,
            // image and name.
            readIntentExtras();
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void init() {
        try {
            form = findViewById(R.id.form);
            ivUserProfile = findViewById(R.id.ivUserProfile);
            back = findViewById(R.id.back);
            tvUserName = findViewById(R.id.tvUserName);
            ivSend = findViewById(R.id.ivSend);
            edMessage = findViewById(R.id.edMessage);
            progress_bar = findViewById(R.id.progress_overlay);
            main_card = findViewById(R.id.main_card);
            edSearch = findViewById(R.id.edSearch);
            search = findViewById(R.id.search);

            // Toggles search: while the field is visible it hides, clears and reloads unfiltered;
            // otherwise it shows the field and swaps in the close icon.
            search.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Handle the click event here

                    if(edSearch.getVisibility()==View.VISIBLE){
                        resetEverything();
                    }else{
                        edSearch.setVisibility(View.VISIBLE);
                        search.setImageResource(R.drawable.ic_close_white);
                    }

                }
            });

            ivSend.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Handle the click event here
                    if (!edMessage.getText().toString().trim().isEmpty()) {
                        // buildSendRequest reads the same field, so only non-blank text is sent;
                        // the reply comes back to onError2 under the "v1/messages/" key.
                        repository.executeRequest("v1/messages/", MessageDetailsActivity.this, repository.apiInterfaceMessage.sendMessage(ApplicationData.instance.getAccessToken(), buildSendRequest()));
                    } else
                        Toast.makeText(MessageDetailsActivity.this, "Enter message", Toast.LENGTH_SHORT).show();
                }
            });

            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Handle the click event here
                    finish();
                }
            });

            edSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every keystroke restarts paging with the new text, so several requests can
                    // be in flight at once, and pendingLoads decides which one is applied.
                    searchString = editable.toString();
                    startFromBase();
                }
            });

            setupRecyclerView();
            loadUserHeader();
            loadMessages();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void resetEverything(){
        edSearch.setVisibility(View.GONE);
        search.setImageResource(R.drawable.ic_search_white);
        // Clearing the text fires the TextWatcher, which already calls startFromBase; the call
        // below issues a second page-one request, and only the one that finishes last is applied.
        edSearch.setText("");
        searchString = "";
        startFromBase();
    }

    private void startFromBase(){
       //initiate the recall
        pageNumber = 1;
        // The lists are replaced with new objects rather than cleared, and the new modelList
        // reaches the adapter in groupMessages.
        if (messagesItems.size() > 0) {
            messagesItems = new ArrayList<>();
        }
        if (modelList.size() > 0) {
            modelList = new ArrayList<>();
        }
        loadMessages();
    }

    /**
     * Builds the send payload from the trimmed input, a fixed message type and recipient role, and
     * the initiatedFor id from the intent, converted to a JsonObject through Gson's tree form; on
     * an exception the helper's object is returned instead.
     */
    private JsonObject buildSendRequest() {

        try {
            MessageRequest obj = new MessageRequest();

            obj.setMessage(edMessage.getText().toString().trim());
            obj.setMessageTypeMessage();
            obj.setInitiatedForRoleCustomer();
            obj.setInitiatedFor(initiatedFor);

            return (JsonObject) new Gson().toJsonTree(obj);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    public void setupRecyclerView() {
        try {
            rvMessages = findViewById(R.id.rvMessages);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Reverse layout draws position 0 at the bottom, so the last adapter position is the
            // topmost row, and the scroll check below fires when the user reaches the top.
            layoutManager.setReverseLayout(true);
            rvMessages.setLayoutManager(layoutManager);
            adapter = new ChatListAdapter(this, modelList);
            rvMessages.setAdapter(adapter);

            rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int dx) {
                    // Runs on each scroll-state change (the int is the new state); when the last
                    // position is visible and another page exists, one more page is requested and
                    // the flag is cleared.
                    if (layoutManager.findLastVisibleItemPosition() == modelList.size() - 1) {
                        if (loadmore) {
                            loadMessages();
                            loadmore = false;
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadUserHeader() {
        try {
            // A null or empty image shows the bundled placeholder; otherwise Glide loads the given
            // source.
            if (image == null || image.equals(""))
                ivUserProfile.setImageResource(R.drawable.contact_user);
            else {
                com.bumptech.glide.Glide.with(this).load(image).into(ivUserProfile);
            }

            if (!name.isEmpty())
                tvUserName.setText(name);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadMessages() {
        try {
            progress_bar.setVisibility(View.VISIBLE);
            // Counted before the request is sent, so the response handler can tell whether newer
            // requests are still outstanding.
            pendingLoads++;
            repository.executeRequest("v1/messages/{chat_id}", this, repository.apiInterfaceMessage.getChatMessages(ApplicationData.instance.getAccessToken(), chatId,searchString, pageNumber));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns each raw message into its own ChatHistory with a formatted date and a one-element
     * message list, appended to modelList so earlier pages stay, and then groups the whole list.
     */
    public void buildModelList() {
        try {
            ChatHistory chatHistory;
            for (int i = 0; i < messagesItems.size(); i++) {
                chatHistory = new ChatHistory();
                chatHistory.setDate(AppUtils.formatMonthDayTime(messagesItems.get(i).getCreatedAt()));
                ArrayList<ChatHistory.ChatMessage> chatMessages = new ArrayList<>();

                ChatHistory.ChatMessage chatMessage = new ChatHistory.ChatMessage();
                chatMessage.setMessages(messagesItems.get(i).getMessage());

                // If the logged-in user's id can't be read, every message is treated as someone
                // else's; otherwise a message is marked as one's own when its sender matches that
                // id, ignoring case.
                if(ApplicationData.instance.getUserConfigResponse() == null||
                        ApplicationData.instance.getUserConfigResponse().getData() == null ||
                        ApplicationData.instance.getUserConfigResponse().getData().getUserId() == null) {
                    chatMessage.setMyMessage(false);
                } else if(ApplicationData.instance.getUserConfigResponse().getData().getUserId()
                        .equalsIgnoreCase(messagesItems.get(i).getSentBy())){
                    chatMessage.setMyMessage(true);
                } else
                    chatMessage.setMyMessage(false);
                chatMessages.add(chatMessage);
                chatHistory.setChatMessages(chatMessages);
                modelList.add(chatHistory);
            }
            groupMessages();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Moves messages that share a date into the first entry with that date
    public void groupMessages() {
        try {
            int i;
            int size = modelList.size();
            // For each entry, every later entry with an equal date (ignoring case) gives its first
            // message to the front of the earlier entry's list and is removed; j and size step
            // back so the element that shifts into slot j is not skipped. Example: dates [A, B, A]
            // become [A, B], with the first entry holding [m2, m0].
            for (i = 0; i < size; i++) {
                for (int j = i + 1; j < size; j++) {
                    if (modelList.get(i).getDate().equalsIgnoreCase(modelList.get(j).getDate())) {
                        modelList.get(i).getChatMessages().add(0,  modelList.get(j).getChatMessages().get(0));
                        modelList.remove(j);
                        j--;
                        size--;
                    }
                }
            }
            adapter.setMessages(modelList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete(String t, String flagQuery) {
        try {
            progress_bar.setVisibility(View.GONE);
            // Only chat-message requests are counted here, and the text is always shown as a
            // toast.
            if (flagQuery.equalsIgnoreCase("v1/messages/{chat_id}") && pendingLoads > 0)
                pendingLoads--;
            Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError2(Object t, String flagQuery) {
        try {
            progress_bar.setVisibility(View.GONE);
            if (flagQuery.equalsIgnoreCase("v1/messages/{chat_id}")) {
                if (pendingLoads > 0)
                    pendingLoads--;
                // A request still outstanding means this response is older than it, so it is
                // dropped without touching the lists.
                if (pendingLoads > 0)
                    return;
                ChatMessagesResponse response = (ChatMessagesResponse) t;
                if (response != null) {
                    if (response.getStatus()) {
                        if (response.getData() != null) {
                            if (response.getData().getMessages() != null)
                                if (response.getData().getPagination() != null) {
                                    pageNumber++;
                                    if (messagesItems.size() > 0) {
                                        messagesItems.clear();
                                    }
                                    messagesItems.addAll(response.getData().getMessages());
                                    loadmore = response.getData().getPagination().getHasNext();
                                }
                        }
                    }

                }
                // New messages are grouped into modelList and the raw list is cleared; with none
                // new and nothing shown, the list is hidden.
                if (messagesItems.size() > 0) {
                    main_card.setVisibility(View.VISIBLE);
                    rvMessages.setVisibility(View.VISIBLE);
                    buildModelList();
                    messagesItems.clear();
                } else if (modelList.isEmpty()) {
                    rvMessages.setVisibility(View.GONE);
                }
            }
            // After a successful post, the lists, the input and the paging state reset, and page
            // one is requested again with the current search; the progress overlay is not shown
            // for this request, but it is still counted in pendingLoads.
            if (flagQuery.equalsIgnoreCase("v1/messages/")) {
                StatusResponse2 response = (StatusResponse2) t;
                if (response != null) {
                    if (response.getStatus()) {
                        if (messagesItems.size() > 0) {
                            messagesItems.clear();
                        }
                        if (modelList.size() > 0) {
                            modelList.clear();
                        }
                        edMessage.setText("");
                        pageNumber = 1;
                        loadmore = false;
                        pendingLoads++;
                        repository.executeRequest("v1/messages/{chat_id}", MessageDetailsActivity.this, repository.apiInterfaceMessage.getChatMessages(ApplicationData.instance.getAccessToken(), chatId,searchString, pageNumber));
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each extra is copied only when present; otherwise the field keeps its empty default.
     */
    public void readIntentExtras() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().hasExtra("chat_id")) {
                    chatId = getIntent().getStringExtra("chat_id");
                }
                if (getIntent().hasExtra("initiated_for")) {
                    initiatedFor = getIntent().getStringExtra("initiated_for");
                }
                if (getIntent().hasExtra("image")) {
                    image = getIntent().getStringExtra("image");
                }
                if (getIntent().hasExtra("name")) {
                    name = getIntent().getStringExtra("name");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
