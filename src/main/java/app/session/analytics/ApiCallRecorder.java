package app.session.analytics;

import android.annotation.SuppressLint;

import app.session.analytics.storage.SessionApiFlusher;

import com.instabug.library.analytics.model.Api;
import com.instabug.library.core.eventbus.SessionStateEventBus;
import com.instabug.library.model.session.SessionState;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.threading.PoolProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.functions.Consumer;

/**
 * Records SDK method calls and hands them over
 * when the current session finishes.
 */

public class ApiCallRecorder {

    /**
     * Holds one Api per name with a running count. Recording and the IO-task flush can run at the
     * same time on different threads, so the methods that change these collections hold this
     * recorder's lock.
     */
    public final Map<String, Api> apisByName = new ConcurrentHashMap<>();
    /**
     * Holds every addApi call as its own entry, repeats included.
     */
    public final List<Api> apis = Collections.synchronizedList(new ArrayList<Api>());
    public io.reactivex.disposables.Disposable subscription;

    public ApiCallRecorder() {
        initSessionStateSubscriber();
    }

    private void initSessionStateSubscriber() {
        Consumer subscriber = new Consumer() {
            @Override
            public void accept(final Object sessionState) {
                // Handled on an IO task so saving does not run on the publishing thread.
                PoolProvider.postIOTask(new Runnable() {
                    @Override
                    public void run() {
                        onSessionStateChanged((SessionState) sessionState);
                    }
                });
            }
        };

        subscription = SessionStateEventBus.getInstance()
                .subscribe(subscriber);
    }

    /**
     * adds a new raw method log, repeated calls are added again
     */
    public final synchronized void addApi(String apiName, boolean isDeprecated, Api.Parameter... parameters) {
        apis.add(createApi(apiName, isDeprecated, parameters));
    }

    /**
     * adds a new raw method log or increments count if repeated
     *
     * @param apiName        method name
     * @param isDeprecated   if the method is deprecated
     * @param nullableParams method's parameters
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public final synchronized void recordApiCall(String apiName, boolean isDeprecated,
                                    Api.Parameter... nullableParams) {
        // Only the first call's deprecation flag and parameters are kept; later calls with the
        // same name just raise the count.
        Api api = apisByName.get(apiName);
        if (api != null) {
            api.incrementCount();
            //update the stored API
            apisByName.put(apiName, api);
        } else {
            apisByName.put(apiName, createApi(apiName, isDeprecated, nullableParams));
        }
    }

    public final Api createApi(String apiName, boolean isDeprecated, Api.Parameter... nullableParams) {
        Api api = new Api();
        api.setApiName(apiName);
        api.setDeprecated(isDeprecated);
        // A null varargs array becomes an empty list. The copy keeps later changes to the caller's
        // array out of the Api.
        ArrayList<Api.Parameter> paramList = nullableParams != null ?
                new ArrayList<>(Arrays.asList(nullableParams)) : new ArrayList<Api.Parameter>();
        api.setParameters(paramList);
        return api;
    }

    public final synchronized void onSessionStateChanged(SessionState state) {
        long sessionStartedAt = SettingsManager.getInstance().getSessionStartedAt();
        // Only FINISH saves and clears; other states leave the recorded calls in place.
        if (state == SessionState.FINISH) {
            // apis is copied so the list handed over is not the one cleared below.
            SessionApiFlusher.saveApis(new ArrayList<>(apis), sessionStartedAt);
            SessionApiFlusher.saveApis(apisByName.values(), sessionStartedAt);

            apis.clear();
            apisByName.clear();
        }
    }

    public final String getCurrentMethodName() {
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // Frames: 0 getStackTrace, 1 this method, 2 its caller, so 4 is three calls above this
        // one. It throws ArrayIndexOutOfBoundsException on a shallower stack.
        return ste[4].getMethodName();
    }
}
