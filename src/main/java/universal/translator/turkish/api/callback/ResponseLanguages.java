/*
 * Gson target for a languages response: the dirs array becomes a list of strings and the langs
 * object becomes a LangsCode; either stays null when its key is missing.
 */
package universal.translator.turkish.api.callback;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ResponseLanguages {


    @SerializedName("dirs")
    private List<String> dirs = null;

    @SerializedName("langs")
    private LangsCode langs;

    public List<String> getDirs() {
        return dirs;
    }

    public LangsCode getLangs() {
        return langs;
    }
}
