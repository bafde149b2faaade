package com.talvaren.android.activity.fractions.invested_user;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.response_pojoUtility.fraction.cashback_invites.CashbackInvitesResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import compat.ColorUtils;

/**
 * Bottom sheet with two tabs showing the received and sent cashback invites and their counts.
 */
public class InviteCashbackSheet extends BottomSheetDialogFragment implements ApiCallback {
    private View mRootView;
    private TabLayout tabLayout;
    private Context context;
    private int tabPosition;
    /**
     * Static, so both fields hold the badge views from whichever sheet ran onCreateView last;
     * onError2 writes the invite counts into them.
     */
    public static AppCompatTextView tvCountSend, tvCountReceived;
    AppCompatImageView icon,icon1;
    AppCompatTextView textView,textView1;
    int tabSelectedColor, tabNormalColor;
    RestRepository repository;
    boolean mine = false;
    /**
     * These two tags are passed to executeRequest and come back as tagFrom, so onError2 can tell
     * the sent-invites response from the received-invites response.
     */
    public static final String INVITE_CASHBACK_HISTORY_RECEIVED = "invite_cashback_history_received";
    public static final String INVITE_CASHBACK_HISTORY_SENT = "invite_cashback_history_sent";
    private AppCompatImageView imgClose;
    boolean inviteReceiveUpdated = false;
    /**
     * Starts at "0" so that the received badge still shows a number if the sent response arrives
     * first and writes both badges.
     */
    String inviteReceivedCount = "0";
    /**
     * Starts empty, so when the sent list is empty or missing, the sent badge is set to an empty
     * string rather than a number.
     */
    String inviteSentCount = "";

    public InviteCashbackSheet() {}

    /**
     * With the no-argument constructor, tabPosition stays 0; context is taken from the host when
     * the view is created.
     */
    public InviteCashbackSheet(int tabPosition, Context context) {
        this.context = context;
        this.tabPosition = tabPosition;
    }

    /**
     * Position 0 colours the received tab's title and icon as selected and the sent tab's as
     * normal; any other value does the reverse.
     */
    public void updateTabColors(int selectedPos) {
        if (selectedPos == 0) {
            textView.setTextColor(tabSelectedColor);
            icon.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);
            textView1.setTextColor(tabNormalColor);
            icon1.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);
        } else {
            textView.setTextColor(tabNormalColor);
            icon.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);
            textView1.setTextColor(tabSelectedColor);
            icon1.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);

        }
    }

    @Override
    public void onError2(Object object, String tagFrom) {
        // Both API responses arrive here, and the tag picks the badge; any other tag is ignored.
        switch (tagFrom) {
            case INVITE_CASHBACK_HISTORY_SENT:
                if (object != null) {
                    try {
                        CashbackInvitesResponse cashbackInvitesResponse = (CashbackInvitesResponse) object;
                        if (cashbackInvitesResponse.getData() != null) {
                            // The count is capped for display: 42 items gives "42", 150 items
                            // gives "99+", and an empty list keeps the previous value.
                            if (cashbackInvitesResponse.getData().size() > 0) {
                                if (cashbackInvitesResponse.getData().size() <= 99) {
                                    inviteSentCount = String.valueOf(cashbackInvitesResponse.getData().size());
                                } else {
                                    inviteSentCount = "99+";
                                }
                            }
                            // The sent branch sets both badges and makes them visible, so the
                            // badges stay hidden until the sent response arrives, whatever order
                            // the two responses come in.
                            tvCountSend.setText(inviteSentCount);
                            tvCountReceived.setText(inviteReceivedCount);
                            tvCountReceived.setVisibility(View.VISIBLE);
                            tvCountSend.setVisibility(View.VISIBLE);

                        }

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case INVITE_CASHBACK_HISTORY_RECEIVED:
                if (object != null) {
                    try {
                        CashbackInvitesResponse cashbackInvitesResponse = (CashbackInvitesResponse) object;
                        if (cashbackInvitesResponse.getData() != null) {
                            if (cashbackInvitesResponse.getData().size() > 0) {
                                if (cashbackInvitesResponse.getData().size() <= 99) {
                                    inviteReceivedCount = String.valueOf(cashbackInvitesResponse.getData().size());
                                } else {
                                    inviteReceivedCount = "99+";
                                }
                            }
                            // When the received response is handled, only the text is set;
                            // visibility is left to the sent branch, which also rewrites this
                            // badge with the updated count.
                            if(!inviteReceivedCount.isEmpty()){
                                tvCountReceived.setText(inviteReceivedCount);
                            }
                        }

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onComplete(String msg, String tagFrom) {
        // The string concatenation turns a null message into the text "null" instead of passing
        // null to the toast.
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog theme is set here, before the dialog and its view are created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        repository = RestRepository.getInstance();
        // This replaces any context given to the constructor with the host's context.
        context = requireContext();
        mRootView = inflater.inflate(R.layout.fragment_view_more_invites_bottom_sheet, null, false);
        // Both requests are started before the badge views below are looked up, and their
        // callbacks write to tvCountSend and tvCountReceived.
        repository.executeRequest(INVITE_CASHBACK_HISTORY_SENT, this, repository.apiInterfaceCashbackInvites.getExpiredInviteTrackers(ApplicationData.instance.getAccessToken(), true, false, 1, true, 500));
        repository.executeRequest(INVITE_CASHBACK_HISTORY_RECEIVED, this, repository.apiInterfaceCashbackInvites.getReceivedInviteTrackers(ApplicationData.instance.getAccessToken(),  false, true, true,500));

        imgClose = (AppCompatImageView) mRootView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new MiniModuleClickListener(this, 2));

        tabLayout = mRootView.findViewById(R.id.tabLayout);
        tabLayout.setTabIndicatorFullWidth(true);
        // Two tabs share one custom layout, with index 0 for received and index 1 for sent, so
        // each view is looked up inside its own tab's custom view.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(1).setCustomView(R.layout.layout_custom_tab_counter);
        tabLayout.getTabAt(0).setCustomView(R.layout.layout_custom_tab_counter);
        textView = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvTabTitle);
        textView.setText(getString(R.string.invites_you_received));
        if (context != null) {
            textView.setTypeface(ResourcesCompat.getFont(context, R.font.manrope_bold));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        textView1 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvTabTitle);
        textView1.setText(getString(R.string.invites_you_sent));
        if (context != null) {
            textView1.setTypeface(ResourcesCompat.getFont(context, R.font.manrope_bold));
        }
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        // The sent badge lives in tab 1 and the received badge in tab 0, which matches the tab
        // order above.
        tvCountSend = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvCount);
        tvCountReceived = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvCount);

        // The badges start hidden and are shown only when the sent response is handled in
        // onError2.
        tvCountSend.setVisibility(View.GONE);
        tvCountReceived.setVisibility(View.GONE);

        if (context != null) {
            tvCountSend.setTypeface(ResourcesCompat.getFont(context, R.font.manrope_bold));
        }
        tvCountSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        if (context != null) {
            tvCountReceived.setTypeface(ResourcesCompat.getFont(context, R.font.manrope_bold));
        }
        tvCountReceived.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        icon = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ivTabIcon);
        icon1 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.ivTabIcon);
        // The icons are hidden here, so the images and tints applied further down do not show
        // unless the visibility changes.
        icon.setVisibility(View.GONE);
        icon1.setVisibility(View.GONE);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // Position 0 loads the received list into the container and any other value loads the sent
        // list, matching the tab order.
        if (tabPosition == 0) {
            ft.replace(R.id.containerLayout, new ReceivedInvitesFragment(InvestedUserDashboardFragment.VERTICAL, 0));
        } else {
            ft.replace(R.id.containerLayout, new InvitesSentFragment(InvestedUserDashboardFragment.VERTICAL, 0));
        }

        // Reordering lets the fragment manager optimise the replace operation before it commits.
        ft.setReorderingAllowed(true);
        ft.commit();

        // The colours must be resolved before updateTabColors runs, because until then both fields
        // are still 0.
        tabSelectedColor = ColorUtils.getColor(requireActivity(), R.color.text_181636);
        tabNormalColor = ColorUtils.getColor(requireActivity(), R.color.text_A3A2AF);
        updateTabColors(tabPosition);
        // The tab is selected before the listener is added, so this first selection does not reach
        // TabSwitchListener.
        tabLayout.selectTab(tabLayout.getTabAt(tabPosition), true);
        tabLayout.addOnTabSelectedListener(new TabSwitchListener(this));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            icon.setImageResource(R.drawable.ic_invites_received);
            icon.setColorFilter(tabSelectedColor, PorterDuff.Mode.SRC_IN);
            icon1.setImageResource(R.drawable.ic_invites_sent);
            icon1.setColorFilter(tabNormalColor, PorterDuff.Mode.SRC_IN);

        }

        return mRootView;
    }
}
