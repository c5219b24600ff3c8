// Stand-in for the maker's upload SDK (com.ss.ttuploader), which no registry serves.
// Receives a video upload's notices (what is 1 for done, 2 for failed, 3 for progress) and answers
// the uploader's questions.
package com.ss.ttuploader;

public interface TTVideoUploaderListener {
    void onNotify(int what, long parameter, TTVideoInfo info);

    void onLog(int what, int code, String info);

    String getStringFromExtern(int key);

    int videoUploadCheckNetState(int errorCode, int errorType);
}
