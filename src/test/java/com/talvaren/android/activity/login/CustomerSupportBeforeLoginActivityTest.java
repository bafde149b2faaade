/*
 * Drives the support screen a signed-out person reaches, through Robolectric. It builds the
 * activity and checks which page its web view loaded, with JavaScript on and a progress overlay
 * showing. It then feeds the web view's client, by hand, the callbacks a real page would send.
 * Under the paused looper, page events happen only when the test calls the client itself.
 */
package com.talvaren.android.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.talvaren.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * The support page a signed-out person reaches (a deactivated account's result, the sign-in error that asks
 * them to contact support): it loads the support site, and closes itself once the page says it is done.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomerSupportBeforeLoginActivityTest {
    @Test
    public void theSupportPageClosesWhenItIsDone() {
        ActivityController<CustomerSupportBeforeLoginActivity> controller = Robolectric.buildActivity(CustomerSupportBeforeLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerSupportBeforeLoginActivity.class)).setup();
        CustomerSupportBeforeLoginActivity support = controller.get();
        WebView web = support.findViewById(R.id.webView);
        assertEquals("https://mobile-screens.example/customer-support", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, support.findViewById(R.id.progress_overlay).getVisibility());

        // Calling onPageFinished stands in for the page finishing, after which the overlay must be
        // gone. A resource load while still on the first page must not close the screen.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, support.findViewById(R.id.progress_overlay).getVisibility());
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://mobile-screens.example/support.css");
        assertFalse(support.isFinishing());

        // the page's own link to its end
        web.loadUrl("https://mobile-screens.example/customer-support?id=support");
        // The same kind of resource load, made after the web view moved to the URL with
        // id=support, is what must end the screen, so the activity is now finishing.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://mobile-screens.example/done.png");
        assertTrue(support.isFinishing());
        controller.destroy();
    }
}
