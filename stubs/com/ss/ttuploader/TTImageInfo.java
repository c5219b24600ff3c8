// Stand-in for the maker's upload SDK (com.ss.ttuploader), which no registry serves.
// What an image upload reports with each notice.
package com.ss.ttuploader;

public class TTImageInfo {
    /** 0 while no error happened. */
    public long errorCode;
    public String message;
}
