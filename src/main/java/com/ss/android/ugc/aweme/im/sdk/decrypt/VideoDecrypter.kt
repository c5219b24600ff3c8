package com.ss.android.ugc.aweme.im.sdk.decrypt

import cn.org.mediaedit.decrypter.AVDecrypterClient
import com.meituan.robust.ChangeQuickRedirect

/** Decrypts the chat's encrypted videos with the media SDK's decrypter. */
object VideoDecrypter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** On failure: hands the output path (a partial file to remove) to onError. */
    class DecrypterErrorListener(private val client: AVDecrypterClient, private val onError: (String) -> Unit) :
        AVDecrypterClient.OnErrorListener {
        override fun onError(client: AVDecrypterClient, code: Int, message: String?) {
            onError(this.client.outputPath)
        }
    }

    class DecrypterCompletedListener(private val client: AVDecrypterClient, private val onComplete: () -> Unit) :
        AVDecrypterClient.OnCompletedListener {
        override fun onCompleted(client: AVDecrypterClient) {
            onComplete()
        }
    }
}
