// Stand-in for the maker's APM click instrumentation (com.bytedance.apm.agent.v2.instrumentation), which no registry serves.
// Click listeners report each click here; with no performance monitor in this app nothing is recorded.
package com.bytedance.apm.agent.v2.instrumentation;

import android.view.View;

public final class ClickAgent {
    private ClickAgent() {
    }

    public static void onClick(View view) {
    }
}
