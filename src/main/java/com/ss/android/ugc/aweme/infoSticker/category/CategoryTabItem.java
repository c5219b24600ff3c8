/*
 * A vertical LinearLayout with a 24dp Fresco image above a centered name, its position fixed at
 * construction. It also sets its parent's background: setParentBackground stores the drawable and
 * a flag, and both that call and onAttachedToWindow try to apply it. So the background reaches the
 * parent whichever happens first, the call or the attachment.
 */
package com.ss.android.ugc.aweme.infoSticker.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.aweme.base.FrescoHelper;

/** One category tab of the info-sticker panel: the category's icon over its name. */
public class CategoryTabItem extends LinearLayout {
    public final int position;
    public final SimpleDraweeView iconView;
    public final TextView nameView;
    private Drawable parentBackground;
    /**
     * A separate flag lets a null background (remove the parent's background) be told apart from
     * one that was never set.
     */
    private boolean parentBackgroundSet;

    public CategoryTabItem(Context context, int position) {
        super(context);
        this.position = position;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Fresco has to be initialized before a SimpleDraweeView is created.
        FrescoHelper.ensureInitialized(context);
        iconView = new SimpleDraweeView(context);
        // Converts 24dp to pixels, so at density 2.0 the icon is 48 px square.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence name) {
        nameView.setText(name);
    }

    public CharSequence getText() {
        return nameView.getText();
    }

    public void setImageUrl(String url) {
        iconView.setImageURI(url);
    }

    /** The background of the tab view that holds this item (null: none), set once it holds it. */
    public void setParentBackground(Drawable background) {
        parentBackground = background;
        parentBackgroundSet = true;
        applyParentBackground();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyParentBackground();
    }

    private void applyParentBackground() {
        // Before attachment the parent may be null or not a View, and then nothing is applied
        // until onAttachedToWindow runs.
        if (parentBackgroundSet && getParent() instanceof View) {
            ((View) getParent()).setBackground(parentBackground);
        }
    }
}
