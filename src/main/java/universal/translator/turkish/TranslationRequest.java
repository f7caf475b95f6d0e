package universal.translator.turkish;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import universal.translator.turkish.api.RetrofitClient;
import universal.translator.turkish.api.callback.TranslateResponse;
import universal.translator.turkish.support.KeyboardUtils;

/**
 * One translation of text from one language code to another through the translation web API. The
 * request runs on an I/O thread; the callback runs on the main thread.
 */
public class TranslationRequest {

    private final String from;
    private final String to;
    private final String text;

    public TranslationRequest(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    public void execute(TranslationCallback callback) {
        RetrofitClient.createService()
                .translate(KeyboardUtils.apiKey, text, from, to)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    TranslateResponse.TranslateData data = response.getData();
                    List<TranslateResponse.TranslatedText> translations =
                            data == null ? null : data.getTranslations();
                    // A response without a translation counts as a failure.
                    if (translations == null || translations.isEmpty()) {
                        callback.onFailure("No translation in the response");
                    } else {
                        callback.onSuccess(translations.get(0).getTranslatedText());
                    }
                }, error -> callback.onFailure(error.getMessage()));
    }

    public interface TranslationCallback {
        void onSuccess(String translatedText);

        void onFailure(String errorMessage);
    }
}
