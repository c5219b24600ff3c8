// Stand-in for the IM SDK's error (com.bytedance.im.core.model), which no registry serves: a code and a message.
package com.bytedance.im.core.model;

public class ImError {
    private final int code;
    private final String message;

    ImError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int code;
        private String message;

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public ImError getError() {
            return new ImError(code, message);
        }
    }
}
