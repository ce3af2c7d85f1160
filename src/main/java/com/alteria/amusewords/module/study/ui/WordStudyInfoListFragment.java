/*
 * Shows one study category's words as a paged list inside the word-list pager. The activity sets
 * the category, then the shared presenter, which fixes the category's total. When the view is
 * first created, the fragment asks the presenter for words. Each page arrives through showWords:
 * the first builds the list adapter, wrapped so it can show a loading footer, and attaches the
 * scroll listener, while later pages are appended. The scroll listener compares the words received
 * so far with the total, then either asks for more or marks the end.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.common.SpaceItemDecoration;
import com.alteria.amusewords.config.AppConfig;
import com.alteria.amusewords.module.base.BaseFragment;
import com.alteria.amusewords.module.dict.ui.DictWordDetailActivity;
import com.alteria.amusewords.module.study.adapter.WordStudyInfoListRVAdapter;
import com.alteria.amusewords.module.study.contract.WordStudyInfoListContract;
import com.alteria.amusewords.module.study.enumerate.WordStudyType;
import com.alteria.amusewords.module.study.po.SimpleWordWithStudyInfo;
import com.alteria.amusewords.weight.recyclerview.EndlessRecyclerOnScrollListener;
import com.alteria.amusewords.weight.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.alteria.amusewords.weight.recyclerview.LoadingFooter;
import com.alteria.amusewords.weight.recyclerview.RecyclerViewStateUtils;

import java.util.List;

public class WordStudyInfoListFragment extends BaseFragment
        implements WordStudyInfoListContract.FragmentView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.hint_text)
    TextView mHintTextView;

    private int spanCount = 1;

    private WordStudyInfoListRVAdapter adapter;
    /**
     * Wraps adapter so a loading footer can be shown below the rows; it is created together with
     * adapter on the first non-empty page.
     */
    private HeaderAndFooterRecyclerViewAdapter scrollAdapter;
    private WordStudyInfoListContract.ActivityPresenter mPresenter;
    private WordStudyType wordsType;
    /**
     * Category total read from the presenter in setPresenter; paging stops once mCurrentCounter
     * reaches it.
     */
    private int wordCountTotal = 0;


    public static WordStudyInfoListFragment newInstance() {
        return new WordStudyInfoListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across calls, so inflation, binding and the first load run only
        // once per fragment instance even if the view is requested again.
        if (getRootView() == null) {
            View view = inflater.inflate(R.layout.fragment_word_study_info_list, container, false);
            setRootView(view);
            initView(view);
        }
        return getRootView();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContextFromView()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_margin)));

        // The first request is made only if the presenter was set before the view was created, as
        // initViewPager does.
        if (mPresenter != null) {
            mPresenter.loadWords(wordsType);
        }
    }

    @Override
    public Context getContextFromView() {
        return getContext();
    }


    /**
     * wordsType must already be set. The total stored here decides when paging stops.
     */
    @Override
    public void setPresenter(WordStudyInfoListContract.ActivityPresenter presenter) {
        mPresenter = presenter;
        // Picks the count for this fragment's category; a type with no case leaves the total at 0,
        // so the listener would show the end after the first page.
        switch (wordsType) {
            case All:
                wordCountTotal = mPresenter.getAllWordCount();
                break;
            case Study:
                wordCountTotal = mPresenter.getStudyWordCount();
                break;
            case Complete:
                wordCountTotal = mPresenter.getCompleteWordCount();
                break;
            case NotStudy:
                wordCountTotal = mPresenter.getNotStudyWordCount();
                break;
            case Star:
                wordCountTotal = mPresenter.getStarWordCount();
                break;
            case Ignore:
                wordCountTotal = mPresenter.getIgnoreWordCount();
                break;
        }
    }

    @Override
    public void showMessage(CharSequence message) {

    }

    @Override
    public void setType(WordStudyType type) {
        this.wordsType = type;
    }

    /**
     * Words received so far across all pages; the scroll listener compares it with wordCountTotal.
     */
    private int mCurrentCounter = 0;

    @Override
    public void showWords(List<SimpleWordWithStudyInfo> words, boolean isEmpty) {
        // An empty result shows the no-data hint and returns before the adapter or the counter
        // changes.
        if (isEmpty) {
            String msg = getString(R.string.hint_not_data);
            mHintTextView.setVisibility(View.VISIBLE);
            mHintTextView.setText(msg);
            return;
        }
        // The first page creates the adapter; tapping a row opens the dictionary detail screen for
        // that word's dict id.
        if (adapter == null) {
            adapter = new WordStudyInfoListRVAdapter(getContextFromView(), words);
            adapter.setOnItemClickListener(new WordStudyInfoListRVAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, SimpleWordWithStudyInfo simpleWordStudyInfo) {
                    DictWordDetailActivity.openActivity(getContextFromView(), simpleWordStudyInfo.getSimpleWord().getDictId());
                }
            });
            scrollAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(scrollAdapter);
            // The footer is set to Normal with the configured page count, and the scroll listener
            // is added only here, because this branch runs only while adapter is null.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                    AppConfig.getLoadDataPageCount(), LoadingFooter.State.Normal, null);
            mRecyclerView.addOnScrollListener(mOnScrollListener);
            mRecyclerView.scrollToPosition(0);
        } else {
            // Later pages are appended and the footer goes from Loading back to Normal, which lets
            // the listener ask for more.
            adapter.addAll(words);
            RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
        }
        // With a total of 45 and pages of 20, the counter goes 20, 40, 45; at 45 the check is no
        // longer below the total, so the listener shows the end footer instead of loading.
        if (words != null) {
            mCurrentCounter += words.size();
        }
    }

    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Returns early while the footer shows Loading, so repeated scroll events at the
            // bottom do not start duplicate requests.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (mCurrentCounter < wordCountTotal) {
                // 加载更多数据
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                        AppConfig.getLoadDataPageCount(), LoadingFooter.State.Loading, null);
                mPresenter.loadWords(wordsType);
            } else {
                // the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView,
                        AppConfig.getLoadDataPageCount(), LoadingFooter.State.TheEnd, null);
            }
        }
    };
}
