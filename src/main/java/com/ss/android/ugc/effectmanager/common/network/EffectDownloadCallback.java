/*
 * Turns a JSON stream into an object of a given class, and an object back into JSON text.
 */
package com.ss.android.ugc.effectmanager.common.network;

import java.io.InputStream;

/** The effect manager's JSON converter. */
public interface EffectDownloadCallback {
    <T> T fromJson(InputStream input, Class<T> type) throws Exception;

    String toJson(Object value) throws Exception;
}
