/*
 * Gson target for a translation response shaped as data.translations[].translatedText. Callers
 * walk getData, then getTranslations, then getTranslatedText on each entry.
 */
package universal.translator.turkish.api.callback;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TranslateResponse {

    @Expose
    @SerializedName("data")
    private TranslateData data;


    public TranslateData getData() {
        return data;
    }

    public void setData(TranslateData data) {
        this.data = data;
    }

    public class TranslateData {

        @SerializedName("translations")
        private List<TranslatedText> translations;

        public List<TranslatedText> getTranslations() {
            return translations;
        }
    }

    /**
     * Each list entry yields one translated string. A missing data or translations key leaves that
     * getter returning null.
     */
    public class TranslatedText {

        @SerializedName("translatedText")
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }
}
