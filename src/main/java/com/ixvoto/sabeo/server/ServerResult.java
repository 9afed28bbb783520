/*
 * Holds the outcome of one request: body data, status code and error message, built either from a
 * Retrofit Response or from a Throwable.
 */
package com.ixvoto.sabeo.server;

import android.support.annotation.NonNull;

import retrofit2.Response;

public class ServerResult<T> {
    private final T data;
    private final int code;
    private final String errorMsg;

    public ServerResult(T data, int code, String errorMsg) {
        this.data = data;
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public ServerResult(@NonNull Response<T> fromResponse) {
        this(fromResponse.body(), fromResponse.code(), ServerUtils.getErrorMessage(fromResponse));
    }

    public ServerResult(@NonNull  Throwable error) {
        data = null;
        // Only a ServerException keeps its code; any other error, such as a network failure, gets
        // 0, which isCodeOk rejects.
        code = error instanceof ServerException ? ((ServerException) error).code : 0;
        errorMsg = error.getMessage();
    }

    private static <T> int getNetworkCode(Response<T> response) {
        okhttp3.Response networkResponse = response.raw().networkResponse();
        return networkResponse == null ? 0 : networkResponse.code();
    }

    /**
     * Returns true on a 2xx code and otherwise throws ServerException with the stored code and
     * message, so it can guard a map or filter step.
     */
    public boolean throwWhenUnsuccessful() {
        if (!isSuccessful())
            throw new ServerException(code, errorMsg);

        return true;
    }

    public T data() {
        return data;
    }

    public int code() {
        return code;
    }

    public String errorMsg() {
        return errorMsg;
    }

    public boolean isSuccessful() {
        return ServerUtils.isCodeOk(code);
    }

    @Override public String toString() {
        return "Request result [code=" + code + ", errorMsg='" + errorMsg + "]";
    }
}
