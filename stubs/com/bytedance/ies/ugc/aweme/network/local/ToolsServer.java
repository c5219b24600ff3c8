// Part of the stand-in network SDK (see LocalServer): the handlers of the creation tools' servers
// (the profile's stories, the voters of vote stickers, story settings, caption hashtags and mentions, the
// single-song page's similar music and videos), computed from each request and
// the data files under src/main/resources/tools/.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;
import java.util.List;
import java.util.ArrayList;


/**
 * Serves the creation tools' endpoints from JSON data held by LocalData rather than from a remote
 * backend. install registers each path with LocalServer, and the handlers build answers from that
 * data: stories, music, playlists, votes, story settings, hashtags, mention users, videos per
 * music and AI-music uploads. Stories, favourites, song recommendations, story permissions and AI
 * keys and uploads are changed in place in the data got from LocalData.state, under a lock on the
 * array or object touched.
 */
public final class ToolsServer {
    static final String STORIES = "tools/stories.json";
    static final String VOTES = "tools/votes.json";
    static final String MUSIC = "tools/music.json";
    static final String STORY_SETTINGS = "tools/story_settings.json";
    static final String HASHTAGS = "tools/hashtags.json";
    static final String MENTION_USERS = "tools/mention_users.json";
    static final String MUSIC_VIDEOS = "tools/music_videos.json";

    private ToolsServer() {
    }

    public static void install() {
        LocalServer.register("/aweme/v1/life/profile", ToolsServer::storyProfile);
        LocalServer.register("/aweme/v1/life/delete", ToolsServer::deleteStory);
        LocalServer.register("/aweme/v1/life/user", ToolsServer::userStories);
        LocalServer.register("/aweme/v1/life/stories", ToolsServer::userStories);
        LocalServer.register("/aweme/v1/life/day", ToolsServer::userStories);
        LocalServer.register("/story/video/{file}", ToolsServer::storyVideo);
        LocalServer.register("/aweme/v1/vote/option/userlist", ToolsServer::voters);
        LocalServer.register("/music/audio/{file}", ToolsServer::musicAudio);
        LocalServer.register("/aweme/v1/music/recommend", ToolsServer::recommendMusic);
        LocalServer.register("/aweme/v1/music/list", request -> musicPage(request, null));
        LocalServer.register("/aweme/v1/hot/music", request -> musicPage(request, "hot"));
        LocalServer.register("/aweme/v1/music/lyric/list", request -> musicPage(request, "lyric"));
        LocalServer.register("/aweme/v1/user/music/collect", ToolsServer::collectedMusic);
        LocalServer.register("/aweme/v1/music/collect", ToolsServer::collectMusic);
        LocalServer.register("/aweme/v1/music/collection", ToolsServer::musicCollections);
        LocalServer.register("/aweme/v1/music/collection/feed", ToolsServer::musicCollectionFeed);
        LocalServer.register("/aweme/v1/music/search", ToolsServer::searchPickerMusic);
        LocalServer.register("/aweme/v1/music/similar", ToolsServer::similarMusic);
        LocalServer.register("/aweme/v1/music/aweme", ToolsServer::musicVideos);
        LocalServer.register("/aweme/v1/story/permission/set", ToolsServer::setStoryPermission);
        LocalServer.register("/aweme/v1/challenge/recommend", ToolsServer::recommendedHashTags);
        LocalServer.register("/aweme/v1/mention/search", ToolsServer::mentionSearch);
        LocalServer.register("/aweme/v1/music/ai/auth", ToolsServer::aiMusicAuth);
        LocalServer.register("/aweme/v1/music/ai/upload", ToolsServer::aiMusicUpload);
        LocalServer.register("/aweme/v1/music/ai/suggest", ToolsServer::aiMusicSuggest);
    }

    // ---- stories ----

    private static JsonArray stories() {
        return LocalData.state(STORIES).getAsJsonObject().getAsJsonArray("stories");
    }

    /** One's own stories, newest first, a page from cursor (an index), grouped by the day they were posted. */
    static LocalResponse storyProfile(LocalRequest request) {
        JsonArray daily = new JsonArray();
        Page<JsonElement> page;
        JsonArray all = stories();
        synchronized (all) {
            page = Page.of(all, request.longParam("max_cursor", 0), request.intParam("count", 20));
        }
        JsonObject day = null;
        for (JsonElement story : page.items) {
            String date = story.getAsJsonObject().get("date").getAsString();
            if (day == null || !day.get("date").getAsString().equals(date)) {
                day = new JsonObject();
                day.addProperty("date", date);
                day.add("story_list", new JsonArray());
                daily.add(day);
            }
            day.getAsJsonArray("story_list").add(story);
        }
        JsonObject response = new JsonObject();
        response.addProperty("status_code", 0);
        response.add("daily_story_list", daily);
        response.addProperty("cursor", page.cursor);
        response.addProperty("has_more", page.hasMore ? 1 : 0);
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", "story-" + page.cursor);
        response.add("log_pb", logPb);
        return LocalResponse.json(response);
    }

    /** Deletes one's story by its story id; an unknown id is a 400. */
    static LocalResponse deleteStory(LocalRequest request) {
        String storyId = request.require("story_id");
        JsonArray all = stories();
        synchronized (all) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getAsJsonObject().getAsJsonObject("life_story").get("story_id").getAsString().equals(storyId)) {
                    all.remove(i);
                    JsonObject response = new JsonObject();
                    response.addProperty("status_code", 0);
                    return LocalResponse.json(response);
                }
            }
        }
        throw new IllegalArgumentException("no story " + storyId);
    }

    /** The stories of the users asked for (user_id or user_ids), each user's as one user story. */
    static LocalResponse userStories(LocalRequest request) {
        String ids = request.param("user_ids", request.param("user_id", "100"));
        JsonArray users = new JsonArray();
        JsonArray all = stories();
        synchronized (all) {
            for (String uid : ids.split(",")) {
                JsonArray list = new JsonArray();
                JsonArray briefs = new JsonArray();
                for (JsonElement story : all) {
                    JsonObject life = story.getAsJsonObject().getAsJsonObject("life_story");
                    if (life.get("author_user_id").getAsString().equals(uid.trim())) {
                        list.add(story);
                        JsonObject brief = new JsonObject();
                        brief.add("story_id", life.get("story_id"));
                        brief.add("create_time", life.get("create_time"));
                        briefs.add(brief);
                    }
                }
                JsonObject user = new JsonObject();
                user.add("aweme_list", list);
                user.add("all_story_list", briefs);
                user.addProperty("total_count", list.size());
                users.add(user);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("status_code", 0);
        response.add("user_stories", users);
        return LocalResponse.json(response);
    }

    /**
     * A story's video file ({story_id}.mp4): placeholder bytes that name the story (the video itself is
     * not part of the app's data). An unknown story is a 404.
     */
    static LocalResponse storyVideo(LocalRequest request) {
        String file = request.pathParam("file");
        String storyId = file.endsWith(".mp4") ? file.substring(0, file.length() - 4) : file;
        JsonArray all = stories();
        synchronized (all) {
            for (JsonElement story : all) {
                if (story.getAsJsonObject().getAsJsonObject("life_story").get("story_id").getAsString().equals(storyId)) {
                    return LocalResponse.bytes("video/mp4", ("story video " + storyId).getBytes());
                }
            }
        }
        return LocalResponse.error(404, "no story " + storyId);
    }

    // ---- vote stickers ----

    /** The users who voted for one option of a vote, 10 a page from offset. */
    static LocalResponse voters(LocalRequest request) {
        long voteId = request.longParam("vote_id", -1);
        long optionId = request.longParam("option_id", -1);
        for (JsonElement vote : LocalData.load(VOTES).getAsJsonObject().getAsJsonArray("votes")) {
            if (vote.getAsJsonObject().get("vote_id").getAsLong() != voteId) {
                continue;
            }
            for (JsonElement option : vote.getAsJsonObject().getAsJsonArray("options")) {
                if (option.getAsJsonObject().get("option_id").getAsLong() == optionId) {
                    Page<JsonElement> page = Page.of(option.getAsJsonObject().getAsJsonArray("users"), request.longParam("offset", 0), 10);
                    JsonObject response = new JsonObject();
                    response.addProperty("status_code", 0);
                    response.add("user_list", page.toJsonArray());
                    response.addProperty("offset", page.cursor);
                    response.addProperty("has_more", page.hasMore);
                    return LocalResponse.json(response);
                }
            }
        }
        throw new IllegalArgumentException("no option " + optionId + " of vote " + voteId);
    }

    // ---- music ----

    static JsonArray musics() {
        return LocalData.state(MUSIC).getAsJsonObject().getAsJsonArray("musics");
    }

    static JsonObject music(String mid) {
        for (JsonElement m : musics()) {
            if (m.getAsJsonObject().get("mid").getAsString().equals(mid)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A music's audio file ({mid}.mp3): a second of silence as WAV data, long as the music's duration
     * asks (the audio itself is not part of the app's data). An unknown music is a 404.
     */
    static LocalResponse musicAudio(LocalRequest request) {
        String file = request.pathParam("file");
        String mid = file.endsWith(".mp3") ? file.substring(0, file.length() - 4) : file;
        if (anyMusic(mid) == null) {
            return LocalResponse.error(404, "no music " + mid);
        }
        // The body is one second of silent 8 kHz, 8-bit mono WAV, sent as audio/wav even though
        // the path asks for an .mp3. It is the same for every music, whatever its duration, where
        // a real music server would send the song's own encoded audio.
        return LocalResponse.bytes("audio/wav", silentWav());
    }

    /** A second of silence as WAV data (also the searched music's audio, SocialServer). */
    static byte[] silentWav() {
        int rate = 8000;
        int samples = rate;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    // ---- the music picker ----

    /** The most used first. */
    private static List<JsonObject> byUse(Iterable<JsonElement> musics) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement m : musics) {
            list.add(m.getAsJsonObject());
        }
        list.sort((a, b) -> Integer.compare(b.get("user_count").getAsInt(), a.get("user_count").getAsInt()));
        return list;
    }

    private static JsonObject musicListPage(List<JsonObject> musics, LocalRequest request) {
        Page<JsonObject> page = Page.of(musics, request.longParam("cursor", 0), request.intParam("count", 10));
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        JsonArray list = new JsonArray();
        for (JsonObject m : page.items) {
            list.add(m);
        }
        answer.add("music_list", list);
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore ? 1 : 0);
        return answer;
    }

    /** A page of the music (with the flag set, when one is named), the most used first. */
    static LocalResponse musicPage(LocalRequest request, String flag) {
        List<JsonObject> musics = new ArrayList<>();
        for (JsonObject m : byUse(musics())) {
            if (flag == null || (m.has(flag) && m.get(flag).getAsBoolean())) {
                musics.add(m);
            }
        }
        return LocalResponse.json(musicListPage(musics, request));
    }

    /** A page of one's favourite music, the most used first. */
    static LocalResponse collectedMusic(LocalRequest request) {
        List<JsonObject> musics = new ArrayList<>();
        for (JsonObject m : byUse(musics())) {
            if (m.get("collect_stat").getAsInt() == 1) {
                musics.add(m);
            }
        }
        return LocalResponse.json(musicListPage(musics, request));
    }

    /** Adds a music to favourites (action 1) or removes it (action 0); an unknown music or action is refused. */
    static LocalResponse collectMusic(LocalRequest request) {
        String mid = request.require("music_id");
        int action = request.intParam("action", -1);
        if (action != 0 && action != 1) {
            throw new IllegalArgumentException("action is 0 or 1");
        }
        JsonObject music = music(mid);
        if (music == null) {
            throw new IllegalArgumentException("no music " + mid);
        }
        synchronized (music) {
            music.addProperty("collect_stat", action);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        return LocalResponse.json(answer);
    }

    private static JsonArray collections() {
        return LocalData.state(MUSIC).getAsJsonObject().getAsJsonArray("collections");
    }

    /** A page of the library's playlists (id and name). */
    static LocalResponse musicCollections(LocalRequest request) {
        Page<JsonElement> page = Page.of(collections(), request.longParam("cursor", 0), request.intParam("count", 10));
        JsonArray list = new JsonArray();
        for (JsonElement c : page.items) {
            JsonObject item = new JsonObject();
            item.add("mc_id", c.getAsJsonObject().get("mc_id"));
            item.add("mc_name", c.getAsJsonObject().get("mc_name"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("mc_list", list);
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore ? 1 : 0);
        return LocalResponse.json(answer);
    }

    /** A page of a playlist's music, in the playlist's order; an unknown playlist is refused. */
    static LocalResponse musicCollectionFeed(LocalRequest request) {
        String mcId = request.require("mc_id");
        for (JsonElement c : collections()) {
            if (c.getAsJsonObject().get("mc_id").getAsString().equals(mcId)) {
                List<JsonObject> musics = new ArrayList<>();
                for (JsonElement mid : c.getAsJsonObject().getAsJsonArray("music")) {
                    JsonObject music = music(mid.getAsString());
                    if (music != null) {
                        musics.add(music);
                    }
                }
                return LocalResponse.json(musicListPage(musics, request));
            }
        }
        throw new IllegalArgumentException("no playlist " + mcId);
    }

    /**
     * The music whose title or singer holds the keyword (any case), the most used first, a page from the
     * cursor. When nothing matches, the answer suggests the title, title word or singer nearest to the
     * keyword (at most two letters off) as its correct_info.
     */
    static LocalResponse searchPickerMusic(LocalRequest request) {
        String keyword = request.require("keyword").trim();
        String needle = keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> musics = new ArrayList<>();
        for (JsonObject m : byUse(musics())) {
            if (m.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                    || m.get("author").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                musics.add(m);
            }
        }
        JsonObject answer = musicListPage(musics, request);
        if (musics.isEmpty() && !needle.isEmpty()) {
            String best = null;
            int bestDistance = 3;
            for (JsonElement m : musics()) {
                JsonObject music = m.getAsJsonObject();
                List<String> candidates = new ArrayList<>();
                candidates.add(music.get("title").getAsString());
                candidates.add(music.get("author").getAsString());
                candidates.addAll(java.util.Arrays.asList(music.get("title").getAsString().split("\\s+")));
                for (String candidate : candidates) {
                    int distance = editDistance(needle, candidate.toLowerCase(Locale.ROOT));
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = candidate;
                    }
                }
            }
            if (best != null) {
                JsonObject correct = new JsonObject();
                correct.addProperty("keyword", keyword);
                correct.addProperty("correct_keyword", best);
                answer.add("correct_info", correct);
            }
        }
        return LocalResponse.json(answer);
    }

    /** Letters to insert, delete or change to turn a into b. */
    static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int change = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(change, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }

    /** Keeps a recommended song (its name is required, 50 characters at most) and answers its number. */
    static LocalResponse recommendMusic(LocalRequest request) {
        String name = request.require("song_name");
        if (name.length() > 50) {
            throw new IllegalArgumentException("song name longer than 50 characters");
        }
        JsonObject data = LocalData.state(MUSIC).getAsJsonObject();
        synchronized (data) {
            if (!data.has("recommendations")) {
                data.add("recommendations", new JsonArray());
            }
            JsonObject recommendation = new JsonObject();
            recommendation.addProperty("song_name", name);
            recommendation.addProperty("category_id", request.param("category_id", ""));
            recommendation.addProperty("music_uri", request.param("music_uri", ""));
            data.getAsJsonArray("recommendations").add(recommendation);
            JsonObject response = new JsonObject();
            response.addProperty("status_code", 0);
            response.addProperty("recommend_id", data.getAsJsonArray("recommendations").size());
            return LocalResponse.json(response);
        }
    }

    // ---- story settings ----

    /** Sets one story permission (field) to a value; a field or a value the data does not allow is refused. */
    static LocalResponse setStoryPermission(LocalRequest request) {
        String field = request.require("field");
        int value = request.intParam("value", -1);
        JsonObject data = LocalData.state(STORY_SETTINGS).getAsJsonObject();
        synchronized (data) {
            JsonArray allowed = data.getAsJsonObject("allowed").getAsJsonArray(field);
            JsonObject response = new JsonObject();
            if (allowed == null || !allowed.contains(new com.google.gson.JsonPrimitive(value))) {
                response.addProperty("status_code", 8);
                response.addProperty("status_msg", "this setting cannot take that value");
                return LocalResponse.json(response);
            }
            data.getAsJsonObject("settings").addProperty(field, value);
            response.addProperty("status_code", 0);
            response.add("settings", data.getAsJsonObject("settings").deepCopy());
            return LocalResponse.json(response);
        }
    }

    // ---- caption hashtags ----

    /** The recommended hashtags for a caption, most viewed first, count of them (with their status). */
    static LocalResponse recommendedHashTags(LocalRequest request) {
        int count = request.intParam("count", 20);
        JsonObject data = LocalData.load(HASHTAGS).getAsJsonObject();
        java.util.List<JsonElement> challenges = new java.util.ArrayList<>();
        data.getAsJsonArray("challenges").forEach(challenges::add);
        challenges.sort((a, b) -> Long.compare(b.getAsJsonObject().get("view_count").getAsLong(),
                a.getAsJsonObject().get("view_count").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonElement challenge : challenges.subList(0, Math.min(Math.max(count, 0), challenges.size()))) {
            list.add(challenge);
        }
        JsonObject response = new JsonObject();
        response.addProperty("status_code", 0);
        response.add("intervene_list", list);
        response.addProperty("need_history", data.get("need_history").getAsBoolean());
        return LocalResponse.json(response);
    }

    // ---- caption mentions ----

    /** The users to mention whose nickname starts with the keyword (any case; all for none), count of them. */
    static LocalResponse mentionSearch(LocalRequest request) {
        String keyword = request.param("keyword", "").toLowerCase(java.util.Locale.ROOT);
        int count = request.intParam("count", 20);
        JsonArray users = new JsonArray();
        for (JsonElement user : LocalData.load(MENTION_USERS).getAsJsonObject().getAsJsonArray("users")) {
            String nickname = user.getAsJsonObject().get("nickname").getAsString().toLowerCase(java.util.Locale.ROOT);
            if (users.size() < count && nickname.startsWith(keyword)) {
                users.add(user);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("status_code", 0);
        response.add("users", users);
        return LocalResponse.json(response);
    }

    /** The single-song page's song: a music of the picker's data, else of the app's music detail data. */
    private static JsonObject anyMusic(String mid) {
        JsonObject found = music(mid);
        if (found != null) {
            return found;
        }
        for (JsonElement element : LocalData.state(AppServer.MUSIC).getAsJsonObject().getAsJsonArray("music")) {
            JsonObject m = element.getAsJsonObject();
            if (mid.equals(m.get("mid").getAsString()) || mid.equals(m.get("id").getAsString())) {
                return m;
            }
        }
        return null;
    }

    /**
     * The music like a song, a page from the cursor: the picker's music other than the song and the
     * ones named in series_ids (a JSON array), the song's author's first, then the closest in length,
     * then the most used. An unknown song is refused.
     */
    static LocalResponse similarMusic(LocalRequest request) {
        String mid = request.require("music_id");
        JsonObject song = anyMusic(mid);
        if (song == null) {
            throw new IllegalArgumentException("no music " + mid);
        }
        java.util.Set<String> skip = new java.util.HashSet<>();
        skip.add(song.get("mid").getAsString());
        String series = request.param("series_ids");
        if (series != null && !series.isEmpty()) {
            for (JsonElement id : com.google.gson.JsonParser.parseString(series).getAsJsonArray()) {
                skip.add(id.getAsString());
            }
        }
        String author = song.has("author") ? song.get("author").getAsString() : "";
        int duration = song.has("duration") ? song.get("duration").getAsInt() : 0;
        List<JsonObject> similar = new ArrayList<>();
        for (JsonObject m : byUse(musics())) {
            if (!skip.contains(m.get("mid").getAsString())) {
                similar.add(m);
            }
        }
        similar.sort((a, b) -> {
            boolean sameA = author.equals(a.get("author").getAsString());
            boolean sameB = author.equals(b.get("author").getAsString());
            if (sameA != sameB) {
                return sameA ? -1 : 1;
            }
            return Integer.compare(Math.abs(a.get("duration").getAsInt() - duration), Math.abs(b.get("duration").getAsInt() - duration));
        });
        Page<JsonObject> page = Page.of(similar, request.longParam("cursor", 0), request.intParam("count", 10));
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        JsonArray list = new JsonArray();
        for (JsonObject m : page.items) {
            JsonObject item = new JsonObject();
            item.add("music", m);
            list.add(item);
        }
        answer.add("music_list", list);
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore ? 1 : 0);
        return LocalResponse.json(answer);
    }

    /** The videos made with a music, newest first, a page from the cursor. */
    static LocalResponse musicVideos(LocalRequest request) {
        String mid = request.require("music_id");
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : LocalData.load(MUSIC_VIDEOS).getAsJsonObject().getAsJsonArray("aweme_list")) {
            JsonObject aweme = element.getAsJsonObject();
            if (mid.equals(aweme.getAsJsonObject("music").get("mid").getAsString())) {
                videos.add(aweme);
            }
        }
        videos.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        Page<JsonObject> page = Page.of(videos, request.longParam("cursor", 0), request.intParam("count", 12));
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        JsonArray list = new JsonArray();
        for (JsonObject aweme : page.items) {
            list.add(aweme);
        }
        answer.add("aweme_list", list);
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore ? 1 : 0);
        return LocalResponse.json(answer);
    }

    // ---- AI music: the frames or pictures of an edit uploaded, music suggested for them ----

    private static JsonObject aiState(String key) {
        JsonObject state = LocalData.state(MUSIC).getAsJsonObject();
        synchronized (state) {
            if (!state.has(key)) {
                state.add(key, new JsonObject());
            }
            return state.getAsJsonObject(key);
        }
    }

    /** A new upload key, kept until the data is reset. */
    static LocalResponse aiMusicAuth(LocalRequest request) {
        JsonObject keys = aiState("ai_auth_keys");
        String key;
        synchronized (keys) {
            key = "ak" + (keys.size() + 1);
            keys.addProperty(key, true);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("auth_key", key);
        return LocalResponse.json(answer);
    }

    /**
     * Keeps an edit's frames (a JSON list of at least one picture), its length and its creation, under
     * a new upload id; an unknown upload key or no frames are refused.
     */
    static LocalResponse aiMusicUpload(LocalRequest request) {
        String key = request.require("auth_key");
        if (!aiState("ai_auth_keys").has(key)) {
            throw new IllegalArgumentException("unknown auth key " + key);
        }
        JsonArray frames;
        try {
            frames = com.google.gson.JsonParser.parseString(request.require("frames")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("frames is a JSON list");
        }
        if (frames.size() == 0) {
            throw new IllegalArgumentException("no frames");
        }
        JsonObject uploads = aiState("ai_uploads");
        JsonObject upload = new JsonObject();
        upload.add("frames", frames);
        upload.addProperty("video_duration", request.longParam("video_duration", 0));
        upload.addProperty("creation_id", request.param("creation_id", ""));
        String id;
        synchronized (uploads) {
            id = "up" + (uploads.size() + 1);
            uploads.add(id, upload);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.addProperty("upload_id", id);
        return LocalResponse.json(answer);
    }

    /**
     * The music suggested for an upload: the music at least as long as the edit, the closest in length
     * first (the most used first among equals), count of them; an unknown upload, or one of another
     * creation, is refused.
     */
    static LocalResponse aiMusicSuggest(LocalRequest request) {
        String id = request.require("upload_id");
        JsonElement found = aiState("ai_uploads").get(id);
        if (found == null) {
            throw new IllegalArgumentException("no upload " + id);
        }
        JsonObject upload = found.getAsJsonObject();
        String creationId = request.param("creation_id");
        if (creationId != null && !creationId.isEmpty()
                && !creationId.equals(upload.get("creation_id").getAsString())) {
            throw new IllegalArgumentException("upload " + id + " is of another creation");
        }
        long seconds = (upload.get("video_duration").getAsLong() + 999) / 1000;
        List<JsonObject> fit = new ArrayList<>();
        for (JsonObject m : byUse(musics())) {
            if (m.get("status").getAsInt() == 1 && m.get("duration").getAsLong() >= seconds) {
                fit.add(m);
            }
        }
        fit.sort((a, b) -> Long.compare(a.get("duration").getAsLong(), b.get("duration").getAsLong()));
        int count = request.intParam("count", 5);
        JsonArray list = new JsonArray();
        for (int i = 0; i < fit.size() && i < count; i++) {
            list.add(fit.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        answer.add("music_list", list);
        return LocalResponse.json(answer);
    }
}
