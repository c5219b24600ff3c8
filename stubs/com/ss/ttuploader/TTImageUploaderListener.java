// Stand-in for the maker's upload SDK (com.ss.ttuploader), which no registry serves.
// Receives an image upload's notices: what is 1 for done, 2 for failed, 3 for progress.
package com.ss.ttuploader;

public interface TTImageUploaderListener {
    void onNotify(int what, long parameter, TTImageInfo info);
}
