/*
 * A full-screen activity that hosts three fragments behind a bottom navigation bar. onCreate
 * inflates the layout, wires the item listener and shows NewsFragment first. Each tap builds a new
 * fragment and passes it to showFragment, which replaces whatever is in the container. Exceptions
 * in these paths are printed and swallowed, so a failure leaves the current screen in place.
 */
package com.talvaren.android;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.AnalystRatingFragment;
import com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.EarningsFragment;
import com.talvaren.android.activity.startup.risk_assessment.recommendation_screens.NewsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends BaseActivity {

    BottomNavigationView bottomNavigation;
    Menu menu;
    int[] titles = {R.string.news, R.string.earning, R.string.analyst_rating};

    /**
     * Returning true makes the bar mark the tapped item as selected. Unknown item ids, or an
     * exception while showing a fragment, return false so the selection does not move.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    try {
                        switch (item.getItemId()) {

                            case R.id.navigation_home:
                                showFragment(new NewsFragment());
                                return true;
                            case R.id.navigation_notifications:
                                // The notifications item opens analyst ratings and the sms item
                                // opens earnings, as wired here.
                                showFragment(new AnalystRatingFragment());
                                return true;
                            case R.id.navigation_sms:
                                showFragment(new EarningsFragment());
                                return true;

                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    return false;
                }
            };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature has to run before setContentView, which otherwise throws; the
            // order of these steps matters.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_main);

            bottomNavigation = findViewById(R.id.bottom_navigation);
            bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
            menu = bottomNavigation.getMenu();
            // The container is still empty at this point, so this first fragment is not put on the
            // back stack.
            showFragment(new NewsFragment());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public final void showFragment(Fragment fragment) {
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transactionAgainstContainer = supportFragmentManager.beginTransaction();
            transactionAgainstContainer.replace(R.id.container, fragment);
            // The check runs before commit, so it sees the current fragment. Only replacements of
            // an existing fragment join the back stack, and Back then returns to the previous
            // tab's screen.
            if (supportFragmentManager.findFragmentById(R.id.container) != null) {
                transactionAgainstContainer.addToBackStack(null);
            }
            // commit is applied asynchronously. Committing after the state has been saved throws
            // IllegalStateException, which the catch below swallows.
            transactionAgainstContainer.commit();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
