/*
 * Pairs a presenter that starts, stops and exposes the token text and its visibility with a view
 * that shows scrambled, masked or error text and supplies its Context.
 */
package com.ss.android.ugc.aweme.share.basic.texttoken;

import android.content.Context;

public interface TextTokenContract {

    public interface TextTokenPresenter {
        String getTokenText();

        boolean isTokenVisible();

        void start();

        void stop();
    }

    public interface TextTokenView<T extends TextTokenPresenter> {
        void clearText();

        Context getContext();

        boolean isViewActive();

        void onCopied();

        void setDisplayText(String text);

        void setMaskedText(String text);

        void showError(Throwable throwable);
    }
}
