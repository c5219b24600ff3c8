// Part of the stand-in network SDK (see LocalServer): the handlers of the social part's APIs
// (lab, ...), computing each answer from the request and the data files under src/main/resources/social/.
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Answers the social endpoints in-process: install must be called to register each handler with
 * LocalServer under its path, after which every request is answered from JSON resources instead of
 * the network. Read-only handlers use LocalData.load, while those that change data (comments,
 * likes, hashtags and room hashtags, lab switches and sent ideas) take the object from
 * LocalData.state and lock it while they read and write, so their changes show up in later
 * answers; synced videos are kept in the SYNCED set. Answers are built on ok or fail, so a refusal
 * is usually a JSON body with a nonzero status_code and a status_msg. The exceptions are an
 * unknown audio file or video content, which give an HTTP 404, and a lab switch other than 0 or 1,
 * which throws. The helpers matching, find and page are shared by the search and list handlers.
 */
public final class SocialServer {
    static final String LAB = "social/lab.json";
    static final String SEARCH_MUSIC = "social/search_music.json";
    static final String FACE2FACE = "social/face2face.json";
    static final String CHALLENGE = "social/challenge.json";
    static final String QRCODE = "social/qrcode.json";
    static final String AWEMES = "social/awemes.json";
    static final String MOMENT = "social/moment.json";
    static final String HOT_SEARCH = "social/hotsearch.json";
    static final String IM_GROUP = "social/im_group.json";
    static final String IM_VIDEOS = "social/im_videos.json";
    static final String IM_ONLINE_FRIENDS = "social/im_online_friends.json";
    static final String SENSITIVE_UPLOAD = "social/sensitive_upload.json";
    static final String COMMENTS = "social/comments.json";

    private SocialServer() {
    }

    public static void install() {
        LocalServer.register("/aweme/v1/lab/list/", request -> labList("outer"));
        LocalServer.register("/api/creative/list", request -> labList("inner"));
        LocalServer.register("/aweme/v1/lab/switch/", SocialServer::labSwitch);
        LocalServer.register("/aweme/v1/lab/idea/", request -> sendIdea(request, "outer"));
        LocalServer.register("/api/creative/idea/", request -> sendIdea(request, "inner"));
        LocalServer.register("/aweme/v1/search/music/", SocialServer::searchMusic);
        LocalServer.register("/aweme/v1/search/music/audio/{file}", SocialServer::searchMusicAudio);
        LocalServer.register("/aweme/v1/face2face/room/", SocialServer::faceToFaceRoom);
        LocalServer.register("/aweme/v1/challenge/detail/", SocialServer::challengeDetail);
        LocalServer.register("/webcast/challenge/recommend/", SocialServer::liveChallengeRecommend);
        LocalServer.register("/aweme/v1/search/challengesug/", SocialServer::challengeSug);
        LocalServer.register("/aweme/v1/challenge/create/", SocialServer::createChallenge);
        LocalServer.register("/webcast/room/hashtag/update/", SocialServer::updateRoomHashTag);
        LocalServer.register("/aweme/v1/qrcode/icon/", request -> qrCodeIcon());
        LocalServer.register("/aweme/v1/familiar/sync/duoshan/", SocialServer::syncToDuoshan);
        LocalServer.register("/aweme/v1/challenge/aweme/", SocialServer::challengeAwemes);
        LocalServer.register("/aweme/v1/moment/detail/", SocialServer::momentDetail);
        LocalServer.register("/aweme/v1/commerce/shopping/cart/detail/", SocialServer::shoppingCartDetail);
        LocalServer.register("/aweme/v1/hotsearch/aweme/billboard/", request -> hotVideos());
        LocalServer.register("/aweme/v1/hotsearch/aweme/weekly/", SocialServer::weeklyVideos);
        LocalServer.register("/aweme/v1/hotsearch/music/billboard/", request -> hotMusic());
        LocalServer.register("/webcast/ranklist/hot/", request -> hotLive());
        LocalServer.register("/aweme/v1/moment/aweme/", SocialServer::momentAwemes);
        LocalServer.register("/aweme/v1/im/group/info/", SocialServer::groupInfo);
        LocalServer.register("/aweme/v1/im/group/entry_limit/setting/", SocialServer::entryLimitSetting);
        LocalServer.register("/aweme/v1/im/video/file/", SocialServer::imVideoFile);
        LocalServer.register("/aweme/v1/im/video/content/{key}", SocialServer::imVideoContent);
        LocalServer.register("/aweme/v1/im/online/friends/", request -> onlineFriends());
        LocalServer.register("/aweme/v1/upload/sensitive/", SocialServer::sensitiveUpload);
        LocalServer.register("/aweme/v1/comment/publish/", SocialServer::publishComment);
        LocalServer.register("/aweme/v1/commit/item/digg/", SocialServer::diggItem);
    }

    /**
     * Keeps a comment on a video of awemes.json: by the user ("me" of comments.json), newest time, next
     * id. Refused: an unknown video, an empty or too long text, a reply to a comment of another video.
     */
    private static LocalResponse publishComment(LocalRequest request) {
        String awemeId = request.require("aweme_id");
        String text = request.param("text", "").trim();
        String replyId = request.param("reply_id", "");
        if (findAweme(LocalData.load(AWEMES).getAsJsonArray(), awemeId) == null) {
            return LocalResponse.json(fail(2, "video " + awemeId + " does not exist"));
        }
        JsonObject state = LocalData.state(COMMENTS).getAsJsonObject();
        synchronized (state) {
            int max = state.get("max_length").getAsInt();
            if (text.isEmpty() || text.codePointCount(0, text.length()) > max) {
                return LocalResponse.json(fail(3, text.isEmpty() ? "the comment is empty"
                        : "a comment has at most " + max + " characters"));
            }
            JsonArray comments = state.getAsJsonArray("comments");
            long lastId = state.get("first_id").getAsLong() - 1;
            long lastTime = 0;
            boolean replyFound = replyId.isEmpty();
            for (JsonElement element : comments) {
                JsonObject comment = element.getAsJsonObject();
                lastId = Math.max(lastId, comment.get("cid").getAsLong());
                lastTime = Math.max(lastTime, comment.get("create_time").getAsLong());
                if (replyId.equals(comment.get("cid").getAsString()) && awemeId.equals(comment.get("aweme_id").getAsString())) {
                    replyFound = true;
                }
            }
            if (!replyFound) {
                return LocalResponse.json(fail(4, "comment " + replyId + " is not on this video"));
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("cid", String.valueOf(lastId + 1));
            comment.addProperty("aweme_id", awemeId);
            comment.addProperty("text", text);
            if (!replyId.isEmpty()) {
                comment.addProperty("reply_id", replyId);
            }
            comment.addProperty("digg_count", 0);
            comment.addProperty("create_time", Math.max(lastTime + 1, System.currentTimeMillis() / 1000));
            comment.add("user", state.getAsJsonObject("me").deepCopy());
            comments.add(comment);
            JsonObject answer = ok();
            answer.add("comment", comment.deepCopy());
            return LocalResponse.json(answer);
        }
    }

    private static JsonObject findAweme(JsonArray awemes, String awemeId) {
        for (JsonElement element : awemes) {
            if (awemeId.equals(element.getAsJsonObject().get("aid").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Likes (type 1) or un-likes (type 0) a video of awemes.json once: its digg count follows. */
    private static LocalResponse diggItem(LocalRequest request) {
        String awemeId = request.require("aweme_id");
        int type = request.intParam("type", -1);
        if (type != 0 && type != 1) {
            return LocalResponse.json(fail(3, "unknown digg type " + type));
        }
        JsonArray awemes = LocalData.state(AWEMES).getAsJsonArray();
        synchronized (awemes) {
            JsonObject aweme = findAweme(awemes, awemeId);
            if (aweme == null) {
                return LocalResponse.json(fail(2, "video " + awemeId + " does not exist"));
            }
            boolean dugg = aweme.has("user_digg") && aweme.get("user_digg").getAsInt() == 1;
            JsonObject statistics = aweme.getAsJsonObject("statistics");
            long count = statistics.get("digg_count").getAsLong();
            if (type == 1 && !dugg) {
                count++;
            } else if (type == 0 && dugg) {
                count--;
            }
            statistics.addProperty("digg_count", count);
            aweme.addProperty("user_digg", type);
            JsonObject answer = ok();
            answer.addProperty("digg_count", count);
            return LocalResponse.json(answer);
        }
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", 0);
        return answer;
    }

    static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", code);
        answer.addProperty("status_msg", message);
        return answer;
    }

    /** The items whose fields (of the object under inner, when given) contain the words, case aside. */
    static JsonArray matching(JsonArray items, String inner, String words, String... fields) {
        String needle = words.trim().toLowerCase(java.util.Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonObject object = inner == null ? item.getAsJsonObject() : item.getAsJsonObject().getAsJsonObject(inner);
            for (String field : fields) {
                if (object.has(field) && object.get(field).getAsString().toLowerCase(java.util.Locale.ROOT).contains(needle)) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    /** One page of items as the search APIs answer: the list under key, cursor and has_more (0 or 1). */
    static JsonObject page(JsonArray items, LocalRequest request, String key, int count) {
        Page<JsonElement> page = Page.of(items, request.longParam("cursor", 0), request.intParam("count", count));
        JsonObject answer = ok();
        answer.add(key, page.toJsonArray());
        answer.addProperty("cursor", page.cursor);
        answer.addProperty("has_more", page.hasMore ? 1 : 0);
        return answer;
    }

    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(key) && value.equals(object.get(key).getAsString())) {
                return object;
            }
        }
        return null;
    }

    // search: music whose title or author holds the keyword, paged
    private static LocalResponse searchMusic(LocalRequest request) {
        String keyword = request.require("keyword");
        JsonObject answer = page(matching(LocalData.load(SEARCH_MUSIC).getAsJsonArray(), "music", keyword, "title", "author"),
                request, "music_list", 10);
        answer.addProperty("search_id", Integer.toHexString(keyword.hashCode()));
        return LocalResponse.json(answer);
    }

    /** A searched music's audio file ({mid}.mp3): the tools server's WAV data. An unknown music is a 404. */
    private static LocalResponse searchMusicAudio(LocalRequest request) {
        String mid = request.pathParam("file").replaceFirst("\\.mp3$", "");
        for (JsonElement item : LocalData.load(SEARCH_MUSIC).getAsJsonArray()) {
            if (mid.equals(item.getAsJsonObject().getAsJsonObject("music").get("mid").getAsString())) {
                return LocalResponse.bytes("audio/wav", ToolsServer.silentWav());
            }
        }
        return LocalResponse.error(404, "no music " + mid);
    }

    // face to face: the users and notices of the room with the code; a code must have four digits
    private static LocalResponse faceToFaceRoom(LocalRequest request) {
        String code = request.require("room_code");
        if (!code.matches("\\d{4}")) {
            return LocalResponse.json(fail(2190, "a room code has four digits"));
        }
        JsonObject rooms = LocalData.load(FACE2FACE).getAsJsonObject().getAsJsonObject("rooms");
        JsonObject answer = ok();
        answer.addProperty("room_code", code);
        JsonObject room = rooms.has(code) ? rooms.getAsJsonObject(code) : null;
        answer.add("users", room != null ? room.get("users") : new JsonArray());
        answer.add("notices", room != null ? room.get("notices") : new JsonArray());
        return LocalResponse.json(answer);
    }

    // challenges: the hashtags (the shared copy: made ones stay), live rooms and their hashtag
    private static JsonObject challenges() {
        return LocalData.state(CHALLENGE).getAsJsonObject();
    }

    private static LocalResponse challengeDetail(LocalRequest request) {
        String cid = request.require("ch_id");
        JsonObject all = challenges();
        synchronized (all) {
            JsonObject challenge = find(all.getAsJsonArray("challenges"), "cid", cid);
            if (challenge == null) {
                return LocalResponse.json(fail(2001, "no such challenge: " + cid));
            }
            JsonObject answer = ok();
            answer.add("ch_info", challenge.deepCopy());
            return LocalResponse.json(answer);
        }
    }

    /** A room's recommendations, in the order given, each with where it comes from. */
    private static LocalResponse liveChallengeRecommend(LocalRequest request) {
        request.require("room_id");
        JsonObject all = challenges();
        JsonArray live = new JsonArray();
        synchronized (all) {
            for (JsonElement pick : all.getAsJsonArray("live_recommend")) {
                JsonObject challenge = find(all.getAsJsonArray("challenges"), "cid", pick.getAsJsonObject().get("cid").getAsString());
                if (challenge != null) {
                    JsonObject item = new JsonObject();
                    item.add("challenge", challenge.deepCopy());
                    item.add("source", pick.getAsJsonObject().get("source"));
                    live.add(item);
                }
            }
        }
        JsonObject answer = ok();
        answer.add("live_challenges", live);
        return LocalResponse.json(answer);
    }

    /** Hashtags whose name holds the keyword, most viewed first, as suggestions. */
    private static LocalResponse challengeSug(LocalRequest request) {
        String keyword = request.require("keyword");
        JsonObject all = challenges();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        synchronized (all) {
            for (JsonElement e : matching(all.getAsJsonArray("challenges"), null, keyword, "cha_name")) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(b.get("view_count").getAsLong(), a.get("view_count").getAsLong()));
        JsonArray sug = new JsonArray();
        for (JsonObject challenge : found) {
            JsonObject item = new JsonObject();
            item.add("cid", challenge.get("cid"));
            item.add("cha_name", challenge.get("cha_name"));
            item.add("group_id", challenge.get("cid"));
            item.add("view_count", challenge.get("view_count"));
            sug.add(item);
        }
        JsonObject answer = ok();
        answer.add("sug_list", sug);
        answer.addProperty("keyword", keyword);
        JsonObject logPb = new JsonObject();
        logPb.addProperty("impr_id", Integer.toHexString((keyword + found.size()).hashCode()));
        answer.add("log_pb", logPb);
        return LocalResponse.json(answer);
    }

    /**
     * Makes a hashtag; a name already taken (case aside) gives that hashtag. A name must be 1 to 30
     * characters with no space or '#'.
     */
    private static LocalResponse createChallenge(LocalRequest request) {
        String name = request.param("challenge_name", "").trim();
        if (name.isEmpty() || name.length() > 30 || name.matches(".*[\\s#].*")) {
            return LocalResponse.json(fail(2101, "this hashtag name is not allowed"));
        }
        JsonObject all = challenges();
        synchronized (all) {
            JsonArray list = all.getAsJsonArray("challenges");
            long next = 1000;
            for (JsonElement e : list) {
                JsonObject challenge = e.getAsJsonObject();
                if (challenge.get("cha_name").getAsString().equalsIgnoreCase(name)) {
                    return LocalResponse.json(created(challenge.get("cid").getAsLong(), challenge.get("cha_name").getAsString()));
                }
                next = Math.max(next, challenge.get("cid").getAsLong());
            }
            JsonObject challenge = new JsonObject();
            challenge.addProperty("cid", String.valueOf(next + 1));
            challenge.addProperty("cha_name", name);
            challenge.addProperty("desc", "");
            challenge.addProperty("view_count", 0);
            challenge.addProperty("display_count", 0);
            challenge.addProperty("user_count", 0);
            challenge.addProperty("sub_type", 1);
            list.add(challenge);
            return LocalResponse.json(created(next + 1, name));
        }
    }

    private static JsonObject created(long id, String name) {
        JsonObject answer = ok();
        answer.addProperty("challenge_id", id);
        answer.addProperty("challenge_name", name);
        return answer;
    }

    /** A broadcasting room takes a hashtag that exists; an unknown room or hashtag is refused. */
    private static LocalResponse updateRoomHashTag(LocalRequest request) {
        String roomId = request.require("room_id");
        String hashtagId = request.require("hashtag_id");
        JsonObject all = challenges();
        synchronized (all) {
            JsonObject rooms = all.getAsJsonObject("rooms");
            if (!rooms.has(roomId)) {
                return LocalResponse.json(fail(4004, "no such room: " + roomId));
            }
            if (find(all.getAsJsonArray("challenges"), "cid", hashtagId) == null) {
                return LocalResponse.json(fail(4005, "no such hashtag: " + hashtagId));
            }
            rooms.getAsJsonObject(roomId).addProperty("hashtag_id", Long.parseLong(hashtagId));
        }
        return LocalResponse.json(ok());
    }

    // QR card icon: the one whose window (seconds) holds the present; none outside every window
    private static LocalResponse qrCodeIcon() {
        long now = System.currentTimeMillis() / 1000;
        JsonObject answer = ok();
        for (JsonElement e : LocalData.load(QRCODE).getAsJsonObject().getAsJsonArray("icons")) {
            JsonObject icon = e.getAsJsonObject();
            if (icon.get("start").getAsLong() <= now && now < icon.get("end").getAsLong()) {
                answer.add("icon", icon.get("icon"));
                answer.add("desc", icon.get("desc"));
                answer.add("target_ids", icon.get("target_ids"));
                break;
            }
        }
        return LocalResponse.json(answer);
    }

    // sync to Duoshan: a video (text: its id) or, without one, the whole history; a video goes once
    private static final java.util.Set<String> SYNCED = new java.util.HashSet<>();

    private static LocalResponse syncToDuoshan(LocalRequest request) {
        String awemeId = request.param("text", "").trim();
        synchronized (SYNCED) {
            if (!SYNCED.add(awemeId.isEmpty() ? "*" : awemeId)) {
                return LocalResponse.json(fail(2302, awemeId.isEmpty() ? "your videos are synced already" : "this video is synced already"));
            }
        }
        JsonObject answer = ok();
        answer.addProperty("status_msg", "");
        answer.addProperty("share_publicly", Boolean.parseBoolean(request.param("share_publicly", "false")));
        answer.addProperty("allow_duet", Boolean.parseBoolean(request.param("allow_duet", "false")));
        return LocalResponse.json(answer);
    }

    // lab: the outer (public) or inner (staff) ideas; each answer shows the users counted so far
    private static LocalResponse labList(String list) {
        JsonObject lab = LocalData.state(LAB).getAsJsonObject();
        JsonObject answer = ok();
        synchronized (lab) {
            answer.add("ideas", lab.getAsJsonArray(list).deepCopy());
        }
        return LocalResponse.json(answer);
    }

    /** Switching an idea on or off counts its users up or down; an unknown idea is refused. */
    private static LocalResponse labSwitch(LocalRequest request) {
        String ideaId = request.require("idea_id");
        int on = request.intParam("switch", -1);
        if (on != 0 && on != 1) {
            throw new IllegalArgumentException("switch must be 0 or 1");
        }
        JsonObject lab = LocalData.state(LAB).getAsJsonObject();
        synchronized (lab) {
            JsonObject idea = find(lab.getAsJsonArray("outer"), "idea_id", ideaId);
            if (idea == null) {
                idea = find(lab.getAsJsonArray("inner"), "idea_id", ideaId);
            }
            if (idea == null) {
                return LocalResponse.json(fail(2154, "no such idea: " + ideaId));
            }
            JsonObject switches = lab.has("switches") ? lab.getAsJsonObject("switches") : new JsonObject();
            lab.add("switches", switches);
            boolean wasOn = switches.has(ideaId) && switches.get(ideaId).getAsBoolean();
            switches.addProperty(ideaId, on == 1);
            if (wasOn != (on == 1) && idea.get("user_count").getAsString().matches("\\d+")) {
                idea.addProperty("user_count", String.valueOf(Math.max(0, idea.get("user_count").getAsLong() + (on == 1 ? 1 : -1))));
            }
        }
        return LocalResponse.json(ok());
    }

    /** A sent idea is kept in its list's inbox; an empty one is refused. */
    private static LocalResponse sendIdea(LocalRequest request, String list) {
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            return LocalResponse.json(fail(2155, "an idea needs some words"));
        }
        JsonObject lab = LocalData.state(LAB).getAsJsonObject();
        synchronized (lab) {
            String inbox = list + "_sent";
            JsonArray sent = lab.has(inbox) ? lab.getAsJsonArray(inbox) : new JsonArray();
            sent.add(content);
            lab.add(inbox, sent);
        }
        return LocalResponse.json(ok());
    }

    // detail pages' video lists: the awemes of a hashtag or of a moment, paged
    /** The awemes for which test holds, sorted by the field given (largest first; null: as stored). */
    private static JsonArray awemes(java.util.function.Predicate<JsonObject> test, String sortField) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement item : LocalData.load(AWEMES).getAsJsonArray()) {
            if (test.test(item.getAsJsonObject())) {
                found.add(item.getAsJsonObject());
            }
        }
        if (sortField != null) {
            found.sort(java.util.Comparator.comparingLong((JsonObject aweme) -> sortValue(aweme, sortField)).reversed());
        }
        JsonArray answer = new JsonArray();
        found.forEach(answer::add);
        return answer;
    }

    private static long sortValue(JsonObject aweme, String field) {
        return "digg_count".equals(field) ? aweme.getAsJsonObject("statistics").get(field).getAsLong() : aweme.get(field).getAsLong();
    }

    /** sort_type: 0 as the hashtag ranks them (stored order), 1 most liked first, 2 latest first. */
    private static LocalResponse challengeAwemes(LocalRequest request) {
        String cid = request.require("ch_id");
        int sortType = request.intParam("sort_type", 0);
        if (sortType < 0 || sortType > 2) {
            return LocalResponse.json(fail(2002, "unknown sort type: " + sortType));
        }
        JsonArray found = awemes(aweme -> aweme.getAsJsonArray("challenges").contains(new com.google.gson.JsonPrimitive(cid)),
                sortType == 1 ? "digg_count" : sortType == 2 ? "create_time" : null);
        return LocalResponse.json(page(found, request, "aweme_list", 12));
    }

    private static LocalResponse momentDetail(LocalRequest request) {
        JsonObject moment = find(LocalData.load(MOMENT).getAsJsonArray(), "moment_id", request.require("moment_id"));
        if (moment == null) {
            return LocalResponse.json(fail(2003, "no such moment"));
        }
        JsonObject answer = ok();
        answer.add("moment_info", moment);
        return LocalResponse.json(answer);
    }

    /** A moment's awemes, latest first. */
    private static LocalResponse momentAwemes(LocalRequest request) {
        String momentId = request.require("moment_id");
        JsonArray found = awemes(aweme -> aweme.has("moment") && momentId.equals(aweme.get("moment").getAsString()), "create_time");
        return LocalResponse.json(page(found, request, "aweme_list", 12));
    }

    /** The user's shopping account, as a hashtag's commerce task asks it; an unknown task is refused. */
    private static LocalResponse shoppingCartDetail(LocalRequest request) {
        String taskId = request.require("task_id");
        JsonObject all = challenges();
        synchronized (all) {
            boolean known = false;
            for (JsonElement challenge : all.getAsJsonArray("challenges")) {
                JsonObject task = challenge.getAsJsonObject().getAsJsonObject("commerce_task");
                known |= task != null && taskId.equals(task.get("id").getAsString());
            }
            if (!known) {
                return LocalResponse.json(fail(2004, "no such task: " + taskId));
            }
            JsonObject answer = all.getAsJsonObject("shopping_cart").deepCopy();
            answer.addProperty("status_code", 0);
            return LocalResponse.json(answer);
        }
    }

    // hot-search rankings: each list the hottest first, its rows numbered from 1
    /** The rows sorted by hot_value, hottest first, each given its rank. */
    private static JsonArray ranked(JsonArray rows) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement row : rows) {
            list.add(row.getAsJsonObject().deepCopy());
        }
        list.sort(java.util.Comparator.comparingLong((JsonObject row) -> row.get("hot_value").getAsLong()).reversed());
        JsonArray answer = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("rank", i + 1);
            answer.add(list.get(i));
        }
        return answer;
    }

    /** Video rows with each aweme (by its aid) in full. */
    private static JsonArray videoRows(JsonArray rows) {
        JsonArray awemes = LocalData.load(AWEMES).getAsJsonArray();
        JsonArray answer = new JsonArray();
        for (JsonElement row : ranked(rows)) {
            JsonObject item = row.getAsJsonObject();
            item.add("aweme_info", find(awemes, "aid", item.remove("aid").getAsString()));
            answer.add(item);
        }
        return answer;
    }

    private static LocalResponse hotVideos() {
        JsonObject data = LocalData.load(HOT_SEARCH).getAsJsonObject();
        JsonObject answer = ok();
        answer.add("aweme_list", videoRows(data.getAsJsonArray("videos")));
        answer.add("active_time", data.get("active_time"));
        return LocalResponse.json(answer);
    }

    /** A week's video ranking (edition_no 0: the newest) and the weeks there are, newest first. */
    private static LocalResponse weeklyVideos(LocalRequest request) {
        int editionNo = request.intParam("edition_no", 0);
        java.util.List<JsonObject> weeks = new java.util.ArrayList<>();
        for (JsonElement week : LocalData.load(HOT_SEARCH).getAsJsonObject().getAsJsonArray("weekly")) {
            weeks.add(week.getAsJsonObject());
        }
        weeks.sort(java.util.Comparator.comparingInt((JsonObject week) -> week.get("edition_no").getAsInt()).reversed());
        JsonObject chosen = null;
        JsonArray editions = new JsonArray();
        for (JsonObject week : weeks) {
            if (chosen == null && (editionNo == 0 || week.get("edition_no").getAsInt() == editionNo)) {
                chosen = week;
            }
            JsonObject edition = week.deepCopy();
            edition.remove("videos");
            editions.add(edition);
        }
        if (chosen == null) {
            return LocalResponse.json(fail(2005, "no such week: " + editionNo));
        }
        JsonObject answer = ok();
        answer.add("aweme_list", videoRows(chosen.getAsJsonArray("videos")));
        answer.add("edition_list", editions);
        return LocalResponse.json(answer);
    }

    private static LocalResponse hotMusic() {
        JsonObject data = LocalData.load(HOT_SEARCH).getAsJsonObject();
        JsonObject answer = ok();
        answer.add("music_list", ranked(data.getAsJsonArray("music")));
        answer.add("active_time", data.get("active_time"));
        return LocalResponse.json(answer);
    }

    private static LocalResponse hotLive() {
        JsonObject live = LocalData.load(HOT_SEARCH).getAsJsonObject().getAsJsonObject("live");
        JsonObject data = new JsonObject();
        data.add("ranks", ranked(live.getAsJsonArray("rooms")));
        data.add("update_time", live.get("update_time"));
        data.add("top_image", live.get("top_image"));
        JsonObject answer = ok();
        answer.add("data", data);
        return LocalResponse.json(answer);
    }

    // IM groups: a group's info, and the menus of its entry limits (as the string in data, the way the client reads it)
    private static JsonObject group(LocalRequest request) {
        return find(LocalData.load(IM_GROUP).getAsJsonObject().getAsJsonArray("groups"), "conversation_id",
                request.param("conversation_id", ""));
    }

    private static LocalResponse groupInfo(LocalRequest request) {
        JsonObject group = group(request);
        if (group == null) {
            return LocalResponse.json(fail(2101, "not a group of yours"));
        }
        JsonObject answer = ok();
        answer.add("name", group.get("name"));
        answer.add("member_count", group.get("member_count"));
        return LocalResponse.json(answer);
    }

    private static LocalResponse entryLimitSetting(LocalRequest request) {
        if (group(request) == null) {
            return LocalResponse.json(fail(2101, "not a group of yours"));
        }
        JsonObject answer = ok();
        answer.addProperty("data", LocalData.load(IM_GROUP).getAsJsonObject().getAsJsonArray("entry_limit_menus").toString());
        return LocalResponse.json(answer);
    }

    // IM chat videos: where a video's file is (by its storage key), and the file, encrypted with the video's key when it has one
    private static LocalResponse imVideoFile(LocalRequest request) {
        JsonObject video = find(LocalData.load(IM_VIDEOS).getAsJsonArray(), "tos_key", request.param("tos_key", ""));
        if (video == null) {
            return LocalResponse.json(fail(2102, "no such video"));
        }
        JsonArray urls = new JsonArray();
        urls.add(com.ss.android.ugc.aweme.app.api.Api.API_HOST + "/aweme/v1/im/video/content/" + video.get("tos_key").getAsString());
        JsonObject data = new JsonObject();
        data.add("url_list", urls);
        JsonObject answer = ok();
        answer.add("data", data);
        return LocalResponse.json(answer);
    }

    private static LocalResponse imVideoContent(LocalRequest request) throws Exception {
        JsonObject video = find(LocalData.load(IM_VIDEOS).getAsJsonArray(), "tos_key", request.pathParam("key"));
        if (video == null) {
            return LocalResponse.error(404, "no such video");
        }
        byte[] content = video.get("content").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        if (video.has("secret_key")) {
            content = cn.org.mediaedit.decrypter.AVDecrypterClient.cipher(javax.crypto.Cipher.ENCRYPT_MODE,
                    video.get("secret_key").getAsString()).doFinal(content);
        }
        return LocalResponse.bytes("video/mp4", content);
    }

    /** The friends online now, most recently active first. */
    private static LocalResponse onlineFriends() {
        java.util.List<JsonObject> online = new java.util.ArrayList<>();
        for (JsonElement friend : LocalData.load(IM_ONLINE_FRIENDS).getAsJsonArray()) {
            if (friend.getAsJsonObject().get("online").getAsBoolean()) {
                online.add(friend.getAsJsonObject());
            }
        }
        online.sort(java.util.Comparator.comparingLong((JsonObject friend) -> friend.get("last_active").getAsLong()).reversed());
        JsonArray users = new JsonArray();
        for (JsonObject friend : online) {
            JsonObject user = new JsonObject();
            user.add("uid", friend.get("uid"));
            user.add("nickname", friend.get("nickname"));
            users.add(user);
        }
        JsonObject answer = ok();
        answer.add("user_list", users);
        return LocalResponse.json(answer);
    }

    // sensitive files: a business type takes files of its kinds up to its size; a file is kept under
    // the MD5 of its bytes, so the same file gets the same id again
    private static LocalResponse sensitiveUpload(LocalRequest request) {
        String bizType = request.require("biz_type");
        String fileType = request.require("file_type");
        JsonObject biz = LocalData.load(SENSITIVE_UPLOAD).getAsJsonObject().getAsJsonObject("biz_types");
        if (!biz.has(bizType)) {
            return LocalResponse.json(fail(2301, "unknown business type: " + bizType));
        }
        JsonObject rules = biz.getAsJsonObject(bizType);
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(request.param("content", ""));
        } catch (IllegalArgumentException e) {
            return LocalResponse.json(fail(2302, "the file is not base64"));
        }
        if (bytes.length == 0) {
            return LocalResponse.json(fail(2303, "the file is empty"));
        }
        if (bytes.length > rules.get("max_bytes").getAsLong()) {
            return LocalResponse.json(fail(2304, "the file is larger than " + rules.get("max_bytes").getAsLong() + " bytes"));
        }
        String extension = null;
        if ("1".equals(fileType)) {
            if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
                extension = ".jpg";
            } else if (bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
                extension = ".png";
            }
        }
        if (extension == null || !rules.getAsJsonArray("file_types").contains(new com.google.gson.JsonPrimitive(fileType))) {
            return LocalResponse.json(fail(2305, "the file is not a picture"));
        }
        String md5;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            md5 = hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("file_id", md5);
        data.addProperty("url", rules.get("url_prefix").getAsString() + md5 + extension);
        JsonObject answer = ok();
        answer.add("data", data);
        return LocalResponse.json(answer);
    }
}
