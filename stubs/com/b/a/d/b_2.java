// Stand-in for the partner app's SDK (obfuscated com.b.a.*), which no registry serves: the
// listener of the SDK's start.
package com.b.a.d;

public interface b_2 {
    void onSuccess();

    void onFailure(int errorCode, String message);
}
