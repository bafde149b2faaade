/*
 * Opens the documents sheet from the profile menu and checks both the sections the stub backend
 * sends and the documents reached from them. Two tests place trades first, switching the market
 * open through a system property. One then follows a section's view-more link to the full list
 * activity; the other follows the confirmations link to a listing sheet. The first test opens this
 * month's statement instead. Whichever way a PDF is opened, its viewer gets a local file path
 * under the URL argument, and the test reads that file's bytes for the text the stub wrote into
 * it.
 */
package com.talvaren.android.activity.profile.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.HomeSession;
import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.backend.StubBackend;

/** Documents from the profile menu: the sections the backend names, and the month's statement downloaded and opened. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DocumentsBottomSheetFragmentTest {
    /**
     * The backend is shared by all tests, and each test adds a user with its own number.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    /**
     * Returns the first fragment of the given type whose view has been created, or null if there
     * is none. Fragments still without a view are skipped, so callers never read a null view, and
     * the generic type saves a cast at each call.
     */
    private static <T extends Fragment> T shown(MainMenuActivity2 menu, Class<T> type) {
        return menu.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(f -> f.getView() != null).findFirst().orElse(null);
    }

    @Test
    public void theMonthsStatementOpensFromItsSection() throws Exception {
        StubBackend.User user = backend.addUser("9137000031");
        // The name and cash are set before sign-in so the statement the backend builds carries
        // them. The value 12.5 prints as $12.50.
        user.name = "Kiran";
        user.cashUsd = 12.5;
        HomeSession.signIn(user);
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        HomeSession.settle(2);
        RecyclerView rows = menu.findViewById(R.id.rvMenu);
        HomeSession.tapRow(rows, menu.getString(R.string.home_menu_documents));
        // The wait needs all three section views inside parentDocumentCategory, not just the
        // sheet, because the assertions below search those sections.
        HomeSession.waitFor("the document sections", () -> shown(menu, DocumentsBottomSheetFragment.class) != null
                && ((ViewGroup) shown(menu, DocumentsBottomSheetFragment.class).getView().findViewById(R.id.parentDocumentCategory)).getChildCount() == 3);
        View sheet = shown(menu, DocumentsBottomSheetFragment.class).getView();
        assertNotNull(HomeSession.text(sheet, "Monthly Statements"));
        // With no trade yet, the confirmations section shows its empty text instead of documents.
        assertNotNull("no trade yet, so no confirmation", HomeSession.text(sheet, menu.getString(R.string.home_no_trade_confirmations)));
        // The expected name is built from today's date in UTC with English month abbreviations in
        // the pattern MMM_yyyy. It therefore matches the current month whenever the test runs.
        TextView statement = HomeSession.text(sheet, "Statement_" + java.time.LocalDate.now(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("MMM_yyyy", java.util.Locale.ENGLISH)) + ".pdf");
        assertNotNull("the month's statement is listed", statement);

        // The title text view has no click listener of its own, so the loop climbs parents until
        // one does, which is the tappable row. It relies on such an ancestor existing.
        View row = statement;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        HomeSession.tap(row);
        HomeSession.waitFor("the statement's viewer", () -> shown(menu, PdfViewBottomSheet.class) != null);
        // The URL argument holds a local file path, so the PDF is read straight from disk.
        String path = shown(menu, PdfViewBottomSheet.class).getArguments().getString("URL");
        // ISO-8859-1 maps each byte to exactly one character. The binary parts of the PDF
        // therefore decode without loss or error, and its text operators can be searched as a
        // string.
        String pdf = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
        // In a PDF literal string, parentheses are escaped with a backslash, hence \\( in Java for
        // \( in the file. Tj is the operator that shows the string.
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("(Account holder: Kiran, mobile 9137000031) Tj")
                && pdf.contains("(Cash \\(buying power\\): $12.50) Tj"));
        // A static field keeps its value across tests in the same JVM, so it is reset here before
        // the next test runs.
        PdfViewBottomSheet.apiCallUpdate = false;
        controller.pause().stop().destroy();
    }

    @Test
    public void aSectionsViewMoreListsAllItsDocuments() throws Exception {
        // three filled trades: their section shows two confirmations and a view more
        System.setProperty("backend.market", "open");
        // The market is open only while the orders are placed. The finally block clears the
        // property so later tests see the default, even if an order fails.
        try {
            StubBackend.User user = com.talvaren.android.activity.protrade.TradeFlow.signedIn(backend, "9138000071", 1000);
            // Three market buys of one share each, all of the same instrument, give the
            // confirmations section more documents than it lists, so it shows view more.
            for (int i = 0; i < 3; i++) {
                com.talvaren.android.activity.protrade.TradeFlow.placeOrder(backend, user, "0a7f1c2e-0001-4b5e-9c11-aa0000000001", "buy", "market", 1, 0);
            }
        } finally {
            System.clearProperty("backend.market");
        }
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_documents));
        HomeSession.waitFor("the document sections", () -> shown(menu, DocumentsBottomSheetFragment.class) != null
                && ((ViewGroup) shown(menu, DocumentsBottomSheetFragment.class).getView().findViewById(R.id.parentDocumentCategory)).getChildCount() == 3);
        ViewGroup sections = shown(menu, DocumentsBottomSheetFragment.class).getView().findViewById(R.id.parentDocumentCategory);
        View confirmations = null;
        // Finds the section that holds the Trade Confirmations title. If several match, the last
        // one wins; if none does, confirmations stays null.
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (HomeSession.text(sections.getChildAt(i), "Trade Confirmations") != null) {
                confirmations = sections.getChildAt(i);
            }
        }
        PhoneHost.scrollTo(confirmations.findViewById(R.id.tvViewMore));
        HomeSession.tap(confirmations.findViewById(R.id.tvViewMore));
        // View more starts AllDocumentListActivity, which is built next from that same intent.
        Intent next = org.robolectric.Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AllDocumentListActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<AllDocumentListActivity> all = Robolectric.buildActivity(AllDocumentListActivity.class, next).setup();
        RecyclerView list = all.get().findViewById(R.id.rvStatements);
        HomeSession.waitFor("the section's documents", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        // The full list holds all three confirmations, and its first title names a one-share buy.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Bought 1 AAPL.pdf", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
        all.pause().stop().destroy();
        // Both activities are destroyed, the list activity before the menu.
        controller.pause().stop().destroy();
    }

    @Test
    public void aTradesConfirmationOpensFromTheConfirmationsLink() throws Exception {
        System.setProperty("backend.market", "open");
        StubBackend.User user;
        try {
            user = com.talvaren.android.activity.protrade.TradeFlow.signedIn(backend, "9139000251", 1000);
            // A single market buy of two shares, whose confirmation is priced below.
            com.talvaren.android.activity.protrade.TradeFlow.placeOrder(backend, user, "0a7f1c2e-0001-4b5e-9c11-aa0000000001", "buy", "market", 2, 0);
        } finally {
            System.clearProperty("backend.market");
        }
        ActivityController<MainMenuActivity2> controller = Robolectric.buildActivity(MainMenuActivity2.class,
                new Intent(ApplicationData.instance, MainMenuActivity2.class)).setup();
        MainMenuActivity2 menu = controller.get();
        HomeSession.settle(2);
        HomeSession.tapRow(menu.findViewById(R.id.rvMenu), menu.getString(R.string.home_menu_documents));
        HomeSession.waitFor("the documents sheet", () -> shown(menu, DocumentsBottomSheetFragment.class) != null);
        // The confirmations link is found by its text and opens DocumentsBottomSheet, whose title
        // uses the same string.
        HomeSession.tap(HomeSession.text(shown(menu, DocumentsBottomSheetFragment.class).getView(), menu.getString(R.string.confirmations)));
        HomeSession.waitFor("the confirmations", () -> shown(menu, DocumentsBottomSheet.class) != null
                && ((RecyclerView) shown(menu, DocumentsBottomSheet.class).getView().findViewById(R.id.rvDocs)).findViewHolderForAdapterPosition(0) != null);
        View list = shown(menu, DocumentsBottomSheet.class).getView();
        assertEquals(menu.getString(R.string.confirmations), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        TextView confirmation = HomeSession.text(list, "Bought 2 AAPL");
        assertNotNull("the trade's confirmation is listed", confirmation);

        // The tap goes to the title's grandparent, which is the row holding the click listener.
        HomeSession.tap((View) confirmation.getParent().getParent());
        HomeSession.waitFor("the confirmation's viewer", () -> shown(menu, PdfViewBottomSheet.class) != null);
        String path = shown(menu, PdfViewBottomSheet.class).getArguments().getString("URL");
        String pdf = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
        // Two shares at $189.86 come to 2 × 189.86 = 379.72, the total the confirmation shows.
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("(Bought 2 AAPL \\(Apple Inc\\) at $189.86: $379.72) Tj"));
        PdfViewBottomSheet.apiCallUpdate = false;
        controller.pause().stop().destroy();
    }
}
