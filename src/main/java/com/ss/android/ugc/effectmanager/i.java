package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.listener.CompletionListener;
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener2;
import com.ss.android.ugc.effectmanager.effect.listener.FilterListener;
import com.ss.android.ugc.effectmanager.effect.listener.ModelListener;
import com.ss.android.ugc.effectmanager.effect.listener.SearchListener;

import java.util.List;
import java.util.Map;

/**
 * The effect manager behind an effect fetcher: the object its owner hands to the effect engine.
 * A manager that keeps no favorites answers their calls with a failure.
 */
public interface i {
    /** The user's favorite effects of the panel. */
    default void fetchFavoriteList(String panel, ModelListener listener) {
        listener.onFailure(new EffectTask2(new UnsupportedOperationException("no favorites here")));
    }

    /** Adds the effects to the panel's favorites, or takes them out; the listener hears the ids changed. */
    default void modifyFavoriteList(String panel, List<String> effectIds, boolean isFavorite, FilterListener listener) {
        listener.onFailure(new EffectTask2(new UnsupportedOperationException("no favorites here")));
    }

    /** The panel's effects found for the keyword, count of them from cursor. */
    default void searchEffect(String panel, String keyword, int count, int cursor, Map<String, String> params,
            SearchListener listener) {
        listener.onFailure(new EffectTask2(new UnsupportedOperationException("no search here")));
    }

    /** Tells whether the item's tags changed since they were last marked seen (a new item counts as changed). */
    default void isTagUpdated(String id, List<String> tags, String updatedAt, DownloadListener2 listener) {
        listener.onTagUnchanged();
    }

    /** Marks the item's tags of this update time seen; the listener hears when it is saved. */
    default void updateTag(String id, String updatedAt, CompletionListener listener) {
        listener.onComplete();
    }
}
