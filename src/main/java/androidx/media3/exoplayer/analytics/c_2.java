package androidx.media3.exoplayer.analytics;

/**
 * Click callback of the goal allocation list: the host gets the position of the tapped
 * allocation (GoalPortfolioAdapter passes a lambda that loads that asset's holdings).
 */
public interface c_2 extends com.talvaren.android.data_controls.goal.GoalAllocationAdapter.SelectionListener {
    void a(int position);
}
