/*
 * Binds the collapsing header of a ranking list screen: it finds the header views, sizes the app
 * bar from the screen width, fades the cover and title as the bar collapses, and wires the back
 * and right title-bar buttons, the action text and the picker. The picker list and selectedIndex
 * live here and are shared with PickerClickListener and PickerDismissListener, which read and
 * update them, while ActionClickListener and the dismiss listener reach the fragment through this
 * object. setPickerItems must run before selectItem, which reads the list's size.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.utils.ActivityUtils;
import com.ss.android.ugc.aweme.hotsearch.base.AppBarListenerBase;
import com.ss.android.ugc.aweme.hotsearch.base.RankingListHost;
import com.bytedance.ies.dmt.ui.titlebar.listener.TitleBarClickListener;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.hotsearch.fragment.BaseSingleRankingListFragment;

import java.util.List;

public final class RankingHeader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppBarLayout appBar;
    public Context context;
    /**
     * Package-private so the listeners in this package can call the fragment directly.
     */
    BaseSingleRankingListFragment fragment;
    public RemoteImageView coverImage;
    public TextView selectedText;
    public NormalTitleBar titleBar;
    public List<String> pickerItems;
    /**
     * Index of the current choice in pickerItems; only setPickerItems and selectItem assign it.
     */
    int selectedIndex;
    private CollapsingToolbarLayout collapsingLayout;
    private ImageView arrowIcon;
    private TextView actionText;
    /**
     * Last model bound to the cover, used to skip rebinding the same image.
     */
    private UrlModel imageModel;
    private LinearLayout pickerContainer;
    private int rankingType;

    public RankingHeader(View view, Context context, BaseSingleRankingListFragment baseSingleRankingListFragment, int rankingType) {
        this.appBar = view.findViewById(R.id.hot_search_ranking_app_bar);
        this.collapsingLayout = view.findViewById(R.id.hot_search_ranking_collapsing);
        this.coverImage = view.findViewById(R.id.hot_search_ranking_cover);
        this.titleBar = view.findViewById(R.id.hot_search_ranking_title_bar);
        this.actionText = view.findViewById(R.id.hot_search_ranking_action);
        this.pickerContainer = view.findViewById(R.id.hot_search_ranking_picker);
        this.arrowIcon = view.findViewById(R.id.hot_search_ranking_arrow);
        this.selectedText = view.findViewById(R.id.hot_search_ranking_selected);
        this.context = context;
        this.fragment = baseSingleRankingListFragment;
        this.rankingType = rankingType;

        // Type 4 shows the plain label with an empty argument and hides the arrow, and the picker
        // gets no click listener, so the sheet cannot be opened.
        if (rankingType == 4) {
            if (this.selectedText != null) {
                this.selectedText.setText(this.context.getString(R.string.hot_search_label_plain, ""));
            }
            ActivityUtils.setVisibility(this.arrowIcon, View.GONE);
        } else {
            if (this.selectedText != null) {
                // Falls back to an empty label argument when no fragment was given.
                this.selectedText.setText(this.context.getString(R.string.hot_search_label, this.fragment != null ? this.fragment.getDefaultLabel() : ""));
            }
            ActivityUtils.setVisibility(this.arrowIcon, View.VISIBLE);
            this.pickerContainer.setOnClickListener(new PickerClickListener(this));
        }

        // If a Robust patch takes this call, the app bar keeps its height from the layout.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115741).isSupported) {
            // app bar height follows the screen width plus a fixed extra
            int dimensionPixelSize = ((int) (this.context.getResources().getDimensionPixelSize(R.dimen.hot_search_header_extra) + (UIUtils.getScreenWidth(this.context) * 0.44444445f)));
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.appBar.getLayoutParams();
            // For a 1080 px screen and a 60 px extra: 60 + 1080 * 0.44444445 is about 540.00006,
            // truncated to 540. The cast above requires the app bar's parent to be a
            // CoordinatorLayout.
            layoutParams.height = dimensionPixelSize;
            this.appBar.setLayoutParams(layoutParams);
        }

        // Only the scroll offset is used; state changes are ignored.
        this.appBar.addOnOffsetChangedListener(new AppBarListenerBase() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public final void onStateChanged(AppBarLayout appBarLayout, AppBarListenerBase.AppBarState appBarState) {
            }

            @Override
            public final void onScrollOffset(AppBarLayout appBarLayout, int offset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 115736).isSupported) {
                    return;
                }
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // At rest the cover is fully opaque and the title hidden; returning here also
                // skips dividing by the scroll range.
                if (offset == 0) {
                    coverImage.setAlpha(1.0f);
                    titleBar.getTitleView().setAlpha(0.0f);
                    return;
                }
                // Offsets are 0 or negative, so fraction runs from 0 toward -1. For offset -240
                // over a range of 300, fraction is -0.8, giving cover alpha 0.2 and title alpha
                // 0.6.
                float fraction = (((float) offset) * 1.0f) / ((float) totalScrollRange);
                float abs = Math.abs(fraction);
                coverImage.setAlpha(1.0f - abs);
                float abs2 = Math.abs(fraction);
                // The title fades in only over the second half, mapping 0.5 to 0 and 1.0 to 1.
                // At or below half, the title stays hidden.
                if (abs2 > 0.5d) {
                    titleBar.getTitleView().setAlpha((abs2 * 2.0f) - 1.0f);
                } else {
                    titleBar.getTitleView().setAlpha(0.0f);
                }
            }
        });
        this.titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onBackClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 115738).isSupported) {
                    return;
                }
                // Back navigation goes to the hosting activity's onBackPressed.
                fragment.getActivity().onBackPressed();
            }

            // The cast below requires the fragment's activity to implement RankingListHost.
            public final void onRightClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 115737).isSupported) {
                    return;
                }
                ((RankingListHost) fragment.getActivity()).onTitleBarRightClick();
            }
        });

        // Action clicks reach the fragment's onHeaderActionClick through ActionClickListener.
        actionText.setOnClickListener(new ActionClickListener(this));
    }

    public final void setTitle(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115745).isSupported) {
            this.titleBar.setTitle(i);
        }
    }

    public final void setCoverImage(UrlModel urlModel) {
        // Equal models are skipped, so setting the same cover twice binds it once; urlModel must
        // be non-null since equals is called on it.
        if (!PatchProxy.proxy(new Object[]{urlModel}, this, changeQuickRedirect, false, 115746).isSupported && !urlModel.equals(this.imageModel)) {
            this.imageModel = urlModel;
            ImageLoader.bindImage(this.coverImage, this.imageModel);
        }
    }

    public final void setPickerItems(List<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 115744).isSupported) {
            this.pickerItems = list;
            // Setting a list resets the choice to the first item and refreshes the label; with an
            // empty list selectItem rejects 0, so the label keeps its previous text.
            this.selectedIndex = 0;
            selectItem(this.selectedIndex);
        }
    }

    public final void selectItem(int i) {
        // Indexes outside the list are ignored. With items A, B, C, selectItem(2) shows C,
        // selectItem(3) does nothing, and selectItem(0) shows the formatted default label rather
        // than A.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 115742).isSupported && i >= 0 && i < this.pickerItems.size()) {
            this.selectedIndex = i;
            if (this.selectedIndex == 0) {
                this.selectedText.setText(this.context.getString(R.string.hot_search_label, this.fragment.getDefaultLabel()));
            } else {
                this.selectedText.setText(this.pickerItems.get(i));
            }
        }
    }
}
