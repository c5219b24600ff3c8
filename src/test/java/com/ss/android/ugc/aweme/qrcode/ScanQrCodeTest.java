/*
 * Robolectric tests for the QR scan screen, opened through its launcher entry. With the camera
 * granted, the test waits for the scanner's effect to load. It then feeds encoded pictures to the
 * scanner and checks that a read result is shown and a URL opens a view intent. It also checks
 * that further codes are ignored until "scan again" is tapped. With the camera denied, no scanner
 * is created and the hint shows the no-camera text.
 */
package com.ss.android.ugc.aweme.qrcode;

import static com.ss.android.ugc.aweme.social.SocialTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.external.camera.AVCameraServiceImpl;
import com.ss.android.ugc.aweme.qrcode.scan.ScanPresenter;
import com.ss.android.ugc.aweme.qrcode.v2.ScanQRCodeActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {
    /**
     * Finds the entry by its label and starts that entry's screen. Throws an `AssertionError` when
     * no entry matches.
     */
    private static ScanQRCodeActivityV2 openFromLauncher() {
        for (LauncherActivity.Entry entry : LauncherActivity.ENTRIES) {
            if (entry.label.equals("Scan a QR code")) {
                return Robolectric.buildActivity(ScanQRCodeActivityV2.class,
                        new Intent(RuntimeEnvironment.getApplication(), entry.screen)).setup().get();
            }
        }
        throw new AssertionError("no launcher entry");
    }

    @Test
    public void aCodeOnThePreviewIsReadOnceAndScanningResumes() {
        // The camera permission must be granted before the activity starts, because the scanner is
        // created during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanQRCodeActivityV2 activity = openFromLauncher();
        AVCameraServiceImpl.Scanner scanner = (AVCameraServiceImpl.Scanner) activity.qrCodeScanner;
        waitFor(() -> scanner.getEffectPath() != null);
        assertEquals("1201", activity.scannerHolder.getFirstEffect().getEffectId());

        scanner.showPicture(ScanPresenter.encode("https://example.com/promo"));
        TextView result = activity.findViewById(R.id.qrcode_scan_result);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("https://example.com/promo", result.getText().toString());
        // A URL result starts an `ACTION_VIEW` intent carrying the same text.
        // `getNextStartedActivity` takes that intent off the queue.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/promo", opened.getDataString());

        // While a result is showing, another code is not read. After a pass of waiting, the shown
        // text is still the URL.
        scanner.showPicture(ScanPresenter.encode("second code"));
        waitFor(() -> true);
        assertEquals("https://example.com/promo", result.getText().toString());

        // "Scan again" resumes reading, so the same second code is now shown. Because it is not a
        // URL, no new activity is started.
        activity.findViewById(R.id.qrcode_scan_again).performClick();
        scanner.showPicture(ScanPresenter.encode("second code"));
        waitFor(() -> "second code".contentEquals(result.getText()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutTheCameraNothingIsScanned() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScanQRCodeActivityV2 activity = openFromLauncher();
        // -1 is `PackageManager.PERMISSION_DENIED`. The denied result leaves `qrCodeScanner` null
        // and sets the no-camera hint.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertNull(activity.qrCodeScanner);
        assertEquals(activity.getString(R.string.qrcode_scan_no_camera),
                ((TextView) activity.findViewById(R.id.qrcode_scan_hint)).getText().toString());
    }
}
