// Stand-in for the maker's common utility SDK (com.bytedance.common.utility), which no registry serves.
// Null-safe string checks and the light XOR encoding that account requests apply to sensitive fields.
package com.bytedance.common.utility;

import java.nio.charset.StandardCharsets;

public final class StringUtils {
    /** Every UTF-8 byte is XORed with this key before hex encoding; decoding applies it again. */
    static final int XOR_KEY = 0x05;

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** "ab" becomes "6467": each byte XOR 0x05, written as two lower-case hex digits. Null stays null. */
    public static String encryptWithXor(String s) {
        if (s == null) {
            return null;
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            int v = (b ^ XOR_KEY) & 0xff;
            out.append(Character.forDigit(v >> 4, 16)).append(Character.forDigit(v & 0xf, 16));
        }
        return out.toString();
    }
}
