/*
 * Defines the sticker panel operations exposed to callers: showing and hiding the panel inside a
 * host activity, asking whether it is visible, adding stickers built from Effect models, and
 * releasing resources.
 */
package com.ss.android.ugc.aweme.sticker;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ss.android.ugc.aweme.sticker.mob.StickerMobHelper;
import com.ss.android.ugc.aweme.sticker.view.tabs.StickerViewListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

/**
 * 贴纸对外View层面能力的统一接口
 */
public interface IStickerViewService {

    /**
     * 显示贴纸面板
     */
    void showStickerView(
            AppCompatActivity activity,
            FragmentManager manager,
            String mHashTag,
            FrameLayout mPropContainer,
            StickerViewListener listener);

    /**
     * 关闭贴纸面板
     */
    void hideStickerView();

    /**
     * 贴纸面板是否展示
     */
    boolean isShowStickerView();

    void setStickerMobHelper(StickerMobHelper mStickerMobHelper);

    void release();

    /**
     * Adds stickers built from the given Effect list into the prop container; the two flags and
     * the from string are passed through for the implementation to act on.
     */
    void addStickersWithModel(AppCompatActivity activity,
                              FrameLayout mPropContainer,
                              List<Effect> model,
                              boolean readFromAssets,
                              boolean isGuideSticker,
                              String from);
}
