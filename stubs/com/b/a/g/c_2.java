// Stand-in for the partner app's SDK (obfuscated com.b.a.*), which no registry serves: the
// listener of a page open in the partner app.
package com.b.a.g;

public interface c_2 {
    /** The page could not be opened. */
    void a(int errorCode, String message);

    /** The page opened in the partner app. */
    void a(String result);
}
