/*
 * Settings for one image preview session, read by the transfer classes: thumbnails, URLs,
 * transition names, loading and animation hooks, and the placeholder and error drawables.
 * Instances come from Builder.build, which copies the builder's values and, through applyCounts,
 * may repeat the name, URL and description lists so a looping pager has more pages. Helper getters
 * turn optional settings into usable values. They resolve a drawable from either a Drawable or a
 * resource id, return an empty string for a missing description and an empty list for missing
 * thumbnails, and fold the pager item back into pageCount.
 */
package com.ss.android.ugc.aweme.poi.preview.transfer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.poi.preview.a.AnimationListener;
import com.ss.android.ugc.aweme.poi.preview.b.LoadingDelegate;
import com.ss.android.ugc.aweme.poi.preview.b.LoadingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TransferConfig {

    public static ChangeQuickRedirect redirect;
    public int mode;
    /**
     * Index of the page the preview opens on. ImageTransfer.createImageIfVisible copies the
     * drawable shown at this index.
     */
    public int startIndex;
    /**
     * Number of transition names before any repetition. It can therefore be smaller than
     * transitionNames.size() when looping.
     */
    public int itemCount;
    /**
     * Divisor that getCurrentPosition uses to map a pager item back to a page.
     */
    public int pageCount;
    public int animDuration;
    public int placeholderRes;
    public int errorRes;
    public int backgroundColor;
    public long duration;
    public boolean animated;
    public boolean looping;
    public boolean sharedElement;
    public boolean autoPlay;
    public boolean dismissOnTap;
    public int maxIndex;
    public Drawable placeholderDrawable;
    public Drawable errorDrawable;
    /**
     * Thumbnails matched to pages by index, and entries may be null. build does not set this list,
     * so it stays null until assigned directly.
     */
    public List<ImageView> imageViews;
    /**
     * These three lists may be the builder's lists repeated when looping, so entries at i and at i
     * + itemCount hold the same value.
     */
    public List<String> transitionNames;
    public List<String> imageUrls;
    public List<String> descriptions;
    /**
     * Shared by the transfer classes to attach, show and hide the per-position loading view.
     */
    public LoadingDelegate loadingDelegate;
    public LoadingManager loadingManager;
    /**
     * Receives loadSource from both transfer classes, with a callback that reports onStart and
     * onFinish(action).
     */
    public AnimationListener animationListener;
    public HashMap<String, String> extras;
    public TransferHelpers.TransferListener listener;
    public ShowCallback callback;
    public String transitionId;
    public String title;
    public AbsListView listView;
    public RecyclerView recyclerView;
    public ViewPager viewPager;

    public static Builder builder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, 151509);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        return new Builder();
    }

    public final Drawable resolvePlaceholder(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, redirect, false, 151502);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // An explicit drawable wins. The resource id is used only when no drawable is set and the
        // id is nonzero, and the result is null when neither is set.
        if (placeholderDrawable == null && placeholderRes != 0) {
            return context.getResources().getDrawable(placeholderRes);
        }
        return placeholderDrawable;
    }

    public final String getDescription(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, redirect, false, 151500);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns an empty string for an empty list or an out-of-range position, for example
        // position 3 with three descriptions.
        if (CollectionUtils.isEmpty(descriptions) || position < 0 || position >= descriptions.size()) {
            return "";
        }
        return this.descriptions.get(position);
    }

    public final Drawable resolveError(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, redirect, false, 151501);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Same order as resolvePlaceholder: errorDrawable first, then a nonzero errorRes,
        // otherwise null.
        if (errorDrawable == null && errorRes != 0) {
            return context.getResources().getDrawable(errorRes);
        }
        return errorDrawable;
    }

    @SuppressWarnings("unchecked")
    public final List<ImageView> getImageViews() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 151507);
        if (result.isSupported) {
            return (List<ImageView>) result.result;
        }
        // Never returns null. A missing list yields a new empty list on each call, and that list
        // is not stored, so adding to it does not change the config.
        return imageViews != null ? imageViews : new ArrayList<ImageView>();
    }

    public final boolean isImageListEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 151503);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return imageUrls == null || imageUrls.isEmpty();
    }

    public final boolean hasViewPager() {
        return viewPager != null;
    }

    public final int getCurrentPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 151510);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (viewPager == null) {
            return -1;
        }
        // Folds a looped pager item back onto a page: for example, item 7 with pageCount 3 gives
        // 1. pageCount must be nonzero, or the modulo throws ArithmeticException.
        return viewPager.getCurrentItem() % pageCount;
    }

    /**
     * Collects settings through chained setters and public fields and produces a TransferConfig in
     * build. applyCounts runs during build and may switch looping off.
     */
    public static final class Builder {

        public static ChangeQuickRedirect redirect;
        private int animDuration;
        private int startIndex;
        private int placeholderRes;
        public int errorRes;
        private int backgroundColor;
        private long duration;
        private boolean animated;
        private boolean looping;
        private boolean sharedElement;
        private boolean autoPlay;
        public boolean dismissOnTap;
        private Drawable placeholderDrawable;
        private Drawable errorDrawable;
        private String transitionId;
        private String title;
        private List<String> transitionNames;
        private List<String> imageUrls;
        private List<String> descriptions;
        private LoadingDelegate loadingDelegate;
        private LoadingManager loadingManager;
        private AnimationListener animationListener;
        private HashMap<String, String> extras;
        private int mode;
        public int pageCount;
        private AbsListView listView;
        public RecyclerView recyclerView;
        public ViewPager viewPager;
        public TransferHelpers.TransferListener listener;
        public ShowCallback callback;

        private void applyCounts(TransferConfig config) {
            if (PatchProxy.proxy(new Object[]{config}, this, redirect, false, 151498).isSupported) {
                return;
            }
            // With no transition names nothing is copied, so itemCount stays 0 and the three lists
            // stay null on the config.
            if (CollectionUtils.isEmpty(this.transitionNames)) {
                return;
            }
            int size = this.transitionNames.size();
            config.itemCount = size;
            // A single item never loops. Because build copies looping after this call, the config
            // sees the change.
            if (size == 1) {
                looping = false;
            }
            int multi = 1;
            if (size > 5) {
                multi = 1;
            } else {
                // For five items or fewer this is size times the rounded-up ratio 5/size. Size 2
                // gives 2 * ceil(2.5) = 6, size 3 gives 3 * 2 = 6, and size 5 gives 5.
                multi = (int) (size * Math.ceil(5f / size));
            }
            if (!looping) {
                multi = 1;
            }
            // The count above is used as the number of whole copies. With size 2 and looping on,
            // each list grows from 2 to 12 entries.
            config.transitionNames = repeatList(this.transitionNames, multi);
            config.imageUrls = repeatList(this.imageUrls, multi);
            config.descriptions = repeatList(this.descriptions, multi);
        }

        @SuppressWarnings("unchecked")
        private List<String> repeatList(List<String> list, int times) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list, Integer.valueOf(times)}, this, redirect, false, 151497);
            if (result.isSupported) {
                return (List<String>) result.result;
            }
            // A count of 1 or less, or an empty list, returns the same list object rather than a
            // copy.
            if (times <= 1) {
                return list;
            }
            if (CollectionUtils.isEmpty(list)) {
                return list;
            }
            // Otherwise the whole list is appended times times; for example, [a, b] with 3 gives
            // [a, b, a, b, a, b].
            List<String> repeatList = new ArrayList<>();
            for (int i = 0; i < times; ++i) {
                repeatList.addAll(list);
            }
            return repeatList;
        }

        public final Builder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public final Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public final Builder setTransitionId(String transitionId) {
            this.transitionId = transitionId;
            return this;
        }

        public final Builder setExtras(HashMap<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public final Builder setTransitionNames(List<String> transitionNames) {
            this.transitionNames = transitionNames;
            return this;
        }

        public final Builder setLoadingDelegate(LoadingDelegate loadingDelegate) {
            this.loadingDelegate = loadingDelegate;
            return this;
        }

        public final Builder setLoadingManager(LoadingManager loadingManager) {
            this.loadingManager = loadingManager;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
            return this;
        }

        public final Builder setSharedElement(boolean sharedElement) {
            this.sharedElement = sharedElement;
            return this;
        }

        public final Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public final Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public final Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public final Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public final Builder setDescriptions(List<String> descriptions) {
            this.descriptions = descriptions;
            return this;
        }

        public final TransferConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 151499);
            if (result.isSupported) {
                return (TransferConfig) result.result;
            }
            TransferConfig config = new TransferConfig();
            config.startIndex = startIndex;
            config.animDuration = animDuration;
            config.placeholderRes = placeholderRes;
            config.errorRes = errorRes;
            config.backgroundColor = backgroundColor;
            config.duration = duration;
            config.sharedElement = sharedElement;
            config.placeholderDrawable = placeholderDrawable;
            config.errorDrawable = errorDrawable;
            // applyCounts must run before looping is copied below, since it can clear looping for
            // a single item. It also sets itemCount and the three repeated lists.
            this.applyCounts(config);
            config.loadingDelegate = loadingDelegate;
            config.loadingManager = loadingManager;
            config.animationListener = animationListener;
            config.mode = mode;
            config.listView = listView;
            config.recyclerView = recyclerView;
            config.viewPager = viewPager;
            config.pageCount = pageCount;
            config.transitionId = transitionId;
            config.animated = animated;
            config.title = title;
            config.extras = extras;
            config.listener = listener;
            config.dismissOnTap = dismissOnTap;
            config.callback = callback;
            config.looping = looping;
            config.autoPlay = autoPlay;
            return config;
        }
    }

}
