/*
 * Checks the referral flow through AvailRefrralOfferActivity with the minimodule Phone helpers,
 * using a backend started once for the class. The first test takes a friend's code and the user's
 * own code, sets a dynamic link on ApplicationData, and builds the home. It then skips through the
 * screens the home starts until it reaches the offer, and builds the offer from that exact intent.
 * It checks that the code is prefilled, that submitting it reaches ReffralDetailsActivity and the
 * backend, and that copying gives the user's own link with their code. The second test shows that
 * an unknown code only reveals an invalid label and starts no screen.
 */
package com.talvaren.android.activity.refferal;

import static com.talvaren.android.activity.minimodule.Phone.call;
import static com.talvaren.android.activity.minimodule.Phone.lastReceived;
import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talvaren.android.PhoneHost;
import com.google.gson.JsonObject;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/** A friend's referral link opens the offer screen from the home with the code filled in; applying it shows the person's own link. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AvailRefrralOfferActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; the static Phone helpers work against this backend.
        PhoneHost.backend();
    }

    /**
     * Lets a test open the offer directly, without going through the home and the dynamic link.
     */
    private static Intent fromLink(String code) {
        // As the home screen builds it for a link carrying ref_code.
        return new Intent(ApplicationData.instance, AvailRefrralOfferActivity.class)
                .putExtra("is_from_deep_link", true).putExtra("referral_code", code);
    }

    @Test
    public void theFriendsInviteLinkAppliesTheirCodeAndShowsOwnLink() throws Exception {
        StubBackend.User friend = signIn("9000000101");
        // The referral response supplies both the code and the base_url that the invite link is
        // built from.
        JsonObject invite = call(friend, "GET", "v1/get_referral_code/", null);
        // Code the friend shares; it must end up prefilled on the offer screen and sent to
        // apply_referral_code.
        String friendsCode = invite.get("code").getAsString();
        StubBackend.User me = signIn("9000000102");
        // The user's own code, expected later at the end of the copied link.
        String myCode = call(me, "GET", "v1/get_referral_code/", null).get("code").getAsString();

        // the friend's invite link, tapped on the new user's phone: the launcher leaves it for the home, which opens the offer
        ApplicationData.instance.setDynamicLink(Uri.parse(invite.get("base_url").getAsString() + "?ref_code=" + friendsCode));
        // setup() runs the home up to resume, which is where it acts on the dynamic link set
        // above.
        CommonOnBoardingActivity home = Robolectric.buildActivity(CommonOnBoardingActivity.class).setup().get();
        Intent fromLink = nextScreen(home);
        // The home can start other screens before the offer, so started intents are taken one by
        // one; the loop has no bound of its own and relies on the offer being among them.
        while (!AvailRefrralOfferActivity.class.getName().equals(fromLink.getComponent().getClassName())) {
            fromLink = nextScreen(home);
        }
        // Built from the very intent the home started, so the extras it reads are the ones the
        // home set.
        AvailRefrralOfferActivity offer = Robolectric.buildActivity(AvailRefrralOfferActivity.class, fromLink).setup().get();
        assertEquals(friendsCode, ((TextView) offer.findViewById(R.id.et_enter_referral_code)).getText().toString());
        tap(offer.findViewById(R.id.tv_submit));

        Intent next = nextScreen(offer);
        assertEquals(ReffralDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The apply request body carries the friend's code under referral_code.
        assertEquals(friendsCode, lastReceived("POST", "v1/apply_referral_code/").body.getAsJsonObject().get("referral_code").getAsString());
        // After the apply, the friend's earnings report one referred friend; the count comes back
        // as a string.
        assertEquals("1", call(friend, "GET", "v1/user_earning", null).get("refer_friend_count").getAsString());

        ReffralDetailsActivity details = Robolectric.buildActivity(ReffralDetailsActivity.class, next).setup().get();
        TextView link = details.findViewById(R.id.txvYourReferralLink);
        waitFor("my referral link", () -> link.getText().toString().startsWith("https://"));
        tap(details.findViewById(R.id.img_copy));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the shown link joined with ?ref_code= and the user's own code, so the
        // clipboard holds more than the visible text.
        assertEquals(link.getText() + "?ref_code=" + myCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUnknownCodeIsMarkedInvalid() throws Exception {
        signIn("9000000103");
        // NOSUCH is never issued by the backend, so applying it must fail.
        AvailRefrralOfferActivity offer = Robolectric.buildActivity(AvailRefrralOfferActivity.class, fromLink("NOSUCH")).setup().get();
        View invalid = offer.findViewById(R.id.tv_invalid_code);
        tap(offer.findViewById(R.id.tv_submit));
        // The label appears only after the apply request answers, so its visibility is awaited.
        waitFor("the invalid-code label", () -> invalid.getVisibility() == View.VISIBLE);
        // A null next activity shows that a failed code leaves the user on the offer screen.
        assertNull(shadowOf(offer).getNextStartedActivity());
    }
}
