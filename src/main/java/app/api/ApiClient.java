package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.common.basic.protocol.exception.ApiException;
import com.common.basic.protocol.exception.NoNetworkException;
import com.common.basic.protocol.exception.TokenInvalidExcetion;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import app.common.AppContext;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The cloud API client: Retrofit over OkHttp with Gson and RxJava 2. Every request carries the
 * access token g_2.a; a BaseResult whose retcode is not SUCCESS is turned into ApiException, or
 * TokenInvalidExcetion for TOKEN_INVALID, and a phone without a network fails with
 * NoNetworkException before anything is sent.
 */
public class ApiClient {

    public static final int SUCCESS = 0;

    public static final int TOKEN_INVALID = 401;

    /** The cloud's base URL; the system property "shome.api.url" points runs and tests elsewhere. */
    public static String baseUrl = System.getProperty("shome.api.url", "https://api.homeapp.example/");

    private static ApiClient instance;

    public final String url;

    public final Retrofit retrofit;

    /** extra interceptors see each response before Retrofit reads it (download progress). */
    public ApiClient(String url, Interceptor... extra) {
        this.url = url;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : extra) {
            builder.addInterceptor(interceptor);
        }
        OkHttpClient client = builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    if (!isConnected()) {
                        throw new NoNetworkException();
                    }
                    Request.Builder request = chain.request().newBuilder();
                    if (g_2.a != null) {
                        request.header("token", g_2.a);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(new ResultConverterFactory(GsonConverterFactory.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null || !instance.url.equals(baseUrl)) {
            instance = new ApiClient(baseUrl);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** True when the phone has a connected network (or no context to ask, off the phone). */
    public static boolean isConnected() {
        if (AppContext.context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Gson's converters, with every BaseResult checked for its retcode. */
    public static class ResultConverterFactory extends Converter.Factory {
        public final Converter.Factory gson;

        public ResultConverterFactory(Converter.Factory gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Converter<ResponseBody, ?> delegate = gson.responseBodyConverter(type, annotations, retrofit);
            return body -> check(delegate.convert(body));
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    public static Object check(Object value) throws IOException {
        if (value instanceof BaseResult) {
            BaseResult result = (BaseResult) value;
            if (result.retcode == TOKEN_INVALID) {
                throw new TokenInvalidExcetion(result);
            }
            if (result.retcode != SUCCESS) {
                throw new ApiException(result);
            }
        }
        return value;
    }
}
