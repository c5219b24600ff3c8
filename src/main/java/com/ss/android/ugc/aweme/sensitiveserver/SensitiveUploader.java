package com.ss.android.ugc.aweme.sensitiveserver;

import android.util.Base64;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.services.RetrofitService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Uploads a file holding personal data (a qualification photo, an ID card) to the sensitive-file
 * service, which answers with the file's id and url. The upload runs on the calling thread: call
 * it off the main thread. The listener hears the outcome on that same thread.
 */
public final class SensitiveUploader {

    /** The outcome of one upload. */
    public interface UploadListener {
        void onSuccess(String fileId, String url);

        void onFailed(String message);
    }

    interface SensitiveApi {
        @FormUrlEncoded
        @POST("/aweme/v1/upload/sensitive/")
        ListenableFuture<UploadResponse> upload(@Field("source") String source, @Field("biz_type") String bizType,
                                                @Field("file_type") String fileType, @Field("file_name") String fileName,
                                                @Field("content") String content);
    }

    static final class UploadResponse {
        int status_code;
        String status_msg;
        Data data;

        static final class Data {
            String file_id;
            String url;
        }
    }

    private SensitiveUploader() {
    }

    /**
     * Sends the file's bytes with the source, business type ("qualification_photo" …) and file
     * type ("1" an image) it is kept under.
     */
    public static void upload(File file, String source, String bizType, String fileType, UploadListener listener) {
        UploadResponse response;
        try {
            byte[] bytes = read(file);
            response = RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL)
                    .create(SensitiveApi.class)
                    .upload(source, bizType, fileType, file.getName(), Base64.encodeToString(bytes, Base64.NO_WRAP))
                    .get();
        } catch (Exception e) {
            listener.onFailed(e instanceof IOException ? "cannot read " + file.getName() : "upload failed");
            return;
        }
        if (response == null || response.status_code != 0 || response.data == null) {
            listener.onFailed(response != null && response.status_msg != null ? response.status_msg : "upload failed");
            return;
        }
        listener.onSuccess(response.data.file_id, response.data.url);
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0; ) {
                off += n;
            }
            return bytes;
        }
    }
}
