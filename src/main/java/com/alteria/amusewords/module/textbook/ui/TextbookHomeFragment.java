/*
 * Shows the textbook categories as a two-column staggered grid inside a navigation fragment. The
 * layout is inflated and wired only once, then kept as the base class's root view, so later
 * onCreateView calls return the same tree. initView creates the presenter with this fragment as
 * its view and asks it to load category data. The presenter answers through showSortListData,
 * which builds the adapter. A tapped category is passed back to the presenter by its position so
 * the presenter can open that category's book list.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseNavigationFragment;
import com.alteria.amusewords.module.textbook.adapter.TextbookSortRecyclerViewAdapter;
import com.alteria.amusewords.module.textbook.presenter.TextbookPresenter;
import com.alteria.amusewords.module.textbook.presenter.base.ITextbookPresenter;
import com.alteria.amusewords.module.textbook.ui.base.ITextbookHomeView;
import com.alteria.amusewords.module.textbook.vo.TextbookSortVO;

import java.util.List;

public class TextbookHomeFragment extends BaseNavigationFragment implements ITextbookHomeView
{
    private TextbookSortRecyclerViewAdapter mBookSortListAdapter;

    private ITextbookPresenter mTextbookPresenter;

    private RecyclerView mTextBookSortRecyclerView;

    public TextbookHomeFragment()
    {
    }

    public static TextbookHomeFragment newInstance()
    {
        return new TextbookHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The root view lives on in the base class, so inflation and initView run only on the
        // first call. Later calls reuse the tree, and the presenter is neither recreated nor asked
        // to load again.
        if (getRootView() == null)
        {
            setRootView(inflater.inflate(R.layout.fragment_textbook_home, container, false));
            initView(getRootView());
        }
        return getRootView();
    }


    public void initView(View view)
    {
        mTextBookSortRecyclerView = view.findViewById(R.id.textbook_sort_list);
        mTextBookSortRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mTextbookPresenter = new TextbookPresenter(mContext, this);
        mTextbookPresenter.loadSortData();
    }

    @Override
    public void showSortListData(List<TextbookSortVO> sortVOs)
    {
        // Each call builds a fresh adapter over the given list and replaces the previous one, so a
        // second delivery shows only the new list instead of appending to it.
        mBookSortListAdapter = new TextbookSortRecyclerViewAdapter(mContext, sortVOs);
        mBookSortListAdapter.setOnItemClickListener(new TextbookSortRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onClick(int position, TextbookSortVO data)
            {
                // Only the position is forwarded; the presenter resolves which category it means.
                mTextbookPresenter.openBookListView(position);
            }
        });
        mTextBookSortRecyclerView.setAdapter(mBookSortListAdapter);
    }
}
