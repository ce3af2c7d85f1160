/*
 * Connects AddNewBookActivity's annotated view fields to the views in its layout and clears them
 * again. The single-argument constructor uses the activity window's decor view as the root, and
 * each field is found by its id and checked against its type. unbind may run only once; a second
 * call throws IllegalStateException because the target is already cleared.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class AddNewBookActivity_ViewBinding implements Unbinder {
  private AddNewBookActivity target;

  @UiThread
  public AddNewBookActivity_ViewBinding(AddNewBookActivity target) {
    // Looks up views under the decor view, so it must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewBookActivity_ViewBinding(AddNewBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mBookNameEt = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBookNameEt'", EditText.class);
    target.mBookDescEt = Utils.findRequiredViewAsType(source, R.id.book_desc, "field 'mBookDescEt'", EditText.class);
    target.mBookTypeSelectView = Utils.findRequiredView(source, R.id.book_type, "field 'mBookTypeSelectView'");
    target.mBookTypeNameTv = Utils.findRequiredViewAsType(source, R.id.book_type_name, "field 'mBookTypeNameTv'", TextView.class);
    target.mUnitCard = Utils.findRequiredViewAsType(source, R.id.unit_card, "field 'mUnitCard'", CardView.class);
    target.mAddUnitTv = Utils.findRequiredViewAsType(source, R.id.add_unit, "field 'mAddUnitTv'", TextView.class);
    target.mUnitRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mUnitRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.mBookNameEt = null;
    target.mBookDescEt = null;
    target.mBookTypeSelectView = null;
    target.mBookTypeNameTv = null;
    target.mUnitCard = null;
    target.mAddUnitTv = null;
    target.mUnitRecyclerView = null;
  }
}
