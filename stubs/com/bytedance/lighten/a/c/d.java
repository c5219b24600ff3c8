// Stand-in for the lighten image library's listener base (com.bytedance.lighten.a.c, obfuscated), which no registry serves.
// A load listener whose callbacks do nothing; subclasses override the ones they need.
package com.bytedance.lighten.a.c;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.bytedance.lighten.a.n;

public abstract class d implements k {
    @Override
    public void a(Uri uri) {
    }

    @Override
    public void a(Uri uri, n info) {
    }

    @Override
    public void a(Uri uri, Throwable throwable) {
    }

    @Override
    public void a(Uri uri, View view) {
    }

    @Override
    public void a(Uri uri, View view, n info, Animatable animatable) {
    }

    @Override
    public void a(Uri uri, View view, Throwable throwable) {
    }
}
