/*
 * The sentence of the day.
 */
package com.alteria.amusewords.module.study.model.base;

import com.alteria.amusewords.module.study.po.DailySentence;
import com.alteria.amusewords.network.listener.OnResponseListener;

public interface IDailySentenceModel {
    /**
     * The DailySentence arrives through the listener, not as a return value, so callers handle it
     * asynchronously.
     */
    void getSentence(OnResponseListener<DailySentence> listener);
}
