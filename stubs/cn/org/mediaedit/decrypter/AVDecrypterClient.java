// Stand-in for the media SDK's video decrypter (cn.org.mediaedit.decrypter), which no registry serves. It reads
// the file at the input path, decrypts it with the key (AES/CTR, the key's MD5 as the AES key, a zero counter:
// the scheme the local server's encrypted chat videos use) into the output path, on a thread of its own, and
// tells its completed or error listener.
package cn.org.mediaedit.decrypter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AVDecrypterClient {
    public interface OnCompletedListener {
        void onCompleted(AVDecrypterClient client);
    }

    public interface OnErrorListener {
        void onError(AVDecrypterClient client, int code, String message);
    }

    private OnCompletedListener completedListener;
    private OnErrorListener errorListener;
    private String inputPath;
    private String outputPath;
    private String key;

    public void setCompletedListener(OnCompletedListener listener) {
        completedListener = listener;
    }

    public void setErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void open(String inputPath, String outputPath, String key) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.key = key;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void start() {
        new Thread(() -> {
            try (InputStream in = new FileInputStream(inputPath);
                 OutputStream out = new CipherOutputStream(new FileOutputStream(outputPath), cipher(Cipher.DECRYPT_MODE, key))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                if (errorListener != null) {
                    errorListener.onError(this, -1, e.toString());
                }
                return;
            }
            if (completedListener != null) {
                completedListener.onCompleted(this);
            }
        }, "AVDecrypter").start();
    }

    /** The cipher of the scheme, for either way. */
    public static Cipher cipher(int mode, String key) throws Exception {
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }
}
