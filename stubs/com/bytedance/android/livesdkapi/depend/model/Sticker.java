// Stand-in for the maker's live SDK interface (com.bytedance.android.livesdkapi), which no registry serves.
// A live-room sticker as the host's sticker listeners and reporters pass it along; they read nothing
// from it here.
package com.bytedance.android.livesdkapi.depend.model;

public class Sticker {
}
