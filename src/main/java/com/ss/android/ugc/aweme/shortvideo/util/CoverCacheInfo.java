/*
 * Plain holder grouping a cache key, a file path and a timestamp.
 */
package com.ss.android.ugc.aweme.shortvideo.util;

final class CoverCacheInfo {
    String cacheKey;
    String filePath;
    long timestamp;
}
