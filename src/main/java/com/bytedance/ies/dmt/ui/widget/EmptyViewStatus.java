/*
 * Holds the setup for an empty-state view: an optional icon, title, description and action button,
 * each with a has-flag that says whether MtEmptyView.setStatus should apply it. The nested builder
 * fills one status object through chained setters. Resource ids are turned into strings or
 * drawables right away, through the application context. There is no build step; callers read the
 * result from the builder's public status field.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View.OnClickListener;

public final class EmptyViewStatus {

    public static final class EmptyViewStatusBuilder {
        private Context appContext;
        /**
         * Every setter changes this same instance, so calling more setters after the object has
         * been handed out also changes the handed-out object.
         */
        public EmptyViewStatus status;

        public EmptyViewStatusBuilder(Context context) {
            // All string and drawable lookups below go through the application context, not the
            // context that was passed in.
            appContext = context.getApplicationContext();
            status = new EmptyViewStatus();
        }

        public final EmptyViewStatusBuilder setPaddingTop(int paddingTop) {
            // The padding value is stored in marginTop, and hasPaddingTop records that it was set.
            status.marginTop = paddingTop;
            status.hasPaddingTop = true;
            return this;
        }

        public final EmptyViewStatusBuilder setButton(EmptyViewAction action, int buttonStrId, OnClickListener clickListener) {
            status.action = action;
            // The id is resolved at once; an id that does not exist makes getString throw
            // Resources.NotFoundException.
            status.buttonText = appContext.getString(buttonStrId);
            status.buttonClickListener = clickListener;
            status.hasButton = true;
            return this;
        }

        public final EmptyViewStatusBuilder setDescription(CharSequence description) {
            status.description = description;
            status.hasDescription = true;
            return this;
        }

        public final EmptyViewStatusBuilder setTitle(String titleStr) {
            status.title = titleStr;
            status.hasTitle = true;
            return this;
        }

        public final EmptyViewStatusBuilder setLinkable(boolean linkable) {
            status.linkable = linkable;
            return this;
        }

        public final EmptyViewStatusBuilder setIcon(int iconResId) {
            status.iconResId = iconResId;
            // Both the id and the loaded drawable are kept; setStatus shows only the drawable.
            status.icon = appContext.getResources().getDrawable(iconResId);
            status.hasIcon = true;
            return this;
        }

        public final EmptyViewStatusBuilder setDescription(String descriptionStr) {
            status.description = descriptionStr;
            status.hasDescription = true;
            return this;
        }

        public final EmptyViewStatusBuilder setTitleStyled(boolean titleStyledState) {
            status.titleStyled = titleStyledState;
            return this;
        }

        public final EmptyViewStatusBuilder setTitle(int titleResId) {
            status.title = appContext.getString(titleResId);
            // Only this overload rejects an empty title; setTitle(String) accepts null or "". The
            // field is assigned before the check, so on a throw it keeps the empty text while
            // hasTitle stays as it was.
            if (TextUtils.isEmpty(status.title)){
                throw new IllegalArgumentException("title should not be empty string!");
            }
            status.hasTitle = true;
            return this;
        }

        public final EmptyViewStatusBuilder setDescription(int descriptionResId) {
            status.description = appContext.getString(descriptionResId);
            status.hasDescription = true;
            return this;
        }

        public final EmptyViewStatusBuilder setTopUsedHeight(int topUsedHeight){
            status.topUsedHeight = topUsedHeight;
            return this;
        }
    }

    // icon
    public boolean hasIcon;
    int iconResId;
    public Drawable icon;

    // title
    public boolean hasTitle;
    public CharSequence title;

    // description
    public boolean hasDescription;
    public CharSequence description;

    // action button
    public boolean hasButton;
    public String buttonText;
    public EmptyViewAction action;
    public OnClickListener buttonClickListener;

    // margin top
    boolean hasPaddingTop;
    int marginTop;

    public String subtitle;
    public OnClickListener secondaryClickListener;

    /**
     * Read by setStatus only when hasDescription is true; it makes the description's links
     * clickable.
     */
    boolean linkable;

    /**
     * Switches both the title's text appearance and its color in MtEmptyView.
     */
    public boolean titleStyled;

    public boolean hasDivider;

    public boolean hasExtra;

    public int mode;

    public int topUsedHeight;

}
