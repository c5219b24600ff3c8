/*
 * Mention-capable text field that tells an optional listener when the user picks paste from the
 * text context menu. The listener runs first, and then the normal menu handling inserts the text.
 */
package com.ss.android.ugc.aweme.comment.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.views.mention.MentionEditText;

public class PasteCareMentionEditText extends MentionEditText {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null by default; while it is null, paste is handled with no notification.
     */
    private OnPasteListener pasteListener;

    public interface OnPasteListener {
        void onPaste();
    }

    public PasteCareMentionEditText(Context context) {
        super(context);
    }

    public PasteCareMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteCareMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When PatchProxy reports a patch for this call, the patch's result is returned and no
     * listener fires. Otherwise the listener is called before super, so it runs before the pasted
     * content is inserted. The value returned is always super's.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, patchRedirect, false, 65250);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // 16908322 is android.R.id.paste
        if (id == 16908322 && this.pasteListener != null) {
            this.pasteListener.onPaste();
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnPasteListener(OnPasteListener pasteListener) {
        this.pasteListener = pasteListener;
    }
}
