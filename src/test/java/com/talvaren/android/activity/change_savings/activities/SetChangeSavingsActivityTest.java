/*
 * Goes from the debit bank screen, started as the payment-sources screen would start it, through
 * the multiplier screen to review and activation. It then reads the configuration back from the
 * stub backend. Each activity is built by Robolectric from the intent its predecessor started, so
 * the chosen bank and multiplier reach the saved configuration only through those extras.
 */
package com.talvaren.android.activity.change_savings.activities;

import static com.talvaren.android.activity.minimodule.Phone.call;
import static com.talvaren.android.activity.minimodule.Phone.nextScreen;
import static com.talvaren.android.activity.minimodule.Phone.signIn;
import static com.talvaren.android.activity.minimodule.Phone.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.change_savings.activities.daily_goal.DebitBankDetailsActivity;
import com.talvaren.android.activity.change_savings.activities.daily_goal.ReviewChangeInvestmentActivity;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import stubs.backend.StubBackend;

/** Round-up change savings: after the payment sources, the debit bank and a multiplier; activating keeps the multiplier. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetChangeSavingsActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        PhoneHost.backend();
    }

    @Test
    public void activatesRoundUpsWithTheChosenMultiplier() throws Exception {
        StubBackend.User me = signIn("9000001001");
        // As the payment-sources screen starts it once the person has read their SMS and linked sources.
        Bundle lists = new Bundle();
        // The three source lists are present but empty, so the debit screen gets no linked banks,
        // cards or wallets.
        lists.putParcelableArrayList("bank_list", new ArrayList<>());
        lists.putParcelableArrayList("card_list", new ArrayList<>());
        lists.putParcelableArrayList("wallet_list", new ArrayList<>());
        Intent fromSources = new Intent(ApplicationData.instance, DebitBankDetailsActivity.class)
                .putExtra("from", "smspermission").putExtra("link_card_acc_wallet", "").putExtra("value", "setchange")
                .putExtra("smsoff", false).putExtra("change_config_id", "").putExtras(lists);

        DebitBankDetailsActivity debit = Robolectric.buildActivity(DebitBankDetailsActivity.class, fromSources).setup().get();
        tap(debit.findViewById(R.id.tvSelectBankAccount));
        // Tapping the bank field shows the picker as the first fragment in the activity's manager;
        // its radio group holds the bank choices.
        RadioGroup banks = debit.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.radioButtonLayout);
        // This is the second choice, and the last assertion expects it to be saved as the
        // otherbanks string.
        tap(banks.getChildAt(1));
        tap(debit.findViewById(R.id.txv_confirm));

        SetChangeSavingsActivity multiplier = Robolectric.buildActivity(SetChangeSavingsActivity.class, nextScreen(debit)).setup().get();
        tap(multiplier.findViewById(R.id.txv_5x));
        tap(multiplier.findViewById(R.id.txv_confirm));

        ReviewChangeInvestmentActivity review = Robolectric.buildActivity(ReviewChangeInvestmentActivity.class, nextScreen(multiplier)).setup().get();
        // The review shows the chosen multiplier as 5x.
        assertEquals("5x", ((TextView) review.findViewById(R.id.txv_multipler)).getText().toString());
        tap(review.findViewById(R.id.confirm_btn));
        // All that matters here is that review started a next screen; its intent is not checked.
        nextScreen(review);

        JsonObject config = call(me, "GET", "v2/change_investment_config", null);
        // The saved type is sms_on, and the 5x tap is stored as the integer 5.
        assertEquals("sms_on", config.get("change_investment_type").getAsString());
        assertEquals(5, config.get("multiplier").getAsInt());
        assertEquals(debit.getString(R.string.otherbanks), config.get("debit_bank").getAsString());
    }
}
