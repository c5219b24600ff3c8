package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.challenge.ChallengeCallback;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.Video;

/**
 * A cell of a staggered video grid: the cover at the video's shape (or at a fixed ratio), the
 * caption and the like count. A tap on the cover or on the caption opens the video through the
 * list's callback.
 */
public class StaggeredGridTimeLineViewHolder extends AbsCellViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    private final String eventLabel;
    private final ChallengeCallback callback;
    private final int spanCount;
    /** Height over width of the cover; null takes the video's own. */
    private final Float aspectRatio;
    private final RemoteImageView cover;
    private final TextView desc;
    private final TextView likeCount;

    public StaggeredGridTimeLineViewHolder(View itemView, String eventLabel, ChallengeCallback callback, int spanCount,
                                           Float aspectRatio) {
        super(itemView);
        this.eventLabel = eventLabel;
        this.callback = callback;
        this.spanCount = Math.max(1, spanCount);
        this.aspectRatio = aspectRatio;
        cover = itemView.findViewById(R.id.poi_grid_cover);
        desc = itemView.findViewById(R.id.poi_grid_desc);
        likeCount = itemView.findViewById(R.id.poi_grid_like_count);
        cover.setOnClickListener(new ShowStaggeredClickListener(this));
        desc.setOnClickListener(new HideStaggeredClickListener(this));
    }

    @Override
    public void bind(Aweme aweme, int position, boolean animate) {
        super.bind(aweme, position, animate);
        Video video = aweme == null ? null : aweme.getVideo();
        int width = itemView.getResources().getDisplayMetrics().widthPixels / spanCount;
        float ratio = aspectRatio != null ? aspectRatio
                : video != null && video.getWidth() > 0 && video.getHeight() > 0
                ? video.getHeight() / (float) video.getWidth() : 4f / 3f;
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        params.height = (int) (width * ratio);
        cover.setLayoutParams(params);
        if (video != null && video.getCover() != null) {
            ImageLoader.bindImage(cover, video.getCover());
        } else {
            cover.setController(null);
        }
        String text = aweme == null ? null : aweme.getDesc();
        desc.setText(text);
        desc.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        long likes = aweme == null || aweme.getStatistics() == null ? 0 : aweme.getStatistics().getDiggCount();
        likeCount.setText(String.valueOf(likes));
    }

    /**
     * A tap on the cell: on the cover (true) the cover is the view the video opens from, on the
     * caption (false) the whole cell is.
     */
    public void handleClick(View view, boolean fromCover) {
        if (mAweme == null || callback == null) {
            return;
        }
        callback.onClick(fromCover ? cover : itemView, mAweme, eventLabel);
    }
}
