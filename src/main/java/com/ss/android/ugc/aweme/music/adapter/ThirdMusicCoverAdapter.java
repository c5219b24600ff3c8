/*
 * Binds a list of ExternalMusicInfo entries to partner cover images, using one of two layouts
 * chosen by the music service's new-style flag. onCreateBasicViewHolder inflates a layout and
 * holder class based on that flag, and onBindBasicViewHolder reads the flag again and casts to the
 * matching class, so the flag must give the same answer at both calls. Binding starts a rotating
 * loading indicator, looks up cover URLs for the partner name with the theme suffix, and loads the
 * first URL; the holder's reset() stops the indicator once the final image is set. Taps go through
 * a click listener on each holder to the adapter's OnItemClickListener, with the holder's layout
 * position.
 */
package com.ss.android.ugc.aweme.music.adapter;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter;
import com.ss.android.ugc.aweme.component.music.MusicService;
import com.ss.android.ugc.aweme.language.LanguageHelper;
import com.ss.android.ugc.aweme.music.model.ExternalMusicInfo;
import com.ss.android.ugc.aweme.music.service.IMusicService;
import com.ss.android.ugc.aweme.music.theme.ThemeNameResolver;
import com.ss.android.ugc.aweme.views.WrapContentRemoteImageView;

import java.util.List;

public class ThirdMusicCoverAdapter extends BaseAdapter<ExternalMusicInfo> {
    /**
     * Checked by each PatchProxy.proxy call made with it; when a call reports isSupported, its
     * result is used and the method body here is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the position of a tapped cover; while it is null, the click listeners report the
     * tap to ClickAgent and go no further.
     */
    public OnItemClickListener listener;

    /**
     * Holder for the original layout: the cover image, a progress container, and an image that
     * spins with rotateAnimation while the cover loads.
     */
    public class ThirdMusicCoverViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        ImageView animatedView;
        public WrapContentRemoteImageView coverView;
        View progressView;
        /**
         * Loaded once per holder and restarted on each bind; reset() stops it with clearAnimation.
         */
        Animation rotateAnimation;

        /**
         * Called from the image listener's onFinalImageSet. The null checks matter because
         * findViewById returns null when the layout lacks an id.
         */
        public final void reset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 141395).isSupported) {
                return;
            }
            if (this.animatedView != null) {
                this.animatedView.clearAnimation();
            }
            if (this.progressView != null) {
                this.progressView.setVisibility(View.GONE);
            }
        }

        /**
         * coverView is used here without a null check, so the layout must contain
         * third_music_cover or construction throws. Each holder gets its own click listener, which
         * holds this holder.
         */
        ThirdMusicCoverViewHolder(View view) {
            super(view);
            this.coverView = (WrapContentRemoteImageView) view.findViewById(R.id.third_music_cover);
            this.progressView = view.findViewById(R.id.third_music_cover_progress);
            this.animatedView = (ImageView) view.findViewById(R.id.third_music_cover_loading);
            this.rotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.tools_third_music_cover_rotate);
            this.coverView.setOnClickListener(new ThirdMusicCoverClickListener(this));
        }

        // Gives the click listener access to the enclosing adapter's item listener
        ThirdMusicCoverAdapter getCoverAdapter() {
            return ThirdMusicCoverAdapter.this;
        }
    }

    /**
     * Same as the original holder, plus badgeView, which bind hides at the last position and shows
     * at every other position.
     */
    public class ThirdMusicCoverViewHolderNewStyle extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View badgeView;
        ImageView animatedView;
        public WrapContentRemoteImageView coverView;
        View progressView;
        Animation rotateAnimation;

        /**
         * Same stop-and-hide as the original holder's reset(), run when this holder's final image
         * is set.
         */
        public final void reset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 141404).isSupported) {
                return;
            }
            if (this.animatedView != null) {
                this.animatedView.clearAnimation();
            }
            if (this.progressView != null) {
                this.progressView.setVisibility(View.GONE);
            }
        }

        /**
         * Bind sets badgeView's visibility without a null check, so the new-style layout is
         * expected to contain third_music_cover_badge.
         */
        ThirdMusicCoverViewHolderNewStyle(View view) {
            super(view);
            this.coverView = (WrapContentRemoteImageView) view.findViewById(R.id.third_music_cover);
            this.badgeView = view.findViewById(R.id.third_music_cover_badge);
            this.progressView = view.findViewById(R.id.third_music_cover_progress);
            this.animatedView = (ImageView) view.findViewById(R.id.third_music_cover_loading);
            this.rotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.tools_third_music_cover_rotate);
            this.coverView.setOnClickListener(new ThirdMusicCoverNewStyleClickListener(this));
        }

        // Gives the click listener access to the enclosing adapter's item listener
        ThirdMusicCoverAdapter getCoverAdapter() {
            return ThirdMusicCoverAdapter.this;
        }
    }

    /**
     * Receives the tapped holder's layout position, not an item.
     */
    public static abstract interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Binds the partner cover at the given position. The flag is read again here and picks the holder
     * class to cast to.
     */
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 141408).isSupported) {
            return;
        }
        // New-style branch. It does its own bounds check and returns at its end, so the old-style
        // code below runs only when the flag is off.
        if (((IMusicService) MusicService.createIMusicServicebyMonsterPlugin(false)).getIsUseMusicPartnersNewStyle()) {
            ThirdMusicCoverViewHolderNewStyle thirdMusicCoverViewHolderNewStyle = (ThirdMusicCoverViewHolderNewStyle) viewHolder;
            List items = this.mItems;
            // Return before touching any view when the list is empty or the position is out of
            // range. For example, position 3 with 3 items returns here and leaves the holder's
            // views as they were.
            if (PatchProxy.proxy(new Object[]{items, Integer.valueOf(position)}, thirdMusicCoverViewHolderNewStyle, ThirdMusicCoverViewHolderNewStyle.changeQuickRedirect, false, 141406).isSupported || CollectionUtils.isEmpty(items) || position < 0 || position >= items.size()) {
                return;
            }
            ExternalMusicInfo externalMusicInfo = (ExternalMusicInfo) items.get(position);
            // A null entry skips binding entirely, and the loading indicator is not started.
            if (externalMusicInfo != null) {
                // Show the loading indicator until the cover arrives
                if (!PatchProxy.proxy(new Object[0], thirdMusicCoverViewHolderNewStyle, ThirdMusicCoverViewHolderNewStyle.changeQuickRedirect, false, 141407).isSupported && thirdMusicCoverViewHolderNewStyle.progressView != null && thirdMusicCoverViewHolderNewStyle.animatedView != null) {
                    thirdMusicCoverViewHolderNewStyle.progressView.setVisibility(View.VISIBLE);
                    thirdMusicCoverViewHolderNewStyle.animatedView.startAnimation(thirdMusicCoverViewHolderNewStyle.rotateAnimation);
                }
                String partnerName = externalMusicInfo.getPartnerName();
                if (!TextUtils.isEmpty(partnerName)) {
                    // The lookup key is the partner name with the theme suffix appended. Only the
                    // first URL in the returned list is used.
                    List musicCoverUrl = ((IMusicService) MusicService.createIMusicServicebyMonsterPlugin(false)).getMusicCoverUrl(ThemeNameResolver.INSTANCE.withThemeSuffix(partnerName));
                    if (!CollectionUtils.isEmpty(musicCoverUrl) && thirdMusicCoverViewHolderNewStyle.coverView != null) {
                        // The last item has no badge
                        if (position == items.size() - 1) {
                            // With 4 items, only position 3 reaches this line; positions 0 to 2
                            // take the else branch and show the badge.
                            thirdMusicCoverViewHolderNewStyle.badgeView.setVisibility(View.GONE);
                        } else {
                            thirdMusicCoverViewHolderNewStyle.badgeView.setVisibility(View.VISIBLE);
                        }
                        // Of the listener's callbacks, only onFinalImageSet does any work: it
                        // calls reset() on the holder captured at bind time. The other callbacks
                        // are empty.
                        thirdMusicCoverViewHolderNewStyle.coverView.loadImage((String) musicCoverUrl.get(0), null, new ControllerListener<ImageInfo>() {
                            public final void onFailure(String id, Throwable throwable) {
                            }

                            public final void onIntermediateImageFailed(String id, Throwable throwable) {
                            }

                            public final void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            }

                            public final void onRelease(String id) {
                            }

                            public final void onSubmit(String id, Object callerContext) {
                            }

                            public final void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                if (!PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 141403).isSupported) {
                                    thirdMusicCoverViewHolderNewStyle.reset();
                                }
                            }
                        });
                    }
                }
            }
            return;
        }
        // Old-style branch, reached only when the new-style flag is off. It follows the new-style
        // path without the badge and adds the region check below.
        ThirdMusicCoverViewHolder thirdMusicCoverViewHolder = (ThirdMusicCoverViewHolder) viewHolder;
        List items = this.mItems;
        if (PatchProxy.proxy(new Object[]{items, Integer.valueOf(position)}, thirdMusicCoverViewHolder, ThirdMusicCoverViewHolder.changeQuickRedirect, false, 141397).isSupported || CollectionUtils.isEmpty(items) || position < 0 || position >= items.size()) {
            return;
        }
        ExternalMusicInfo externalMusicInfo = (ExternalMusicInfo) items.get(position);
        if (externalMusicInfo != null) {
            // Show the loading indicator until the cover arrives
            if (!PatchProxy.proxy(new Object[0], thirdMusicCoverViewHolder, ThirdMusicCoverViewHolder.changeQuickRedirect, false, 141398).isSupported && thirdMusicCoverViewHolder.progressView != null && thirdMusicCoverViewHolder.animatedView != null) {
                thirdMusicCoverViewHolder.progressView.setVisibility(View.VISIBLE);
                thirdMusicCoverViewHolder.animatedView.startAnimation(thirdMusicCoverViewHolder.rotateAnimation);
            }
            String partnerName = externalMusicInfo.getPartnerName();
            // "resso" covers are only loaded in the IN region
            if ((TextUtils.equals(externalMusicInfo.getExternalSongKey(), "resso") && !TextUtils.equals(LanguageHelper.getRegion(), "IN")) || TextUtils.isEmpty(partnerName)) {
                // An empty partner name also returns here, whatever the song key. A resso entry
                // outside IN returns here after the loading indicator has already been started
                // above.
                return;
            }
            // Same lookup as the new-style branch: the partner name with the theme suffix, and
            // only the first URL is loaded.
            List musicCoverUrl = ((IMusicService) MusicService.createIMusicServicebyMonsterPlugin(false)).getMusicCoverUrl(ThemeNameResolver.INSTANCE.withThemeSuffix(partnerName));
            if (!CollectionUtils.isEmpty(musicCoverUrl) && thirdMusicCoverViewHolder.coverView != null) {
                // Same loading flow as the new-style branch; onFinalImageSet stops this holder's
                // spinner through reset().
                thirdMusicCoverViewHolder.coverView.loadImage((String) musicCoverUrl.get(0), null, new ControllerListener<ImageInfo>() {
                    public final void onFailure(String id, Throwable throwable) {
                    }

                    public final void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    public final void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    }

                    public final void onRelease(String id) {
                    }

                    public final void onSubmit(String id, Object callerContext) {
                    }

                    public final void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (!PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 141401).isSupported) {
                            thirdMusicCoverViewHolder.reset();
                        }
                    }
                });
            }
        }
    }

    /**
     * Inflates the layout that matches the new-style flag. The view type is not used.
     */
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // When the redirect reports isSupported, its holder is returned and nothing is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 141409);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false, so RecyclerView adds the view itself later.
        if (((IMusicService) MusicService.createIMusicServicebyMonsterPlugin(false)).getIsUseMusicPartnersNewStyle()) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tools_third_music_cover_new_style, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tools_third_music_cover, viewGroup, false);
            // The old-style holder returns early; the new-style holder is built after the if.
            return new ThirdMusicCoverViewHolder(view);
        }
        return new ThirdMusicCoverViewHolderNewStyle(view);
    }
}
