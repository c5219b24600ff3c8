/*
 * Fills a video ranking row from a HotVideoItem and wires up its cover load and touch handling.
 * bind sets the rank, the description and the author-and-heat line. It loads the first cover URL
 * into coverView with a RankingListVideoItemViewHolder$2 built on this holder. It also sets a
 * RankingListVideoItemViewHolder$1 touch listener built from the video and the position.
 * attachedToWindow is stored through setAttachedToWindow and read back by isAttachedToWindow.
 */
package com.ss.android.ugc.aweme.hotsearch.viewholder;

import android.view.View;
import android.widget.TextView;

import com.bytedance.lighten.core.ImageLoader;
import com.bytedance.lighten.loader.SmartImageView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.discover.model.HotVideoItem;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.i18n.CountFormatter;

import java.util.concurrent.CountDownLatch;

/**
 * A video ranking row: place, cover, description, author and heat; a tap (one per 500 ms) goes to
 * the listener. Display mode 1 leaves out the author and heat line. (Its click and cover listeners
 * are the named classes beside it, so this class declares no anonymous ones.)
 */
public class RankingListVideoItemViewHolder extends BaseHotSearchViewHolder<HotVideoItem> {
    final ItemActionListener<Aweme> itemClickListener;
    final SmartImageView coverView;
    long lastClickTime;
    /** Counted down once the cover has been drawn, for whoever waits on it. */
    CountDownLatch coverLatch;
    private final int displayMode;
    private final TextView rankView;
    private final TextView titleView;
    private final TextView infoView;
    /**
     * Set only from outside through setAttachedToWindow; the holder does not track attachment
     * itself.
     */
    private boolean attachedToWindow;

    public RankingListVideoItemViewHolder(View itemView, ItemActionListener<Aweme> listener) {
        // Display mode 0 shows the author and heat line.
        this(itemView, listener, 0);
    }

    public RankingListVideoItemViewHolder(View itemView, ItemActionListener<Aweme> listener, int displayMode) {
        super(itemView);
        this.itemClickListener = listener;
        this.displayMode = displayMode;
        coverView = itemView.findViewById(R.id.hot_search_cover);
        rankView = itemView.findViewById(R.id.hot_search_rank);
        titleView = itemView.findViewById(R.id.hot_search_title);
        infoView = itemView.findViewById(R.id.hot_search_info);
    }

    @Override
    public void bind(HotVideoItem item, int position) {
        Aweme aweme = item.aweme;
        rankView.setText(String.valueOf(item.rank));
        titleView.setText(aweme == null ? null : aweme.getDesc());
        // Mode 1 hides the info line, but its text is still set below; any other mode shows the
        // line.
        infoView.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
        // A missing video or author gives an empty name, so the line still formats.
        String author = aweme == null || aweme.getAuthor() == null ? "" : aweme.getAuthor().getNickname();
        infoView.setText(itemView.getContext().getString(R.string.hot_search_info, author,
                CountFormatter.formatCountChinese(item.hotValue)));
        UrlModel cover = aweme == null || aweme.getVideo() == null ? null : aweme.getVideo().getCover();
        // No load starts when there is no cover or when its URL list is empty.
        if (cover != null && cover.getUrlList() != null && !cover.getUrlList().isEmpty()) {
            ImageLoader.load(cover.getUrlList().get(0)).into(coverView).callerId("RankingList")
                    .a(new RankingListVideoItemViewHolder$2(this));
        }
        if (aweme != null) {
            itemView.setOnTouchListener(new RankingListVideoItemViewHolder$1(this, aweme, position));
        } else {
            // Clearing the listener for a row without a video stops a reused holder from keeping
            // the previous row's listener.
            itemView.setOnTouchListener(null);
        }
    }

    public void setAttachedToWindow(boolean attachedToWindow) {
        this.attachedToWindow = attachedToWindow;
    }

    public boolean isAttachedToWindow() {
        return attachedToWindow;
    }
}
