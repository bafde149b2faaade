/*
 * Walks the four questionnaire activities, using checkbox rows on steps one and three and radio
 * buttons on steps two and four. Screens.until waits for each screen's data and Screens.next
 * follows each hand-off. After step four it finds the RiskProfileBottomSheet among the activity's
 * fragments, checks which portfolio page the pager opens on, taps that page's next button, and
 * then follows two InvestmentProfileInterest screens. The assertions check both the UI and the
 * requests the stub backend recorded. The helpers look views up again on each call, because
 * adapters and view holders appear only after the looper and backend have run.
 */
package com.talvaren.android.activity.startup.risk_assessment;

import static com.talvaren.android.activity.startup.Screens.next;
import static com.talvaren.android.PhoneHost.scrollTo;
import static com.talvaren.android.PhoneHost.tap;
import static com.talvaren.android.activity.startup.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.PhoneHost;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment1Activity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment2Activity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment3Activity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.BuildInvestment4Activity;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.InvestmentProfileInterest;
import com.talvaren.android.activity.startup.risk_assessment.investment_profile_interest.RiskProfileBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.backend.StubBackend;

/**
 * The investment-profile questionnaire as the investment-mix screen opens it: four questions, then the
 * risk profile sheet shows the portfolio the answers point to; picking it goes on to the interests.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuildInvestmentProfileTest {
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PhoneHost.backend();
    }

    @Test
    public void theAnswersPickTheRecommendedPortfolio() throws Exception {
        // Its tokens are stored in ApplicationData so that every questionnaire request below is
        // made as this user.
        StubBackend.User user = backend.addUser("9090000033");
        ApplicationData.instance.saveAuthTokens(user.accessToken, user.refreshToken);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildInvestment1Activity.class).putExtra("pending", true);
        Activity step1 = Robolectric.buildActivity(BuildInvestment1Activity.class, intent).setup().get();
        // Positions are adapter positions in the step's option list; step one gets options 0 and
        // 3.
        pickOptions(step1, 0, 3);
        Activity step2 = next(step1, BuildInvestment2Activity.class);
        // Radio positions are child indexes in the RadioGroup, so 3 is its fourth button.
        pickRadio(step2, 3);
        Activity step3 = next(step2, BuildInvestment3Activity.class);
        pickOptions(step3, 1);
        BuildInvestment4Activity step4 = next(step3, BuildInvestment4Activity.class);
        pickRadio(step4, 3);

        // Five years or more and buying in a fall: the boldest portfolio is recommended and shown first.
        until("the risk profile sheet shows the portfolios", () -> sheet(step4) != null && sheet(step4).getView() != null
                && ((ViewPager) sheet(step4).getView().findViewById(R.id.viewpager)).getAdapter() != null);
        // Looked up again outside the lambda; by now the until above guarantees the sheet, its
        // view and the pager's adapter exist.
        ViewPager pager = sheet(step4).getView().findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // The pager opens on index 4, the last of its five pages, rather than on page 0.
        assertEquals(4, pager.getCurrentItem());
        // The page fragment can be drawn after the pager's adapter is set, so its label is polled
        // rather than read once.
        until("the page shows its profile", () -> pageText(pager, R.id.moderate).equals("High risk"));

        // no other sheet above the risk sheet
        assertEquals(0, step4.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.talvaren.android.common_for_app.FilterBottomSheet).count());
        // Like every tap in this file, the button is first scrolled into view.
        scrollTo(currentPage(pager).findViewById(R.id.next));
        tap(currentPage(pager).findViewById(R.id.next));
        // The peek leaves the started intent queued, so next() on the following line still has it
        // to follow.
        until("the pick is saved", () -> shadowOf(step4).peekNextStartedActivity() != null);
        // A second interests screen follows later, so each screen's viewType extra is checked to
        // tell them apart.
        InvestmentProfileInterest interests = next(step4, InvestmentProfileInterest.class);
        assertEquals("understand", interests.getIntent().getStringExtra("viewType"));
        // reduce((a, b) -> b) keeps the last matching POST, and get() throws if none was sent. The
        // chosen page must have sent risk_id "p5".
        assertEquals("p5", backend.received().stream().filter(r -> r.path.equals("v1/risk_assessment/") && r.method.equals("POST"))
                .reduce((a, b) -> b).get().query.get("risk_id"));

        // Three sectors understood, then three of the companies in them: the investment-mix screen gets its result.
        pickInterests(interests, 0, 1, 3);
        InvestmentProfileInterest companies = next(interests, InvestmentProfileInterest.class);
        assertEquals("companyName", companies.getIntent().getStringExtra("viewType"));
        pickInterests(companies, 0, 2, 3);
        // The company list has four rows, limited to the sectors at positions 0, 1 and 3 picked on
        // the previous screen.
        assertEquals("only the companies of the sectors understood", 4,
                ((RecyclerView) companies.findViewById(R.id.recyclerview_top)).getAdapter().getItemCount());
        // The result is read only after the screen is finishing, because setResult before finish
        // is what leaves RESULT_OK.
        until("the profile is finished", companies::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(companies).getResultCode());
        // The last risk_assessment POST carries the company picks as the first question's options,
        // in order: positions 0, 2 and 3 appear as q6a, q6c and q6e.
        assertEquals("[{\"id\":\"q6a\"},{\"id\":\"q6c\"},{\"id\":\"q6e\"}]", backend.received().stream()
                .filter(r -> r.path.equals("v1/risk_assessment/") && r.method.equals("POST")).reduce((a, b) -> b).get()
                .body.getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject().get("options").toString());
    }

    /**
     * Waits for at least one row. For each position it scrolls the list so that row gets bound,
     * waits for its view holder, then taps it, and finally taps next. The holder is fetched again
     * on every use because scrolling can recycle views.
     */
    private static void pickInterests(Activity step, int... positions) throws InterruptedException {
        RecyclerView rows = step.findViewById(R.id.recyclerview_top);
        until("the interests load", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        for (int position : positions) {
            rows.scrollToPosition(position);
            until("the interests show", () -> rows.findViewHolderForAdapterPosition(position) != null);
            scrollTo(rows.findViewHolderForAdapterPosition(position).itemView);
            tap(rows.findViewHolderForAdapterPosition(position).itemView);
        }
        scrollTo(step.findViewById(R.id.next));
        tap(step.findViewById(R.id.next));
    }

    /**
     * Only position 0 is waited for, and the list itself is never scrolled. Every position passed
     * in must therefore already be bound by the first layout; otherwise
     * findViewHolderForAdapterPosition returns null and the tap throws.
     */
    private static void pickOptions(Activity step, int... positions) throws InterruptedException {
        RecyclerView options = step.findViewById(R.id.rvItem);
        until("the options load", () -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0
                && options.findViewHolderForAdapterPosition(0) != null);
        // Each tap hits the row's checkbox2 view rather than the whole row.
        for (int position : positions) {
            scrollTo(options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkbox2));
            tap(options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkbox2));
        }
        scrollTo(step.findViewById(R.id.bt_next));
        tap(step.findViewById(R.id.bt_next));
    }

    private static void pickRadio(Activity step, int position) throws InterruptedException {
        RadioGroup group = step.findViewById(R.id.radio_button_layout);
        // The group must have more than position children; position 3 needs at least four buttons.
        until("the answers load", () -> group.getChildCount() > position);
        scrollTo(group.getChildAt(position));
        tap(group.getChildAt(position));
        scrollTo(step.findViewById(R.id.bt_next));
        tap(step.findViewById(R.id.bt_next));
    }

    /**
     * Returns null while no RiskProfileBottomSheet is attached, which the polling lambda in the
     * test relies on.
     */
    private static RiskProfileBottomSheet sheet(BuildInvestment4Activity step) {
        return (RiskProfileBottomSheet) step.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RiskProfileBottomSheet).findFirst().orElse(null);
    }

    /** The page of the portfolio the pager shows. */
    private static View currentPage(ViewPager pager) {
        // FragmentManager.findFragment walks up from the pager to the fragment hosting it, and
        // throws IllegalStateException if there is none.
        Fragment sheet = FragmentManager.findFragment(pager);
        // The pages are the sheet's child fragments, each with a "position" argument. The page
        // matching the current item is chosen; get() throws if none matches, and the view is null
        // before that page is drawn.
        return sheet.getChildFragmentManager().getFragments().stream()
                .filter(page -> page.getArguments().getInt("position") == pager.getCurrentItem())
                .findFirst().get().getView();
    }

    private static String pageText(ViewPager pager, int id) {
        TextView text = currentPage(pager).findViewById(id);
        // Gives "" when the page has no such view, so polling keeps going instead of throwing.
        return text == null ? "" : text.getText().toString();
    }
}
