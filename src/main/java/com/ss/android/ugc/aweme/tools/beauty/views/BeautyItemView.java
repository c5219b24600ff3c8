/*
 * Builds one beauty option's item view. create() hands a fresh Builder to a styling function, then
 * apply() reads the filled builder once. It sizes the icon, gives it an oval or rounded
 * background, sets the icon and label colour only when their resource ids resolve, and shows or
 * hides the icon and label. apply() relies on createView() having already made imageView and
 * textView.
 */
package com.ss.android.ugc.aweme.tools.beauty.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.tools.view.widget.ItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One beauty option of a panel: its icon over its label, the icon sized and shaped as the
 * {@link Builder} says, with a border while the option is selected.
 */
public class BeautyItemView extends ItemView {
    /**
     * Both are set in createView and stay null until it runs.
     */
    private ImageView imageView;
    private TextView textView;

    public BeautyItemView(Context context) {
        super(context);
    }

    /** How a beauty option looks: the item's size and shape, and which of icon and label it shows. */
    public static class Builder extends ItemView.Builder {
        public int style;
        public int iconRes;
        public int iconMargin;
        public boolean showIcon = true;
        public boolean showLabel = true;
        /** The label's colour. */
        public int labelRes;
    }

    /** An item styled by the given function, which fills in a fresh {@link Builder}. */
    public static BeautyItemView create(Context context, Function1<? super Builder, Unit> styler) {
        BeautyItemView view = new BeautyItemView(context);
        Builder builder = new Builder();
        // The styler runs before apply, so only the fields it sets change the defaults; the
        // builder is not kept afterwards.
        styler.invoke(builder);
        view.apply(builder);
        return view;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        // apply later casts these params to LinearLayout.LayoutParams, so the icon must stay a
        // direct child of this LinearLayout.
        layout.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void apply(Builder builder) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // A width or height of 0 or less keeps WRAP_CONTENT; for example, width 0 and height 48
        // change only the height.
        if (builder.width > 0) {
            params.width = builder.width;
        }
        if (builder.height > 0) {
            params.height = builder.height;
        }
        params.setMargins(builder.iconMargin, builder.iconMargin, builder.iconMargin, builder.iconMargin);
        imageView.setLayoutParams(params);
        // When circle is set, the OVAL shape wins and GradientDrawable ignores the corner radius.
        if (builder.circle || builder.cornerRadius > 0) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(builder.circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setCornerRadius(builder.cornerRadius);
            shape.setColor(0x33FFFFFF);
            imageView.setBackground(shape);
        }
        // Checking the id first stops setImageResource from throwing on an id this app's resources
        // lack.
        if (builder.iconRes != 0 && hasResource(builder.iconRes)) {
            imageView.setImageResource(builder.iconRes);
        }
        imageView.setVisibility(builder.showIcon ? VISIBLE : GONE);
        // labelRes wins over the inherited textColorRes; for example, labelRes 0 with textColorRes
        // set uses textColorRes.
        int colorRes = builder.labelRes != 0 ? builder.labelRes : builder.textColorRes;
        if (colorRes != 0 && hasResource(colorRes)) {
            textView.setTextColor(getResources().getColor(colorRes));
        }
        // The label hides only when both showLabel and showText are false.
        textView.setVisibility(builder.showLabel || builder.showText ? VISIBLE : GONE);
    }

    /**
     * getResourceName throws NotFoundException for an unknown id, which is turned into false here.
     */
    private boolean hasResource(int id) {
        try {
            getResources().getResourceName(id);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** Selects the option: its border shows while it is selected. */
    public void setCustomSelected(boolean selected) {
        setSelected(selected);
        showIndicator(selected);
    }
}
