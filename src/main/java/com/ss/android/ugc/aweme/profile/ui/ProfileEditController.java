/*
 * Drives the avatar sheet over the edit page: the constructor wires the sheet's tap, touch and
 * album button, and show and close only toggle its visibility. The album path runs pickFromAlbum,
 * then the host fragment routes its permission and activity results back through
 * onPermissionResult and onPicked. A pending PermissionResultHandler bridges the permission
 * request so its result can resume the flow, and the chosen image Uri is kept as the current
 * value.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

/**
 * The profile picture sheet over the edit page: "choose from album" asks for the storage
 * permission, then opens the picker; the picture chosen goes to the listener. A tap on the dim
 * background closes the sheet.
 */
public class ProfileEditController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Request codes the host fragment matches in onRequestPermissionsResult and onActivityResult
     * to route results back here.
     */
    static final int REQUEST_PERMISSION = 31;
    static final int REQUEST_PICK = 32;

    public interface ValueListener {
        void notifyValue(Object value);
    }

    ValueListener listener;
    final Fragment host;
    final View panel;
    private Uri currentValue;
    /**
     * Set only while a permission request is outstanding; cleared as soon as its result arrives.
     */
    private PermissionResultHandler pending;

    ProfileEditController(Fragment host, View panel, ValueListener listener) {
        this.host = host;
        this.panel = panel;
        this.listener = listener;
        panel.setOnClickListener(new ProfileEditClickListener2(this));
        panel.setOnTouchListener(new ProfileEditTouchListener(this));
        panel.findViewById(R.id.profile_avatar_album).setOnClickListener(v -> pickFromAlbum());
    }

    void show() {
        panel.setVisibility(View.VISIBLE);
    }

    void close() {
        panel.setVisibility(View.GONE);
    }

    Object getCurrentValue() {
        return currentValue;
    }

    /** A touch on the sheet takes the keyboard away first. */
    void handleTouchDown() {
        InputMethodManager manager = (InputMethodManager) panel.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(panel.getWindowToken(), 0);
    }

    void pickFromAlbum() {
        PermissionResultHandler handler = new PermissionResultHandler(this);
        // With storage already granted, the picker opens at once and no request is made.
        if (ContextCompat.checkSelfPermission(panel.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionGranted();
            return;
        }
        pending = handler;
        host.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    /** A refusal closes the sheet with the picture unchanged. */
    void onPermissionResult(int[] grantResults) {
        PermissionResultHandler handler = pending;
        // Cleared before use, so a repeated or stray result finds nothing to resume.
        pending = null;
        if (handler == null) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handler.onPermissionGranted();
        } else {
            handler.notifyPermissionResult();
        }
    }

    void handlePermissionGranted() {
        host.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK);
    }

    void onPicked(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Only an OK result carrying a Uri replaces the stored picture; a cancel keeps the
            // earlier one.
            currentValue = data.getData();
        }
        new PermissionResultHandler(this).notifyPermissionResult();
    }
}
