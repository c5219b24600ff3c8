// Stand-in for the maker's encryption library (com.bytedance.frameworks.core.encrypt), which no
// registry serves: a reversible byte scrambling (each byte XOR its index and 0x5A), enough to keep a
// session out of plain sight in a shared provider row.
package com.bytedance.frameworks.core.encrypt;

public final class TTEncryptUtils {
    private TTEncryptUtils() {
    }

    /** null for no data or a length out of range. */
    public static byte[] encrypt(byte[] data, int length) {
        if (data == null || length <= 0 || length > data.length) {
            return null;
        }
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (data[i] ^ 0x5A ^ i);
        }
        return out;
    }
}
