// Stand-in for the maker's API exception (com.bytedance.ies), which no registry serves.
// A failed API or settings read, with the server's error code. Unchecked, so callers may catch it
// around any read (the settings getters they wrap do not declare it).
package com.bytedance.ies;

public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
