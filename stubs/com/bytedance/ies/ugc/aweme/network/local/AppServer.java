// Part of the stand-in network SDK (see LocalServer): the handlers of the app shell's APIs, computed
// from the request and the data files under src/main/resources/app/.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AppServer {
    static final String MUSIC = "app/music.json";

    private AppServer() {
    }

    public static void install() {
        LocalServer.register("/aweme/v1/music/detail/", AppServer::musicDetail);
    }

    /** The track whose id or mid is music_id; status_code 2 when there is none. */
    static LocalResponse musicDetail(LocalRequest request) {
        String id = request.require("music_id");
        JsonObject answer = new JsonObject();
        for (JsonElement element : LocalData.state(MUSIC).getAsJsonObject().getAsJsonArray("music")) {
            JsonObject music = element.getAsJsonObject();
            if (id.equals(music.get("mid").getAsString()) || id.equals(music.get("id").getAsString())) {
                answer.addProperty("status_code", 0);
                answer.add("music_info", music.deepCopy());
                return LocalResponse.json(answer);
            }
        }
        answer.addProperty("status_code", 2);
        answer.addProperty("status_msg", "music " + id + " does not exist");
        return LocalResponse.json(answer);
    }
}
