package com.ss.android.ugc.aweme.feed.share.command;

import io.reactivex.Maybe;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Makes a share command (text token) that opens schema when pasted into the app. */
public interface ShareGenerateCommandApi {
    @GET("/aweme/v1/command/generate/")
    Maybe<GetCommandResponse> getCommand(@Query("schema") String schema, @Query("schema_type") int schemaType,
            @Query("uid") String uid, @Query("extra") String extra);
}
