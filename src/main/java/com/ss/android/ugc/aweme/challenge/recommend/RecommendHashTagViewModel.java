/*
 * ViewModel holding recommended hashtags in a LiveData that is created lazily on first access, so
 * every caller of the getter shares one instance for the ViewModel's lifetime.
 */
package com.ss.android.ugc.aweme.challenge.recommend;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.challenge.recommend.model.RecommendHashTag;

public class RecommendHashTagViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until getHashTags runs, so reading the field directly before that returns null;
     * go through the getter.
     */
    public MutableLiveData<RecommendHashTag> hashTags;

    public final MutableLiveData<RecommendHashTag> getHashTags() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 60292);
        if (proxy.isSupported) {
            return (MutableLiveData) proxy.result;
        }
        // Only the first unpatched call builds the LiveData; later calls return the same object,
        // keeping existing observers attached.
        if (this.hashTags == null) {
            this.hashTags = new MutableLiveData<>();
        }
        return this.hashTags;
    }
}
