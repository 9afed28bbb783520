/*
 * Exercises RetrofitComm against the test job-board server. RetrofitComm is built from the same
 * AppModule factories the app's component uses, so the real interceptors, Gson and OkHttp client
 * are in the chain. Each call's Observable is subscribed, and the main looper is idled until a
 * ServerResult arrives. The tests expect success, HTTP errors and connection failures all to
 * arrive as ServerResult values.
 */
package com.ixvoto.sabeo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvoto.sabeo.ServerTestBase;
import com.ixvoto.sabeo.dagger.modules.AppModule;
import com.ixvoto.sabeo.dagger.modules.AppModule_LoggingInterceptorFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideCompanyInterceptorFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideGsonFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideOkHttpClientFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideRetrofitCommunicationFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideRetrofitFactory;
import com.ixvoto.sabeo.dagger.modules.AppModule_ProvideUserAgentInterceptorFactory;
import com.ixvoto.sabeo.server.data.Job;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrofitCommTest extends ServerTestBase {

    /** RetrofitComm joined as DaggerAppComponent joins it. */
    private static RetrofitComm comm() {
        // Builds a fresh module and client on every call, so the next comm() uses whatever API URL
        // property is set at that moment.
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        return AppModule_ProvideRetrofitCommunicationFactory.create(module,
                AppModule_ProvideRetrofitFactory.create(module, AppModule_ProvideGsonFactory.create(module),
                        AppModule_ProvideOkHttpClientFactory.create(module,
                                AppModule_ProvideUserAgentInterceptorFactory.create(module),
                                AppModule_ProvideCompanyInterceptorFactory.create(module),
                                AppModule_LoggingInterceptorFactory.create(module)))).get();
    }

    private static <T> ServerResult<T> result(Observable<ServerResult<T>> call) {
        AtomicReference<ServerResult<T>> result = new AtomicReference<>();
        // Only onNext is handled, so a failure must come back folded into the emitted result.
        // Answers land on the main looper, so await has to keep idling it.
        call.subscribe(result::set);
        await(() -> result.get() != null);
        return result.get();
    }

    private static List<Long> ids(List<Job> jobs) {
        List<Long> ids = new ArrayList<>();
        for (Job job : jobs) {
            ids.add(job.getId());
        }
        return ids;
    }

    @Test
    public void loadJobsByIdSendsTheIdListAndMinusOneForNone() {
        assertEquals(Arrays.asList(3L, 17L), ids(result(comm().loadJobsById(Arrays.asList(3L, 17L))).data()));
        // An empty id list still gives a successful result with an empty job list.
        ServerResult<List<Job>> none = result(comm().loadJobsById(Collections.emptyList()));
        assertTrue(none.isSuccessful());
        assertTrue(none.data().isEmpty());
    }

    @Test
    public void foldsNon2xxAnswerAndTransportFailureIntoResult() throws Exception {
        // A 404 is not thrown: it comes back unsuccessful, carrying its code and message and no
        // data.
        ServerResult<?> notFound = result(comm().page(99));
        assertFalse(notFound.isSuccessful());
        assertEquals(404, notFound.code());
        assertEquals("Error 404: No such page", notFound.errorMsg());
        assertNull(notFound.data());

        pointAtStoppedServer();
        // With nothing listening there is no HTTP status, so the code is 0 and the message is the
        // non-empty text of the failure.
        ServerResult<?> failed = result(comm().pagesList());
        assertFalse(failed.isSuccessful());
        assertEquals(0, failed.code());
        assertTrue(failed.errorMsg() != null && !failed.errorMsg().isEmpty());
    }
}
