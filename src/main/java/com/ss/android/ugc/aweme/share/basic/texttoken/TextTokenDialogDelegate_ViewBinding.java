/*
 * Binds and unbinds the delegate's token TextView for ButterKnife.
 */
package com.ss.android.ugc.aweme.share.basic.texttoken;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class TextTokenDialogDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect quickRedirect;
    private TextTokenDialogDelegate target;

    public TextTokenDialogDelegate_ViewBinding(TextTokenDialogDelegate textTokenDialogDelegate, View view) {
        this.target = textTokenDialogDelegate;
        // findRequiredViewAsType fails when the id is missing or the view is not a TextView, with
        // a message naming the field.
        textTokenDialogDelegate.mTextTokenTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.text_token_text, "field 'mTextTokenTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 168697).isSupported) {
            return;
        }
        // Clearing the target and its field lets the views be released; a second call finds target
        // null and throws.
        TextTokenDialogDelegate textTokenDialogDelegate = this.target;
        if (textTokenDialogDelegate != null) {
            this.target = null;
            textTokenDialogDelegate.mTextTokenTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
