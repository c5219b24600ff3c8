package com.ss.android.ugc.aweme.tools.beauty.service;

import com.ss.android.ugc.aweme.dependence.beauty.data.BeautyItem;
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPanel;

import java.util.List;

/** A beauty panel as its host sees it: shown and hidden, and telling the camera which composer nodes to apply. */
public interface BeautyService {

    void onShow();

    void onHide();

    default void show() {
        onShow();
    }

    default void hide() {
        onHide();
    }

    /** Hears the user's actions on a panel; the classic panel takes one and tells it nothing. */
    interface BeautyInteractListener {
    }

    /**
     * What the panel asks of the camera. The composer panel's names (resolve, onValueChanged,
     * onPathsSelected, onPathsChanged) hand over to the same calls.
     */
    interface BeautyViewListener extends BeautyPanel.ValueResolver {
        /** The tags of other nodes that the given node excludes, as indexes; empty when none. */
        int[] checkNodeExclusion(String nodePath, String nodeKey);

        void onBeautyReplace(List<BeautyItem> oldPaths, List<BeautyItem> newPaths, int intensity);

        void onBatchAdd(List<BeautyItem> paths, int intensity);

        void onNodeUpdate(String path, String nodeTag, float value);

        void onLoading(boolean loading);

        void onShow();

        void onHide();

        @Override
        default int[] resolve(String itemPath, String key) {
            return checkNodeExclusion(itemPath, key);
        }

        default void onValueChanged(String path, String nodeTag, float value) {
            onNodeUpdate(path, nodeTag, value);
        }

        default void onPathsSelected(List<BeautyItem> paths, int intensity) {
            onBatchAdd(paths, intensity);
        }

        default void onPathsChanged(List<BeautyItem> oldPaths, List<BeautyItem> newPaths, int intensity) {
            onBeautyReplace(oldPaths, newPaths, intensity);
        }

        /** The panel finished showing; nothing to do by default. */
        default void onPanelShown() {
        }

        /** The panel finished hiding; nothing to do by default. */
        default void onPanelHidden() {
        }

        /** The kind of effect the panel edits changed (index, and whether it is on); nothing to do by default. */
        default void onBeautyTypeChanged(BeautyEffectType type, int index, boolean enabled) {
        }
    }
}
