/*
 * Shows a bottom sheet that lists the installed apps able to receive shared plain text, spread
 * over pager pages of up to eight apps, with one indicator dot per page, so the user can share a
 * link. The caller must set the link before the sheet is shown, because the link is handed to the
 * pager adapter only once, while the view is built. When the view is built, loadShareApps fills
 * the page groups first, and the adapter, the page views and the dots are then all sized from that
 * group list. ShareDotsPageListener and ShareCancelClickListener read this fragment's fields to
 * move the dot highlight and to dismiss the sheet.
 */
package com.talvaren.android.activity.minimodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Telephony;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.contactlist.ShareAppGroup;
import com.talvaren.android.common_for_app.shareintent.ShareIntentPagerAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareIntentFragment extends BottomSheetDialogFragment {
    /**
     * Filled by loadShareApps with the device's default SMS app and passed to the adapter together
     * with the app groups.
     */
    TextView tvCancel;String defaultSmsPackageName = "";
    ViewPager vpShareApplication;
    LinearLayout pager_dots;
    /**
     * Holds one dot per page, in page order; ShareDotsPageListener indexes it by the pager
     * position.
     */
    ImageView[] ivArrayDotsPager;
    public static final int DEFAULT_POSITION = 0;
    ShareIntentPagerAdapter shareIntentPagerAdapter;
    View rootView;
    String link = "";
    List<String > appNames = new ArrayList<>();
    List<String > packageNames = new ArrayList<>();
    List<Drawable> appIcons = new ArrayList<>();
    List<ShareAppGroup> shareIntentApps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_refer_share, container, false);
        try {
            // Must run before the adapter is built, since the adapter, the page loop and the dot
            // count all read shareIntentApps.
            loadShareApps();
            tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
            pager_dots = (LinearLayout) rootView.findViewById(R.id.pager_dots);
            vpShareApplication = (ViewPager) rootView.findViewById(R.id.vpShareApplication);
            // The link is read here only, so a later setShareLink call does not reach a sheet that
            // is already built.
            shareIntentPagerAdapter = new ShareIntentPagerAdapter(getActivity(), shareIntentApps,defaultSmsPackageName,link);
            vpShareApplication.setAdapter(shareIntentPagerAdapter);
            createPagerDots();
            // If no app matched, the dot array is empty and this index throws; the catch then
            // skips the page views and both listeners.
            ivArrayDotsPager[DEFAULT_POSITION].setImageResource(R.drawable.selected);

            // loop to create view pager
            for (int i = 0; i < shareIntentApps.size(); i++) {

                // Inflates one page view per app group and hands it to the adapter at that group's
                // index; the adapter is refreshed once, after every page is added.
                ConstraintLayout rootView = (ConstraintLayout) getActivity().getLayoutInflater().inflate(R.layout.raw_share_intent_vp, null);
                shareIntentPagerAdapter.addView(rootView, i);
            }

            shareIntentPagerAdapter.notifyDataSetChanged();

            // add listener to the pager so it dynamically displays dots below
            vpShareApplication.addOnPageChangeListener(new ShareDotsPageListener(ShareIntentFragment.this));
            tvCancel.setOnClickListener(new ShareCancelClickListener(ShareIntentFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    if (layoutParams != null) {
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }


    public void loadShareApps() {
        try {
            // Activity matching uses the action and MIME type, so the placeholder extra does not
            // change which apps are found.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "text");

            PackageManager pm = getActivity().getPackageManager();
            List< ResolveInfo > resInfoList = pm.queryIntentActivities(share, 0);

            // Clearing first keeps a repeated call from adding duplicate entries.
            packageNames.clear();appNames.clear();appIcons.clear();shareIntentApps.clear();
            for (ResolveInfo resolveInfo : resInfoList) {
                appNames.add(resolveInfo.loadLabel(getActivity().getPackageManager()).toString());
                appIcons.add(resolveInfo.loadIcon(getActivity().getPackageManager()));
                packageNames.add(resolveInfo.activityInfo.packageName);
            }

            // split the apps into pages of 8
            int toLimit = 8;
            // The loop index jumps to the previous end each time. For 19 apps, it yields [0,8),
            // [8,16) and then [16,19), after which i becomes 24 and the loop stops. With exactly
            // 16 apps, the second group takes the else branch with the same range. An empty list
            // yields no groups.
            for(int i = 0; i < appNames.size(); i = toLimit) {
               int nextTo = i+8;
               if(nextTo < appNames.size()) {
                   ShareAppGroup shareApp = new ShareAppGroup();
                   // subList returns views backed by the three lists, so the groups share storage
                   // with them rather than holding copies.
                   shareApp.setAppIcons(appIcons.subList(i, nextTo));
                   shareApp.setAppNames(appNames.subList(i, nextTo));
                   shareApp.setPackageNames(packageNames.subList(i, nextTo));
                   shareIntentApps.add(shareApp);
               } else {
                   ShareAppGroup shareApp = new ShareAppGroup();
                   shareApp.setAppIcons(appIcons.subList(i, appNames.size()));
                   shareApp.setAppNames(appNames.subList(i, appNames.size()));
                   shareApp.setPackageNames(packageNames.subList(i, appNames.size()));
                   shareIntentApps.add(shareApp);
               }

                toLimit = nextTo;
            }

            defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the link that onCreateView passes to the adapter. ReferButtonClickListener calls this
     * before show for that reason.
     */
    public void setShareLink(String link) {
        try {
            this.link = link;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // create dots programmatically below the share app pager, one per page
    public void createPagerDots() {
        try {
            // The dot count equals the number of page groups, which matches the page count that
            // ShareDotsPageListener indexes.
            ivArrayDotsPager = new ImageView[shareIntentApps.size()];

            for (int i = 0; i < ivArrayDotsPager.length; i++) {
                ivArrayDotsPager[i] = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // setMargins takes raw pixels, so the gap is five pixels on each side whatever the
                // screen density.
                params.setMargins(5, 0, 5, 0);
                ivArrayDotsPager[i].setLayoutParams(params);
                ivArrayDotsPager[i].setImageResource(R.drawable.unselected);
                ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Tapping a dot only sets its alpha to fully opaque; it does not
                            // change the pager page.
                            v.setAlpha(1);
                    }
                });
                // show dots below pager
                pager_dots.addView(ivArrayDotsPager[i]);
                // Raises the dot row above sibling views after each dot is added, so it is not
                // hidden behind the pager.
                pager_dots.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
