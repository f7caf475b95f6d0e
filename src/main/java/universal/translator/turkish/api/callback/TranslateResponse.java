package universal.translator.turkish.api.callback;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payload sits under the "data" key; getData returns null when the response omits it.
 */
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



    }
}
