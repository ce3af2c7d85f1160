/*
 * Connects each bound field of DictWordDetailFragment to its view in the inflated layout by id,
 * and clears those fields again on unbind. The constructor looks up every id in source and casts
 * it to the field's type, failing at once if a required view is missing or of another type. unbind
 * drops the target reference and nulls each field, so a second call throws.
 */
package com.alteria.amusewords.module.dict.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.alteria.amusewords.R;

public class DictWordDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks bindings that are already
   * released.
   */
  private DictWordDetailFragment target;

  @UiThread
  public DictWordDetailFragment_ViewBinding(DictWordDetailFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is absent or the view has
    // a different class.
    target.mWordTextView = Utils.findRequiredViewAsType(source, R.id.word, "field 'mWordTextView'", TextView.class);
    target.mEnSoundButtionImage = Utils.findRequiredViewAsType(source, R.id.en_sound_circle_button, "field 'mEnSoundButtionImage'", ImageView.class);
    target.mEnPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.en_phonogram, "field 'mEnPhonogramTextView'", TextView.class);
    target.mAmSoundButtionImage = Utils.findRequiredViewAsType(source, R.id.am_sound_circle_button, "field 'mAmSoundButtionImage'", ImageView.class);
    target.mAmPhonogramTextView = Utils.findRequiredViewAsType(source, R.id.am_phonogram, "field 'mAmPhonogramTextView'", TextView.class);
    target.mMeansTextView = Utils.findRequiredViewAsType(source, R.id.means, "field 'mMeansTextView'", TextView.class);
    target.mFrequenceRatingBar = Utils.findRequiredViewAsType(source, R.id.frequence_rating_bar, "field 'mFrequenceRatingBar'", RatingBar.class);
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", FlowLayout.class);
    target.mExchangeTextView = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'mExchangeTextView'", TextView.class);
    target.mEsContainer = Utils.findRequiredViewAsType(source, R.id.es_container, "field 'mEsContainer'", LinearLayout.class);
    target.mPhrasesContainer = Utils.findRequiredViewAsType(source, R.id.phrases_container, "field 'mPhrasesContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictWordDetailFragment target = this.target;
    // Reads and checks target before clearing it, so a repeated unbind fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released; any later
    // use of these fields hits null.
    target.mWordTextView = null;
    target.mEnSoundButtionImage = null;
    target.mEnPhonogramTextView = null;
    target.mAmSoundButtionImage = null;
    target.mAmPhonogramTextView = null;
    target.mMeansTextView = null;
    target.mFrequenceRatingBar = null;
    target.mTagContainer = null;
    target.mExchangeTextView = null;
    target.mEsContainer = null;
    target.mPhrasesContainer = null;
  }
}
