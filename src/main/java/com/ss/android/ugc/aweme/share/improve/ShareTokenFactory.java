package com.ss.android.ugc.aweme.share.improve;

import android.content.Context;

import com.ss.android.ugc.aweme.IAccountUserService;
import com.ss.android.ugc.aweme.account.AccountProxyService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the invite token of a video: 8 letters and digits (no 0, O, 1 or I), the same for the same
 * video and inviting user, so a friend who types it finds what was shared.
 */
public final class ShareTokenFactory {
    private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private ShareTokenFactory() {
    }

    /** A video's invite token. */
    public static final class ShareToken {
        private final String token;

        ShareToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static ShareToken create(String awemeId, Context context) {
        IAccountUserService user = AccountProxyService.userService();
        String uid = user == null || user.getCurUserId() == null ? "" : user.getCurUserId();
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-1").digest(("invite|" + awemeId + "|" + uid).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            token.append(ALPHABET.charAt((digest[i] & 0xff) % ALPHABET.length()));
        }
        return new ShareToken(token.toString());
    }
}
