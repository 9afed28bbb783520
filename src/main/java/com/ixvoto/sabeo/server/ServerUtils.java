/*
 * Helpers shared by the request layer: a User-Agent string, error text for failed responses, the
 * Response-to-ServerResult transformer and the 2xx check.
 */
package com.ixvoto.sabeo.server;

import io.reactivex.ObservableTransformer;

import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ServerUtils {

    public static String getUserAgent() {
        String android = System.getProperty("http.agent");

        return String.format(Locale.US, "%s JobsApp/%s", android, "2.0.6");
    }

    /**
     * Returns null for a successful or null response; otherwise, for example, a 404 with an empty
     * body gives "Error 404: no message". Reading the error body consumes it.
     */
    static <T> String getErrorMessage(Response<T> response) {
        String error = null;

        if (response != null && !response.isSuccessful()) {
            String message = null;
            try {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    message = errorBody.string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            error = "Error " + response.code() + ": " + (message == null || message.length() == 0 ? "no message" : message);
        }

        return error;
    }

    static <T> ObservableTransformer<Response<T>, ServerResult<T>> serverObservable() {
        // onErrorReturn turns any upstream error into a failed ServerResult, so subscribers only
        // ever receive results and must check isSuccessful.
        return upstream -> upstream.map(ServerResult<T>::new)
                .onErrorReturn(ServerResult<T>::new);
    }

    static boolean isCodeOk(int code) {
        return code >= 200 && code < 300;
    }
}
