/*
 * The row below a paged list that tells where its loading stands: nothing (Normal), loading,
 * the end of the data, or a network error the user can tap to retry.
 */
package com.alteria.amusewords.weight.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alteria.amusewords.R;

public class LoadingFooter extends TextView {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                setText(R.string.footer_loading);
                break;
            case TheEnd:
                setText(R.string.footer_the_end);
                break;
            case NetWorkError:
                setText(R.string.footer_network_error);
                break;
            default:
                setText(null);
                break;
        }
        setVisibility(state == State.Normal ? View.GONE : View.VISIBLE);
    }
}
