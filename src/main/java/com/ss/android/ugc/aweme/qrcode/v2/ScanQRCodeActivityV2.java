package com.ss.android.ugc.aweme.qrcode.v2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bef.effectsdk.message.MessageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.qrcode.scan.QrEffectController;
import com.ss.android.ugc.aweme.services.external.ability.IAVCameraService;
import com.ss.android.ugc.aweme.services.external.ability.IQRCodeScanner;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/**
 * The QR code scan page: once the camera may be used, the camera's scanner reads codes on the
 * preview and the page shows what a code holds (a web link is opened); the scan panel's effect is
 * put on the preview when it is ready. One code at a time: scanning resumes from "Scan again".
 */
public class ScanQRCodeActivityV2 extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_CAMERA = 1;

    /** A code was handled and the page waits for "Scan again". */
    boolean scanPaused;
    /** A code is being handled. */
    boolean scanLocked;
    public IQRCodeScanner qrCodeScanner;
    /** The kind of codes scanned for. */
    final AtomicInteger scanConfig = new AtomicInteger(IQRCodeScanner.SCAN_QR_CODE);
    public QrEffectController scannerHolder;
    private ScanMessageListener messageListener;
    private TextView hintView;
    private TextView resultView;
    private View scanAgainView;

    /** Told when the camera's preview is ready: the effects are loaded then. */
    public static final class PreviewSurfaceCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ScanQRCodeActivityV2 activity;

        PreviewSurfaceCallback(ScanQRCodeActivityV2 activity) {
            this.activity = activity;
        }

        void onPreviewReady() {
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing() && activity.scannerHolder != null) {
                    activity.scannerHolder.load();
                }
            });
        }
    }

    /** Told when a step of the scan's setup is done. */
    public interface ScanCompleteCallback {
        void onComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_scan_activity);
        hintView = findViewById(R.id.qrcode_scan_hint);
        resultView = findViewById(R.id.qrcode_scan_result);
        scanAgainView = findViewById(R.id.qrcode_scan_again);
        scanAgainView.setOnClickListener(v -> {
            resultView.setVisibility(View.GONE);
            scanAgainView.setVisibility(View.GONE);
            new ResumeScanRunnable(this).run();
        });
        findViewById(R.id.qrcode_scan_back).setOnClickListener(v -> finish());
        scannerHolder = new QrEffectController(this);
        ActivityBooleanFunction onPermission = new ActivityBooleanFunction(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onPermission.invoke(Boolean.TRUE);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            new ActivityBooleanFunction(this).invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /** The camera permission's answer: opens the scanner, or says the camera is needed. */
    Object handleBooleanResult(Boolean granted) {
        if (!Boolean.TRUE.equals(granted)) {
            hintView.setText(R.string.qrcode_scan_no_camera);
            return Unit.INSTANCE;
        }
        IAVCameraService cameraService = ServiceManager.get().getService(IAVCameraService.class);
        if (cameraService == null) {
            hintView.setText(R.string.qrcode_scan_no_camera);
            return Unit.INSTANCE;
        }
        cameraService.openQRCodeScanner(this, new ScannerReadyCallback(this, new PreviewCompleteCallback(new PreviewSurfaceCallback(this))));
        return Unit.INSTANCE;
    }

    /** The scanner is there: listen for the codes it reads and start scanning. */
    void onScannerReady() {
        messageListener = new ScanMessageListener(this);
        MessageCenter.addListener(messageListener);
        qrCodeScanner.enableCameraScan(true, scanConfig.get());
    }

    /** A message of the effect engine: a code read on the preview is handled, one at a time. */
    void handleEffectMessage(int type, int arg1, int arg2, String text) {
        if (type != IQRCodeScanner.MESSAGE_CODE_READ || scanPaused || scanLocked || text == null) {
            return;
        }
        scanLocked = true;
        qrCodeScanner.enableCameraScan(false, scanConfig.get());
        new QrCodeTaskCallback(this, text).onComplete();
    }

    /** Shows what the code holds; a web link is opened too. */
    void handleScanContent(String content) {
        runOnUiThread(() -> {
            scanPaused = true;
            scanLocked = false;
            resultView.setText(content);
            resultView.setVisibility(View.VISIBLE);
            scanAgainView.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(content);
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (messageListener != null) {
            MessageCenter.removeListener(messageListener);
        }
        if (qrCodeScanner != null) {
            qrCodeScanner.release();
        }
        super.onDestroy();
    }
}
