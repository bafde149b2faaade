/*
 * Walks from the info carousel through the permission screen to the onboarding main activity. The
 * first Get started tap only moves the pager to its last page, and the second tap starts the
 * permission activity with a sign-up redirect. Robolectric records permission requests but shows
 * no dialog, so each prompt is answered by calling onRequestPermissionsResult directly. The answer
 * mixes grants and a denial, and the test then expects the onboarding main screen to start.
 */
package com.talvaren.android.activity.new_onboarding.info_carousal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.Phone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/** The carousel's Get started skips to its last page, then asks for the phone, SMS and location permissions, then sign-up opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InfoCarousalActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Called only so the backend is running; this test never inspects it, so the returned
        // instance is not kept.
        PhoneHost.backend();
    }

    @Test
    public void getStartedAsksForPermissionsThenSignUpOpens() {
        InfoCarousalActivity carousel = Robolectric.buildActivity(InfoCarousalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfoCarousalActivity.class)).setup().get();
        Phone.tap(carousel.findViewById(R.id.buttonGetStarted));
        // Index 4 is the fifth page, so this asserts that the first tap jumps straight to the end
        // rather than one page on.
        assertEquals(4, InfoCarousalActivity.getBinding(carousel).viewPagerOnboarding.getCurrentItem());
        Phone.tap(carousel.findViewById(R.id.buttonGetStarted));
        Intent permissions = Phone.waitForStart(carousel);
        assertEquals("sign_up", permissions.getStringExtra("redirectTo"));

        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class, permissions).setup().get();
        Phone.tap(ask.findViewById(R.id.buttonAllowPermission));
        // the person answers each of the three prompts (phone, SMS, location); a denial moves on as well
        for (int prompt = 0; prompt < 3; prompt++) {
            ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
            int[] answers = new int[request.requestedPermissions.length];
            // On the second prompt (prompt == 1) every permission in that request is denied; the
            // other two grant all of theirs.
            java.util.Arrays.fill(answers, prompt == 1 ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
            ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
            // Compared by identity, so a new request object means the next prompt was raised;
            // isFinishing covers the last answer, after which no prompt follows.
            Phone.waitFor("the next prompt", () -> shadowOf(ask).getLastRequestedPermission() != request || ask.isFinishing());
        }
        assertEquals(OnboardingMainActivity.class.getName(), Phone.waitForStart(ask).getComponent().getClassName());
    }
}
