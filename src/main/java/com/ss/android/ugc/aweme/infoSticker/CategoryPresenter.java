/*
 * Styles the info-sticker category tabs for StickerCategoryController. It labels a tab with its
 * category's name and leaves tab placement to the controller. It dims a tab while it is pressed,
 * and marks a tab and its name view selected or unselected together.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.infoSticker.category.CategoryTabItem;
import com.ss.android.ugc.aweme.infoSticker.category.StickerCategoryController;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

/** How the info-sticker panel's category tabs look: name, spacing, pressed and selected states. */
public class CategoryPresenter {
    public void bindTabView(CategoryTabItem item, FragmentActivity activity, EffectCategoryResponse category) {
        item.setText(category.getName());
    }

    public void onTabAdded(StickerCategoryController controller, int tabCount, int position) {
        controller.position(tabCount, position);
    }

    public void onTabTouch(CategoryTabItem item, View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Alpha drops to 0.6 on press and returns to 1.0 on up or on cancel, so a touch that
        // slides away still restores it; moves change nothing.
        if (action == MotionEvent.ACTION_DOWN) {
            item.setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            item.setAlpha(1.0f);
        }
    }

    public void onTabSelected(CategoryTabItem item, FragmentActivity activity) {
        item.setSelected(true);
        item.nameView.setSelected(true);
    }

    public void onTabUnselected(CategoryTabItem item, FragmentActivity activity) {
        item.setSelected(false);
        item.nameView.setSelected(false);
    }
}
