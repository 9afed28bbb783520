/*
 * Rebuilds each request with its User-Agent header replaced, not added, by
 * ServerUtils.getUserAgent(), read anew per request, and hands it down the OkHttp chain.
 */
package com.ixvoto.sabeo.server.interceptors;

import com.ixvoto.sabeo.server.ServerUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's User-Agent with every request.
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", ServerUtils.getUserAgent())
                .build());
    }
}
