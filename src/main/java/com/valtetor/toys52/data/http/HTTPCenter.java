/*
 * Keeps one Retrofit instance and the ApiService built from it, each created lazily under the
 * class lock. Retrofit is set up with the base URL from ApiService.api, Gson conversion, RxJava2
 * call adapters and a client from buildHttpsClient. That client adds the common-params and
 * base-url interceptors, a network logging interceptor, 3-second timeouts and the platform's
 * default trust managers. buildClient makes a separate client with 15-second timeouts, without the
 * base-url interceptor or SSL setup. LogInterceptor reads each response body to log it and passes
 * a rebuilt response on.
 */
package com.valtetor.toys52.data.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtetor.toys52.common.interceptors.CommonParamsInterceptor;
import com.valtetor.toys52.common.interceptors.MoreBaseUrlInterceptor;
import com.valtetor.toys52.common.utils.TLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 对于系统而言是一个单例
 */

public class HTTPCenter {

    private static String logTag = "HTTPCenter";

    private static ApiService apiService;

    private static Retrofit retrofit;

    private HTTPCenter(){
    }

    /**
     * 获取ApiService
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (HTTPCenter.class){
                if (apiService == null)
                    apiService = createRetrofit().create(ApiService.class);
            }
        }
        return apiService;
    }

    public static OkHttpClient getDefaultClient(){
        // Builds a new client on every call, not the one held by retrofit.
        return buildHttpsClient();
    }

    private static Retrofit createRetrofit(){
        // The Gson instance is built on every call, even when retrofit already exists.
        Gson gson = new GsonBuilder()
                .create();

        if(retrofit==null){
            synchronized (HTTPCenter.class){
                if(retrofit==null){
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ApiService.api.getBaseUrl())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(buildHttpsClient())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * 使用系统默认的证书校验
     * 适应https站点
     */
    public static OkHttpClient buildHttpsClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Network interceptors run after the application interceptors added below, so the log
        // shows the request as rewritten by them, once per network attempt.
        builder.networkInterceptors().add(new HTTPCenter.LogInterceptor());
        builder.addInterceptor(new CommonParamsInterceptor());
        builder.addInterceptor(new MoreBaseUrlInterceptor());
        builder.retryOnConnectionFailure(true);
        // 3 seconds each for connect, read and write.
        builder.connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3,TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS);
        try {
            // Use the platform's default trust managers
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, null);
            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // The cast assumes the first trust manager is an X509TrustManager; if it is not, the
            // ClassCastException is caught below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustManagers[0]);
        } catch (Exception e) {
            // On any failure the client is still built, keeping OkHttp's default socket factory.
            TLog.d("ssl","SSL错误-》"+e.getLocalizedMessage());
        }

        return builder.build();

    }

    /**
     * 15 seconds each for connect, read and write.
     */
    public static OkHttpClient buildClient(){
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(new CommonParamsInterceptor());
        builder.networkInterceptors().add(new HTTPCenter.LogInterceptor());
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15,TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * 日志拦截器
     */
    private static class LogInterceptor implements Interceptor {
        private String tag = this.getClass().getSimpleName();
        protected Charset charset = Charset.forName("UTF-8");

        @Override
        public Response intercept(Chain chain) throws IOException {
            // 拦截住请求，可以在此处处理请求前的事件
            Request request = chain.request();
            TLog.v(tag, "LogInterceptor request:" + request.toString());

            long t1 = System.nanoTime();
            Response response = chain.proceed(chain.request());
            long t2 = System.nanoTime();
            // Nanoseconds become milliseconds, e.g. t2 - t1 = 250,000,000 gives "250.0ms".
            TLog.v(tag, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));
            // 此处不能直接使用response.body().string()的方式输出日志
            // 因为response.body()的流只能读取一次，
            // 我们需要创建出一个新的response给应用层处理
            ResponseBody responseBody = response.body();
            TLog.v(tag, "body:" + responseBody.toString());
            responseBody.contentType();
            // bytes() reads the whole body into memory and closes it, which is why a new body is
            // built below.
            byte[] buffer = responseBody.bytes();
            // Decoded as UTF-8 for logging only; the caller gets the raw bytes.
            String bodyString = new String(buffer,"UTF-8");
            TLog.i(tag, "response body: " + bodyString);

            // The new body has no media type of its own, while newBuilder keeps the original
            // headers, including Content-Type.
            Response newRes = response.newBuilder()
                    .body(ResponseBody.create(null,buffer))
                    .build();

            return newRes;
        }

    }

}
