package universal.translator.turkish.api;

/**
 * Retrofit builds the implementation of this interface in RetrofitClient.createService().
 */
public interface ApiService {
}
