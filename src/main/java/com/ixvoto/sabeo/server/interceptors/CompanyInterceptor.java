package com.ixvoto.sabeo.server.interceptors;

import com.ixvoto.sabeo.server.ServerApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the job board which company's jobs the app shows, on every request.
 */
public class CompanyInterceptor implements Interceptor {

    private static final String HEADER_COMPANY_ID = "X-Company-Id";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header(HEADER_COMPANY_ID, String.valueOf(ServerApi.COMPANY_ID))
                .build());
    }
}
