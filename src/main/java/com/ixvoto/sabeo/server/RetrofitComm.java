/*
 * Wraps each ServerApi call into an Observable of ServerResult for the UI. Every method builds the
 * same chain. The raw Retrofit Response stream goes through ServerUtils.serverObservable, so HTTP
 * and network errors arrive as unsuccessful results rather than through onError. The request then
 * runs on the IO scheduler, and results are delivered on the Android main thread.
 */
package com.ixvoto.sabeo.server;

import android.support.annotation.NonNull;

import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Job;
import com.ixvoto.sabeo.server.data.JobDetail;
import com.ixvoto.sabeo.server.data.Location;
import com.ixvoto.sabeo.server.data.Page;
import com.ixvoto.sabeo.server.data.PageDetail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class RetrofitComm {

    /**
     * The constant's name() is sent as the handle form field in applyJob, so renaming a constant
     * changes what the server receives.
     */
    public enum Handle {
        MESSAGE,
        REQUEST_CALLBACK,
    }

    private final ServerApi serverAPI;

    public RetrofitComm(@NonNull ServerApi serverAPI) {
        this.serverAPI = serverAPI;
    }

    public Observable<ServerResult<List<Page>>> pagesList() {
        return serverAPI.pageList().compose(ServerUtils.serverObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServerResult<PageDetail>> page(Integer page_id) {
        return serverAPI.page(page_id).compose(ServerUtils.serverObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServerResult<List<Location>>> locationsList() {
        return serverAPI.locationsList().compose(ServerUtils.serverObservable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServerResult<List<Job>>> searchJobs(String query, Integer locationId) {
        // Retrofit leaves the null id filter out of the query, so only keyword and location filter
        // the search; a null query or locationId is dropped the same way.
        return serverAPI.searchJobs(query, locationId, null).compose(ServerUtils.serverObservable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServerResult<List<Job>>> loadJobsById(@NonNull List<Long> jobIDs) {
        // Example: ids [3, 17] become "[3, 17]" from Arrays.toString, and the regex strips the
        // brackets and whitespace to give "3,17" for filter[id]; an empty list gives "-1".
        Long[] ids = new Long[jobIDs.size()];
        jobIDs.toArray(ids);

        if(ids.length == 0)
            ids = new Long[]{-1L};

        // ids are sent as a comma-separated list; -1 stands in for an empty list
        return serverAPI.searchJobs(null, null, Arrays.toString(ids).replaceAll("\\[|]|\\s+", ""))
                        .compose(ServerUtils.serverObservable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServerResult<JobDetail>> jobDetail(long id) {
        return serverAPI.jobDetail(id).compose(ServerUtils.serverObservable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * handle selects MESSAGE or REQUEST_CALLBACK; a successful result carries no data, since the
     * body type is Void.
     */
    public Observable<ServerResult<Void>> applyJob(Handle handle, String name, String phone, String email, String message, long job_id, String ref) {
        return serverAPI.applyJob(job_id, handle.name(), name, phone, email, message, ref)
                        .compose(ServerUtils.serverObservable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Alerts are tied to the push token: the same token must be passed to loadAlerts and
     * deleteAlert to list or remove an alert created here.
     */
    public Observable<ServerResult<Alert>> createAlert(String fcm_token, String query, int locationID) {
        return serverAPI.createAlert(fcm_token, query, locationID).compose(ServerUtils.serverObservable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServerResult<Void>> deleteAlert(long id, String fcm_token) {
        return serverAPI.deleteAlert(id, fcm_token).compose(ServerUtils.serverObservable())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ServerResult<List<Alert>>> loadAlerts(String fcm_token) {
        return serverAPI.alertList(fcm_token).compose(ServerUtils.serverObservable())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
    }
}
