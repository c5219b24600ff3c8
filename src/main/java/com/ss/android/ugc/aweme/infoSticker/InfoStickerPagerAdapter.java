/*
 * Feeds a ViewPager one InfoStickerEmojiFragment per entry in a private copy of the category list,
 * and builds numbered buttons tied to the same pager. getCount and getPageTitle both read that
 * copy, so pages and titles change only when setCategories replaces it and calls
 * notifyDataSetChanged. Each button gets its position and this adapter through
 * PagerTabClickListener, which is why viewPager is package-visible.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.List;

/** The info-sticker panel's pages, one a category, and the small page buttons that jump to them. */
public class InfoStickerPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final ViewPager viewPager;
    private final List<EffectCategoryResponse> categories = new ArrayList<>();

    public InfoStickerPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page's fragment is resumed
        // and the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.viewPager = viewPager;
    }

    public void setCategories(List<EffectCategoryResponse> list) {
        // The list is cleared before copying, so a null list leaves zero pages rather than the old
        // ones.
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Only the position reaches the fragment, not the category object.
        return InfoStickerEmojiFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..getCount()-1 throws from the list.
        return categories.get(position).getName();
    }

    /** A button that shows the page's number and turns the pager to it. */
    public TextView getTabView(int position, ViewGroup parent) {
        TextView button = new TextView(parent.getContext());
        button.setGravity(Gravity.CENTER);
        // The labels count from 1, so position 0 shows "1", while the content description carries
        // the category name.
        button.setText(String.valueOf(position + 1));
        button.setContentDescription(getPageTitle(position));
        button.setOnClickListener(new PagerTabClickListener(this, position));
        return button;
    }
}
