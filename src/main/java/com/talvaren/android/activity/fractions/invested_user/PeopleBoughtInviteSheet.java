/*
 * Bottom sheet that lists the people tied to one invite tracker. onCreate reads the tracker id,
 * origin and row position from the arguments; onCreateView shows a progress overlay and asks the
 * repository for the tracker's associations, with the sheet as callback. The result arrives in
 * onError2, which rebuilds the list, sets an InviteProcessAdapter and, when opened from
 * InviteSentAdapter, writes the new count back into that adapter's row. onComplete shows the
 * returned message and hides the overlay.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.data_controls.fraction_adapter.InvitesSentAdapter;
import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;
import com.talvaren.android.response_pojoUtility.UserProfile;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.profile2.ProfileListResponse;

import java.util.ArrayList;

public class
PeopleBoughtInviteSheet extends BottomSheetDialogFragment implements ApiCallback {


    /**
     * Replaced with a new adapter on every result rather than updated in place.
     */
    private InviteProcessAdapter invitesSentProcessAdapter;
    /**
     * Set in onAttach and used to build the list adapter.
     */
    public Context context;


    private RestRepository repository;


    private FrameLayout progressBarInvite;
    /**
     * Shared between results and cleared before each refill, so a second response doesn't double
     * the rows.
     */
    ArrayList<UserProfile> arrayPeopleBought = new ArrayList<>();
    private AppCompatTextView txvNoDateInvite;
    /**
     * Tracker id sent with the association request; replaced by the argument value in onCreate.
     */
    private String trackerUUID = "";
    /**
     * Origin tag from the arguments; only "InviteSentAdapter" makes a result update the
     * sent-invites row. The empty default keeps equals from seeing null when the key is absent.
     */
    private String from = "";
    /**
     * Row index in the sent-invites list, passed to updateSendCount; stays 0 when the argument is
     * missing.
     */
    private int position = 0;
    /**
     * The sent-invites list whose row opened this sheet; null when the sheet was opened elsewhere
     * or made again by the framework.
     */
    public InvitesSentAdapter sentAdapter;
    private ImageView imageClose;
    private RecyclerView recyclerPeopleWhoBought;
    private View rootView;


    @Override
    public void onError2(Object response, String endPoint) {

        switch (endPoint) {
            case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/": {
                // The progress overlay is hidden first. A null response then returns early, and the
                // list and the adapter stay as they were.
                progressBarInvite.setVisibility(View.GONE);
                if (response == null) {
                    break;
                }
                arrayPeopleBought.clear();
                ProfileListResponse responseInit = (ProfileListResponse) response;

                // When data is null nothing below runs. No adapter is set; the overlay was already
                // hidden above.
                if (responseInit.getData() != null) {
                    if (responseInit.getData().size() > DEFAULT_VALUE) {
                        // DEFAULT_VALUE is 0, so every entry is copied; three profiles give three
                        // UserProfile rows, each with its full name and dynamic picture.
                        for (int i = DEFAULT_VALUE; i < responseInit.getData().size(); i++) {
                            arrayPeopleBought.add(new UserProfile(responseInit.getData().get(i).getFullName(),
                                    responseInit.getData().get(i).getProfilePicDynamic()));
                        }
                    }

                    // The adapter is set even when the list is empty, so a zero-entry result
                    // clears any earlier rows.
                    invitesSentProcessAdapter = new InviteProcessAdapter(context, arrayPeopleBought);
                    recyclerPeopleWhoBought.setAdapter(invitesSentProcessAdapter);
                    progressBarInvite.setVisibility(View.GONE);

                    // The count is pushed back, to the list that opened the sheet, only when it
                    // was opened from InviteSentAdapter and the list is non-empty. An empty result
                    // leaves that row's count unchanged.
                    if (from.equals("InviteSentAdapter")) {
                        if (arrayPeopleBought.size() > 0 && sentAdapter != null) {
                            // For example, a sheet opened for row 2 that gets four profiles calls
                            // updateSendCount(2, 4).
                            sentAdapter.updateSendCount(position, arrayPeopleBought.size());
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onComplete(String message, String endPoint) {

        try {
            switch (endPoint) {
                case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/": {
                    // throws when the sheet is no longer attached; the catch below swallows it
                    requireActivity();
                    if (isAdded()) {
                        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    progressBarInvite.setVisibility(View.GONE);
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Start index and minimum size when copying result entries.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        imageClose.setOnClickListener(new SwitchClickListener(this, 3));


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new BottomSheetShowListener(this, 0));
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        repository = RestRepository.getInstance();

        Bundle bun = getArguments();
        if (bun != null) {
            // If the key is absent, getString returns null and that null replaces the empty
            // default.
            trackerUUID = bun.getString("tracker_uuid");

            if (bun.containsKey("from")) {
                from = bun.getString("from");
            }
            if (bun.containsKey("position")) {
                position = bun.getInt("position");

            }
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.people_who_bought_invite_bottom_sheet, container, false);
        progressBarInvite = rootView.findViewById(R.id.progress_overlay);
        imageClose = rootView.findViewById(R.id.imageClose);
        recyclerPeopleWhoBought = rootView.findViewById(R.id.recycler_people_bought_invite);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerPeopleWhoBought.setLayoutManager(mLayoutManager);
        txvNoDateInvite = rootView.findViewById(R.id.txv_invite_no_data);
        progressBarInvite.setVisibility(View.VISIBLE);
        repository.acceptInviteAssociation(this, trackerUUID);

        return rootView;
    }





}
