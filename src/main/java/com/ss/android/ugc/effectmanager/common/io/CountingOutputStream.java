/*
 * Passes every write to the wrapped stream and adds up the bytes that went through, so the total
 * can be read after a copy.
 */
package com.ss.android.ugc.effectmanager.common.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** An output stream that counts the bytes written through it. */
public class CountingOutputStream extends FilterOutputStream {
    private long count;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    public long getCount() {
        return count;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        // Calling out directly keeps FilterOutputStream's byte-by-byte default from also running
        // write(int), which would count each byte twice; a write that throws adds nothing.
        count += len;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        count++;
    }
}
