package com.ss.android.ugc.aweme.secapi;

/** The security SDK's report of what the user does (a scene such as "share"). */
public interface ISecApi {
    void reportData(String scene);
}
