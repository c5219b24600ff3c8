package com.ss.android.ugc.aweme.share.invitefriends.imagecode;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.toast.DmtToast;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.qrcode.model.QrCodeInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import bolts.Task;

/**
 * Invites friends to a video by an image: a QR code of the invite link, made in the background, with
 * the password under it. "Save the image" copies it to the album and tells the callback; "Invite with
 * the password instead" hands over to the text dialog. Nothing of the view changes once the dialog
 * has closed. (No anonymous classes here: InviteFriendWithImageTokenDialog$1/$2 are its helpers.)
 */
public class InviteFriendWithImageTokenDialog extends Dialog {
    /** Hears the image saved and the switch to the text password. */
    public interface Callback {
        void onImageSaved(File file);

        void onSwitchToText();
    }

    /** Hears the QR code image shown, as a URI. */
    public interface QrCodeListener {
        void onQrCodeReady(String uri);
    }

    private static final int QR_SIZE = 360;

    private final Activity activity;
    private final String awemeId;
    private final String token;
    private final String postedFrom;

    public Callback callback;
    boolean active;
    boolean imageLoaded;
    RemoteImageView mQrCode;
    RemoteImageView mQrCode2;
    final ControllerListener<ImageInfo> controllerListener = new InviteFriendWithImageTokenDialog$1(this);
    QrCodeListener qrCodeListener;
    /** The QR code image file, once made. */
    File imageFile;
    String shownUri;

    public InviteFriendWithImageTokenDialog(Activity activity, String awemeId, String token, String postedFrom) {
        super(activity);
        this.activity = activity;
        this.awemeId = awemeId;
        this.token = token;
        this.postedFrom = postedFrom;
        qrCodeListener = uri -> shownUri = uri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_invite_image);
        mQrCode = findViewById(R.id.invite_qr_code);
        mQrCode2 = findViewById(R.id.invite_qr_code_large);
        ((TextView) findViewById(R.id.invite_image_token)).setText("#" + token + "#");
        findViewById(R.id.invite_save_image).setOnClickListener(view -> saveImage());
        findViewById(R.id.invite_use_text).setOnClickListener(view -> {
            if (callback != null) {
                callback.onSwitchToText();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
        Task.callInBackground(new ImageTokenCallable(this))
                .continueWith(new ImageTokenContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    /** The invite link the QR code encodes. */
    String inviteLink() {
        return "https://www.example.com/invite/?item_id=" + Uri.encode(awemeId) + "&token=" + Uri.encode(token)
                + "&from=" + Uri.encode(postedFrom == null ? "" : postedFrom);
    }

    /** Draws the QR code of the invite link into a PNG in the cache (run in the background). */
    Object createTokenImage() throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(inviteLink(), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                Collections.emptyMap());
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        File file = new File(activity.getCacheDir(), "invite_" + token + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imageFile = file;
        return new QrCodeInfo(Uri.fromFile(file).toString(), inviteLink());
    }

    /** The QR code image is made (or could not be): loads it into the views. */
    Object onTokenImageCreated(Task task) {
        if (!active) {
            return null;
        }
        if (task.isFaulted() || !(task.getResult() instanceof QrCodeInfo)) {
            DmtToast.makeErrorToast(AppContextHolder.getContext(), getContext().getString(R.string.app_invite_image_failed)).show();
            return null;
        }
        QrCodeInfo info = (QrCodeInfo) task.getResult();
        UrlModel model = new UrlModel();
        model.setUri(info.url);
        model.setUrlList(Collections.singletonList(info.url));
        ImageLoader.loadImage(model, new InviteFriendWithImageTokenDialog$2(this, info));
        return info;
    }

    /** The URI a view shows the image of url by. */
    String getImageUri(String url) {
        return url == null ? "" : url;
    }

    /** Copies the image to the album's folder and tells the callback; nothing before the image is made. */
    void saveImage() {
        if (imageFile == null || callback == null) {
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File saved = new File(dir, imageFile.getName());
        try (InputStream in = new FileInputStream(imageFile); OutputStream out = new FileOutputStream(saved)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            DmtToast.makeErrorToast(activity, activity.getString(R.string.app_invite_image_failed)).show();
            return;
        }
        callback.onImageSaved(saved);
    }
}
