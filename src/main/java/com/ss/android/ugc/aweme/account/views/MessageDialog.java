/*
 * Shows an account message dialog whose texts, colors, icon and listeners all come from a Builder.
 * Builder.create makes the dialog and attaches itself, and onCreate then reads the builder, hiding
 * each view whose text is empty and applying colors only when they are not -1. The left and right
 * buttons dismiss the dialog unless the builder supplies their own listeners, which replace the
 * default. setLeftClickListener and setRightClickListener write into the builder, so they must
 * follow create and come before the dialog is first shown to take effect.
 */
package com.ss.android.ugc.aweme.account.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

public final class MessageDialog extends Dialog {
    public static ChangeQuickRedirect changeRedirect;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Must be set, normally by Builder.create, before the dialog is shown, because onCreate reads
     * it without a null check.
     */
    public Builder builder;
    private TextView contentView;
    private TextView buttonView;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private LinearLayout containerLayout;

    /**
     * Applies the AccountMessageDialog style; the views are not inflated until onCreate.
     */
    public MessageDialog(Context context) {
        super(context, R.style.AccountMessageDialog);
    }

    /**
     * Default listener for both side buttons: it records the click with ClickAgent and dismisses.
     * onCreate replaces it on each button for which the builder has a listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public final void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 50040).isSupported) {
                return;
            }
            ClickAgent.onClick(view);
            MessageDialog.this.dismiss();
        }
    };


    /**
     * Only updates the builder. onCreate reads the listener once, so a call after the dialog was
     * created does not change the button.
     */
    public final void setRightClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeRedirect, false, 50043).isSupported) {
            return;
        }
        // The builder must already be attached through Builder.create; otherwise this throws
        // IllegalStateException.
        if (this.builder == null) {
            throw new IllegalStateException("You must init Builder first !");
        }
        this.builder.setRightListener(onClickListener);
    }

    /**
     * Same rules as setRightClickListener, for the left button.
     */
    public final void setLeftClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeRedirect, false, 50044).isSupported) {
            return;
        }
        if (this.builder == null) {
            throw new IllegalStateException("You must init Builder first !");
        }
        this.builder.setLeftListener(onClickListener);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeRedirect, false, 50042).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.account_message_dialog);
        this.contentView = (TextView) findViewById(R.id.message_dialog_content);
        this.buttonView = (TextView) findViewById(R.id.message_dialog_button);
        this.titleView = (TextView) findViewById(R.id.message_dialog_title);
        this.subtitleView = (TextView) findViewById(R.id.message_dialog_subtitle);
        this.leftButton = (TextView) findViewById(R.id.message_dialog_left);
        this.rightButton = (TextView) findViewById(R.id.message_dialog_right);
        this.iconView = (ImageView) findViewById(R.id.message_dialog_icon);
        this.containerLayout = (LinearLayout) findViewById(R.id.message_dialog_container);
        // The default dismissing listener is set first so that builder listeners attached further
        // down override it.
        this.leftButton.setOnClickListener(this.clickListener);
        this.rightButton.setOnClickListener(this.clickListener);
        // TextUtils.isEmpty treats null and "" alike, so an unset builder field hides its view.
        if (!TextUtils.isEmpty(this.builder.title)) {
            this.titleView.setText(this.builder.title);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.builder.subtitle)) {
            this.subtitleView.setText(this.builder.subtitle);
            this.subtitleView.setVisibility(View.VISIBLE);
        } else {
            this.subtitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.builder.content)) {
            this.contentView.setText(this.builder.content);
            // A scrolling movement method lets long content scroll inside the text view.
            this.contentView.setMovementMethod(new ScrollingMovementMethod());
            // -1 is the Builder's "unset" value and keeps the layout's color. Because opaque white
            // as ARGB is also -1, that color cannot be applied through this field.
            if (this.builder.contentColor != -1) {
                this.contentView.setTextColor(this.builder.contentColor);
            }
        } else {
            this.contentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.builder.buttonText)) {
            this.buttonView.setVisibility(View.VISIBLE);
            this.buttonView.setText(this.builder.buttonText);
            if (this.builder.buttonColor != -1) {
                this.buttonView.setTextColor(this.builder.buttonColor);
            }
            // The middle button gets a listener only when buttonListener is non-null; otherwise
            // clicks on it do nothing here.
            if (this.builder.buttonListener != null) {
                this.buttonView.setOnClickListener(this.builder.buttonListener);
            }
        } else {
            this.buttonView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.builder.leftText)) {
            this.leftButton.setText(this.builder.leftText);
        } else {
            // With no left text, the right button stands alone and gets the right-only background
            // color.
            this.leftButton.setVisibility(View.GONE);
            this.rightButton.setBackgroundResource(R.color.account_message_dialog_right_bg);
        }
        if (!TextUtils.isEmpty(this.builder.rightText)) {
            this.rightButton.setText(this.builder.rightText);
        } else {
            this.rightButton.setVisibility(View.GONE);
        }
        // iconRes stays 0 when setIcon is never called.
        this.iconView.setImageResource(this.builder.iconRes);
        // With no icon, the divider and icon are hidden and the container's top margin is zeroed.
        // The cast requires the container to sit in a RelativeLayout.
        if (this.builder.iconRes == 0) {
            findViewById(R.id.message_dialog_divider).setVisibility(View.GONE);
            this.iconView.setVisibility(View.GONE);
            LayoutParams layoutParams = (LayoutParams) this.containerLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            this.containerLayout.setLayoutParams(layoutParams);
        }
        if (this.builder.leftListener != null) {
            this.leftButton.setOnClickListener(this.builder.leftListener);
        }
        if (this.builder.rightListener != null) {
            this.rightButton.setOnClickListener(this.builder.rightListener);
        }
        // Outside touches never dismiss. Back press is left to Dialog's cancelable setting, which
        // this class does not change.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Holds the display options that MessageDialog.onCreate reads once; its setters return this
     * for chaining. buttonText, buttonColor, buttonListener, subtitle and contentColor have no
     * setter and are set through their public fields.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeRedirect;
        public int buttonColor;
        public String buttonText;
        public int contentColor;
        public View.OnClickListener buttonListener;
        public View.OnClickListener leftListener;
        public View.OnClickListener rightListener;
        public String title;
        public String subtitle;
        public String content;
        public String leftText;
        public String rightText;
        public int iconRes;


        /**
         * -1 marks both colors as unset, so onCreate keeps the layout's text colors; iconRes stays
         * 0, meaning no icon.
         */
        public Builder() {
            this.contentColor = -1;
            this.buttonColor = -1;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public final Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * 设置左侧显示的文字
         */
        public final Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        /**
         * 设置右侧显示的文字
         */
        public final Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }


        /**
         * 设置左边按钮的监听
         */
        public final Builder setLeftListener(View.OnClickListener onClickListener) {
            this.leftListener = onClickListener;
            return this;
        }

        /**
         * 设置右边按钮的监听
         */
        public final Builder setRightListener(View.OnClickListener onClickListener) {
            this.rightListener = onClickListener;
            return this;
        }


        /**
         * Each call returns a new dialog that shares this builder. Later builder changes,
         * including those made through setLeftClickListener, therefore reach every such dialog
         * whose onCreate has not yet run.
         */
        public final MessageDialog create(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeRedirect, false, 50041);
            if (result.isSupported) {
                return (MessageDialog) result.result;
            }
            MessageDialog messageDialog = new MessageDialog(context);
            // onCreate and both click-listener setters depend on the builder being attached here.
            messageDialog.builder = this;
            return messageDialog;
        }
    }
}
