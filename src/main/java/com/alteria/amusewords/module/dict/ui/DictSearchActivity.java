/*
 * Provides the word search screen. A SearchView starts a search on every non-empty text change,
 * SearchPresenter fetches the matches, and showData puts them into a new SearchRVAdapter. Tapping
 * a row opens DictWordDetailActivity with that result's id. The activity acts as the presenter's
 * view: it supplies the query through getSearchKey and itself as the context. In onCreate, the
 * views must be bound before the RecyclerView setup and the presenter creation that use them.
 */
package com.alteria.amusewords.module.dict.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.dict.adapter.SearchRVAdapter;
import com.alteria.amusewords.module.dict.bean.DictSearchResult;
import com.alteria.amusewords.module.dict.contract.DictSearchContract;
import com.alteria.amusewords.module.dict.presenter.SearchPresenter;
import com.alteria.amusewords.utils.ToastUtil;

import java.util.List;

public class DictSearchActivity extends AppCompatActivity implements DictSearchContract.View {

    private SearchRVAdapter mAdapter;

    private DictSearchContract.Presenter mPresenter;

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.search_result_list)
    RecyclerView mSearchResultRecyclerView;

    /**
     * Static launcher, so callers can start this screen without building the Intent themselves.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, DictSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dict_search);
        initView();
        // Runs after initView because mSearchResultRecyclerView stays null until ButterKnife.bind
        // has run.
        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContextFromView()));
        // The presenter is built after the views because its constructor asks this activity for a
        // context.
        mPresenter = new SearchPresenter(this);
        mPresenter.start();
    }

    private void initView() {
        ButterKnife.bind(this);
        initActionBar();

        // Expands the SearchView and requests focus so the user can type at once.
        mSearchView.onActionViewExpanded();
        mSearchView.requestFocus(View.FOCUS_DOWN);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves a submit to the SearchView's default handling; searching
                // happens on text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each non-empty change starts a full search. The presenter reads the query back
                // through getSearchKey rather than using s. Clearing the text to empty starts no
                // search and keeps the last results.
                if (!TextUtils.isEmpty(s)) {
                    mPresenter.search();
                    return true;
                }
                return false;
            }
        });
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("搜索单词");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so it is checked before the up arrow is enabled.
        if(null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and super still handles the item afterward.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContextFromView() {
        return DictSearchActivity.this;
    }

    @Override
    public void showMessage(CharSequence message) {
        ToastUtil.showToast(getContextFromView(), message);
    }

    @Override
    public void showData(List<DictSearchResult> data) {
        // Each result set gets a brand-new adapter that replaces the old one, rather than an
        // update to an existing list.
        mAdapter = new SearchRVAdapter(getContextFromView(), data);
        mAdapter.setOnItemClickListener(new SearchRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, DictSearchResult searchResult) {
                // Focus leaves the search field before the detail screen opens.
                mSearchView.clearFocus();
                DictWordDetailActivity.openActivity(DictSearchActivity.this.getContextFromView(), searchResult.getId());
            }
        });
        mSearchResultRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showNotData() {

    }

    @Override
    public void showNotNet() {

    }

    @Override
    public String getSearchKey() {
        // Reads the text straight from the SearchView. It can be empty, and SearchPresenter checks
        // for that.
        return mSearchView.getQuery().toString();
    }
}
