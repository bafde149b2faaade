/*
 * Shows corporate events for one instrument. onCreate reads the instrument's appreciateId and
 * display name from the fragment arguments. onCreateView inflates the layout, shows a shimmer and
 * sends the events request through RestRepository. The request id "v2/rkd/events/" comes back as
 * responseId in the ApiCallback methods. onError2 receives the data, stores it in eventsResponse
 * and binds it. onComplete for that id shows the no-events panel. bindEvents shows at most four
 * rows plus a view-all link when there are more. Tapping a row with an event id opens
 * EventsDividendsActivity, and the reload button re-sends the same request.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventItem;
import app.event.EventResponse;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ItemClickCallback;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.protradeAdapter.EventsAdapter;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.json.JSONException;

public class ProTradeEventsFragment extends Fragment implements ApiCallback, ItemClickCallback, com.talvaren.android.common_for_app.AccountClickListener, View.OnClickListener {

    protected RecyclerView recycler_events;
    EventsAdapter proTradeEventsAdapter;
    /**
     * Both are read from the fragment arguments in onCreate and stay null when no arguments were
     * supplied.
     */
    protected String appreciateId, portfolioSymbolName;
    private RestRepository repository;
    /**
     * showEvents, the view-all click and onItemClick all index into this field's data list, so it
     * must be set by onError2 before they run.
     */
    protected EventResponse eventsResponse;
    protected ShimmerFrameLayout shimmerMain;
    protected AppCompatTextView txv_view_all_events;
    private ConstraintLayout cl_etf_and_etn;
    private AppCompatTextView txv_label;
    protected FrameLayout progressBar;

    private ConstraintLayout commonNoDataNull;
    protected AppCompatButton btnReloadCommon;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The argument keys "appreciateId" and "portfolioSymbolName" must match whoever builds
        // this fragment's arguments.
        BaseBundle bundle = this.getArguments();
        try {
            if (bundle != null) {
                appreciateId = bundle.getString("appreciateId");
                portfolioSymbolName = bundle.getString("portfolioSymbolName");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);

        try {

            // The repository must be assigned before the request below and before any reload
            // click, which both call executeRequest on it.
            this.repository = RestRepository.getInstance();


            recycler_events = view.findViewById(R.id.recycler_events);

            shimmerMain = view.findViewById(R.id.shimmerMain);

            txv_view_all_events = view.findViewById(R.id.txv_view_all_events);
            cl_etf_and_etn = view.findViewById(R.id.cl_etf_and_etn);
            txv_label = view.findViewById(R.id.txv_label);
            progressBar = view.findViewById(R.id.progress_overlay);

            // The symbol name is formatted into the no-events label ahead of time, so the label is
            // ready if the list turns out empty.
            txv_label.setText(getActivity().getResources().getString(R.string.no_relevant_events, portfolioSymbolName));
            shimmerMain.setVisibility(View.VISIBLE);
            // The first argument is also the responseId that onComplete and onError2 switch on. It
            // must stay identical in all four places, or responses will not be handled. The token
            // is read at call time and the appreciateId is sent as a one-element array filtered by
            // "appreciate_id".
            this.repository.executeRequest("v2/rkd/events/",
                    this,
                    this.repository.apiInterfaceProDashboard.getEvents(
                            ApplicationData.instance.getAccessToken(),
                            new String[]{this.appreciateId},
                            "appreciate_id"));
            txv_view_all_events.setOnClickListener(this);


            commonNoDataNull = view.findViewById(R.id.constraint_common_no_data_null);
            btnReloadCommon = view.findViewById(R.id.btn_reload_common);
            btnReloadCommon.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // The view-all text and the reload button both route here and are told apart by view id.
        switch (view.getId()) {
           case R.id.txv_view_all_events:
                b_2.logViewAllClick("StockDetails", "Events");


                // This expands the list to every event in eventsResponse and hides the link, so it
                // can only be used once per bind.
                showEvents(eventsResponse.getData().size());
                txv_view_all_events.setVisibility(View.GONE);
                break;

            case R.id.btn_reload_common:
                b_2.logReloadClick("StockDetails", "Events");

                // The recycler and the no-data layout are swapped back before the shimmer shows
                // and the same events request is sent again.
                ViewUtils.showRecyclerHideLayout(recycler_events, commonNoDataNull);

                shimmerMain.setVisibility(View.VISIBLE);
                this.repository.executeRequest("v2/rkd/events/",
                        this,
                        this.repository.apiInterfaceProDashboard.getEvents(
                                ApplicationData.instance.getAccessToken(),
                                new String[]{this.appreciateId},
                                "appreciate_id"));

                break;
        }
    }

    /**
     * Four outcomes are possible. A null response shows the common no-data layout. A null or empty
     * list shows the no-events panel. A list of 1 to 4 items shows all of them without a link.
     * More than 4 shows the first four plus view-all; for example, 7 events give a size of 4 here
     * and 7 after the link is tapped.
     */
    public void bindEvents(EventResponse response) {
        if (response != null) {
            if (response.getData() != null && response.getData().size() > 0) {

                if (response.getData().size() > 4) {
                    txv_view_all_events.setVisibility(View.VISIBLE);
                    showEvents(4);

                } else {
                    txv_view_all_events.setVisibility(View.GONE);
                    showEvents(response.getData().size());
                }
            } else {
                txv_view_all_events.setVisibility(View.GONE);
                recycler_events.setVisibility(View.GONE);
                cl_etf_and_etn.setVisibility(View.VISIBLE);
            }
        } else {
            ViewUtils.hideRecyclerAndTextShowLayout(recycler_events, commonNoDataNull, txv_view_all_events);
        }
    }

    /**
     * Each call builds a new layout manager and adapter. The adapter gets size together with the
     * full data list from the eventsResponse field, not from bindEvents' argument.
     */
    public void showEvents(int size) {
        try {
            getActivity();
            // requireContext throws IllegalStateException when the fragment is detached. The catch
            // below then leaves the current list in place.
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            recycler_events.setLayoutManager(layoutManager);
            recycler_events.setVisibility(View.VISIBLE);
            proTradeEventsAdapter = new EventsAdapter(size, getContext(), eventsResponse.getData());
            recycler_events.setAdapter(proTradeEventsAdapter);
            proTradeEventsAdapter.setClickListener(this);
            proTradeEventsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete(String errorMessage, String responseId) {
        try {
            switch (responseId) {
                case "v2/rkd/events/":
                    shimmerMain.setVisibility(View.GONE);
                    recycler_events.setVisibility(View.GONE);
                    cl_etf_and_etn.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object data, String responseId) {
        try {
            // The shimmer is hidden for any responseId before the id is checked.
            shimmerMain.setVisibility(View.GONE);
            if (responseId.equals("v2/rkd/events/")) {
                progressBar.setVisibility(View.GONE);
                // The data is cast to EventResponse. A different type throws ClassCastException,
                // which is caught below before anything is bound.
                eventsResponse = (EventResponse) data;
                bindEvents(eventsResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) throws JSONException {
        try {
            // position indexes the data list held in eventsResponse. Events with a null id are not
            // opened.
            EventItem eventItem = eventsResponse.getData().get(position);
            if (eventItem.getEventId() != null) {
                openEventDetails(eventItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openEventDetails(final EventItem eventItem) {
        Intent intent = new Intent(this.getActivity(), EventsDividendsActivity.class);
        intent.putExtra("portfolioSymbolName", portfolioSymbolName);
        intent.putExtra("date", eventItem.getDate());
        // The event id is converted with String.valueOf, so the receiving activity reads it back
        // as a String extra.
        intent.putExtra("eventId", String.valueOf(eventItem.getEventId()));
        intent.putExtra("eventType", eventItem.getEventType());
        intent.putExtra("title", eventItem.getTitle());
        startActivity(intent);
    }
}
