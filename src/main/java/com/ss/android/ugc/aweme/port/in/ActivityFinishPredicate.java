/*
 * Predicate over activities that finishes each activity with no transition animation unless it is
 * an instance of one of the classes given at construction. Two patch checks run first, and either
 * can supply the answer instead. Otherwise it returns true, whether or not the activity was
 * finished.
 */
package com.ss.android.ugc.aweme.port.in;

import android.app.Activity;

import com.google.common.base.Predicate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityFinishPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Classes whose instances are left open; a null array exempts nothing, so every activity is
     * finished.
     */
    private final Class[] exemptClasses;

    ActivityFinishPredicate(Class[] exemptClasses) {
        this.exemptClasses = exemptClasses;
    }

    @Override
    public final boolean apply(Object obj) {
        // When the patch hook reports isSupported, its boxed Boolean replaces the whole body
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 154567);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Class[] classes = this.exemptClasses;
        Activity activity = (Activity) obj;
        // A second patch check keyed on AccountServices.patchRedirect, given the exempt classes
        // and the activity, can also take over the decision.
        PatchProxyResult dispatched = PatchProxy.proxy(new Object[]{classes, activity}, null, AccountServices.patchRedirect, true, 154588);
        if (!dispatched.isSupported) {
            // Finish the activity without animation unless it is one of the exempt classes
            boolean shouldFinish = true;
            if (classes != null) {
                int length = classes.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (classes[i].isInstance(activity)) {
                        shouldFinish = false;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (shouldFinish) {
                activity.finish();
                // Passing 0 for both enter and exit animations suppresses the transition; it
                // follows finish so it applies to this close.
                activity.overridePendingTransition(0, 0);
            }
            return true;
        } else {
            return ((Boolean) dispatched.result).booleanValue();
        }
    }
}
