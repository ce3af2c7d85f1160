/*
 * Fragment that inflates the word list layout and binds its RecyclerView.
 */
package com.alteria.amusewords.module.study.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseFragment;

public class StudyWordListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    protected RecyclerView mWordListView;

    public static StudyWordListFragment newInstance() {
        return new StudyWordListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only while getRootView is null. After that the stored view is
        // returned again, so later calls reuse the same views without inflating or binding twice.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.fragment_study_word_list, container, false));
            initView(getRootView());
        }
        return getRootView();
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
    }
}
