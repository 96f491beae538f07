/*
 * Builds the app's main screen: a toolbar, a four-tab pager and a settings button. The pager
 * adapter creates a schedule, exercises, measurements or achievements fragment for each tab
 * position and names each tab from TAB_TITLES. Tapping the settings button opens SettingsActivity.
 */
package by.renvidex.myfitness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.fragment.AchievementsFragment;
import by.renvidex.myfitness.fragment.ExercisesFragment;
import by.renvidex.myfitness.fragment.MeasurementsFragment;
import by.renvidex.myfitness.fragment.ScheduleFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tab titles in pager order. Their count sets the number of pages, so this array and the
     * switch in getItem must stay aligned.
     */
    private static final int[] TAB_TITLES = {R.string.schedule_tab, R.string.exercises_tab,
            R.string.measurements_tab, R.string.achievements_tab};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.container);
        TabLayout tabs = findViewById(R.id.tabs);
        View appSettingsBtn = findViewById(R.id.appSettingsBtn);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 map to their fragments, and every other position, which is 3
                // with four titles, gets AchievementsFragment.
                switch (position) {
                    case 0:
                        return new ScheduleFragment();
                    case 1:
                        return new ExercisesFragment();
                    case 2:
                        return new MeasurementsFragment();
                    default:
                        return new AchievementsFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        // Tabs are linked only after the adapter is set, so the tab strip takes its titles from
        // getPageTitle.
        tabs.setupWithViewPager(viewPager);
        appSettingsBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.appSettingsBtn) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }
}
