/*
 * Connects UpdateWordListActivity's message text and word list fields to the views with the
 * matching ids, and clears them again on unbind. Each lookup fails immediately if the id is
 * missing or the view has a different type.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class UpdateWordListActivity_ViewBinding implements Unbinder
{
    private UpdateWordListActivity target;

    @UiThread
    public UpdateWordListActivity_ViewBinding(UpdateWordListActivity target)
    {
        // With no source given, the activity's decor view is searched; it holds the content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateWordListActivity_ViewBinding(UpdateWordListActivity target, View source)
    {
        this.target = target;

        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageTextView'", TextView.class);
        target.mWordListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWordListRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UpdateWordListActivity target = this.target;
        // A second unbind throws, since the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageTextView = null;
        target.mWordListRecyclerView = null;
    }
}
