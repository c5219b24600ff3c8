package com.ss.android.ugc.aweme.qrcode.scan

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.ss.android.ugc.aweme.qrcode.model.QrDecoder
import java.util.concurrent.Executors

/**
 * The QR codes of the app's share cards: sendEvent makes the code of a shared object (its type,
 * key and params) off the main thread and hands the bitmap to view there. The decoder reads codes
 * back (scanning).
 */
class ScanPresenter(val decoder: QrDecoder, private val view: QrCodeView) {

    /** Hears the QR code made; null when it could not be made. */
    interface QrCodeView {
        fun onQrCodeLoaded(bitmap: Bitmap?)
    }

    fun sendEvent(type: Int, key: String, params: String) {
        val text = "$SHARE_HOST?type=$type&key=$key&$params"
        EXECUTOR.execute {
            val bitmap = encode(text)
            MAIN.post { view.onQrCodeLoaded(bitmap) }
        }
    }

    companion object {
        const val SHARE_HOST = "https://share.example/qr"
        private const val SIZE = 240
        private val EXECUTOR = Executors.newSingleThreadExecutor()
        private val MAIN = Handler(Looper.getMainLooper())

        @JvmStatic
        fun encode(text: String): Bitmap? = try {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE)
            val pixels = IntArray(SIZE * SIZE) { if (matrix.get(it % SIZE, it / SIZE)) Color.BLACK else Color.WHITE }
            Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        }
    }
}
