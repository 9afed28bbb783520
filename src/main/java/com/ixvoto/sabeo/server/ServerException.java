/*
 * Unchecked error that carries a status code and message; ServerResult throws it and reads its
 * code back when converting a failure.
 */
package com.ixvoto.sabeo.server;

public class ServerException extends RuntimeException {
    public static final int ERROR_FILE_NO_WIFI = 101;

    public final int code;
    public final String errorMsg;

    ServerException(int code, String errorMsg) {
        super(errorMsg);

        this.code = code;
        this.errorMsg = errorMsg;
    }
}
