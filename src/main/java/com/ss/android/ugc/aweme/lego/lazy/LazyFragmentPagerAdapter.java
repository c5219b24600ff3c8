/*
 * Keeps one fragment per page, tagged by container id and position. Between startUpdate and
 * finishUpdate, instantiateItem and destroyItem record attach, add and detach steps in one shared
 * transaction. finishUpdate commits that transaction at once and clears it. currentPrimary tracks
 * the page that setPrimaryItem last made visible, so instantiateItem can leave that page's
 * visibility alone.
 */
package com.ss.android.ugc.aweme.lego.lazy;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager of fragments that makes each page's fragment only when the page is first needed and
 * keeps it (detached) when it leaves, so coming back shows it as it was. Only the current page is
 * marked visible to the user (menu visibility and user-visible hint).
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentPrimary;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /** Makes the fragment of the page at the position (a Fragment). */
    public abstract Object getItem(ViewGroup container, int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // A container id is required because fragments are added into the container by its id, and
        // that id is also part of each fragment's tag.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The transaction is created lazily and shared by every instantiateItem and destroyItem
        // call until finishUpdate commits it.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // For example, container id 42 and position 2 give the tag "android:switcher:42:2", which
        // finds the same fragment again on a later visit.
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        // A fragment found under its tag was detached earlier by destroyItem. Attaching it
        // restores its view without calling getItem again.
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = (Fragment) getItem(container, position);
            transaction.add(container.getId(), fragment, name);
        }
        // Every page other than the current primary starts hidden. The current primary keeps the
        // visibility setPrimaryItem gave it.
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detach, not remove: the fragment stays in the manager under its tag, so instantiateItem
        // can reattach it later.
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Visibility flags change only when the primary page actually changes. The old page is
        // hidden before the new one is shown.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committing now means the added and attached fragments exist before the pager goes
            // on. The state-loss variant does not throw if the commit comes after state was saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    private static String makeFragmentName(int viewId, long position) {
        return "android:switcher:" + viewId + ":" + position;
    }
}
