// Stand-in for the NextLiveData of the maker's widget SDK (com.bytedance.ies.sdk.widgets), which
// no registry serves: the app's own NextLiveData under the SDK's name.
package com.bytedance.ies.sdk.widgets;

public class NextLiveData<T> extends com.ss.android.ugc.aweme.arch.widgets.base.NextLiveData<T> {
}
