// Stand-in for the maker's upload SDK (com.ss.ttuploader), which no registry serves.
// What a video upload reports with each notice.
package com.ss.ttuploader;

public class TTVideoInfo {
    /** 0 while no error happened. */
    public long errorCode;
    public String message;
}
