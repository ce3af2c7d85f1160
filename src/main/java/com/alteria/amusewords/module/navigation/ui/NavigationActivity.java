/*
 * The main screen after sign-in: a Toolbar, and tabs over a ViewPager, one per navigation
 * fragment. The options menu opens the screens that no tab reaches.
 */
package com.alteria.amusewords.module.navigation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.app.ui.AboutActivity;
import com.alteria.amusewords.module.app.ui.AppFeedbackActivity;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.dict.ui.DictSearchActivity;
import com.alteria.amusewords.module.friends.ui.FriendHomeFragment;
import com.alteria.amusewords.module.navigation.adapter.ViewPagerAdapter;
import com.alteria.amusewords.module.statistics.ui.StatisticsHomeFragment;
import com.alteria.amusewords.module.study.ui.StudyHomeFragment;
import com.alteria.amusewords.module.textbook.ui.TextbookHomeFragment;
import com.alteria.amusewords.module.user.ui.UserCenterActivity;

public class NavigationActivity extends BaseActivity {

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.view_pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(getString(R.string.navigation_study), StudyHomeFragment.newInstance());
        adapter.addFragment(getString(R.string.navigation_textbook), TextbookHomeFragment.newInstance());
        adapter.addFragment(getString(R.string.navigation_statistics), StatisticsHomeFragment.newInstance());
        adapter.addFragment(getString(R.string.navigation_friends), FriendHomeFragment.newInstance());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.dict_search:
                DictSearchActivity.openActivity(this);
                return true;
            case R.id.user_center:
                UserCenterActivity.openActivity(this);
                return true;
            case R.id.feedback:
                AppFeedbackActivity.openActivity(this);
                return true;
            case R.id.about:
                AboutActivity.openActivity(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
