package com.pritavan.ypp.sdk;

import static com.pritavan.ypp.sdk.SdkScreens.answer;
import static com.pritavan.ypp.sdk.SdkScreens.run;
import static com.pritavan.ypp.sdk.SdkScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvebex.DecipherInfoActivity;
import com.melvebex.DecipherInfoLiteActivity;
import com.melvebex.GetCustomerConsentActivity;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.NTBBindingActivity;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubs.backend.PartnerBankEndpoints;
import stubs.backend.StubBackend;

/**
 * The SIM binding of a new-to-bank customer whose phone the bank knows: the customer consents, the app's backend
 * registers the consent with the bank in three steps (the bank's SDK opens the account the bank sealed, then the
 * account's details), and the screen shows the account that is linked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NtbBindingTest {
    private static final String MOBILE = "9140000701";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theConsentIsRegisteredAndTheAccountLinked() throws Exception {
        ApplicationData app = ApplicationData.instance;
        StubBackend.User user = backend.addUser(MOBILE);
        PartnerBankEndpoints.Customer customer = backend.partnerBank().customer(MOBILE);
        PhoneHost.bankCustomer(user, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);

        // as the SIM binding consent sheet starts it (ActivityAction)
        NTBBindingActivity binding = Robolectric.buildActivity(NTBBindingActivity.class,
                new Intent(app, NTBBindingActivity.class).putExtra("sim_position", "0")).setup().get();
        answer(binding, run(binding, GetTokenActivity.class));

        GetCustomerConsentActivity consent = run(binding, GetCustomerConsentActivity.class);
        RecyclerView list = consent.findViewById(R.id.rcyconsenttext);
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            PhoneHost.tap(((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox)));
        }
        PhoneHost.tap(consent.findViewById(R.id.btnProcced));
        answer(binding, consent);

        // step 1 registered the consent; a fresh device token for step 2, which seals the account
        answer(binding, run(binding, GetTokenActivity.class));
        answer(binding, run(binding, DecipherInfoActivity.class));
        // step 3 found the account; the details the bank sealed for a new customer give its IFSC
        answer(binding, run(binding, DecipherInfoLiteActivity.class));

        waitFor(() -> binding.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InfoBottomSheetFragment && f.getView() != null));
        Fragment sheet = binding.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InfoBottomSheetFragment).findFirst().get();
        assertEquals(customer.accountNumber + "\n" + customer.ifsc, ((TextView) sheet.requireView().findViewById(R.id.tvContent)).getText().toString());
        waitFor(() -> backend.received().stream().anyMatch(r -> r.path.endsWith("v3/save_casa_details/") && user.accessToken.equals(r.token)));
        waitFor(() -> app.getUserConfigResponse().getData().hasSimBinding());
        PhoneHost.tap(sheet.requireView().findViewById(R.id.btnOkay));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
    }
}
