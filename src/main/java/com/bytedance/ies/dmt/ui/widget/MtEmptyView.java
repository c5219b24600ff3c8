/*
 * A LinearLayout that shows an empty state described by an EmptyViewStatus. onFinishInflate finds
 * the child views by id, setStatus copies the status fields into them, and updateTextColors picks
 * light or dark colors from colorMode. The view has to come from layout inflation, for example
 * inflate2, before setStatus is called. The plain constructors never set the child references, so
 * they stay null until onFinishInflate runs.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.common.ColorModeAware;
import com.bytedance.ies.dmt.ui.common.ColorModeManager;
import com.ss.android.ugc.aweme.R;

public class MtEmptyView extends LinearLayout implements ColorModeAware, ColorModeListener {

    /**
     * Converted from dp to pixels in setTopUsedHeight.
     */
    public static final Float DEFAULT_PADDING_DP = 24.0f;

    private FrameLayout iconContainer;
    private ImageView iconView;
    private DmtTextView titleView;
    private DmtTextView descriptionView;

    private EmptyViewStatus status;
    private FrameLayout buttonContainer;
    private DmtTextView buttonView;
    private LinearLayout contentContainer;
    private RelativeLayout rootLayout;
    /**
     * Reads the global mode once, when the view is constructed; after that only onColorModeChange
     * updates it.
     */
    private int colorMode = ColorModeManager.get().colorMode;

    public MtEmptyView(Context context) {
        super(context);
    }

    public MtEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static MtEmptyView inflate2(Context context) {
        // The cast needs the layout's root element to be an MtEmptyView. Because the parent is
        // null, the root element's layout_* attributes are not applied.
        return (MtEmptyView) LayoutInflater.from(context).inflate(R.layout.mt_empty_view, null);
    }


    /**
     * Does nothing until both inflation and setStatus have run. Mode 0 picks the light colors; any
     * other value picks the dark ones.
     */
    private void updateTextColors() {
        if (contentContainer == null) {
            return;
        }

        if (status == null) {
            return;
        }

        Resources resources = getResources();
        if (titleView != null) {
            if (status.titleStyled) {
                // A styled title uses the same text color as the description; a plain title uses
                // the plain color pair.
                titleView.setTextColor(colorMode == 0 ? resources.getColor(R.color.mt_empty_text_light) : resources.getColor(R.color.mt_empty_text_dark));
            } else {
                titleView.setTextColor(resources.getColor(colorMode == 0 ? R.color.mt_empty_plain_light : R.color.mt_empty_plain_dark));
            }
        }

        if (descriptionView != null) {
            descriptionView.setTextColor(colorMode == 0 ? resources.getColor(R.color.mt_empty_text_light) : resources.getColor(R.color.mt_empty_text_dark));
        }
    }

    @Override
    public void onColorModeChange(int newMode) {
        // A notification with the current mode is ignored, so the views are not recolored.
        if (colorMode != newMode) {
            colorMode = newMode;
            updateTextColors();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentContainer = findViewById(R.id.mt_empty_content);
        iconContainer = findViewById(R.id.mt_empty_icon_container);
        iconView = findViewById(R.id.mt_empty_icon);
        titleView = findViewById(R.id.mt_empty_title);
        descriptionView = findViewById(R.id.mt_empty_description);
        buttonContainer = findViewById(R.id.mt_empty_button_container);
        buttonView = findViewById(R.id.mt_empty_button);
        rootLayout = findViewById(R.id.mt_empty_root);

        // Under an RTL layout, keep this view LTR and mirror only the content container.
        if (ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLayoutDirection exists only from API 17, which is why the SDK check is in the
            // condition; on older devices nothing is changed here.
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
            contentContainer.setLayoutDirection(LAYOUT_DIRECTION_RTL);
        }
    }

    public void setStatus(EmptyViewStatus status) {
        // A null status keeps the previous status and whatever the views already show.
        if (status == null) {
            return;
        }

        this.status = status;

        // Only the icon is hidden when its flag is false. Title, description, movement method and
        // button keep any earlier values when a later status leaves their flags false.
        if (this.status.hasIcon) {
            iconContainer.setVisibility(VISIBLE);
            iconView.setImageDrawable(this.status.icon);
        } else {
            iconContainer.setVisibility(GONE);
        }

        if (this.status.hasTitle) {
            titleView.setText(this.status.title);
        }

        if (this.status.titleStyled) {
            // The style may set a color, but updateTextColors at the end overrides it.
            TextViewCompat.setTextAppearance(titleView, R.style.MtEmptyViewStyledTitle);
        }

        if (this.status.hasDescription) {
            descriptionView.setText(this.status.description);
            if (this.status.linkable) {
                descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        if (this.status.hasButton) {
            buttonView.setText(this.status.buttonText);
            buttonContainer.setVisibility(VISIBLE);
            buttonView.setVisibility(VISIBLE);
            buttonView.setOnClickListener(this.status.buttonClickListener);
        }
        // Runs last so the color-mode colors win over those from the text appearance.
        updateTextColors();
    }

    public void setTopUsedHeight(int topUsedHeight) {
        // Applies only when a button is shown. The left, top and right padding are reset to 0 and
        // the result goes into bottom padding. Example: at density 2, 24dp becomes 48px, and with
        // topUsedHeight 100 the bottom padding is 148px.
        if (status == null || !status.hasButton) {
            return;
        }

        buttonContainer.setPadding(0, 0, 0, (int) UIUtils.dip2Px(getContext(), DEFAULT_PADDING_DP) + topUsedHeight);
    }
}
