/*
 * Shows the message sheet in a bare host activity with a given view type and checks which buttons
 * appear and which listener each tap reaches. Every sheet gets both a confirm listener and a SIM
 * listener, and both write into one list, so a test can see which of them, if any, was called.
 */
package com.talvaren.android.common_for_app;

import com.talvaren.android.PhoneHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The generic message sheet: its view type decides which buttons it shows and who hears each tap. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FilterBottomSheetTest {
    /**
     * JUnit makes a new test instance per test, so the list starts empty in each test but collects
     * across every sheet shown within it.
     */
    private final List<String> heard = new ArrayList<>();

    private FilterBottomSheet show(String viewType) {
        // A fresh host for each sheet, so a second show in one test does not reuse the first
        // sheet.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FilterBottomSheet sheet = new FilterBottomSheet();
        Bundle args = new Bundle();
        args.putString("viewType", viewType);
        args.putString("header", "Delete this basket?");
        sheet.setArguments(args);
        sheet.setConfirmListener(() -> heard.add("confirmed"));
        sheet.setOnSimSelectedListener(slot -> heard.add("sim " + slot));
        sheet.show(host.getSupportFragmentManager(), FilterBottomSheet.TAG);
        // With the looper paused, show only posts the fragment transaction; idling runs it so
        // getView is not null.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static void tap(FilterBottomSheet sheet, int id) {
        PhoneHost.tap(sheet.getView().findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aConfirmationGoesOnOnlyFromItsPositiveButton() {
        FilterBottomSheet sheet = show("basket_delete");
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.btnSecondary).getVisibility());
        // The secondary button of a basket delete must notify neither listener.
        tap(sheet, R.id.btnSecondary);
        assertTrue(heard.isEmpty());

        tap(show("basket_delete"), R.id.btnOkay);
        assertEquals(List.of("confirmed"), heard);
    }

    @Test
    public void theSimSheetReportsTheTappedSlot() {
        // On the SIM sheet the secondary button reports slot 1.
        tap(show("sim_binding"), R.id.btnSecondary);
        assertEquals(List.of("sim 1"), heard);
    }

    @Test
    public void aPlainMessageHasOneButton() {
        FilterBottomSheet sheet = show("display_message");
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.btnSecondary).getVisibility());
    }
}
