package com.talvaren.android.activity.minimodule;

import static com.talvaren.android.activity.minimodule.Phone.call;
import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowTelephony;

import stubs.backend.StubBackend;

/** The refer sheet shows the person's code and what their referrals earned, and shares the link through an app. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReferFriendFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @Test
    public void showsCodeAndEarningsAndSharesTheLink() throws Exception {
        StubBackend.User me = signIn("9000000201");
        StubBackend.User friend = PhoneHost.backend().addUser("9000000202");
        String myCode = call(me, "GET", "v1/get_referral_code/", null).get("code").getAsString();
        JsonObject apply = new JsonObject();
        apply.addProperty("referral_code", myCode);
        call(friend, "POST", "v1/apply_referral_code/", apply);

        // A messaging app on the phone that takes shared text.
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "com.example.messenger";
        messenger.activityInfo.name = "com.example.messenger.Share";
        messenger.nonLocalizedLabel = "Messenger";
        shadowOf(ApplicationData.instance.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);

        // As the dashboards open it: shown on the home screen's fragment manager.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReferFriendFragment sheet = new ReferFriendFragment();
        sheet.show(home.getSupportFragmentManager(), "");
        waitFor("the sheet's code", () -> sheet.getView() != null
                && myCode.equals(((TextView) sheet.getView().findViewById(R.id.txvYourReferralLink)).getText().toString()));
        TextView count = sheet.getView().findViewById(R.id.txvReferFriendCount);
        TextView won = sheet.getView().findViewById(R.id.txvWonAmount);
        waitFor("the earnings", () -> "1".contentEquals(count.getText()));
        assertEquals(home.getString(R.string.rupee_symbol) + "100", won.getText().toString());

        tap(sheet.getView().findViewById(R.id.btReferFriend));
        ShareIntentFragment share = (ShareIntentFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareIntentFragment).findFirst().orElseThrow();
        waitFor("the share apps", () -> share.getView() != null && "Messenger".contentEquals(
                ((TextView) share.getView().findViewById(R.id.tvAppText1)).getText()));
        tap(share.getView().findViewById(R.id.app1));

        Intent sent = nextScreen(home);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.messenger", sent.getPackage());
        assertEquals("https://link.investapp.example/refer?ref_code=" + myCode, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The phone's contacts with a number, as the contacts app keeps them. */
    public static final class PhoneContacts extends PhoneHost.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY});
            contacts.addRow(new Object[]{1L, "Meera Iyer", "9812345670", "Meera Iyer"});
            contacts.addRow(new Object[]{2L, "Rahul Shah", "9823456781", "Rahul Shah"});
            return contacts;
        }
    }

    @Test
    public void sharesTheLinkByTextToPickedContacts() throws Exception {
        StubBackend.User me = signIn("9121000301");
        String myCode = call(me, "GET", "v1/get_referral_code/", null).get("code").getAsString();
        // The phone's messaging app, its default for texts, and its contacts
        ResolveInfo messages = new ResolveInfo();
        messages.activityInfo = new ActivityInfo();
        messages.activityInfo.packageName = "com.example.messages";
        messages.activityInfo.name = "com.example.messages.Compose";
        messages.nonLocalizedLabel = "Messages";
        shadowOf(ApplicationData.instance.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messages);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.messages");
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        shadowOf(ApplicationData.instance).grantPermissions(Manifest.permission.READ_CONTACTS);

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReferFriendFragment sheet = new ReferFriendFragment();
        sheet.show(home.getSupportFragmentManager(), "");
        waitFor("the sheet", () -> sheet.getView() != null);
        tap(sheet.getView().findViewById(R.id.btReferFriend));
        ShareIntentFragment share = (ShareIntentFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareIntentFragment).findFirst().orElseThrow();
        waitFor("the share apps", () -> share.getView() != null && "Messages".contentEquals(
                ((TextView) share.getView().findViewById(R.id.tvAppText1)).getText()));
        tap(share.getView().findViewById(R.id.app1));

        // The messaging app is the phone's texts: the link goes to contacts the person picks
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, nextScreen(home)).setup().get();
        try {
            ListView list = contacts.findViewById(R.id.lvContact);
            waitFor("the contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            tap(list.getAdapter().getView(1, null, list).findViewById(R.id.parentContact));
            assertEquals("1 friends selected", ((TextView) contacts.findViewById(R.id.tvSelectedContact)).getText().toString());
            tap(contacts.findViewById(R.id.btShareInvite));
            Intent text = nextScreen(contacts);
            assertEquals(Intent.ACTION_VIEW, text.getAction());
            assertEquals("sms:9823456781, ", text.getDataString());
            assertEquals("https://link.investapp.example/refer?ref_code=" + myCode, text.getStringExtra("sms_body"));
        } finally {
            contacts.finish();
            ContactListActivity.tvSelectedContact = null;
        }
    }
}
