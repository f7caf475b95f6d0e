/*
 * Builds a new ApiService on each createService call, joining an OkHttp client, a lenient Gson
 * converter and the RxJava2 call adapter in one Retrofit instance.
 */
package universal.translator.turkish.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * The trailing slash is required for Retrofit to resolve relative endpoint paths against this
     * base. The system property translate.api.url, when set, takes its place (the stand-in
     * server on this machine).
     */
    private static final String BASE_URL = "https://google-translate1.p.rapidapi.com/language/";

     public static ApiService createService() {

        HttpLoggingInterceptor httpLoggingInterceptor = new
                HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Reads and connects both time out after 100 seconds, and the returned Single then ends
        // with an error.
        clientBuilder.readTimeout(100, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(100, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(httpLoggingInterceptor);

        OkHttpClient client = clientBuilder.build();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept slightly malformed JSON in responses.
        gsonBuilder.setLenient();

        Gson gson = gsonBuilder.create();

        Retrofit.Builder retrofit = new Retrofit.Builder();
        // With the default base, ApiService's relative path translate/v2 resolves to
        // .../language/translate/v2.
        retrofit.baseUrl(System.getProperty("translate.api.url", BASE_URL));
        retrofit.client(client);
        // This adapter is what lets ApiService methods return Single instead of Call.
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit.addConverterFactory(GsonConverterFactory.create(gson));

        return retrofit.build().create(ApiService.class);
    }
}
