/*
 * Two clickable text spans for agreement links, one for the privacy policy and one for the terms
 * of use, which differ only in the key passed to PolicyUrlProvider. Each paints its text in the
 * color given at construction with no underline. On click, each clears any TextView highlight,
 * tags the widget with TRUE, and opens the resolved URL through the CustomerServiceLauncher
 * service.
 */
package com.ss.android.ugc.aweme.account.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ModuleStore;
import com.ss.android.ugc.aweme.main.service.CustomerServiceLauncher;

public final class AgreementSpans {
  public static ChangeQuickRedirect changeRedirect;
  
  public static final class PrivacyPolicySpan extends ClickableSpan {
    public static ChangeQuickRedirect changeRedirect;
    
    private int textColor;
    
    public PrivacyPolicySpan(int textColor) {
      this.textColor = textColor;
    }
    
    public final void onClick(View widget) {
      if (PatchProxy.proxy(new Object[] { widget }, this, changeRedirect, false, 49821).isSupported)
        return; 
      // A highlight color of 0 is transparent, so the tapped span is not shaded; the getter check
      // skips the call when the highlight is already clear.
      if (widget instanceof TextView) {
        TextView textView = (TextView)widget;
        if (textView.getHighlightColor() != 0)
          textView.setHighlightColor(0); 
      } 
      // The tag replaces any tag already set on the widget.
      widget.setTag(Boolean.valueOf(true));
      CustomerServiceLauncher customerServiceLauncher = (CustomerServiceLauncher)ModuleStore.getService(CustomerServiceLauncher.class);
      Context context = widget.getContext();
      customerServiceLauncher.openUrl(context, PolicyUrlProvider.instance.getUrl("privacy-policy"), true);
    }
    
    @Override
    public final void updateDrawState(TextPaint textPaint) {
      if (PatchProxy.proxy(new Object[] { textPaint }, this, changeRedirect, false, 49822).isSupported)
        return; 
      // super applies the default link color and underline first, and the two lines after it
      // override both.
      super.updateDrawState(textPaint);
      textPaint.setColor(this.textColor);
      textPaint.setUnderlineText(false);
    }
  }
  
  public static final class TermsOfUseSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeRedirect;
    
    private int textColor;
    
    public TermsOfUseSpan(int textColor) {
      this.textColor = textColor;
    }
    
    public final void onClick(View widget) {
      if (PatchProxy.proxy(new Object[] { widget }, this, changeRedirect, false, 49823).isSupported)
        return; 
      // Mirrors PrivacyPolicySpan.onClick step for step; only the URL key differs.
      if (widget instanceof TextView) {
        TextView textView = (TextView)widget;
        if (textView.getHighlightColor() != 0)
          textView.setHighlightColor(0); 
      } 
      widget.setTag(Boolean.valueOf(true));
      CustomerServiceLauncher customerServiceLauncher = (CustomerServiceLauncher)ModuleStore.getService(CustomerServiceLauncher.class);
      Context context = widget.getContext();
      customerServiceLauncher.openUrl(context, PolicyUrlProvider.instance.getUrl("terms-of-use"), true);
    }
    
    @Override
    public final void updateDrawState(TextPaint textPaint) {
      if (PatchProxy.proxy(new Object[] { textPaint }, this, changeRedirect, false, 49824).isSupported)
        return; 
      super.updateDrawState(textPaint);
      textPaint.setColor(this.textColor);
      textPaint.setUnderlineText(false);
    }
  }
}
