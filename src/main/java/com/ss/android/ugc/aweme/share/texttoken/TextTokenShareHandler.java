/*
 * ShareHandler that adapts a TextTokenShare presenter to the share flow. The listener serves as
 * the presenter's view, start() begins the request and timer, canShare and getShareText read the
 * presenter's token state, and release() disposes the presenter. start() must come first, because
 * before it the presenter has no token, and after release() no further callbacks reach the
 * listener through the presenter.
 */
package com.ss.android.ugc.aweme.share.texttoken;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.share.basic.texttoken.BaseTextTokenPresenter;

 public final class TextTokenShareHandler implements ShareHandler {
     public static ChangeQuickRedirect redirect;
     private TextTokenShareContract.Listener listener;
     private BaseTextTokenPresenter textTokenShare;

     public TextTokenShareHandler(TextTokenShareContract.Listener listener, ShareData shareData) {
         this.listener = listener;
         // The listener is passed as the presenter's view, so it receives clearText, showError and
         // masked-text updates.
         this.textTokenShare = new TextTokenShare(listener, shareData);
     }

     @Override
     public void start() {
         if (PatchProxy.proxy(new Object[0], this, TextTokenShareHandler.redirect, false, 169579).isSupported) {
             return;
         }
         textTokenShare.prepare();
     }

     @Override
     public boolean canShare() {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, TextTokenShareHandler.redirect, false, 169576);
         if (result.isSupported) {
             return (Boolean) result.result;
         }

         // Sharing is allowed only once the presenter holds a token; this stays false after a
         // failed or empty command response.
         return this.textTokenShare.hasToken();
     }

     @Override
     public String getShareText() {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, TextTokenShareHandler.redirect, false, 169577);
         if (result.isSupported) {
             return (String) result.result;
         }

         return textTokenShare.getShareText();
     }

     @Override
     public void release() {
         if (PatchProxy.proxy(new Object[0], this, TextTokenShareHandler.redirect, false, 169578).isSupported) {
             return;
         }
         // Disposing the presenter lets the pending request and timer stop reporting to a listener
         // that is going away.
         this.textTokenShare.dispose();
     }
 }
