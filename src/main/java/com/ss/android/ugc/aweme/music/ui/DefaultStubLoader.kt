package com.ss.android.ugc.aweme.music.ui

import android.view.ViewStub

/** Shows the page's music description as its layout gives it. */
class DefaultStubLoader : ViewStubLoader {
    override fun setupStub(stub: ViewStub) {
        stub.inflate()
    }
}
