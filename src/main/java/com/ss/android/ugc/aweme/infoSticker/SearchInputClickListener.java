/*
 * Click handler for the search panel's input. After reporting the click to the APM ClickAgent, it
 * sends the current keyword to the panel's searchListener, or signals an empty keyword instead.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchInputClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchPanel host;

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 127189).isSupported) {
            ClickAgent.onClick(view);
            SearchPanel searchPanel = this.host;
            if (!PatchProxy.proxy(new Object[]{view}, searchPanel, SearchPanel.patchRedirect, false, 127201).isSupported) {
                // A keyword that StringUtils.isEmpty treats as empty triggers onKeywordEmpty and
                // returns before any search starts. getKeyword is read again for the search call.
                if (StringUtils.isEmpty(searchPanel.getKeyword())) {
                    searchPanel.searchListener.onKeywordEmpty();
                    return;
                }
                searchPanel.searchListener.onSearch(searchPanel.getKeyword());
            }
        }
    }

    SearchInputClickListener(SearchPanel searchPanel) {
        this.host = searchPanel;
    }
}
