package universal.translator.turkish.support;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Random;

public class KeyboardUtils {
    private static final String[] apiKeys = {
            "YOUR_RAPIDAPI_KEY_1",
            "YOUR_RAPIDAPI_KEY_2"
    };

    /** The key that TranslationRequest sends as x-rapidapi-key. */
    public static String apiKey;

    static {
        apiKey = apiKeys[new Random().nextInt(apiKeys.length)];
    }

    /**
     * Hides the soft keyboard for the activity's window; does nothing when no input method service
     * is available.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
