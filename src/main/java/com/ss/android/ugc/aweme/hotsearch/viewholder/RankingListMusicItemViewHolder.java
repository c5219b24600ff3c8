/*
 * Shows a music ranking row and relays its two actions. bind fills the texts, draws the button
 * from item.playing and sets both click listeners. The button asks the fragment's play-request
 * listener to start or stop the audition. This holder is passed as the play state listener, so the
 * player's callbacks redraw the button through showPlaying. A tap on the row goes to itemListener
 * with the item's Music.
 */
package com.ss.android.ugc.aweme.hotsearch.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.hotsearch.utils.HotSearchMusicPlayer;
import com.ss.android.ugc.aweme.music.model.Music;

/**
 * A music ranking row: place, name and author, and a button that plays its audition (or stops
 * it); a tap on the row goes to the listener with the music.
 */
public class RankingListMusicItemViewHolder extends BaseHotSearchViewHolder<HotSearchMusicItem>
        implements HotSearchMusicPlayer.PlayStateListener {
    private final ItemActionListener<Music> itemListener;
    private final HotSearchMusicPlayer.PlayRequestListener playListener;
    private final TextView rankView;
    private final TextView titleView;
    private final TextView infoView;
    private final TextView playButton;
    private HotSearchMusicItem item;

    public RankingListMusicItemViewHolder(View itemView, ItemActionListener<Music> itemListener,
                                          HotSearchMusicPlayer.PlayRequestListener playListener) {
        super(itemView);
        this.itemListener = itemListener;
        this.playListener = playListener;
        rankView = itemView.findViewById(R.id.hot_search_rank);
        titleView = itemView.findViewById(R.id.hot_search_title);
        infoView = itemView.findViewById(R.id.hot_search_info);
        playButton = itemView.findViewById(R.id.hot_search_play);
    }

    @Override
    public void bind(HotSearchMusicItem item, int position) {
        this.item = item;
        Music music = item.mMusic;
        rankView.setText(String.valueOf(item.rank));
        // A missing Music leaves both texts empty and makes a tap on the row do nothing.
        titleView.setText(music == null ? null : music.getMusicName());
        infoView.setText(music == null ? null : music.getAuthorName());
        showPlaying(item.playing);
        playButton.setOnClickListener(v -> {
            // Read when the button is tapped, not when the row is bound, so the choice follows the
            // item's playing flag at that moment.
            if (item.playing) {
                playListener.onPlayEnded();
            } else {
                // Passing this as the listener lets the player's state reach this row's button.
                playListener.startPlay(item, this, position);
            }
        });
        itemView.setOnClickListener(v -> {
            if (itemListener != null && music != null) {
                itemListener.onItemClick(music, position);
            }
        });
    }

    private void showPlaying(boolean playing) {
        playButton.setText(playing ? R.string.hot_search_music_stop : R.string.hot_search_music_play);
    }

    @Override
    public void onPlayPrepared() {
        showPlaying(true);
    }

    @Override
    public void onPlayStart() {
        showPlaying(true);
    }

    @Override
    public void onPlayStop() {
        showPlaying(false);
    }
}
