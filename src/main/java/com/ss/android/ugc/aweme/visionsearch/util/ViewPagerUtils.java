/*
 * Finds the ViewPager child that shows the current item. The static initializer makes the
 * non-public position field of ViewPager.LayoutParams readable once; getCurrentPageView then walks
 * the children in order and returns the first non-decor one whose stored position equals
 * getCurrentItem(), or null when none matches, for example when the pager has no children yet.
 */
package com.ss.android.ugc.aweme.visionsearch.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public final class ViewPagerUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Field positionField;

    public static View getCurrentPageView(ViewPager viewPager) {
        int i = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewPager}, null, changeQuickRedirect, true, 202097);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        int currentItem = viewPager.getCurrentItem();
        while (true) {
            if (i >= viewPager.getChildCount()) {
                return null;
            }
            View childAt = viewPager.getChildAt(i);
            ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) childAt.getLayoutParams();
            try {
                // Every child's layout params are cast to ViewPager.LayoutParams; a reflective
                // access failure is rethrown as an unchecked exception.
                int intValue = ((Integer) positionField.get(layoutParams)).intValue();
                if (!layoutParams.isDecor && currentItem == intValue) {
                    return childAt;
                }
                i++;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // The page position of ViewPager.LayoutParams is not public, so it is read via reflection.
    static {
        // If the field is absent, the RuntimeException makes loading this class fail, so
        // getCurrentPageView can't be reached with a null field.
        try {
            Field declaredField = ViewPager.LayoutParams.class.getDeclaredField("position");
            positionField = declaredField;
            declaredField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }
}
