package com.bytedance.android.livesdk.livecommerce.gallery.transfer

/** How the live shop's gallery asks for an image; the loader takes it with each request. */
class ImageLoadOptions
