/*
 * Builds a vertical layout with the pager filling the space and the place bar under it, and adds
 * it to the container. The adapter makes one description page per video from the shared awemes
 * list. A PoiPageChangeListener, given this panel and a Ref holding the entry view, is told of
 * page changes. getCurrentAweme maps the pager's index back to the list.
 */
package com.ss.android.ugc.aweme.detail.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.detail.base2.PoiCollectPresenter;
import com.ss.android.ugc.aweme.detail.widget.PoiEntryView;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.param.FeedParam;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * The detail feed of a place's videos: one page a video, and under the pages the place bar of the
 * video shown, which {@link PoiPageChangeListener} follows from page to page.
 */
public class DetailPoiPanel {
    public boolean needsInitialSelect = true;
    public PoiStruct currentPoi;

    /**
     * Package-private so the hosting activity can move to the opening video.
     */
    final ViewPager viewPager;
    final PoiEntryView entryView;
    /**
     * The caller's list is kept, not copied; the adapter reads its size and items on each call.
     */
    private final List<Aweme> awemes;

    public DetailPoiPanel(Fragment fragment, ViewGroup container, List<Aweme> awemes, FeedParam params) {
        this.awemes = awemes;
        Context context = container.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.detail_poi_pager);
        viewPager.setAdapter(new VideoPagerAdapter());
        // A height of 0 with weight 1 gives the pager whatever height is left after the place
        // bar's wrap_content.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        entryView = new PoiEntryView(context, params, null, 0);
        entryView.setFragment(fragment);
        // The presenter is given the collect icon, wrapper and text views found inside the place
        // bar.
        entryView.setPresenter(new PoiCollectPresenter(fragment, params, entryView.findViewById(R.id.iv_poi_collect),
                entryView.findViewById(R.id.ll_wrapper_collect), entryView.findViewById(R.id.tv_poi_collect), false));
        root.addView(entryView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Ref.ObjectRef<PoiEntryView> entryRef = new Ref.ObjectRef<>();
        entryRef.element = entryView;
        viewPager.addOnPageChangeListener(new PoiPageChangeListener(this, entryRef));
    }

    public Aweme getCurrentAweme() {
        int index = viewPager.getCurrentItem();
        // With no videos, the current item is 0 and this returns null.
        return index < awemes.size() ? awemes.get(index) : null;
    }

    /** A page a video: its description (playback is the player's). */
    private final class VideoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return awemes.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setGravity(Gravity.CENTER);
            page.setText(awemes.get(position).getDesc());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
