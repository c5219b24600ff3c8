/*
 * List delegate that claims ChallengeTitleItem rows, inflates music_challenge_title_item for them,
 * and binds each row from the single Challenge given to the constructor rather than from the row's
 * item. A row shows the challenge name only when the challenge has at least one connected music;
 * otherwise the title, the root layout and the item view are all hidden.
 */
package com.ss.android.ugc.aweme.music.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.adapter.ListItemDelegate;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.music.adapter.ChallengeTitleViewHolder;
import com.ss.android.ugc.aweme.music.adapter.type.ChallengeTitleItem;

import java.util.List;

public final class ChallengeTitleDelegate extends ListItemDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every title row this delegate binds; the ChallengeTitleItem in the list is never
     * read for content.
     */
    private Challenge challenge;

    @Override
    public final boolean isForViewType(Object items, int position) {
        List itemList = (List) items;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemList, Integer.valueOf(position)}, this, changeQuickRedirect, false, 141414);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the item's type is checked. The list must be a List, and position must be a valid index
        // into it.
        if (itemList.get(position) instanceof ChallengeTitleItem) {
            return true;
        }
        return false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 141413);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false, so RecyclerView attaches the inflated row itself.
        return new ChallengeTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_challenge_title_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        List<Object> itemList = (List) items;
        if (!PatchProxy.proxy(new Object[]{itemList, Integer.valueOf(position), viewHolder, payloads}, this, changeQuickRedirect, false, 141415).isSupported) {
            ChallengeTitleViewHolder holder = (ChallengeTitleViewHolder) viewHolder;
            // The row's own element at position is not used; only this stored challenge decides
            // what the row shows.
            Challenge challenge = this.challenge;
            if (!PatchProxy.proxy(new Object[]{challenge}, holder, ChallengeTitleViewHolder.changeQuickRedirect, false, 141287).isSupported) {
                // The title is only shown when the challenge has connected music
                if (challenge != null && challenge.getConnectMusics() != null && !challenge.getConnectMusics().isEmpty()) {
                    holder.setTitleVisible(true);
                    holder.rootLayout.setVisibility(View.VISIBLE);
                    holder.title.setText(challenge.getChallengeName());
                    // Returning here skips the hiding steps below. This path makes rootLayout
                    // visible but does not touch itemView's visibility.
                    return;
                }
                // A null challenge, a null music list, or an empty one (for example a challenge
                // with zero connected musics) all land here.
                holder.setTitleVisible(false);
                holder.rootLayout.setVisibility(View.GONE);
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The challenge may be null; in that case every bind hides the row.
     */
    public ChallengeTitleDelegate(Challenge challenge) {
        this.challenge = challenge;
    }
}
