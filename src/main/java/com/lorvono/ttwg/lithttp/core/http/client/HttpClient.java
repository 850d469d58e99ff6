package com.lorvono.ttwg.lithttp.core.http.client;

import com.lorvono.ttwg.lithttp.core.async.task.AsyncExecutor;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * Sends requests off the main thread and reports to callbacks on the main thread.
 */
public class HttpClient {

    private final HttpClientFactory factory;

    private HttpClient(HttpClientFactory factory) {
        this.factory = factory;
    }

    public static HttpClient create(HttpClientFactory factory) {
        return new HttpClient(factory);
    }

    /** Sends the request on a worker thread; the callback gets the response on the main thread. */
    public void execute(final HttpRequest request, final HttpResponseCallback<?> callback) {
        AsyncExecutor.execute(new AsyncExecutor.AsyncTask2<HttpResponse>() {
            @Override
            protected HttpResponse doInBackground() {
                return factory.execute(request);
            }

            @Override
            protected void onPostExecute(HttpResponse response) {
                // A request whose background work failed reports that failure.
                if (response == null) {
                    response = new HttpResponse(request.getUrl(), new HttpError(new IllegalStateException("background work failed")));
                }
                if (callback != null) {
                    callback.handleResponse(response);
                }
            }
        });
    }

    /** Runs the task: its background part on a worker thread, its result on the main thread. */
    public void execute(AsyncExecutor.AsyncTask2<?> task) {
        AsyncExecutor.execute(task);
    }
}
