/*
 * Connects UpdateWordActivity's four annotated view fields to the views with the matching ids, and
 * clears them again on unbind. Each lookup fails at once if the id is missing or the view has a
 * different type. A layout change therefore shows up at bind time instead of later as a null
 * field.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateWordActivity_ViewBinding implements Unbinder
{
    private UpdateWordActivity target;

    @UiThread
    public UpdateWordActivity_ViewBinding(UpdateWordActivity target)
    {
        // Without an explicit source, the activity's decor view is searched, which contains the
        // layout set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateWordActivity_ViewBinding(UpdateWordActivity target, View source)
    {
        this.target = target;

        target.mWordEt = Utils.findRequiredViewAsType(source, R.id.word, "field 'mWordEt'", EditText.class);
        target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
        target.mMeansRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mMeansRV'", RecyclerView.class);
        target.mAddMeanTv = Utils.findRequiredViewAsType(source, R.id.add_mean, "field 'mAddMeanTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UpdateWordActivity target = this.target;
        // Unbinding twice is an error; the cleared target marks that the first call has already
        // happened.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWordEt = null;
        target.mSearchIv = null;
        target.mMeansRV = null;
        target.mAddMeanTv = null;
    }
}
