/*
 * An OkHttp interceptor that lets the request proceed unchanged and swaps the response body for a
 * ProgressResponseBody, so progress is counted as the caller reads the body.
 */
package app.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 描述: 进度拦截器
 */
public final class ProgressInterceptor implements Interceptor {

    public ProgressInterceptor(MultiCallback callback){

    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        // The new body gets the shared progress listener instance, which is kind 0.
        MultiCallback listener = MultiCallback.progressListener;
        //Get the response
        Response response = chain.proceed(chain.request());
        //Return a new response with the progress
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}
