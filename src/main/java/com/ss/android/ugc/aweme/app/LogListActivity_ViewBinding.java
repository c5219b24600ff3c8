/*
 * Butter Knife binding that finds the log list view and the clear button inside the given root
 * view and stores them on the LogListActivity. unbind() later sets those fields to null, and a
 * binding can be unbound only once.
 */
package com.ss.android.ugc.aweme.app;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class LogListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect quickRedirect;
    private LogListActivity target;

    public LogListActivity_ViewBinding(LogListActivity logListActivity, View view) {
        this.target = logListActivity;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout without these ids fails at bind time rather than later.
        logListActivity.listView = (ListView) Utils.findRequiredViewAsType(view, R.id.log_list_view, "field 'listView'", ListView.class);
        logListActivity.clearBtn = (TextView) Utils.findRequiredViewAsType(view, R.id.log_clear_btn, "field 'clearBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54011).isSupported) {
            return;
        }
        LogListActivity logListActivity = this.target;
        if (logListActivity != null) {
            // Setting target to null first means a second unbind call reaches the
            // IllegalStateException below.
            this.target = null;
            logListActivity.listView = null;
            logListActivity.clearBtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
