// Stand-in for the creation tools' camera service (the camera device and its frames), which cannot be had here.
// Its scanner has no preview: a picture shown to it (showPicture, what the camera would see) is read with the
// app's QR decoder, and while scanning is on a code found is posted to MessageCenter as the effect engine would.
package com.ss.android.ugc.aweme.external.camera;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.ugc.aweme.qrcode.model.DefaultQrDecoder;
import com.ss.android.ugc.aweme.services.external.ability.IAVCameraService;
import com.ss.android.ugc.aweme.services.external.ability.IQRCodeScanner;

public class AVCameraServiceImpl implements IAVCameraService {
    @Override
    public void openQRCodeScanner(Activity activity, IAVCameraReadyCallback callback) {
        callback.finish(new Scanner());
    }

    public static final class Scanner implements IQRCodeScanner {
        private boolean scanning;
        private boolean released;
        private String effectPath;

        @Override
        public void enableCameraScan(boolean enable, int scanType) {
            scanning = enable && scanType == SCAN_QR_CODE;
        }

        @Override
        public void switchEffectWithTag(String path, int effectId, String tag, String extra) {
            effectPath = path;
        }

        @Override
        public void release() {
            released = true;
            scanning = false;
        }

        /** The unzipped folder of the effect on the preview; null when none. */
        public String getEffectPath() {
            return effectPath;
        }

        /** The camera sees the picture: its QR code, if any, is read while scanning is on. */
        public void showPicture(Bitmap picture) {
            if (!scanning || released) {
                return;
            }
            String text = new DefaultQrDecoder().decode(picture);
            if (text != null) {
                MessageCenter.postMessage(MESSAGE_CODE_READ, 0, 0, text);
            }
        }
    }
}
