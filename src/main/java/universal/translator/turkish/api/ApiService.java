/*
 * Declares the translation call for Retrofit: a form-encoded POST to translate/v2 that sends the
 * text as q with source and target codes, passes the key per call as a header, and returns one
 * TranslateResponse as a Single.
 */
package universal.translator.turkish.api;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import universal.translator.turkish.api.callback.TranslateResponse;

public interface ApiService {

    @FormUrlEncoded
    @Headers("x-rapidapi-host: google-translate1.p.rapidapi.com")
    @POST("translate/v2")
    Single<TranslateResponse> translate(@Header("x-rapidapi-key") String apiKey, @Field("q") String q,
                                        @Field("source") String source, @Field("target") String target);
}
