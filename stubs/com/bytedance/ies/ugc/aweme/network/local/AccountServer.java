// Part of the stand-in network SDK (see LocalServer): the handlers of the account part's passport
// APIs, computing each answer from the request and the data file src/main/resources/account/passport.json
// (its users, the device's SIM, the sessions shared by sister apps). Answers have the passport form
// {"message": "success"|"error", "data": {...}}; an error's data holds error_code and description,
// the codes the account flows branch on (AccountFlowRouter).
//
// Rules: a phone number is valid as +86 and 11 digits starting with 1, or + and 6 to 15 digits for
// another country. The code sent to a number is its last four digits; a check passes only for a
// number a code was sent to. Logging in with a code registers an unknown number. A session is
// kept by the key each login answers with (header x-passport-session, see ApiRequest).
package com.bytedance.ies.ugc.aweme.network.local;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Pattern;

public final class AccountServer {
    static final String PASSPORT = "account/passport.json";

    static final int ERROR_INVALID_MOBILE = 1001;
    static final int ERROR_NOT_LOGGED_IN = 1002;
    static final int ERROR_UNKNOWN_MOBILE = 1011;
    static final int ERROR_WRONG_CODE = 1202;
    static final int ERROR_WRONG_PASSWORD = 1034;
    static final int ERROR_UNRELIABLE_DEVICE = 1039;
    static final int ERROR_MOBILE_TAKEN = 1057;
    static final int ERROR_DEACTIVATED = 1075;
    static final int ERROR_BANNED = 2003;
    static final int ERROR_UPSMS_NEEDED = 2030;
    static final int ERROR_RECYCLED_MOBILE = 2052;
    static final int ERROR_BAD_TICKET = 1203;
    static final int ERROR_NO_SIM = 1301;
    static final int ERROR_PASSWORD_FORM = 1020;
    static final int ERROR_SESSION_EXPIRED = 1;
    static final int ERROR_SAFE_VERIFY = 1093;

    private static final Pattern CHINA = Pattern.compile("\\+861\\d{10}");
    private static final Pattern OTHER = Pattern.compile("\\+\\d{6,15}");

    private AccountServer() {
    }

    public static void install() {
        LocalServer.register("/passport/mobile/send_code/v1/", AccountServer::sendCode);
        LocalServer.register("/passport/mobile/check_code/", AccountServer::checkCode);
        LocalServer.register("/passport/mobile/sms_login/", AccountServer::smsLogin);
        LocalServer.register("/passport/user/login/", AccountServer::passwordLogin);
        LocalServer.register("/passport/mobile/bind/v1/", AccountServer::bindMobile);
        LocalServer.register("/passport/mobile/change/v1/", AccountServer::changeMobile);
        LocalServer.register("/passport/shark/safe_verify/", AccountServer::safeVerify);
        LocalServer.register("/passport/password/set/", AccountServer::setPassword);
        LocalServer.register("/passport/password/change/", AccountServer::resetPassword);
        LocalServer.register("/passport/password/has_set/", AccountServer::passwordStatus);
        LocalServer.register("/passport/user/trusted_env_login/", AccountServer::trustedLogin);
        LocalServer.register("/passport/carrier/phone_info/", AccountServer::carrierPhone);
        LocalServer.register("/passport/carrier/token/", AccountServer::carrierToken);
        LocalServer.register("/passport/auth/token_action/", AccountServer::tokenLogin);
        LocalServer.register("/passport/auth/token_profile/", AccountServer::tokenProfile);
        LocalServer.register("/passport/auth/token_session/", AccountServer::tokenBind);
        LocalServer.register("/passport/account/info/v2/", AccountServer::accountInfo);
        LocalServer.register("/passport/user/logout/", AccountServer::logout);
        LocalServer.register("/passport/shared/login/", AccountServer::sharedLogin);
        LocalServer.register("/passport/vcd/account_info/", AccountServer::vcdAccounts);
        LocalServer.register("/passport/account/switch/", AccountServer::switchAccount);
        LocalServer.register("/passport/vcd/switch/", AccountServer::switchVcdAccount);
        LocalServer.register("/passport/mobile/phone_state/", AccountServer::phoneState);
        LocalServer.register("/passport/mobile/can_check_unusable/", AccountServer::canCheckUnusable);
        LocalServer.register("/passport/mobile/check_unusable/", AccountServer::checkUnusable);
        LocalServer.register("/passport/mobile/upsms_verify/", AccountServer::upSmsVerify);
        LocalServer.register("/passport/mobile/upsms_login/", AccountServer::upSmsLogin);
        LocalServer.register("/passport/mobile/origin_mobile_login/", AccountServer::originMobileLogin);
        LocalServer.register("/passport/auth/origin_mobile_one_login/", AccountServer::originMobileLogin);
        LocalServer.register("/passport/mobile/mobile_reused_login/", AccountServer::reusedMobileLogin);
        LocalServer.register("/passport/auth/mobile_reused_one_login/", AccountServer::reusedMobileLogin);
        LocalServer.register("/passport/user/verify_info/", AccountServer::verifyInfo);
        LocalServer.register("/passport/user/verify_verify_info/", AccountServer::verifyIdentity);
        LocalServer.register("/passport/face/verify/", AccountServer::faceVerify);
        LocalServer.register("/passport/cancel/login/", AccountServer::cancelDeactivation);
        LocalServer.register("/passport/user/update_profile/", AccountServer::updateProfile);
        LocalServer.register("/passport/user/upload_avatar/", AccountServer::uploadAvatar);
        LocalServer.register("/passport/safe/two_step/send_code/", AccountServer::twoStepSendCode);
        LocalServer.register("/passport/safe/two_step/verify_code/", AccountServer::twoStepVerifyCode);
        LocalServer.register("/passport/safe/two_step/up_sms_info/", AccountServer::twoStepUpSmsInfo);
        LocalServer.register("/passport/safe/two_step/up_sms_verify/", AccountServer::twoStepUpSmsVerify);
        LocalServer.register("/passport/safe/two_step/password/", AccountServer::twoStepPassword);
        LocalServer.register("/passport/safe/two_step/third_party/", AccountServer::twoStepThirdParty);
        LocalServer.register("/passport/user/ban_info/", AccountServer::banInfo);
        LocalServer.register("/aweme/v2/douplus/refund/check/", AccountServer::refundCheck);
    }

    // ---- answers --------------------------------------------------------------------------

    static JsonObject success(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        answer.add("data", data != null ? data : new JsonObject());
        return answer;
    }

    static JsonObject error(int code, String description) {
        return error(code, description, new JsonObject());
    }

    static JsonObject error(int code, String description, JsonObject data) {
        data.addProperty("error_code", code);
        data.addProperty("description", description);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "error");
        answer.add("data", data);
        return answer;
    }

    static LocalResponse reply(JsonObject answer) {
        return LocalResponse.json(answer);
    }

    // ---- data -----------------------------------------------------------------------------

    static JsonObject state() {
        return LocalData.state(PASSPORT).getAsJsonObject();
    }

    static JsonObject stateObject(JsonObject state, String key) {
        if (!state.has(key) || !state.get(key).isJsonObject()) {
            state.add(key, new JsonObject());
        }
        return state.getAsJsonObject(key);
    }

    /** The plain value of a field the SDK encoded with StringUtils.encryptWithXor (hex of each byte ^ 5). */
    static String decode(String value) {
        if (value == null || value.isEmpty() || value.length() % 2 != 0 || !value.matches("[0-9a-fA-F]+")) {
            return value;
        }
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16) ^ 0x05);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** "+86 138-0013 8000" → "+8613800138000"; a bare 11-digit Chinese number gets +86. */
    static String normalize(String mobile) {
        if (mobile == null) {
            return "";
        }
        String digits = mobile.replaceAll("[\\s\\-()]", "");
        if (!digits.startsWith("+") && digits.matches("1\\d{10}")) {
            digits = "+86" + digits;
        }
        return digits;
    }

    static boolean isValid(String mobile) {
        return mobile.startsWith("+86") ? CHINA.matcher(mobile).matches() : OTHER.matcher(mobile).matches();
    }

    /** "+8613800138000" → "138******00". */
    static String mask(String mobile) {
        String national = mobile.startsWith("+86") ? mobile.substring(3) : mobile.replace("+", "");
        if (national.length() < 5) {
            return national;
        }
        StringBuilder masked = new StringBuilder(national.substring(0, 3));
        for (int i = 3; i < national.length() - 2; i++) {
            masked.append('*');
        }
        return masked.append(national.substring(national.length() - 2)).toString();
    }

    static String mobileParam(LocalRequest request, String name) {
        return normalize(decode(request.param(name)));
    }

    static JsonArray users(JsonObject state) {
        return state.getAsJsonArray("users");
    }

    static JsonObject userBy(JsonObject state, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement element : users(state)) {
            JsonObject user = element.getAsJsonObject();
            if (user.has(field) && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    static boolean flag(JsonObject user, String name) {
        return user.has(name) && user.get(name).getAsBoolean();
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** The signed-in user of the request (its session header), or null. */
    static JsonObject sessionUser(JsonObject state, LocalRequest request) {
        String key = request.header("x-passport-session");
        if (key == null || key.isEmpty()) {
            return null;
        }
        JsonObject sessions = stateObject(state, "sessions");
        return sessions.has(key) ? userBy(state, "user_id", sessions.get(key).getAsString()) : null;
    }

    /** The user as a login answers it, with a new session key. */
    static JsonObject signIn(JsonObject state, JsonObject user, boolean newUser) {
        String key = "session-" + UUID.randomUUID();
        stateObject(state, "sessions").addProperty(key, text(user, "user_id"));
        JsonObject data = profile(user);
        data.addProperty("session_key", key);
        data.addProperty("new_user", newUser);
        return data;
    }

    static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", text(user, "user_id"));
        data.addProperty("sec_user_id", text(user, "sec_user_id"));
        data.addProperty("name", text(user, "name"));
        data.addProperty("screen_name", text(user, "screen_name"));
        data.addProperty("avatar_url", text(user, "avatar_url"));
        data.addProperty("mobile", text(user, "mobile").isEmpty() ? "" : mask(text(user, "mobile")));
        data.addProperty("app_id", 1128);
        data.addProperty("has_password", !text(user, "password").isEmpty());
        data.addProperty("with_commerce_entry", flag(user, "with_commerce_entry"));
        if (user.has("gender")) {
            data.addProperty("gender", user.get("gender").getAsInt());
            data.addProperty("gender_hidden", flag(user, "gender_hidden"));
        }
        if (user.has("birthday")) {
            data.addProperty("birthday", text(user, "birthday"));
            data.addProperty("birthday_hide_level", user.has("birthday_hide_level") ? user.get("birthday_hide_level").getAsInt() : 0);
        }
        return data;
    }

    static JsonObject register(JsonObject state, String mobile) {
        int next = state.has("next_user_id") ? state.get("next_user_id").getAsInt() : 90001;
        state.addProperty("next_user_id", next + 1);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(next));
        user.addProperty("sec_user_id", "MS4wLjABAAAA-" + next);
        user.addProperty("name", "user" + next);
        user.addProperty("screen_name", "user" + next);
        user.addProperty("avatar_url", "");
        user.addProperty("mobile", mobile);
        user.addProperty("password", "");
        users(state).add(user);
        return user;
    }

    /** The carrier of the user's number as the passport numbers it (1 mobile, 2 unicom, 3 telecom). */
    static int mnoType(JsonObject user) {
        switch (text(user, "carrier")) {
            case "unicom":
                return 2;
            case "telecom":
                return 3;
            default:
                return 1;
        }
    }

    /** The code a number gets: its last four digits. */
    static String codeFor(String mobile) {
        return mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile;
    }

    /** Whether a code was sent to the number and the given one is it. */
    static boolean codeMatches(JsonObject state, String mobile, String code) {
        JsonObject sent = stateObject(state, "sent_codes");
        return sent.has(mobile) && sent.get(mobile).getAsString().equals(code);
    }

    /** The number the last code went to, whose code is the given one; null if none. */
    static String lastCodeOwner(JsonObject state, String code) {
        String last = text(state, "last_code_mobile");
        return !last.isEmpty() && codeMatches(state, last, code) ? last : null;
    }

    static String newTicket(JsonObject state, String mobile) {
        String ticket = "ticket-" + UUID.randomUUID();
        stateObject(state, "tickets").addProperty(ticket, mobile);
        return ticket;
    }

    /** Why the user may not log in now, as an error answer; null when they may. */
    static JsonObject refusal(JsonObject state, JsonObject user) {
        if (flag(user, "banned")) {
            return error(ERROR_BANNED, "This account is banned for breaking the community rules");
        }
        if (flag(user, "deactivated")) {
            JsonObject data = new JsonObject();
            data.addProperty("cancel_time", user.has("cancel_time") ? user.get("cancel_time").getAsLong() : 0L);
            String token = "cancel-" + UUID.randomUUID();
            stateObject(state, "cancel_tokens").addProperty(token, text(user, "user_id"));
            data.addProperty("token", token);
            return error(ERROR_DEACTIVATED, "This account is being deactivated", data);
        }
        return null;
    }

    // ---- codes and logins -----------------------------------------------------------------

    static LocalResponse sendCode(LocalRequest request) {
        String asked = mobileParam(request, "mobile");
        JsonObject state = state();
        synchronized (state) {
            // A signed-in user may name the bound number as it is shown, masked ("138******00").
            JsonObject user = sessionUser(state, request);
            String mobile = user != null && (asked.isEmpty() || asked.contains("*"))
                    && (asked.isEmpty() || asked.equals(mask(text(user, "mobile")))) ? text(user, "mobile") : asked;
            // Signed out, a masked number is named by the ticket of its safe verification.
            String ticket = request.param("ticket");
            JsonObject tickets = stateObject(state, "tickets");
            if (user == null && asked.contains("*") && ticket != null && tickets.has(ticket)
                    && asked.equals(mask(tickets.get(ticket).getAsString()))) {
                mobile = tickets.get(ticket).getAsString();
            }
            if (!isValid(mobile)) {
                return reply(error(ERROR_INVALID_MOBILE, "Enter a valid phone number"));
            }
            stateObject(state, "sent_codes").addProperty(mobile, codeFor(mobile));
            state.addProperty("last_code_mobile", mobile);
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mask(mobile));
            data.addProperty("retry_time", 60);
            return reply(success(data));
        }
    }

    static LocalResponse checkCode(LocalRequest request) {
        String code = decode(request.param("code"));
        JsonObject state = state();
        synchronized (state) {
            String mobile = lastCodeOwner(state, code);
            if (mobile == null) {
                return reply(error(ERROR_WRONG_CODE, "Wrong code, check it and try again"));
            }
            stateObject(state, "safe_verified").addProperty(mobile, true);
            JsonObject data = new JsonObject();
            data.addProperty("ticket", newTicket(state, mobile));
            return reply(success(data));
        }
    }

    static LocalResponse smsLogin(LocalRequest request) {
        String mobile = mobileParam(request, "mobile");
        String code = decode(request.param("code"));
        if (!isValid(mobile)) {
            return reply(error(ERROR_INVALID_MOBILE, "Enter a valid phone number"));
        }
        JsonObject state = state();
        synchronized (state) {
            if (!codeMatches(state, mobile, code)) {
                return reply(error(ERROR_WRONG_CODE, "Wrong code, check it and try again"));
            }
            JsonObject user = userBy(state, "mobile", mobile);
            if (user == null) {
                return reply(success(signIn(state, register(state, mobile), true)));
            }
            JsonObject refused = refusal(state, user);
            if (refused != null) {
                return reply(refused);
            }
            if (flag(user, "recycled")) {
                JsonObject data = new JsonObject();
                data.addProperty("sms_code_key", newTicket(state, mobile));
                data.addProperty("verify_ticket", newTicket(state, mobile));
                data.addProperty("name", text(user, "screen_name"));
                data.addProperty("avatar_url", text(user, "avatar_url"));
                data.addProperty("mobile", mask(mobile));
                data.addProperty("mno_type", mnoType(user));
                return reply(error(ERROR_RECYCLED_MOBILE, "This number may have had another owner", data));
            }
            if (flag(user, "needs_upsms")) {
                JsonObject data = new JsonObject();
                data.addProperty("verify_ticket", newTicket(state, mobile));
                data.addProperty("sms_content", "LOGIN " + codeFor(mobile));
                data.addProperty("channel_mobile", "1069000000");
                return reply(error(ERROR_UPSMS_NEEDED, "Send a message to confirm this login", data));
            }
            return reply(success(signIn(state, user, false)));
        }
    }

    static LocalResponse passwordLogin(LocalRequest request) {
        String mobile = mobileParam(request, "mobile");
        String password = decode(request.param("password"));
        if (!isValid(mobile)) {
            return reply(error(ERROR_INVALID_MOBILE, "Enter a valid phone number"));
        }
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = userBy(state, "mobile", mobile);
            if (user == null) {
                return reply(error(ERROR_UNKNOWN_MOBILE, "This number is not registered yet"));
            }
            if (text(user, "password").isEmpty() || !text(user, "password").equals(password)) {
                return reply(error(ERROR_WRONG_PASSWORD, "Wrong password"));
            }
            JsonObject refused = refusal(state, user);
            if (refused != null) {
                return reply(refused);
            }
            if (flag(user, "unreliable_device")) {
                return reply(error(ERROR_UNRELIABLE_DEVICE, "New device: verify with a code"));
            }
            // A risky login first verifies the bound number by a code (check_code marks it verified).
            if (flag(user, "safe_verify") && !stateObject(state, "safe_verified").has(mobile)) {
                JsonObject secInfo = new JsonObject();
                secInfo.addProperty("mobile", mask(mobile));
                secInfo.addProperty("ticket", newTicket(state, mobile));
                secInfo.addProperty("type", 6);
                JsonObject data = new JsonObject();
                data.addProperty("sec_info", secInfo.toString());
                return reply(error(ERROR_SAFE_VERIFY, "Verify your phone number to go on", data));
            }
            return reply(success(signIn(state, user, false)));
        }
    }

    static LocalResponse trustedLogin(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = userBy(state, "sec_user_id", request.param("sec_user_id"));
            if (user == null || !flag(user, "trusted_device")) {
                return reply(error(ERROR_UNRELIABLE_DEVICE, "This device is not trusted, log in another way"));
            }
            JsonObject refused = refusal(state, user);
            return reply(refused != null ? refused : success(signIn(state, user, false)));
        }
    }

    static LocalResponse upSmsVerify(LocalRequest request) {
        String ticket = request.param("verify_ticket");
        JsonObject state = state();
        synchronized (state) {
            JsonObject tickets = stateObject(state, "tickets");
            if (ticket == null || !tickets.has(ticket)) {
                return reply(error(ERROR_BAD_TICKET, "The message has not arrived yet"));
            }
            String mobile = tickets.get(ticket).getAsString();
            tickets.remove(ticket);
            if (userBy(state, "mobile", mobile) == null) {
                return reply(error(ERROR_UNKNOWN_MOBILE, "This number is not registered yet"));
            }
            // The message arrived: its ticket logs in (upsms_login).
            JsonObject data = new JsonObject();
            data.addProperty("verify_ticket", newTicket(state, mobile));
            return reply(success(data));
        }
    }

    /** The login with the ticket of an up-SMS check (upsms_verify); the ticket is used up. */
    static LocalResponse upSmsLogin(LocalRequest request) {
        String ticket = request.param("verify_ticket");
        JsonObject state = state();
        synchronized (state) {
            JsonObject tickets = stateObject(state, "tickets");
            JsonObject user = ticket == null || !tickets.has(ticket) ? null
                    : userBy(state, "mobile", tickets.get(ticket).getAsString());
            if (user == null) {
                return reply(error(ERROR_BAD_TICKET, "The message has not arrived yet"));
            }
            tickets.remove(ticket);
            return reply(success(signIn(state, user, false)));
        }
    }

    /** The recycled number's old owner, whose number it is, when the verify ticket (of sms_login's 2052) is that number's. */
    static JsonObject recycledOwner(JsonObject state, LocalRequest request) {
        String mobile = mobileParam(request, "mobile");
        String ticket = decode(request.param("verify_ticket"));
        JsonObject tickets = stateObject(state, "tickets");
        return ticket != null && tickets.has(ticket) && tickets.get(ticket).getAsString().equals(mobile)
                ? userBy(state, "mobile", mobile) : null;
    }

    /** "It is mine" on the recycled-number check: the old owner logs in, and the number is no longer recycled. */
    static LocalResponse originMobileLogin(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = recycledOwner(state, request);
            if (user == null) {
                return reply(error(ERROR_BAD_TICKET, "The check has expired, log in again"));
            }
            user.remove("recycled");
            return reply(success(signIn(state, user, false)));
        }
    }

    /** "Create a new account" on the recycled-number check: the old owner loses the number to a new user. */
    static LocalResponse reusedMobileLogin(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject owner = recycledOwner(state, request);
            if (owner == null) {
                return reply(error(ERROR_BAD_TICKET, "The check has expired, log in again"));
            }
            String mobile = text(owner, "mobile");
            owner.addProperty("mobile", "");
            return reply(success(signIn(state, register(state, mobile), true)));
        }
    }

    // ---- the signed-in account --------------------------------------------------------------

    static LocalResponse accountInfo(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            return reply(user == null ? error(ERROR_NOT_LOGGED_IN, "Log in first") : success(profile(user)));
        }
    }

    static LocalResponse logout(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            String key = request.header("x-passport-session");
            if (key != null) {
                stateObject(state, "sessions").remove(key);
            }
            return reply(success(new JsonObject()));
        }
    }

    static LocalResponse bindMobile(LocalRequest request) {
        String mobile = mobileParam(request, "mobile");
        String code = decode(request.param("code"));
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            if (!isValid(mobile)) {
                return reply(error(ERROR_INVALID_MOBILE, "Enter a valid phone number"));
            }
            if (!codeMatches(state, mobile, code)) {
                return reply(error(ERROR_WRONG_CODE, "Wrong code, check it and try again"));
            }
            JsonObject owner = userBy(state, "mobile", mobile);
            if (owner != null && owner != user) {
                if (!"1".equals(request.param("unbind_exist"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("mobile", mask(mobile));
                    data.addProperty("profile_key", text(owner, "sec_user_id"));
                    return reply(error(ERROR_MOBILE_TAKEN, "This number is bound to another account", data));
                }
                owner.addProperty("mobile", "");
            }
            user.addProperty("mobile", mobile);
            return reply(success(profile(user)));
        }
    }

    static LocalResponse safeVerify(LocalRequest request) {
        String oldMobile = mobileParam(request, "old_mobile");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            JsonObject data = new JsonObject();
            // A trusted device skips the old number's code: it gets the ticket of the change at once.
            if (flag(user, "trusted_device") && oldMobile.equals(text(user, "mobile"))) {
                data.addProperty("ticket", newTicket(state, oldMobile));
            }
            return reply(success(data));
        }
    }

    static LocalResponse changeMobile(LocalRequest request) {
        String mobile = mobileParam(request, "mobile");
        String code = decode(request.param("code"));
        String ticket = request.param("ticket");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            if (!isValid(mobile)) {
                return reply(error(ERROR_INVALID_MOBILE, "Enter a valid phone number"));
            }
            JsonObject tickets = stateObject(state, "tickets");
            boolean hasOld = !text(user, "mobile").isEmpty();
            if (hasOld && (ticket == null || !tickets.has(ticket)
                    || !tickets.get(ticket).getAsString().equals(text(user, "mobile")))) {
                return reply(error(ERROR_BAD_TICKET, "Verify your current number first"));
            }
            if (!codeMatches(state, mobile, code)) {
                return reply(error(ERROR_WRONG_CODE, "Wrong code, check it and try again"));
            }
            JsonObject owner = userBy(state, "mobile", mobile);
            if (owner != null && owner != user) {
                return reply(error(ERROR_MOBILE_TAKEN, "This number is bound to another account"));
            }
            if (ticket != null) {
                tickets.remove(ticket);
            }
            user.addProperty("mobile", mobile);
            return reply(success(profile(user)));
        }
    }

    static LocalResponse setPassword(LocalRequest request) {
        String password = decode(request.param("password"));
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            if (password == null || password.length() < 8 || password.length() > 20) {
                return reply(error(ERROR_PASSWORD_FORM, "A password has 8 to 20 characters"));
            }
            user.addProperty("password", password);
            return reply(success(new JsonObject()));
        }
    }

    /** Find password: the code sent last resets the password of its number's account, which is logged in. */
    static LocalResponse resetPassword(LocalRequest request) {
        String code = decode(request.param("code"));
        String password = decode(request.param("password"));
        JsonObject state = state();
        synchronized (state) {
            String mobile = lastCodeOwner(state, code);
            if (mobile == null) {
                return reply(error(ERROR_WRONG_CODE, "Wrong code, check it and try again"));
            }
            JsonObject user = userBy(state, "mobile", mobile);
            if (user == null) {
                return reply(error(ERROR_UNKNOWN_MOBILE, "This number is not registered yet"));
            }
            if (password == null || password.length() < 8 || password.length() > 20) {
                return reply(error(ERROR_PASSWORD_FORM, "A password has 8 to 20 characters"));
            }
            JsonObject refused = refusal(state, user);
            if (refused != null) {
                return reply(refused);
            }
            user.addProperty("password", password);
            return reply(success(signIn(state, user, false)));
        }
    }

    static LocalResponse passwordStatus(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("password_set", !text(user, "password").isEmpty());
            return reply(success(data));
        }
    }

    static LocalResponse cancelDeactivation(LocalRequest request) {
        String token = request.param("token");
        JsonObject state = state();
        synchronized (state) {
            JsonObject tokens = stateObject(state, "cancel_tokens");
            if (token == null || !tokens.has(token)) {
                return reply(error(ERROR_BAD_TICKET, "The deactivation can no longer be cancelled here"));
            }
            JsonObject user = userBy(state, "user_id", tokens.get(token).getAsString());
            tokens.remove(token);
            user.addProperty("deactivated", false);
            return reply(success(signIn(state, user, false)));
        }
    }

    // ---- carrier one-key login ----------------------------------------------------------------

    static JsonObject sim(JsonObject state) {
        return state.has("sim") && state.get("sim").isJsonObject() ? state.getAsJsonObject("sim") : null;
    }

    static LocalResponse carrierPhone(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject sim = sim(state);
            if (sim == null || text(sim, "mobile").isEmpty()) {
                return reply(error(ERROR_NO_SIM, "No SIM card that supports one-key login"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mask(text(sim, "mobile")));
            data.addProperty("from", text(sim, "carrier"));
            return reply(success(data));
        }
    }

    static LocalResponse carrierToken(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject sim = sim(state);
            if (sim == null || text(sim, "mobile").isEmpty()) {
                return reply(error(ERROR_NO_SIM, "No SIM card that supports one-key login"));
            }
            String token = "carrier-" + UUID.randomUUID();
            stateObject(state, "carrier_tokens").addProperty(token, text(sim, "mobile"));
            JsonObject data = new JsonObject();
            data.addProperty("access_token", token);
            data.addProperty("net_type", text(sim, "carrier"));
            return reply(success(data));
        }
    }

    /** The number behind a carrier token (each token serves once); null for an unknown token. */
    static String tokenMobile(JsonObject state, LocalRequest request) {
        String token = request.param("access_token");
        JsonObject tokens = stateObject(state, "carrier_tokens");
        if (token == null || !tokens.has(token)) {
            return null;
        }
        String mobile = tokens.get(token).getAsString();
        tokens.remove(token);
        return mobile;
    }

    static LocalResponse tokenLogin(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            String mobile = tokenMobile(state, request);
            if (mobile == null) {
                return reply(error(ERROR_BAD_TICKET, "One-key login failed, log in with a code"));
            }
            JsonObject user = userBy(state, "mobile", mobile);
            if (user == null) {
                return reply(success(signIn(state, register(state, mobile), true)));
            }
            JsonObject refused = refusal(state, user);
            return reply(refused != null ? refused : success(signIn(state, user, false)));
        }
    }

    /**
     * The profile behind a carrier token. For a signed-in user it is the one-key binding: the SIM's
     * number is bound to the account (refused when another account holds it).
     */
    static LocalResponse tokenProfile(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            String mobile = tokenMobile(state, request);
            if (mobile == null) {
                return reply(error(ERROR_BAD_TICKET, "One-key login failed, log in with a code"));
            }
            JsonObject data = new JsonObject();
            JsonObject owner = userBy(state, "mobile", mobile);
            JsonObject user = sessionUser(state, request);
            if (user != null) {
                if (owner != null && owner != user) {
                    data.addProperty("profile_key", text(owner, "sec_user_id"));
                    data.addProperty("mobile", mask(mobile));
                    return reply(error(ERROR_MOBILE_TAKEN, "This number is bound to another account", data));
                }
                user.addProperty("mobile", mobile);
                data = profile(user);
                data.addProperty("extra", text(user, "sec_user_id"));
                data.addProperty("sign", mask(mobile));
                return reply(success(data));
            }
            data.addProperty("extra", owner != null ? text(owner, "sec_user_id") : "");
            data.addProperty("sign", mask(mobile));
            return reply(success(data));
        }
    }

    static LocalResponse tokenBind(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            String mobile = tokenMobile(state, request);
            if (mobile == null) {
                return reply(error(ERROR_BAD_TICKET, "One-key binding failed, bind with a code"));
            }
            JsonObject owner = userBy(state, "mobile", mobile);
            if (owner != null && owner != user) {
                JsonObject data = new JsonObject();
                data.addProperty("profile_key", text(owner, "sec_user_id"));
                data.addProperty("mobile", mask(mobile));
                return reply(error(ERROR_MOBILE_TAKEN, "This number is bound to another account", data));
            }
            user.addProperty("mobile", mobile);
            JsonObject data = profile(user);
            data.addProperty("extra", mask(mobile));
            return reply(success(data));
        }
    }

    // ---- sister apps ----------------------------------------------------------------------------

    static LocalResponse sharedLogin(LocalRequest request) {
        String shared = request.param("shared_session");
        JsonObject state = state();
        synchronized (state) {
            JsonObject sessions = stateObject(state, "shared_sessions");
            JsonObject user = shared != null && sessions.has(shared)
                    ? userBy(state, "user_id", sessions.get(shared).getAsString()) : null;
            if (user == null) {
                return reply(error(ERROR_BAD_TICKET, "The shared session has expired"));
            }
            JsonObject refused = refusal(state, user);
            return reply(refused != null ? refused : success(signIn(state, user, false)));
        }
    }

    /**
     * Switches to another user that still holds a session on this device (to_user_id), or to one linked
     * with the signed-in user (its "vcd_links", as vcd/switch); a new session.
     */
    static LocalResponse switchAccount(LocalRequest request) {
        String uid = request.param("to_user_id");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = null;
            for (java.util.Map.Entry<String, JsonElement> session : stateObject(state, "sessions").entrySet()) {
                if (session.getValue().getAsString().equals(uid)) {
                    user = userBy(state, "user_id", uid);
                }
            }
            JsonObject current = sessionUser(state, request);
            if (user == null && uid != null && current != null && current.has("vcd_links")
                    && current.getAsJsonArray("vcd_links").contains(new com.google.gson.JsonPrimitive(uid))) {
                user = userBy(state, "user_id", uid);
            }
            if (user == null) {
                return reply(error(ERROR_SESSION_EXPIRED, "The account's session has expired, log in again"));
            }
            JsonObject refused = refusal(state, user);
            return reply(refused != null ? refused : success(signIn(state, user, false)));
        }
    }

    /** Switches to an account linked with the signed-in one (its "vcd_links"); a new session. */
    static LocalResponse switchVcdAccount(LocalRequest request) {
        String uid = request.param("to_user_id");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            JsonObject other = null;
            if (user.has("vcd_links")) {
                for (JsonElement id : user.getAsJsonArray("vcd_links")) {
                    if (id.getAsString().equals(uid)) {
                        other = userBy(state, "user_id", uid);
                    }
                }
            }
            if (other == null) {
                return reply(error(ERROR_BAD_TICKET, "This account is not linked with yours"));
            }
            JsonObject refused = refusal(state, other);
            return reply(refused != null ? refused : success(signIn(state, other, false)));
        }
    }

    /** The accounts linked with the signed-in one in the sister apps (its "vcd_links" ids). */
    static LocalResponse vcdAccounts(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            JsonArray linked = new JsonArray();
            if (user.has("vcd_links")) {
                for (JsonElement id : user.getAsJsonArray("vcd_links")) {
                    JsonObject other = userBy(state, "user_id", id.getAsString());
                    if (other != null) {
                        linked.add(profile(other));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("users", linked);
            data.add("current_user", profile(user));
            if (linked.size() > 0) {
                JsonObject other = linked.get(0).getAsJsonObject();
                data.add("switchable_user", other);
                JsonObject linkedUser = userBy(state, "user_id", text(other, "user_id"));
                data.addProperty("description", text(linkedUser, "mobile").isEmpty() ? text(linkedUser, "platform") : "mobile");
            }
            return reply(success(data));
        }
    }

    // ---- number checks and identity -------------------------------------------------------------

    static LocalResponse phoneState(LocalRequest request) {
        String mobile = mobileParam(request, "mobile");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = userBy(state, "mobile", mobile);
            boolean unusable = user != null && flag(user, "recycled");
            JsonObject data = new JsonObject();
            data.addProperty("unusable", unusable);
            data.addProperty("message", unusable ? "This number may no longer receive codes. Find your account another way?" : "");
            return reply(success(data));
        }
    }

    /** Whether the unusable-number check may run: only for the signed-in user's own number. */
    static LocalResponse canCheckUnusable(LocalRequest request) {
        String mobile = mobileParam(request, "mobile");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            JsonObject status = new JsonObject();
            status.addProperty("allowed", user != null && mobile.equals(text(user, "mobile")));
            JsonObject answer = success(new JsonObject());
            answer.add("status", status);
            return reply(answer);
        }
    }

    static LocalResponse checkUnusable(LocalRequest request) {
        String mobile = mobileParam(request, "mobile");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            JsonObject data = new JsonObject();
            boolean own = mobile.equals(text(user, "mobile"));
            data.addProperty("supported", own);
            data.addProperty("need_password_check", own && !text(user, "password").isEmpty());
            data.addProperty("ticket", own ? newTicket(state, mobile) : "");
            return reply(success(data));
        }
    }

    static LocalResponse verifyInfo(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            String id = text(user, "id_number");
            if (id.isEmpty()) {
                return reply(error(ERROR_BAD_TICKET, "No identity is on file for this account"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("id_number", id.substring(0, 1) + "****************" + id.substring(id.length() - 1));
            return reply(success(data));
        }
    }

    /** The last six characters of the ID number on file prove the identity; the answer carries a ticket. */
    static LocalResponse verifyIdentity(LocalRequest request) {
        String identifier = request.param("identifier");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            String id = text(user, "id_number");
            if (identifier == null || id.length() < 6 || !id.substring(id.length() - 6).equalsIgnoreCase(identifier)) {
                return reply(error(ERROR_BAD_TICKET, "The ID number does not match"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("ticket", newTicket(state, text(user, "mobile")));
            return reply(success(data));
        }
    }

    /** The face-liveness check (its own stand-in decides the face); a known ticket passes with an auth code. */
    static LocalResponse faceVerify(LocalRequest request) {
        String ticket = request.param("ticket");
        JsonObject state = state();
        synchronized (state) {
            JsonObject tickets = stateObject(state, "tickets");
            if (ticket == null || !(tickets.has(ticket) || twoStepUser(state, ticket) != null)) {
                return reply(error(ERROR_BAD_TICKET, "The verification has expired, start again"));
            }
            stateObject(state, "two_step_tickets").remove(ticket);
            JsonObject data = new JsonObject();
            data.addProperty("auth_code", "auth-" + UUID.randomUUID());
            return reply(success(data));
        }
    }

    // ---- bans ------------------------------------------------------------------------------
    // A banned user's "bans" in passport.json; those still in force (no end, or an end after now)
    // are answered. The unspent promotion ("promotion_balance") of a banned user can be refunded.

    /** {"bans": [...]} of the user with the sec_uid; none for a user that is not banned. */
    static LocalResponse banInfo(LocalRequest request) {
        String secUid = request.require("sec_uid");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = userBy(state, "sec_user_id", secUid);
            if (user == null) {
                throw new IllegalArgumentException("no user " + secUid);
            }
            JsonArray inForce = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            if (flag(user, "banned") && user.has("bans")) {
                for (JsonElement element : user.getAsJsonArray("bans")) {
                    long end = element.getAsJsonObject().get("end_time").getAsLong();
                    if (end == 0 || end > now) {
                        inForce.add(element.deepCopy());
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status_code", 0);
            answer.add("bans", inForce);
            return reply(answer);
        }
    }

    /** Whether the user's unspent promotion can be refunded, and the page (a path) that does it. */
    static LocalResponse refundCheck(LocalRequest request) {
        String secUid = request.require("sec_uid");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = userBy(state, "sec_user_id", secUid);
            if (user == null) {
                throw new IllegalArgumentException("no user " + secUid);
            }
            boolean canRefund = flag(user, "banned") && user.has("promotion_balance")
                    && user.get("promotion_balance").getAsDouble() > 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("status_code", 0);
            answer.addProperty("can_refund", canRefund);
            answer.addProperty("url", canRefund ? "/promotion/refund/?sec_uid=" + secUid : "");
            return reply(answer);
        }
    }

    // ---- two-step verification ------------------------------------------------------------
    // A login the passport asks to verify further holds a verify ticket (passport.json
    // "two_step_tickets": ticket -> user id). A step passed for it answers a new ticket (as
    // check_code does) and uses the verify ticket up.

    static final int ERROR_UPSMS_NOT_RECEIVED = 1204;
    static final int ERROR_THIRD_PARTY = 1340;
    /** The service number that up-SMS texts go to. */
    static final String UP_SMS_CHANNEL = "1069000000";

    /** The user the verify ticket was given for, or null. */
    static JsonObject twoStepUser(JsonObject state, String verifyTicket) {
        JsonObject tickets = stateObject(state, "two_step_tickets");
        return verifyTicket != null && tickets.has(verifyTicket)
                ? userBy(state, "user_id", tickets.get(verifyTicket).getAsString()) : null;
    }

    static JsonObject twoStepPassed(JsonObject state, String verifyTicket, JsonObject user) {
        stateObject(state, "two_step_tickets").remove(verifyTicket);
        JsonObject data = new JsonObject();
        data.addProperty("ticket", newTicket(state, text(user, "mobile")));
        return success(data);
    }

    static JsonObject badVerifyTicket() {
        return error(ERROR_BAD_TICKET, "The verification has expired, start again");
    }

    /** The code goes to the number of the ticket's account (its last four digits, as for every code). */
    static LocalResponse twoStepSendCode(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = twoStepUser(state, request.param("verify_ticket"));
            if (user == null) {
                return reply(badVerifyTicket());
            }
            String mobile = text(user, "mobile");
            if (!isValid(mobile)) {
                return reply(error(ERROR_INVALID_MOBILE, "No phone number is bound to this account"));
            }
            stateObject(state, "sent_codes").addProperty(mobile, codeFor(mobile));
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mask(mobile));
            data.addProperty("retry_time", 60);
            return reply(success(data));
        }
    }

    static LocalResponse twoStepVerifyCode(LocalRequest request) {
        String verifyTicket = request.param("verify_ticket");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = twoStepUser(state, verifyTicket);
            if (user == null) {
                return reply(badVerifyTicket());
            }
            if (!codeMatches(state, text(user, "mobile"), request.param("code"))) {
                return reply(error(ERROR_WRONG_CODE, "Wrong code, check it and try again"));
            }
            return reply(twoStepPassed(state, verifyTicket, user));
        }
    }

    /** What to send for the up-SMS step: a text made from the ticket, to the service number. */
    static LocalResponse twoStepUpSmsInfo(LocalRequest request) {
        String verifyTicket = request.param("verify_ticket");
        JsonObject state = state();
        synchronized (state) {
            if (twoStepUser(state, verifyTicket) == null) {
                return reply(badVerifyTicket());
            }
            JsonObject data = new JsonObject();
            data.addProperty("sms_content", upSmsContent(verifyTicket));
            data.addProperty("channel_mobile", UP_SMS_CHANNEL);
            data.addProperty("verify_ticket", verifyTicket);
            return reply(success(data));
        }
    }

    static String upSmsContent(String verifyTicket) {
        return "YZ" + String.format("%06d", Math.abs(verifyTicket.hashCode()) % 1000000);
    }

    /**
     * The up-SMS step passes when the text for the ticket went to the service number from the
     * account's own number: the SMS leaves from this device, so its SIM must hold that number.
     */
    static LocalResponse twoStepUpSmsVerify(LocalRequest request) {
        String verifyTicket = request.param("verify_ticket");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = twoStepUser(state, verifyTicket);
            if (user == null) {
                return reply(badVerifyTicket());
            }
            JsonObject sim = stateObject(state, "sim");
            boolean sent = upSmsContent(verifyTicket).equals(request.param("sms_content"))
                    && UP_SMS_CHANNEL.equals(request.param("channel_mobile"))
                    && !text(user, "mobile").isEmpty() && text(user, "mobile").equals(text(sim, "mobile"));
            if (!sent) {
                return reply(error(ERROR_UPSMS_NOT_RECEIVED, "Your SMS has not arrived yet, send it from the bound phone"));
            }
            return reply(twoStepPassed(state, verifyTicket, user));
        }
    }

    static LocalResponse twoStepPassword(LocalRequest request) {
        String verifyTicket = request.param("verify_ticket");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = twoStepUser(state, verifyTicket);
            if (user == null) {
                return reply(badVerifyTicket());
            }
            String password = text(user, "password");
            if (password.isEmpty() || !password.equals(request.param("password"))) {
                return reply(error(ERROR_WRONG_PASSWORD, "Wrong password, try again"));
            }
            return reply(twoStepPassed(state, verifyTicket, user));
        }
    }

    /** Passes with an authorization code that the platform gave for itself ("code-<platform>-…"). */
    static LocalResponse twoStepThirdParty(LocalRequest request) {
        String verifyTicket = request.param("verify_ticket");
        String platform = request.param("platform");
        String code = request.param("code");
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = twoStepUser(state, verifyTicket);
            if (user == null) {
                return reply(badVerifyTicket());
            }
            if (platform == null || platform.isEmpty() || code == null || !code.startsWith("code-" + platform + "-")) {
                return reply(error(ERROR_THIRD_PARTY, "The authorization failed, try again"));
            }
            return reply(twoStepPassed(state, verifyTicket, user));
        }
    }

    // ---- profile --------------------------------------------------------------------------
    // The signed-in user's name and avatar. A name is 1 to 20 characters after trimming; an
    // avatar is the uri of an image uploaded by the same user (state "avatars": uri -> user id).

    static final int ERROR_NAME_FORM = 1105;
    static final int ERROR_NOT_AN_IMAGE = 1106;
    static final int ERROR_UNKNOWN_AVATAR = 1107;
    static final int ERROR_PROFILE_FORM = 1108;

    /** "yyyy-MM-dd" of a real day before today. */
    static boolean isPastDate(String date) {
        try {
            java.time.LocalDate day = java.time.LocalDate.parse(date);
            return day.isBefore(java.time.LocalDate.now());
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
    }
    static final String AVATAR_URL = "https://img.example/account/avatar/";

    static LocalResponse updateProfile(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            String name = request.param("name");
            if (name != null) {
                name = name.trim();
                if (name.isEmpty() || name.codePointCount(0, name.length()) > 20) {
                    return reply(error(ERROR_NAME_FORM, "A name has 1 to 20 characters"));
                }
            }
            String avatar = request.param("avatar");
            JsonObject avatars = stateObject(state, "avatars");
            if (avatar != null && !(avatars.has(avatar) && avatars.get(avatar).getAsString().equals(text(user, "user_id")))) {
                return reply(error(ERROR_UNKNOWN_AVATAR, "Upload the photo again"));
            }
            String gender = request.param("gender");
            if (gender != null && !gender.matches("[012]")) {
                return reply(error(ERROR_PROFILE_FORM, "Pick a gender from the list"));
            }
            String birthday = request.param("birthday");
            if (birthday != null && !isPastDate(birthday)) {
                return reply(error(ERROR_PROFILE_FORM, "Pick a birthday in the past"));
            }
            if (gender != null) {
                user.addProperty("gender", Integer.parseInt(gender));
            }
            if (request.param("gender_hidden") != null) {
                user.addProperty("gender_hidden", "1".equals(request.param("gender_hidden")));
            }
            if (birthday != null) {
                user.addProperty("birthday", birthday);
            }
            if (request.param("birthday_hide_level") != null) {
                user.addProperty("birthday_hide_level", request.intParam("birthday_hide_level", 0));
            }
            if (name != null) {
                user.addProperty("name", name);
                user.addProperty("screen_name", name);
            }
            if (avatar != null) {
                user.addProperty("avatar_url", AVATAR_URL + avatar + ".jpg");
            }
            return reply(success(profile(user)));
        }
    }

    /** Keeps an uploaded avatar (base64 "image") when its bytes are a JPEG, PNG, GIF or WebP image. */
    static LocalResponse uploadAvatar(LocalRequest request) {
        JsonObject state = state();
        synchronized (state) {
            JsonObject user = sessionUser(state, request);
            if (user == null) {
                return reply(error(ERROR_NOT_LOGGED_IN, "Log in first"));
            }
            byte[] image;
            try {
                image = java.util.Base64.getDecoder().decode(request.param("image", ""));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (!isImage(image)) {
                return reply(error(ERROR_NOT_AN_IMAGE, "Pick a photo"));
            }
            String uri = "avatar-" + text(user, "user_id") + "-" + UUID.nameUUIDFromBytes(image).toString().substring(0, 8);
            stateObject(state, "avatars").addProperty(uri, text(user, "user_id"));
            JsonObject data = new JsonObject();
            data.addProperty("uri", uri);
            JsonArray urls = new JsonArray();
            urls.add(AVATAR_URL + uri + ".jpg");
            data.add("url_list", urls);
            return reply(success(data));
        }
    }

    static boolean isImage(byte[] b) {
        if (b.length < 12) {
            return false;
        }
        boolean jpeg = (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean png = (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean gif = b[0] == 'G' && b[1] == 'I' && b[2] == 'F';
        boolean webp = b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P';
        return jpeg || png || gif || webp;
    }
}
