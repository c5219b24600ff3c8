/*
 * Logs a prop_click analytics event when an emoji sticker item is clicked. It takes the clicked
 * Effect from the ItemState and looks up its tab id in the edit context's category map. The event
 * is built from the effect id and grade key, the creation, shoot-way and draft ids of the shared
 * VideoEditContext, and the page the panel was opened from.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.bytedance.jedi.arch.ItemState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder;
import com.ss.android.ugc.aweme.shortvideo.edit.VideoEditContext;
import com.ss.android.ugc.aweme.utils.AnalyticsTracker;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import io.reactivex.functions.Consumer;

public final class EmojiClickTrackingConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerEmojiFragment fragment;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 126924).isSupported) {
            InfoStickerEmojiFragment infoStickerEmojiFragment = this.fragment;
            ItemState itemState = (ItemState) value;
            if (!PatchProxy.proxy(new Object[]{itemState}, infoStickerEmojiFragment, InfoStickerEmojiFragment.patchRedirect, false, 126927).isSupported) {
                VideoEditContext videoEditContext = EffectViewModelHolder.of(infoStickerEmojiFragment.getActivity()).videoEditContext;
                String effectId = ((Effect) itemState.item).getEffectId();
                String tabId;
                // An effect missing from the category map reports an empty tab_id rather than
                // null.
                if (videoEditContext.infoStickerCategoryParams.getInfoStickerCategoryMap().containsKey(effectId)) {
                    tabId = (String) videoEditContext.infoStickerCategoryParams.getInfoStickerCategoryMap().get(effectId);
                } else {
                    tabId = "";
                }
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                // scene_id is fixed at 1002 and tab_name is sent as null. prop_index carries the
                // effect's grade key, not a list position.
                EventParamsBuilder builder = EventParamsBuilder.newBuilder().appendParam("scene_id", 1002).appendParam("tab_name", null).appendParam("prop_id", effectId).appendParam("prop_index", ((Effect) itemState.item).getGradeKey()).appendParam("enter_method", "click_main_panel").appendParam("creation_id", videoEditContext.creationId).appendParam("shoot_way", videoEditContext.mShootWay).appendParam("draft_id", videoEditContext.draftId);
                String enterFrom;
                // fromEditPostPage selects enter_from: edit_post_page when set, video_edit_page
                // otherwise.
                if (infoStickerEmojiFragment.fromEditPostPage) {
                    enterFrom = "edit_post_page";
                } else {
                    enterFrom = "video_edit_page";
                }
                // category_name is always emoji and is_giphy is always 0 for events sent from this
                // consumer.
                tracker.onEvent("prop_click", builder.appendParam("enter_from", enterFrom).appendParam("category_name", "emoji").appendParam("tab_id", tabId).appendParam("is_giphy", 0).params);
            }
        }
    }

    EmojiClickTrackingConsumer(InfoStickerEmojiFragment infoStickerEmojiFragment) {
        this.fragment = infoStickerEmojiFragment;
    }
}
