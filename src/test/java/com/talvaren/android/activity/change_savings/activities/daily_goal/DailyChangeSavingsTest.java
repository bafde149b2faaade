/*
 * Drives daily change savings from the amount screen through the debit bank picker and the review
 * to the home screen, then reads the saved configuration from the stub backend. The first test
 * follows one amount from the screen's text to the stored integer. The second checks that confirm
 * is disabled once the amount field is emptied. Every activity is built by Robolectric from the
 * intent the previous one started.
 */
package com.talvaren.android.activity.change_savings.activities.daily_goal;

import static com.talvaren.android.activity.minimodule.Phone.call;
import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static com.talvaren.android.activity.minimodule.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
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

/** Daily change savings: pick an amount, the bank to debit, review and activate; the backend keeps the set-up. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DailyChangeSavingsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    /**
     * Both tests start from the same intent: the nosmspermission source and an empty
     * change_config_id.
     */
    private static Intent fromManualLinking() {
        // As the manual-linking screen starts it when the person chooses daily savings.
        return new Intent(ApplicationData.instance, SetDailyChangeSavingSeekbar.class)
                .putExtra("from", "nosmspermission").putExtra("change_config_id", "");
    }

    @Test
    public void activatesDailySavings() throws Exception {
        StubBackend.User me = signIn("9000000801");
        SetDailyChangeSavingSeekbar amount = Robolectric.buildActivity(SetDailyChangeSavingSeekbar.class, fromManualLinking()).setup().get();
        // Two taps on increase take the shown amount to ₹52, and every later check follows that
        // value.
        tap(amount.findViewById(R.id.img_increase));
        tap(amount.findViewById(R.id.img_increase));
        assertEquals("₹52", ((EditText) amount.findViewById(R.id.et_amount)).getText().toString());
        tap(amount.findViewById(R.id.txv_confirm));

        DebitBankDetailsActivity debit = Robolectric.buildActivity(DebitBankDetailsActivity.class, nextScreen(amount)).setup().get();
        tap(debit.findViewById(R.id.tvSelectBankAccount));
        // After the bank field is tapped, the picker is the first fragment in the activity's
        // manager.
        Fragment banks = debit.getSupportFragmentManager().getFragments().get(0);
        RadioGroup choices = banks.getView().findViewById(R.id.radioButtonLayout);
        // The first choice is the yesbank string: the field shows it and the configuration stores
        // it.
        tap(choices.getChildAt(0));
        TextView bank = debit.findViewById(R.id.tvSelectBankAccount);
        assertEquals(debit.getString(R.string.yesbank), bank.getText().toString());
        tap(debit.findViewById(R.id.txv_confirm));

        ReviewChangeInvestmentActivity review = Robolectric.buildActivity(ReviewChangeInvestmentActivity.class, nextScreen(debit)).setup().get();
        // The review shows the same ₹52 chosen on the first screen.
        assertEquals("₹52", ((TextView) review.findViewById(R.id.txv_daily_goal)).getText().toString());
        tap(review.findViewById(R.id.confirm_btn));

        Intent home = nextScreen(review);
        // Activation returns to the home activity with UI set to change.
        assertEquals(CommonOnBoardingActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("change", home.getStringExtra("UI"));
        JsonObject config = call(me, "GET", "v2/change_investment_config", null);
        // The text ₹52 is kept as the number 52, and the type stored for this nosmspermission
        // start is sms_off.
        assertEquals(52, config.get("daily_deduction_amount").getAsInt());
        assertEquals("sms_off", config.get("change_investment_type").getAsString());
        assertEquals(debit.getString(R.string.yesbank), config.get("debit_bank").getAsString());
        assertTrue(config.get("status").getAsBoolean());
    }

    @Test
    public void anEmptyAmountCannotContinue() throws Exception {
        signIn("9000000802");
        SetDailyChangeSavingSeekbar amount = Robolectric.buildActivity(SetDailyChangeSavingSeekbar.class, fromManualLinking()).setup().get();
        ((EditText) amount.findViewById(R.id.et_amount)).setText("");
        // The field was cleared rather than set to zero, which is the empty case, so confirm must
        // be disabled.
        View next = amount.findViewById(R.id.txv_confirm);
        assertFalse(next.isEnabled());
    }
}
