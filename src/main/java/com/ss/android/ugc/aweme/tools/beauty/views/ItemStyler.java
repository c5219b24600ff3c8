/*
 * Styles each beauty item: when invoked with a builder, it sets a 52dp square size, a 4dp corner
 * radius, a text color, visible text and border, and a circle shape when the owning panel reports
 * the front camera.
 */
package com.ss.android.ugc.aweme.tools.beauty.views;

import android.content.Context;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.tools.view.widget.ItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemStyler implements Function1 {
    public static ChangeQuickRedirect changeRedirect;

    private final BeautyPanel beautyPanel;

    private final Context context;

    ItemStyler(BeautyPanel beautyPanel, Context context) {
        this.beautyPanel = beautyPanel;
        this.context = context;
    }

    /**
     * Runs its own patch check first, then the panel's style hook. If neither is patched, it
     * mutates the builder in place and returns null rather than Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 192935);
        if (result.isSupported) {
            return result.result;
        }
        BeautyPanel beautyPanel = this.beautyPanel;
        Context context = this.context;
        // The argument must be a BeautyItemView.Builder, or the cast throws ClassCastException.
        ItemView.Builder builder = (BeautyItemView.Builder) obj;
        // the item style is patched through the panel's hook
        PatchProxyResult panelResult = PatchProxy.proxy(new Object[]{context, builder}, beautyPanel, BeautyPanel.changeRedirect, false, 192950);
        if (panelResult.isSupported) {
            return (Unit) panelResult.result;
        }
        // Read at invoke time, so it reflects the panel's config when the item is created.
        builder.circle = beautyPanel.isFrontFacing();
        builder.cornerRadius = (int) UIUtils.dip2Px(context, 4.0f);
        builder.height = (int) UIUtils.dip2Px(context, 52.0f);
        builder.width = (int) UIUtils.dip2Px(context, 52.0f);
        builder.showText = true;
        builder.showBorder = true;
        builder.textColorRes = 2131626090;
        return null;
    }
}
