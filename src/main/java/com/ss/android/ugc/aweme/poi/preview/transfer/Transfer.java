/*
 * Hosts a ViewPager and a page counter in a FrameLayout that show adds to the activity's content
 * view and detach removes. show picks how pictures load (ImageTransfer when the config has no
 * addresses, ListTransfer otherwise), wraps the page adapter when looping and, when animated with
 * a thumbnail, hides the pager while an opening image plays; onTransformComplete then reveals the
 * pager and starts loading the current page. Looping pager positions run far beyond the picture
 * count, so lookups go through getCurrentIndex, which folds them back into the list. dismiss acts
 * once, animating out or detaching at once.
 */
package com.ss.android.ugc.aweme.poi.preview.transfer;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.poi.preview.transfer.adapter.InfiniteTransferAdapterDecorator;
import com.ss.android.ugc.aweme.poi.preview.transfer.adapter.PreviewAdapter;
import com.ss.android.ugc.aweme.poi.preview.transfer.adapter.TransferAdapter;
import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage;

/**
 * The full-screen picture preview over an Activity: the picture tapped grows from its thumbnail,
 * then the pages of all pictures can be swiped (without end when looping), with "n/count" over
 * them; a tap shrinks the picture back to its thumbnail and closes the preview. Pictures come from
 * the thumbnails (ImageTransfer) or from their addresses (ListTransfer).
 */
public class Transfer extends FrameLayout implements TransferAdapter.TransferCallback,
        TransferImage.OnTransferListener, ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private final TextView indicator;
    private final TouchSlopHelper touchSlopHelper;
    private TransferConfig transConfig;
    private TransferAdapter transAdapter;
    private TransferBase transferState;
    private TransferImage openingImage;
    /**
     * Set by the first dismiss and not cleared, so a second tap during the out animation does
     * nothing.
     */
    private boolean closing;
    private float downX;
    private float downY;

    public Transfer(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.poi_preview_pager);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setId(R.id.poi_preview_indicator);
        indicator.setTextColor(0xffffffff);
        // 16dp in pixels: density 3 gives 48px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL));
        touchSlopHelper = new TouchSlopHelper(this);
        // Clickable, so super.onTouchEvent consumes the touches the pages leave and they do not
        // reach the views beneath.
        setClickable(true);
    }

    public TransferConfig getTransConfig() {
        return transConfig;
    }

    public TransferAdapter getTransAdapter() {
        return transAdapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** How the pictures of the pages load. */
    public TransferBase getTransferState(int position) {
        return transferState;
    }

    /** How many pictures the preview pages through. */
    public int getRealCount() {
        // Before show there is no config, and the count is 0.
        if (transConfig == null) {
            return 0;
        }
        return transConfig.isImageListEmpty() ? transConfig.getImageViews().size() : transConfig.imageUrls.size();
    }

    /** The picture shown now, as an index of the pictures. */
    public int getCurrentIndex() {
        int count = getRealCount();
        // Folds a pager position into the list: with 5 pictures, position 1073741822 gives 2. A
        // count of 0 returns 0 instead of dividing by zero.
        return count == 0 ? 0 : viewPager.getCurrentItem() % count;
    }

    /** Opens the preview with config over the activity, at config.startIndex. */
    public void show(Activity activity, TransferConfig config) {
        transConfig = config;
        // Chosen once per show; getTransferState hands out this one object.
        transferState = config.isImageListEmpty() ? new ImageTransfer(this) : new ListTransfer(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Added over the activity's whole content view, on top of what it already holds.
        content.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(config.backgroundColor);
        int count = getRealCount();
        PreviewAdapter pages = new PreviewAdapter(this, count, config.startIndex);
        transAdapter = config.looping ? new InfiniteTransferAdapterDecorator(pages) : pages;
        transAdapter.setListener(this);
        viewPager.setAdapter(transAdapter);
        int start = config.startIndex;
        // A looping pager starts near the middle of the int range on a multiple of count plus
        // startIndex, so it can be swiped far both ways and still fold to startIndex: with 5
        // pictures and startIndex 2, 2 + 5 × (1073741823 / 5 = 214748364) = 1073741822, and
        // 1073741822 % 5 = 2. One picture does not loop.
        if (config.looping && count > 1) {
            start += count * (Integer.MAX_VALUE / 2 / count);
        }
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(start, false);
        viewPager.addOnPageChangeListener(this);
        if (config.loadingManager != null) {
            config.loadingManager.bindPager(viewPager);
        }
        updateIndicator();
        // The thumbnail list is indexed by the start picture; a shorter list means no thumbnail
        // and no opening animation.
        ImageView thumbnail = config.startIndex < config.getImageViews().size() ? config.getImageViews().get(config.startIndex) : null;
        if (config.animated && thumbnail != null) {
            // Hidden so the page does not show under the growing picture; onTransformComplete
            // makes it visible again.
            viewPager.setVisibility(INVISIBLE);
            openingImage = transferState.createImage(config.startIndex);
        }
        if (config.callback != null) {
            config.callback.onShow();
        }
    }

    /** Closes the preview: the picture shrinks back to its thumbnail when it has one. */
    public void dismiss() {
        if (closing) {
            return;
        }
        closing = true;
        // The image of the picture on screen, found through the folded index.
        TransferImage image = transAdapter != null ? transAdapter.getTransferImage(getCurrentIndex()) : null;
        // Animates out only with an image that has a known origin width and a drawable; then
        // detach waits for the out stage in onTransformComplete. Otherwise the preview leaves at
        // once.
        if (transConfig != null && transConfig.animated && image != null && image.originWidth > 0 && image.getDrawable() != null) {
            image.transformListener = this;
            image.transformOut();
        } else {
            detach();
        }
    }

    private void detach() {
        // The loading manager is released before the view leaves its parent.
        if (transConfig != null && transConfig.loadingManager != null) {
            transConfig.loadingManager.release();
        }
        // The parent is null when the view was already removed, and the removal is then skipped.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (transConfig != null && transConfig.callback != null) {
            transConfig.callback.onDismiss();
        }
    }

    /** A page's picture loaded. */
    public void onImageReady(TransferImage image, int index) {
        // Only the picture on screen whose transform has begun and is idle starts its
        // in-transform; a page loading off screen does not animate.
        if (image.transformStarted && image.state == TransferImage.STATE_IDLE && index == getCurrentIndex()) {
            image.transformIn();
        }
    }

    @Override
    public void onTransformComplete(int state, int category, int stage) {
        // The out stage ends what dismiss started, so the preview is removed here.
        if (stage == TransferImage.STAGE_OUT) {
            detach();
            return;
        }
        // The end of the opening animation: the temporary image goes and the pager shows.
        if (openingImage != null) {
            removeView(openingImage);
            openingImage = null;
            viewPager.setVisibility(VISIBLE);
            // Loads the page only when its container exists; otherwise onTransferEnd starts it
            // once the pages are built.
            if (transAdapter.getContainer(getCurrentIndex()) != null) {
                transferState.startTransfer(getCurrentIndex());
            }
        }
    }

    /** The pages next to the first one are made: load the page shown. */
    @Override
    public void onTransferEnd() {
        // Skipped while the opening image still plays, because onTransformComplete starts the load
        // then.
        if (openingImage == null && transAdapter.getContainer(getCurrentIndex()) != null) {
            transferState.startTransfer(getCurrentIndex());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator();
        TransferImage image = transAdapter.getTransferImage(getCurrentIndex());
        // A page change loads the new picture only when it is not loaded yet and its page exists;
        // a loaded picture is not requested again.
        if (image != null && !image.isLoaded() && transAdapter.getContainer(getCurrentIndex()) != null) {
            transferState.startTransfer(getCurrentIndex());
        }
        // The listener gets the folded index, not the pager position.
        if (transConfig.listener != null) {
            transConfig.listener.onPageSelected(getCurrentIndex());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** "n/count" of the pictures (a looping preview repeats its list of itemCount pictures). */
    private void updateIndicator() {
        // itemCount, when set, is the length of the repeated list: with 6 real pictures, itemCount
        // 3 and index 4, the counter reads 4 % 3 + 1 = "2/3". One picture or none shows no
        // counter.
        int count = transConfig.itemCount > 0 ? transConfig.itemCount : getRealCount();
        indicator.setText(count > 1 ? (getCurrentIndex() % count + 1) + "/" + count : "");
    }

    /** A tap (a touch that hardly moved) closes the preview; swipes go to the pages. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The down point is kept so the up can tell a tap from a swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && transConfig != null && transConfig.dismissOnTap
                && Math.abs(event.getX() - downX) < touchSlopHelper.edgeSlop && Math.abs(event.getY() - downY) < touchSlopHelper.edgeSlop) {
            // A tap needs the up within edgeSlop of the down point on both axes: with a slop of
            // 24px, a 10px move closes the preview, a 30px move is left to the pager.
            dismiss();
            // Returning true takes the gesture away from the pager.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches no child took land here; the same tap test runs first, then FrameLayout's own
        // handling consumes them.
        return onInterceptTouchEvent(event) || super.onTouchEvent(event);
    }
}
