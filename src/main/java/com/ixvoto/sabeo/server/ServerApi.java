/*
 * Declares the job board's HTTP endpoints for Retrofit, relative to API_URL. Each method returns
 * an Observable of a Retrofit Response, so a non-2xx status arrives as a Response with an error
 * body rather than as a stream error. RetrofitComm turns these responses into ServerResult.
 */
package com.ixvoto.sabeo.server;

import android.support.annotation.Nullable;

import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Job;
import com.ixvoto.sabeo.server.data.JobDetail;
import com.ixvoto.sabeo.server.data.Location;
import com.ixvoto.sabeo.server.data.Page;
import com.ixvoto.sabeo.server.data.PageDetail;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServerApi {
    String API_URL = "https://jobboard.example/api/v2/";
    int COMPANY_ID = 70;

    @GET("api_pages")
    Observable<Response<List<Page>>> pageList();

    @GET("api_pages/{id}")
    Observable<Response<PageDetail>> page(@Path("id") long id);

    @GET("locations")
    Observable<Response<List<Location>>> locationsList();

    /**
     * Each filter is optional; Retrofit omits a query parameter whose value is null, so passing
     * all nulls sends a plain GET to jobs.
     */
    @GET("jobs")
    Observable<Response<List<Job>>> searchJobs(@Query("filter[keyword]") @Nullable String query,
                                   @Query("filter[location_id]") @Nullable Integer locationId,
                                   @Query("filter[id]") @Nullable String id);

    @GET("jobs/{id}")
    Observable<Response<JobDetail>> jobDetail(@Path("id") long id);

    /**
     * FormUrlEncoded sends the Field values as an application/x-www-form-urlencoded body; the path
     * id picks the job.
     */
    @FormUrlEncoded
    @POST("jobs/{id}/apply")
    Observable<Response<Void>> applyJob(@Path("id") long id,
                                        @Field("handle") String action,
                                        @Field("name") String name,
                                        @Field("phone") String phone,
                                        @Field("email") String email,
                                        @Field("message") String message,
                                        @Field("ref") String ref);

    @FormUrlEncoded
    @POST("alerts")
    Observable<Response<Alert>> createAlert(@Field("notification_id") String fcmToken,
                                            @Field("keyword") String query,
                                            @Field("location") int location_id);

    @DELETE("alerts/{id}")
    Observable<Response<Void>> deleteAlert(@Path("id") long id,
                                           @Query("notification_id") String fcmToken);

    @GET("alerts")
    Observable<Response<List<Alert>>> alertList(@Query("notification_id") String fcmToken);
}
