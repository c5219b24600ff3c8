/*
 * A pager adapter that supplies one MvItemFragment per MvTheme, creating each one on first request
 * and caching it by position. setThemes swaps the theme list and drops the cache, so every page is
 * rebuilt from the new themes. getCount and getTheme read the same list.
 */
package com.ss.android.ugc.aweme.tools.mvtemplate.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.CollectionUtils2;
import com.ss.android.ugc.aweme.tools.mvtemplate.MvTheme;

import java.util.ArrayList;
import java.util.List;

public class MvThemeViewPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May contain null gaps; each index matches a pager position.
     */
    private List<MvItemFragment> fragments = new ArrayList();
    private List<MvTheme> themes = new ArrayList();

    public MvThemeViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Each fragment is kept at its position's index, so a position asked for out of order, as after
     * a jump, gets its own fragment.
     */
    public final MvItemFragment getFragment(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 196595);
        if (result.isSupported) {
            return (MvItemFragment) result.result;
        } else if (i < this.fragments.size() && this.fragments.get(i) != null) {
            return this.fragments.get(i);
        } else {
            // Throws when i has no theme, unlike getTheme, which returns null.
            MvItemFragment fragment = MvItemFragment.newInstance(this.themes.get(i), i);
            // Pads with nulls up to i. For example, with size 1 and i of 3, three slots are added
            // and the fragment goes into the last one.
            while (this.fragments.size() <= i) {
                this.fragments.add(null);
            }
            this.fragments.set(i, fragment);
            return fragment;
        }
    }

    public Fragment getItem(int i) {
        return getFragment(i);
    }

    public final void setThemes(List<MvTheme> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 196593).isSupported) {
            return;
        }
        // When the list is reported empty, the current themes and fragments are left as they are.
        if (!CollectionUtils2.isEmpty(list)) {
            this.themes.clear();
            this.themes.addAll(list);
            // Cleared before notifyDataSetChanged, so pages are built from the new themes instead
            // of old cached fragments.
            this.fragments.clear();
            notifyDataSetChanged();
        }
    }

    public final MvTheme getTheme(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 196596);
        if (result.isSupported) {
            return (MvTheme) result.result;
        } else if (CollectionUtils2.isEmpty(this.themes)) {
            return null;
        } else {
            // Positions out of range give null instead of throwing.
            if (i < 0 || i >= this.themes.size()) {
                return null;
            }
            return this.themes.get(i);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196594);
        return result.isSupported ? ((Integer) result.result).intValue() : this.themes.size();
    }
}
