/*
 * Hosts DictWordDetailFragment for one dictionary entry under a Toolbar with an up arrow. The
 * entry's id arrives as an extra and goes on to the fragment's arguments.
 */
package com.alteria.amusewords.module.dict.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;

public class DictWordDetailActivity extends BaseActivity {

    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    public static void openActivity(Context context, int dictId) {
        Intent intent = new Intent(context, DictWordDetailActivity.class);
        intent.putExtra(DictWordDetailFragment.EXTRA_DICT_ID, dictId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dict_word_detail);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("单词详情");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // a re-created activity gets its fragment back from the FragmentManager
        if (savedInstanceState == null) {
            int dictId = getIntent().getIntExtra(DictWordDetailFragment.EXTRA_DICT_ID, 0);
            getSupportFragmentManager().beginTransaction()
                    .add(mFragmentContainer.getId(), DictWordDetailFragment.newInstance(dictId))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
