/*
 * Builds the wallet verification screen from a hand-made intent, ticks the terms box and
 * continues. It then builds the result screen from the intent that screen started and checks its
 * header, its button label, and that the button leads back to the wallet-linking screen. A stub
 * backend starts once for the class, and the SDK's content provider is registered before each
 * test.
 */
package com.talvaren.android.activity.change_savings.activities;

import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Linking a wallet: after the verifying pause the result screen says it is linked and offers to link another. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinkWalletVerifyUPIIDActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    /** As Android does when the app's process starts: the Facebook SDK's provider (the manifest's) initialises it. */
    @Before
    public void startProviders() {
        // The second argument is the provider's authority; registering it runs the provider's
        // onCreate before any activity is built.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.talvaren.android.FacebookInitProvider");
    }

    @Test
    public void linksTheWalletAndOffersAnother() throws Exception {
        signIn("9000001101");
        // As a wallet row's "link" starts it.
        Intent link = new Intent(ApplicationData.instance, LinkWalletVerifyUPIIDActivity.class)
                .putExtra("from", "nosmspermission").putExtra("value", "linkwallet");
        // setup() takes the activity through create, start and resume, so its views are ready to
        // tap.
        LinkWalletVerifyUPIIDActivity verify = Robolectric.buildActivity(LinkWalletVerifyUPIIDActivity.class, link).setup().get();
        tap(verify.findViewById(R.id.checkbox_tc));
        tap(verify.findViewById(R.id.continue_btn_tv));

        // The intent the verify screen started names the result activity, and the result screen is
        // built from that same intent so it sees the same extras.
        Intent result = nextScreen(verify);
        assertEquals(ChangeSavingsAcivatedActivity.class.getName(), result.getComponent().getClassName());
        ChangeSavingsAcivatedActivity linked = Robolectric.buildActivity(ChangeSavingsAcivatedActivity.class, result).setup().get();
        assertEquals("Google Pay linked", ((TextView) linked.findViewById(R.id.header)).getText().toString());
        assertEquals("link another wallet", ((TextView) linked.findViewById(R.id.success_button)).getText().toString());
        tap(linked.findViewById(R.id.success_button));
        assertEquals(LinkWalletAccountActivity.class.getName(), nextScreen(linked).getComponent().getClassName());
    }
}
