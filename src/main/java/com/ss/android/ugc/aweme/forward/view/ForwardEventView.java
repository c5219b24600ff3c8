/*
 * View callback that receives a single ForwardEvent.
 */
package com.ss.android.ugc.aweme.forward.view;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.forward.event.ForwardEvent;

public interface ForwardEventView extends BaseView {
    void onEvent(ForwardEvent forwardEvent);
}
