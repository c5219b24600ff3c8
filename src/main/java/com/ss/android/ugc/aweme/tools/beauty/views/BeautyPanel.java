/*
 * Builds a beauty adjustment panel with five selectable items, a 0–100 progress bar, a reset
 * control and a close button, and slides it into a host container. Tapping an item first reports
 * any pending progress change for the previously selected item, then moves the selection and loads
 * that item's stored value into the bar. Showing and hiding go through a SlideViewTransition bound
 * to the current container, with a no-op partner. Hiding also commits the pending change before
 * the view listener is notified. Most methods begin with a Robust PatchProxy check that, when
 * supported, replaces the rest of the method body.
 */
package com.ss.android.ugc.aweme.tools.beauty.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.beauty.BeautyConfig2;
import com.ss.android.ugc.aweme.tools.beauty.common.BeautyFeatureFlags;
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyService;
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyService.BeautyViewListener;
import com.ss.android.ugc.aweme.tools.beauty.service.BeautyService.BeautyInteractListener;
import com.ss.android.ugc.aweme.transition.NoopTransition;
import com.ss.android.ugc.tools.view.style.StyleFactory;

/**
 * Acts both as the panel view and as the click listener for the items and the reset text; as a
 * BeautyService it exposes onShow and onHide.
 */
public final class BeautyPanel extends FrameLayout implements View.OnClickListener, BeautyService {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Gets onPanelShown after the enter transition starts, and onPanelHidden after the exit starts
     * and the change is committed; may be null.
     */
    public BeautyViewListener viewListener;

    /**
     * Public flag; commitChange reports to the event listener only while it is true and resets it
     * to false first, so each pending change is reported once.
     */
    public boolean progressChanged;
    /**
     * Supplies per-item values indexed by selectedIndex and the camera facing that picks circle or
     * rounded backgrounds; it must not be null at construction, since the constructor reads its
     * values directly.
     */
    BeautyConfig2 config;

    /**
     * Start gap in dp for the first item only; the other four items use itemMargin.
     */
    private final int firstItemMargin = 20;

    private final int itemMargin = 12;
    private View contentView;
    private ViewGroup itemContainer;
    /**
     * When true, the fourth and fifth items are made visible after construction; otherwise they
     * stay invisible but keep their layout space.
     */
    private boolean showExtraItems;
    private ViewGroup container;
    /**
     * Bound to container, this panel and the inflated content; setContainer replaces it, so a new
     * container gets a matching transition.
     */
    private SlideViewTransition transition;
    private BeautyItemView firstItem;
    private BeautyItemView secondItem;
    private BeautyItemView thirdItem;
    private BeautyItemView fourthItem;
    private BeautyItemView fifthItem;
    private View closeButton;
    private BeautyProgressBar progressBar;
    /**
     * Index 0 to 4 into config.values for the highlighted item; its default of 0 matches the first
     * item being preselected in the constructor.
     */
    int selectedIndex;

    public final void setOnInteractListener(BeautyInteractListener beautyInteractListener) {
    }

    /**
     * When circle is true, builds a shape with no corner radius; otherwise builds a shape with 4dp
     * rounded corners. Both are filled with one resource color and given a zero-width stroke in
     * that same color.
     */
    private Drawable createBackground(Context context, Boolean circle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, circle}, this, changeRedirect, false, 192940);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        int color = context.getResources().getColor(2131624196);
        if (circle.booleanValue()) {
            return StyleFactory.Builder.create().shape(1).solidColor(color).stroke(color, 0).build();
        }
        return StyleFactory.Builder.create().shape(0).solidColor(color).cornerRadius(UIUtils.dip2Px(context, 4.0f)).stroke(color, 0).build();
    }

    public final ViewGroup getContainer() {
        return this.container;
    }

    /**
     * Builds one BeautyItemView styled by ItemStyler, with the given label, view id, icon and left
     * gap in dp. The icon background is chosen once here from isFrontFacing.
     */
    private View createItem(Context context, int textResId, int viewId, int iconResId, int marginDp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(textResId), Integer.valueOf(viewId), Integer.valueOf(iconResId), Integer.valueOf(marginDp)}, this, changeRedirect, false, 192941);
        if (result.isSupported) {
            return (View) result.result;
        }
        BeautyItemView itemView = BeautyItemView.create(context, new ItemStyler(this, context));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Start margin exists only from API 17 on; leftMargin is set on every version below, so
        // older devices still get the gap.
        if (Build.VERSION.SDK_INT >= 17) {
            layoutParams.setMarginStart((int) UIUtils.dip2Px(context, (float) marginDp));
        }
        layoutParams.leftMargin = (int) UIUtils.dip2Px(context, (float) marginDp);
        itemView.setLayoutParams(layoutParams);
        itemView.setId(viewId);
        itemView.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        itemView.getImageView().setBackground(createBackground(context, Boolean.valueOf(isFrontFacing())));
        itemView.getImageView().setImageResource(iconResId);
        itemView.setText(context.getResources().getString(textResId));
        return itemView;
    }

    /**
     * Reports the currently selected item's value to the global event listener if the progress
     * changed since the last commit. Callers must run it before selectedIndex moves, or the new
     * item's value would be reported instead.
     */
    private void commitChange() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 192949).isSupported) {
            return;
        }
        if (this.progressChanged) {
            this.progressChanged = false;
            if (BeautyFeatureFlags.getEventListener() != null) {
                BeautyFeatureFlags.getEventListener().onProgressCommitted(this.config.values[this.selectedIndex]);
            }
        }
    }

    /**
     * Starts the enter slide with a no-op partner, then notifies the view listener. With animation
     * on, the slide runs in a posted task, so onPanelShown fires before the slide finishes.
     */
    @Override
    public final void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 192947).isSupported) {
            return;
        }
        if (this.transition != null) {
            this.transition.enter(new NoopTransition());
        }
        if (this.viewListener != null) {
            this.viewListener.onPanelShown();
        }
    }

    /**
     * Starts the exit slide, commits any pending change for the selected item, then notifies the
     * view listener; the close button routes here too.
     */
    @Override
    public final void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 192943).isSupported) {
            return;
        }
        if (this.transition != null) {
            this.transition.exit(new NoopTransition());
        }
        commitChange();
        if (this.viewListener != null) {
            this.viewListener.onPanelHidden();
        }
    }

    /**
     * True only when a config is present and its cameraFacing is 0; any other value, or a null
     * config, gives false.
     */
    boolean isFrontFacing() {
        if (this.config == null || this.config.cameraFacing != 0) {
            return false;
        }
        return true;
    }

    /**
     * Wires the panel: inflates the layout into itself, builds the transition, adds five items and
     * hooks up the close button, the reset text and the progress bar.
     */
    private BeautyPanel(Context context, BeautyConfig2 beautyConfig, boolean z, ViewGroup viewGroup) {
        super(context);
        // These three fields are assigned before the patch check, so they hold even when a patch
        // replaces the rest of the constructor.
        this.config = beautyConfig;
        this.showExtraItems = z;
        this.container = viewGroup;
        if (PatchProxy.proxy(new Object[]{context}, this, changeRedirect, false, 192945).isSupported) {
            return;
        }
        this.contentView = LayoutInflater.from(getContext()).inflate(2131689700, this, true);
        // Needs contentView, so it must follow the inflate.
        this.transition = new SlideViewTransition(this.container, this, this.contentView);
        this.itemContainer = (ViewGroup) this.contentView.findViewById(2131165811);
        // Items are added in this order and then found again by id; the first gets the 20dp gap
        // and the rest get 12dp.
        this.itemContainer.addView(createItem(context, 2131559440, 2131165819, 2130840479, this.firstItemMargin));
        this.itemContainer.addView(createItem(context, 2131559439, 2131165818, 2130840480, this.itemMargin));
        this.itemContainer.addView(createItem(context, 2131559435, 2131165815, 2130840476, this.itemMargin));
        this.itemContainer.addView(createItem(context, 2131559437, 2131165816, 2130840478, this.itemMargin));
        this.itemContainer.addView(createItem(context, 2131559436, 2131165813, 2130840477, this.itemMargin));
        this.firstItem = (BeautyItemView) this.itemContainer.findViewById(2131165819);
        this.secondItem = (BeautyItemView) this.itemContainer.findViewById(2131165818);
        this.thirdItem = (BeautyItemView) this.itemContainer.findViewById(2131165815);
        this.fourthItem = (BeautyItemView) this.itemContainer.findViewById(2131165816);
        // INVISIBLE rather than GONE keeps the row's spacing; showExtraItems reveals these items
        // below.
        this.fourthItem.setVisibility(View.INVISIBLE);
        this.fifthItem = (BeautyItemView) this.itemContainer.findViewById(2131165813);
        this.fifthItem.setVisibility(View.INVISIBLE);
        this.closeButton = this.contentView.findViewById(2131165980);
        // Closing hides the panel through onHide, so the pending change is committed as well.
        this.closeButton.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 192936).isSupported) {
                    return;
                }
                ClickAgent.onClick(view);
                BeautyPanel.this.onHide();
            }
        });
        if (this.showExtraItems) {
            this.fourthItem.setVisibility(View.VISIBLE);
            this.fifthItem.setVisibility(View.VISIBLE);
        }
        TextView textView = (TextView) this.contentView.findViewById(2131165817);
        // With the reset-icon flag on, the text is cleared and a compound drawable with 18dp left
        // padding takes its place; taps still reach onClick under the same id.
        if (BeautyFeatureFlags.useResetIcon) {
            textView.setText("");
            textView.setPadding((int) UIUtils.dip2Px(this.contentView.getContext(), 18.0f), 0, 0, 0);
            textView.setCompoundDrawablesWithIntrinsicBounds(2130840481, 0, 0, 0);
        }
        this.progressBar = (BeautyProgressBar) this.contentView.findViewById(2131165812);
        // The bar works on a 0 to 100 scale, the same scale that the reset branch in onClick
        // converts defaults into.
        this.progressBar.setMinValue(0);
        this.progressBar.setMaxValue(100);
        // The first item starts selected, and the bar shows its stored value because selectedIndex
        // is still 0.
        this.firstItem.setCustomSelected(true);
        this.progressBar.setProgress(beautyConfig.values[this.selectedIndex]);
        this.firstItem.setOnClickListener(this);
        this.secondItem.setOnClickListener(this);
        this.thirdItem.setOnClickListener(this);
        this.fourthItem.setOnClickListener(this);
        this.fifthItem.setOnClickListener(this);
        textView.setOnClickListener(this);
        this.progressBar.setOnSeekBarChangeListener(new BeautyPanel$2(this));
    }

    /**
     * Handles taps on the reset text and on the five items.
     */
    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 192944).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        int id = view.getId();
        // Reset sets the bar to the selected item's default scaled onto 0–100 (default divided by
        // max, times 100, truncated to int). It returns without committing or changing the
        // selection.
        if (id == 2131165817) {
            this.progressBar.setProgress((int) (BeautyConfig2.defaultValues[this.selectedIndex] / BeautyConfig2.maxValues[this.selectedIndex] * 100.0f));
            return;
        }
        // Commits the previous item's pending change while selectedIndex still points at that
        // item.
        commitChange();
        // clear the selection of every item
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 192948).isSupported) {
            this.firstItem.setCustomSelected(false);
            this.secondItem.setCustomSelected(false);
            this.thirdItem.setCustomSelected(false);
            this.fourthItem.setCustomSelected(false);
            this.fifthItem.setCustomSelected(false);
        }
        // Maps each item id to its index 0 to 4. An id matching none of them leaves selectedIndex
        // unchanged and no item highlighted.
        if (id == 2131165819) {
            this.firstItem.setCustomSelected(true);
            this.selectedIndex = 0;
        } else if (id == 2131165818) {
            this.secondItem.setCustomSelected(true);
            this.selectedIndex = 1;
        } else if (id == 2131165815) {
            this.thirdItem.setCustomSelected(true);
            this.selectedIndex = 2;
        } else if (id == 2131165816) {
            this.fourthItem.setCustomSelected(true);
            this.selectedIndex = 3;
        } else if (id == 2131165813) {
            this.fifthItem.setCustomSelected(true);
            this.selectedIndex = 4;
        }
        if (BeautyFeatureFlags.getEventListener() != null) {
            BeautyFeatureFlags.getEventListener().onItemSelected();
        }
        // Loads the newly selected item's stored value into the bar; for example, choosing the
        // third item shows config.values[2].
        this.progressBar.setProgress(this.config.values[this.selectedIndex]);
    }

    /**
     * Points the panel at a new container and rebuilds the transition around it. This relies on
     * contentView, which the constructor has already inflated.
     */
    public final void setContainer(ViewGroup viewGroup) {
        if (PatchProxy.proxy(new Object[]{viewGroup}, this, changeRedirect, false, 192942).isSupported) {
            return;
        }
        this.container = viewGroup;
        this.transition = new SlideViewTransition(this.container, this, this.contentView);
    }

    public final void setListener(BeautyViewListener beautyViewListener) {
        this.viewListener = beautyViewListener;
    }
}
