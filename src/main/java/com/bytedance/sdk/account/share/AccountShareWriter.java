/*
 * Writes one account's share record into a content provider, doing the insert off the calling
 * thread. toContentValues turns an AccountShareInfo into a row. An offline account gets blank
 * columns, while an online one needs a non-empty session that is encrypted and Base64-encoded.
 * insertAccount builds that row and reports false at once if it cannot be built. Otherwise it
 * wraps the insert in an AsyncTask2 on the shared single-thread executor, and the callback learns
 * on the main thread whether a Uri came back.
 */
package com.bytedance.sdk.account.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.frameworks.core.encrypt.TTEncryptUtils;
import com.bytedance.sdk.account.share.async.AsyncResultCallback;
import com.bytedance.sdk.account.share.async.AsyncTask2;
import com.bytedance.sdk.account.share.async.AsyncTaskBody;
import com.bytedance.sdk.account.share.model.AccountShareInfo;
import com.ss.android.ugc.aweme.threadpool.ExecutorProvider;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolOptions;
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType;

/**
 * 向共享provider写数据
 */
public final class AccountShareWriter {

    public static String securityHost = "security.snssdk.com";

    /**
     * Returns null for a null info, for an online account whose session is empty, and whenever
     * encryption returns null or anything throws; insertAccount turns each null into
     * onResult(false).
     */
    private static ContentValues toContentValues(AccountShareInfo info) {
        if (info == null) {
            return null;
        }

        ContentValues values = new ContentValues();
        // Offline rows carry only the type and flag 0; every other column is still put, as an
        // empty string, so the row has the same columns as an online one.
        if (info.accountOnline == 0) {
            values.put("account_type", info.accountType);
            values.put("account_online", 0);
            values.put("sec_user_id", "");
            values.put("user_name", "");
            values.put("user_avatar", "");
            values.put("user_session", "");
            values.put("from_install_id", "");
            values.put("account_extra", "");
            return values;
        }

        try {
            String session = info.userSession;
            byte[] encrypt = null;
            // getBytes uses the platform default charset; an empty or null session leaves encrypt
            // null, which makes the method return null below.
            if (!TextUtils.isEmpty(session)) {
                byte[] srcData = session.getBytes();
                encrypt = TTEncryptUtils.encrypt(srcData, srcData.length);
            }

            if (encrypt == null) {
                return null;
            }

            // NO_WRAP keeps the encoded session on a single line with no newline characters.
            values.put("user_session", Base64.encodeToString(encrypt, Base64.NO_WRAP));
            values.put("sec_user_id", info.secUserId);
            values.put("user_name", info.userName);
            values.put("user_avatar", info.userAvatar);
            values.put("account_type", info.accountType);
            values.put("account_online", 1);
            values.put("from_install_id", info.fromInstallId);
            values.put("account_extra", info.accountExtra);
        } catch (Throwable ignored) {
            return null;
        }

        return values;
    }

    public static void insertAccount(final String providerUri, final AccountShareInfo info,
                                     final ContentResolver contentResolver, final AccountInsertCallback callback) {
        // The row is built here on the caller's thread; only the provider insert itself runs on
        // the executor.
        final Uri uri = Uri.parse(providerUri);
        final ContentValues values = toContentValues(info);
        if (values == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        AsyncTask2<Object> asyncTask = new AsyncTask2<>(new AsyncTaskBody<Object>() {
            @Override
            public Object doWork() {
                try {
                    // An exception yields the Integer 0 instead of a Uri, so onResult below
                    // reports false; a null result from insert ends the same way.
                    return contentResolver.insert(uri, values);
                } catch (Exception e) {
                    return 0;
                }
            }
        }, new AsyncResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                if (callback != null) {
                    if (result instanceof Uri) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                }
            }
        });
        // 单线程的固定线程池，首次使用时创建
        if (AsyncTask2.executor == null) {
            // The pool is kept in AsyncTask2's static field, so later inserts reuse it and its
            // single thread runs them one at a time.
            AsyncTask2.executor = ExecutorProvider.createExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.FIXED).threadCount(1).build());
        }
        AsyncTask2.executor.submit(asyncTask);
    }
}
