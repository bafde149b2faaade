/*
 * One Robolectric test opens WatchListBottomSheet for a fixed instrument on a bare
 * FragmentActivity. It creates a list through CreateWatchListDialog, ticks the list, saves and
 * reopens the sheet. It checks the toasts, the body of the update_watchlist request sent to the
 * shared StubBackend, and the checkboxes on the reopened sheet.
 */
package com.talvaren.android.activity.watch_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.TradeFlow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StubBackend;

/** The watchlists sheet of a stock page: a new list is made, the stock is put in it, and the lists show it there. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchListBottomSheetTest {
    /**
     * The instrument id goes into the sheet's arguments and must come back as "instrument" in the
     * update request.
     */
    static final String APPLE = "0a7f1c2e-0001-4b5e-9c11-aa0000000001";
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /** As StockDetailsActivity's star opens it for the stock shown. */
    private static WatchListBottomSheet open(FragmentActivity page) throws InterruptedException {
        // The sheet gets only the instrument id in its arguments and is shown under the tag
        // "view_watch_list". `open` waits until the list has at least one row.
        WatchListBottomSheet sheet = new WatchListBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("instrument_id", APPLE);
        sheet.setArguments(bundle);
        sheet.show(page.getSupportFragmentManager(), "view_watch_list");
        TradeFlow.until("the watchlists", () -> sheet.getView() != null
                && ((RecyclerView) sheet.getView().findViewById(R.id.rvWatchList)).getAdapter().getItemCount() > 0);
        return sheet;
    }

    @Test
    public void aNewListTakesTheStockAndShowsItTicked() throws Exception {
        StubBackend.User user = TradeFlow.signedIn(backend, "9111000501", 0);
        // A plain FragmentActivity is enough to host the sheet; no stock page is built.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WatchListBottomSheet sheet = open(page);
        RecyclerView lists = sheet.getView().findViewById(R.id.rvWatchList);
        // The new user starts with exactly one watchlist.
        assertEquals(1, lists.getAdapter().getItemCount());

        PhoneHost.tap(sheet.getView().findViewById(R.id.tv_create_watchlist));
        TradeFlow.idle();
        CreateWatchListDialog create = (CreateWatchListDialog) sheet.getChildFragmentManager().findFragmentByTag("create_watch_list");
        View createButton = create.getView().findViewById(R.id.btnCreate);
        // Tapping Create with an empty name makes no list and only shows a toast.
        PhoneHost.tap(createButton);
        TradeFlow.idle();
        assertEquals("Please enter watchlist name", ShadowToast.getTextOfLatestToast());

        TradeFlow.type(create.getView().findViewById(R.id.edCreteWatchList), "Tech");
        PhoneHost.tap(createButton);
        // The list count reaching 2 is what shows the new list has been added.
        TradeFlow.until("the new list", () -> lists.getAdapter().getItemCount() == 2);
        assertEquals("Watchlist Tech is created.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, lists.getAdapter().getItemCount());

        // The new list is the second row, after the user's first list.
        View techRow = lists.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tech", ((TextView) techRow.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue("the list's name is shown beside its checkbox", PhoneHost.seen(techRow.findViewById(R.id.tvTitle)));
        // Tapping the row's card ticks its checkbox; saving then sends the ticked lists.
        PhoneHost.tap(techRow.findViewById(R.id.cardMain));
        PhoneHost.tap(sheet.getView().findViewById(R.id.btnSave));
        TradeFlow.until("the saved lists", () -> "Your watchlists are updated.".equals(ShadowToast.getTextOfLatestToast()));
        // The last update_watchlist request for this user names the instrument and "Tech" as the
        // first selected list.
        JsonObject update = TradeFlow.lastRequest(backend, user, "POST", "v3/update_watchlist/").body.getAsJsonObject();
        assertEquals(APPLE, update.get("instrument").getAsString());
        assertEquals("Tech", update.getAsJsonArray("selected_watch_lists").get(0).getAsString());
        assertEquals("Your watchlists are updated.", ShadowToast.getTextOfLatestToast());

        // A new sheet instance, so its ticks come from what it loads, not from the first sheet's
        // views: the first list stays unticked and Tech is ticked.
        WatchListBottomSheet again = open(page);
        RecyclerView reopened = again.getView().findViewById(R.id.rvWatchList);
        assertFalse(((CheckBox) reopened.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbWatchList)).isChecked());
        assertTrue(((CheckBox) reopened.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cbWatchList)).isChecked());
    }
}
