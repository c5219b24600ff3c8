/*
 * Intercepts the paste menu action, reads the text of the first clipboard item and hands it to a
 * listener that decides whether the normal paste goes ahead. If the clipboard service is obtained
 * off the main thread, a RuntimeException is passed to e.a. The message is marked "[First]" while
 * ClipboardInitHook.firstInit is still set, and whichever thread gets here first clears that flag.
 * With no listener, no clip or no text, the default paste runs unchanged.
 */
package com.android.ttcjpaysdk.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bytedance.crash.e;
import com.ss.android.ugc.aweme.lancet.ClipboardInitHook;

public class TTCJPayPasteAwareEditText extends AppCompatEditText {
    private OnPasteListener pasteListener;

    public interface OnPasteListener {
        boolean onPaste(String content);
    }

    public TTCJPayPasteAwareEditText(Context context) {
        super(context);
    }

    public TTCJPayPasteAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTCJPayPasteAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            Object clipboardObj = getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!ClipboardInitHook.firstInit) {
                    e.a(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    e.a(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    ClipboardInitHook.firstInit = false;
                }
            } else {
                if (ClipboardInitHook.firstInit) {
                    ClipboardInitHook.firstInit = false;
                }
            }
            ClipboardManager clipboard = (ClipboardManager) clipboardObj;
            // A missing clipboard service or an empty primary clip falls back to the default
            // handling.
            if (clipboard == null || ClipboardProxy.getPrimaryClip(clipboard) == null) {
                return super.onTextContextMenuItem(id);
            }

            // A clip with no items gives a null item, and an item with no text leaves clipContent
            // null. Both fall through to the default paste at the end.
            ClipData.Item clipItem = ClipboardProxy.getPrimaryClip(clipboard).getItemCount() > 0 ? ClipboardProxy.getPrimaryClip(clipboard).getItemAt(0) : null;
            String clipContent = null;
            if (clipItem != null && clipItem.getText() != null) {
                clipContent = clipItem.getText().toString();
            }
            if (pasteListener != null && clipContent != null) {
                final boolean consumePasteEvent = pasteListener.onPaste(clipContent);
                // A true result from the listener lets the default paste run, and false blocks it.
                if (consumePasteEvent) {
                    return super.onTextContextMenuItem(id);
                } else {
                    return false; //consume the paste action
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteListener(OnPasteListener listener) {
        this.pasteListener = listener;
    }
}
