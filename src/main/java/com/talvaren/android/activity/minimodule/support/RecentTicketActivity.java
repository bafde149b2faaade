/*
 * Lists the user's support tickets page by page. onCreate requests page 1 and sets up a
 * RecyclerView whose TicketsAdapter shares the tickets list. A scroll listener asks for the next
 * page once the last row is visible. Replies come through ApiCallback: onError2 casts the reply to
 * TicketPage and appends its items through populateTickets. onComplete shows a message and rolls
 * back a pending page. page, loading and previousTotaRecentList are shared by the scroll listener
 * and both callbacks, and together they keep at most one next-page request in flight.
 */
package com.talvaren.android.activity.minimodule.support;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SupportTicketsBinding;
import app.support.TicketPage;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter.TicketsAdapter;
import com.talvaren.android.response_pojoUtility.pojoChangeSavings.SupportTicketItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class RecentTicketActivity extends BaseActivity implements ApiCallback {
    SupportTicketsBinding binding;
    /**
     * page is 1-based and each request asks for pagesize items.
     */
    private int page=1,pagesize=10;
    /**
     * While loading is true, no further page is requested. It clears when the item count
     * grows past previousTotaRecentList, or when a next-page request fails.
     */
    private boolean loading=false;
    /**
     * Item count recorded when a pending load was last seen to add rows; the scroll listener
     * compares against it.
     */
    private int previousTotaRecentList=0;

    private RestRepository repository;
    private List<SupportTicketItem> tickets;
    private TicketsAdapter ticketsRecyclerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SupportTicketsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppDateUtils.applyStatusBarColor(this, R.color.risk_profile_top_background);

        repository=RestRepository.getInstance();
        tickets=new ArrayList<>();

        try{
            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

            page=1;
            if(tickets!=null && tickets.size()>0) {
                tickets.clear();
            }

            // The endpoint string is the key the callbacks match on, so it must equal the one
            // tested in onError2 and onComplete.
            repository.executeRequest("v1/support-issues/",this,
                    repository.apiInterfaceSupportIssues.
                            getSupportIssues(ApplicationData.instance.getAccessToken(),page,pagesize));
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            // The adapter holds the same list that populateTickets appends to, so a notify is
            // enough to show new rows.
            ticketsRecyclerAdapter=new TicketsAdapter(this,tickets);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.rvRecentTickets.setLayoutManager(layoutManager);
            binding.rvRecentTickets.setAdapter(ticketsRecyclerAdapter);

            // Loads the next page once the list is scrolled to its end
            binding.rvRecentTickets.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    // Despite its name this is the total adapter item count, and pastVisibleItems
                    // is the position of the last visible row.
                    int visibleItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findLastVisibleItemPosition();

                    // An empty list never triggers a load, so no page 2 is requested before page 1
                    // has arrived.
                    if(visibleItemCount>0) {
                        if (loading) {
                            // Example: with page 2 pending, the count grows from 10 to 20. The
                            // next scroll-state change clears loading and records 20.
                            if (visibleItemCount > previousTotaRecentList) {
                                loading = false;
                                previousTotaRecentList = visibleItemCount;
                            }
                        }

                        // Fires when the last visible position reaches the last index. Example: 10
                        // items with row 9 visible gives 9 >= 9.
                        if (!loading &&  pastVisibleItems >= visibleItemCount-1){
                            // page is raised before loadTickets because the request reads the
                            // field; loading then blocks further requests.
                            page++;
                            loadTickets();
                            loading = true;
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public final void onError2(Object object, String endPoint) {
        try{
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Only support-issue responses are handled. A null response or a false status
            // returns a pending next page to the previous page number so it can be requested again.
            if(endPoint.equals("v1/support-issues/")){
                try{
                    TicketPage response=(TicketPage)object;
                    if(response!=null && response.getStatus()){
                        populateTickets(response);
                    }else if(loading){
                        page--;
                        loading=false;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String endpoint) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        // The overlay is hidden for any endpoint. The rollback applies only to a pending ticket
        // load, mirroring the failure path in onError2.
        if(loading && "v1/support-issues/".equals(endpoint)){
            page--;
            loading=false;
        }
        try{
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public final void populateTickets(TicketPage response){
        try{
            // Each entry becomes a SupportTicketItem built from subject, formatted creation date,
            // status, transaction id and description, in that argument order. Null data throws
            // before anything is added, and the exception is caught.
            for(int i=0;i<response.getData().size();i++) {
                tickets.add(new SupportTicketItem(response.getData().get(i).getSubject(),
                        response.getData().get(i).getCreatedAtFormatted(),response.getData().get(i).getStatus(),
                        response.getData().get(i).getTransactionId(),response.getData().get(i).getDescription()));
            }

            // New items are only appended at the end, but the whole list is redrawn.
            ticketsRecyclerAdapter.notifyDataSetChanged();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the current page number under the same endpoint key, so the reply reaches onError2.
     */
    private void loadTickets(){
        try{
            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

            repository.executeRequest("v1/support-issues/",this,
                    repository.apiInterfaceSupportIssues.
                            getSupportIssues(ApplicationData.instance.getAccessToken(),page,pagesize));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
