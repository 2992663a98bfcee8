/*
 * Lazily builds one shared Retrofit for interfaces such as PlayerApi. It combines an OkHttp client
 * with 60-second timeouts, a customised Gson converter, an RxJava2 call adapter and main-thread
 * callbacks. The first getRetrofit call configures the static builder and caches the result, and
 * later calls return the cache.
 */
package ps.intro.aylpro.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import net.idik.lib.cipher.so.CipherClient;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ps.intro.aylpro.utils.StringAdapter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private static Retrofit retrofit;
    /**
     * At level NONE the interceptor is installed but logs nothing.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().
            setLevel(HttpLoggingInterceptor.Level.NONE);

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // The interceptor and timeouts are added to the shared static builder only inside the
            // null check. Running this again would add the interceptor a second time.
            clientBuilder.addInterceptor(loggingInterceptor)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            GsonBuilder builder = new GsonBuilder();
            // Registered for String.class, so StringAdapter replaces Gson's default handling for
            // every String field.
            builder.registerTypeAdapter(String.class, new StringAdapter());
            // Only fields marked @Expose are read or written. An unannotated model field keeps its
            // default value after parsing.
            builder.excludeFieldsWithoutExposeAnnotation();
            builder.setLenient();
            Gson gson = builder.create();
            retrofit = new Retrofit.Builder()
                    .client(clientBuilder.build())
                    .baseUrl(CipherClient.absher())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
