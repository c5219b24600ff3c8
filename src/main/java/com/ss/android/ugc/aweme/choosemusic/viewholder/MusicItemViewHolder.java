/*
 * Inflates a music row and fills its text views from a MusicModel. create inflates the row without
 * attaching it to the parent, which is the form RecyclerView expects for a new holder. bind keeps
 * the last bound model in music and writes title, singer, a minutes:seconds length and the collect
 * label from it.
 */
package com.ss.android.ugc.aweme.choosemusic.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.Locale;

/** A row of a music list: title, singer, length, the favourite switch and the "use" button. */
public class MusicItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView authorView;
    public final TextView durationView;
    public final TextView collectView;
    public final TextView useView;
    /**
     * Replaced on each bind; null until the first one.
     */
    public MusicModel music;

    public MusicItemViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tools_music_item_title);
        authorView = itemView.findViewById(R.id.tools_music_item_author);
        durationView = itemView.findViewById(R.id.tools_music_item_duration);
        collectView = itemView.findViewById(R.id.tools_music_item_collect);
        useView = itemView.findViewById(R.id.tools_music_item_use);
    }

    public static MusicItemViewHolder create(ViewGroup parent) {
        return new MusicItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tools_music_item, parent, false));
    }

    public void bind(MusicModel model) {
        music = model;
        Music source = model.getMusic();
        // Without the nested Music object, the title falls back to the music id and the singer is
        // left empty.
        titleView.setText(source != null ? source.getMusicName() : model.getMusicId());
        authorView.setText(source != null ? source.getAuthorName() : "");
        int seconds = model.getDuration();
        // Seconds become minutes and seconds, each at least two digits: 125 gives 02:05, and 3725
        // gives 62:05 because hours are not split off. Locale.US keeps the digits ASCII.
        durationView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        boolean collected = model.getCollectionType() == MusicModel.CollectionType.COLLECTED;
        // The label and the selected state both follow the same flag; any collection type other
        // than COLLECTED shows the unselected collect label.
        collectView.setText(collected ? R.string.tools_music_collected : R.string.tools_music_collect);
        collectView.setSelected(collected);
    }
}
