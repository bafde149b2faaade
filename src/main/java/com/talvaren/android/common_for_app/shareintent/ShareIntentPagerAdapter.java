/*
 * Feeds a ViewPager whose pages are prebuilt layouts supplied through addView, each page showing
 * up to eight share targets. The page at position p is bound to shareIntentApps.get(p): its icons,
 * names and package names fill eight fixed slots, and each visible slot gets a click handler. A
 * tap calls shareLink, which either opens ContactListActivity with the link (when the tapped
 * package equals the default SMS package) or sends the link as plain text straight to that
 * package. The page count comes from views alone, so the caller must add one layout per group, at
 * the same index as its group.
 */
package com.talvaren.android.common_for_app.shareintent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.ContactListActivity;
import com.talvaren.android.common_for_app.contactlist.ShareAppGroup;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ShareIntentPagerAdapter extends PagerAdapter {
    /**
     * Used to start the share or contact-list activity when a slot is tapped.
     */
    Context context;
    /**
     * A tapped package equal to this one is routed to the contact list instead of a direct send.
     */
    String defaultSmsPackageName;
    /**
     * The text every share sends, both as EXTRA_TEXT and as the "link" extra.
     */
    String link;
    /**
     * Indexed by page position in step with views; the raw List from the constructor is stored
     * without a type check.
     */
    private List<ShareAppGroup> shareIntentApps;

    public ShareIntentPagerAdapter(FragmentActivity context, List shareIntentApps, String defaultSmsPackageName, String link){
        // Starts empty, so getCount is 0 until addView has been called.
        this.views = new ArrayList<>();
        this.context = context;
        this.shareIntentApps = shareIntentApps;
        this.defaultSmsPackageName = defaultSmsPackageName;
        this.link = link;
    }

    /**
     * Page layouts in pager order; the same view object is handed back each time its position is
     * instantiated.
     */
    private ArrayList<View> views;

    @Override
    public final int getCount() {
        // Only views is counted; if shareIntentApps is shorter, the get(position) inside
        // instantiateItem throws and is caught there.
        return views.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull @NotNull View view, @NonNull @NotNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull @NotNull ViewGroup container, final int position) {

        // This lookup sits outside the try, so an out-of-range position is not caught here.
        View view = views.get(position);
        try {
            final LinearLayout app1Layout = (LinearLayout) view.findViewById(R.id.app1);
            final LinearLayout app2Layout = (LinearLayout) view.findViewById(R.id.app2);
            final LinearLayout app3Layout = (LinearLayout) view.findViewById(R.id.app3);
            final LinearLayout app4Layout = (LinearLayout) view.findViewById(R.id.app4);
            final LinearLayout app5Layout = (LinearLayout) view.findViewById(R.id.app5);
            final LinearLayout app6Layout = (LinearLayout) view.findViewById(R.id.app6);
            final LinearLayout app7Layout = (LinearLayout) view.findViewById(R.id.app7);
            final LinearLayout app8Layout = (LinearLayout) view.findViewById(R.id.app8);

            // All slots are hidden first because a page view is reused. Slots shown on an earlier
            // binding would otherwise stay visible when the group now has fewer entries.
            app1Layout.setVisibility(View.INVISIBLE);
            app2Layout.setVisibility(View.INVISIBLE);
            app3Layout.setVisibility(View.INVISIBLE);
            app4Layout.setVisibility(View.INVISIBLE);
            app5Layout.setVisibility(View.INVISIBLE);
            app6Layout.setVisibility(View.INVISIBLE);
            app7Layout.setVisibility(View.INVISIBLE);
            app8Layout.setVisibility(View.INVISIBLE);

            final AppCompatImageView app1 = (AppCompatImageView) view.findViewById(R.id.ivAppIcon1);
            final AppCompatImageView app2 = (AppCompatImageView) view.findViewById(R.id.ivAppIcon2);
            final AppCompatImageView app3 = (AppCompatImageView) view.findViewById(R.id.ivAppIcon3);
            final AppCompatImageView app4 = (AppCompatImageView) view.findViewById(R.id.ivAppIcon4);
            final AppCompatImageView app5 = (AppCompatImageView) view.findViewById(R.id.ivAppIcon5);
            final AppCompatImageView app6 = (AppCompatImageView) view.findViewById(R.id.ivAppIcon6);
            final AppCompatImageView app7 = (AppCompatImageView) view.findViewById(R.id.ivAppIcon7);
            final AppCompatImageView app8 = (AppCompatImageView) view.findViewById(R.id.ivAppIcon8);

            final TextView app1Text = (TextView) view.findViewById(R.id.tvAppText1);
            final TextView app2Text = (TextView) view.findViewById(R.id.tvAppText2);
            final TextView app3Text = (TextView) view.findViewById(R.id.tvAppText3);
            final TextView app4Text = (TextView) view.findViewById(R.id.tvAppText4);
            final TextView app5Text = (TextView) view.findViewById(R.id.tvAppText5);
            final TextView app6Text = (TextView) view.findViewById(R.id.tvAppText6);
            final TextView app7Text = (TextView) view.findViewById(R.id.tvAppText7);
            final TextView app8Text = (TextView) view.findViewById(R.id.tvAppText8);

            // Icons fill slots by index, and entries past the eighth are never shown. A slot with
            // no icon keeps whatever drawable its image view already had.
            if (shareIntentApps.get(position).getIcons().size() > 0) {
                app1.setImageDrawable(shareIntentApps.get(position).getIcons().get(0));
            }
            if (shareIntentApps.get(position).getIcons().size() > 1) {
                app2.setImageDrawable(shareIntentApps.get(position).getIcons().get(1));
            }
            if (shareIntentApps.get(position).getIcons().size() > 2) {
                app3.setImageDrawable(shareIntentApps.get(position).getIcons().get(2));
            }
            if (shareIntentApps.get(position).getIcons().size() > 3) {
                app4.setImageDrawable(shareIntentApps.get(position).getIcons().get(3));
            }
            if (shareIntentApps.get(position).getIcons().size() > 4) {
                app5.setImageDrawable(shareIntentApps.get(position).getIcons().get(4));
            }
            if (shareIntentApps.get(position).getIcons().size() > 5) {
                app6.setImageDrawable(shareIntentApps.get(position).getIcons().get(5));
            }
            if (shareIntentApps.get(position).getIcons().size() > 6) {
                app7.setImageDrawable(shareIntentApps.get(position).getIcons().get(6));
            }
            if (shareIntentApps.get(position).getIcons().size() > 7) {
                app8.setImageDrawable(shareIntentApps.get(position).getIcons().get(7));
            }

            // Names are filled the same way and, unlike icons, also decide below which slots
            // become visible and clickable.
            if (shareIntentApps.get(position).getNames().size() > 0) {
                app1Text.setText((CharSequence) shareIntentApps.get(position).getNames().get(0));
            }
            if (shareIntentApps.get(position).getNames().size() > 1) {
                app2Text.setText((CharSequence) shareIntentApps.get(position).getNames().get(1));
            }
            if (shareIntentApps.get(position).getNames().size() > 2) {
                app3Text.setText((CharSequence) shareIntentApps.get(position).getNames().get(2));
            }
            if (shareIntentApps.get(position).getNames().size() > 3) {
                app4Text.setText((CharSequence) shareIntentApps.get(position).getNames().get(3));
            }
            if (shareIntentApps.get(position).getNames().size() > 4) {
                app5Text.setText((CharSequence) shareIntentApps.get(position).getNames().get(4));
            }
            if (shareIntentApps.get(position).getNames().size() > 5) {
                app6Text.setText((CharSequence) shareIntentApps.get(position).getNames().get(5));
            }
            if (shareIntentApps.get(position).getNames().size() > 6) {
                app7Text.setText((CharSequence) shareIntentApps.get(position).getNames().get(6));
            }
            if (shareIntentApps.get(position).getNames().size() > 7) {
                app8Text.setText((CharSequence) shareIntentApps.get(position).getNames().get(7));
            }

            // Visibility and handlers follow the names count. For example, a group with 3 names
            // shows slots 1 to 3 and leaves 4 to 8 invisible. Each handler reads getPackageNames()
            // at tap time, not when bound, so it needs at least as many entries as names.
            // Rebinding replaces any earlier listener on the slot.
            if (shareIntentApps.get(position).getNames().size() > 0) {
                app1Layout.setVisibility(View.VISIBLE);
                app1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The slot index passed to get matches the slot number minus one; the same
                        // pattern repeats for slots 2 to 8.
                        shareLink(context,defaultSmsPackageName,shareIntentApps.get(position).getPackageNames().get(0));
                    }
                });
            }
            if (shareIntentApps.get(position).getNames().size() > 1) {
                app2Layout.setVisibility(View.VISIBLE);
                app2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareLink(context,defaultSmsPackageName,shareIntentApps.get(position).getPackageNames().get(1));
                    }
                });
            }
            if (shareIntentApps.get(position).getNames().size() > 2) {
                app3Layout.setVisibility(View.VISIBLE);
                app3Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareLink(context,defaultSmsPackageName,shareIntentApps.get(position).getPackageNames().get(2));
                    }
                });
            }
            if (shareIntentApps.get(position).getNames().size() > 3) {
                app4Layout.setVisibility(View.VISIBLE);
                app4Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareLink(context,defaultSmsPackageName,shareIntentApps.get(position).getPackageNames().get(3));
                    }
                });
            }
            if (shareIntentApps.get(position).getNames().size() > 4) {
                app5Layout.setVisibility(View.VISIBLE);
                app5Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareLink(context,defaultSmsPackageName,shareIntentApps.get(position).getPackageNames().get(4));
                    }
                });
            }
            if (shareIntentApps.get(position).getNames().size() > 5) {
                app6Layout.setVisibility(View.VISIBLE);
                app6Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareLink(context,defaultSmsPackageName,shareIntentApps.get(position).getPackageNames().get(5));
                    }
                });
            }
            if (shareIntentApps.get(position).getNames().size() > 6) {
                app7Layout.setVisibility(View.VISIBLE);
                app7Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareLink(context,defaultSmsPackageName,shareIntentApps.get(position).getPackageNames().get(6));
                    }
                });
            }
            if (shareIntentApps.get(position).getNames().size() > 7) {
                app8Layout.setVisibility(View.VISIBLE);
                app8Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareLink(context,defaultSmsPackageName,shareIntentApps.get(position).getPackageNames().get(7));
                    }
                });
            }
            // The page is added to the container only after every binding step succeeded. If an
            // exception is caught, the view is still returned but not attached.
            container.addView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
        // This view is the key that isViewFromObject later compares against.
        return view;
    }

    @Override
    public final void destroyItem(@NonNull @NotNull ViewGroup container, final int position,@NonNull @NotNull Object object) {
        // Removes the view stored at this position; the object argument is not consulted.
        container.removeView(views.get(position));
    }

    @Override
    public final int getItemPosition(@NotNull final Object obj) {
        // Views still in the list keep their current index. Any other object reports
        // POSITION_NONE, which makes the pager drop that page after a data-set change.
        final int indexOfView = views.indexOf(obj);
        return (indexOfView == -1) ? POSITION_NONE : indexOfView;
    }

    /**
     * ArrayList.add shifts later pages one place right and throws unless 0 <= index <= size.
     * shareIntentApps is not changed here, so inserting anywhere but the end changes which group
     * each later page binds to.
     */
    public final void addView(final ConstraintLayout linearLayout, final int index) {
        views.add(index, linearLayout);
    }

    /**
     * The context parameter, not the field, is used to start activities. The link is always read
     * from the field.
     */
    public final void shareLink(final Context context, final String smsPackageName, final String intentApp) {
        try {
            // Built before the branch but only sent in the else path.
            final Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, this.link);
            // When the tapped app is the default SMS package, the link goes to the in-app contact
            // list as the "link" extra instead of a direct send.
            if(intentApp.equals(smsPackageName)){
                //Share via contactlist
                final Intent intent = new Intent(context, ContactListActivity.class);
                intent.putExtra("link", this.link);
                context.startActivity(intent);
            }else {
                // Setting the package sends the ACTION_SEND intent directly to that app with no
                // chooser. A failure to start it, such as the app no longer being installed, is
                // caught and only printed.
                share.setPackage(intentApp);
                context.startActivity(share);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
