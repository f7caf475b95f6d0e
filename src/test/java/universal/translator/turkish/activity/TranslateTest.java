/*
 * Drives translation on the main screen end to end under Robolectric. Text typed into edt_fromText
 * is sent by the translate button or the keyboard's Done action. Each test waits on the main
 * looper until toText fills, then checks the result, the copy and share icons, the progress
 * dialog, the toasts and the TranslationDatabase history. Screens.launch also starts the local
 * translation server, which translates word by word. One test clears the static
 * KeyboardUtils.apiKey to get a refused request and restores it in finally, so that later tests
 * still send a key.
 */
package universal.translator.turkish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import universal.translator.turkish.R;
import universal.translator.turkish.api.callback.ResponseLanguages;
import universal.translator.turkish.support.KeyboardUtils;
import universal.translator.turkish.support.TranslationDatabase;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    static void translate(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edt_fromText)).setText(text);
        activity.findViewById(R.id.translateBtn).performClick();
    }

    static String output(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toText)).getText().toString();
    }

    /**
     * Opens a fresh database helper each time and counts every stored translation row.
     */
    static int historyRows(MainActivity activity) {
        return new TranslationDatabase(activity).getAllTranslations().getCount();
    }

    @Test
    public void translatesTypedTextAndStoresItOnce() {
        MainActivity activity = Screens.launch();
        translate(activity, "Salom dunyo, yaxshi kun");
        Screens.waitUntil(() -> !output(activity).isEmpty());
        // The server keeps the comma after dunyo and restores the capital letter because Salom
        // starts with one, which gives this exact string.
        assertEquals("Merhaba dünya, iyi gün", output(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_copy).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_share).getVisibility());
        // The progress dialog shown while the request ran must be closed once the result arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, historyRows(activity));

        // The same source, text and target again, this time from the keyboard's Done key.
        ((TextView) activity.findViewById(R.id.toText)).setText("");
        EditText input = activity.findViewById(R.id.edt_fromText);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Because toText was cleared just before, this wait only ends once the second reply has
        // been written.
        Screens.waitUntil(() -> !output(activity).isEmpty());
        // A repeat of the same source, text and target must not add a second history row.
        assertEquals(1, historyRows(activity));
    }

    @Test
    public void emptyInputShowsToastAndSendsNothing() {
        MainActivity activity = Screens.launch();
        translate(activity, "   ");
        // Input of only spaces counts as empty: a toast asks for text first.
        assertEquals("Iltimos, avval matnni kiriting.", ShadowToast.getTextOfLatestToast());
        // A null latest dialog means no progress dialog was ever shown, so no request began.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedRequestShowsApiToastAndClosesProgress() {
        String key = KeyboardUtils.apiKey;
        // The server answers 401 to a request that lacks the x-rapidapi-key header.
        KeyboardUtils.apiKey = null;
        try {
            MainActivity activity = Screens.launch();
            translate(activity, "salom");
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            Screens.waitUntil(() -> ShadowToast.getLatestToast() != null);
            // The test waits for any toast, then checks that it is the APInot200 message, that
            // progress is closed and that nothing was written to the output or the history.
            assertEquals(activity.getString(R.string.APInot200), ShadowToast.getTextOfLatestToast());
            assertFalse(progress.isShowing());
            assertEquals("", output(activity));
            assertEquals(0, historyRows(activity));
        } finally {
            KeyboardUtils.apiKey = key;
        }
    }

    @Test
    public void languageListResponseKeepsUzbek() {
        // Gson fills the uz field of the langs object from the JSON key of the same name.
        ResponseLanguages response = new Gson().fromJson("{\"langs\":{\"uz\":\"Uzbek\"}}", ResponseLanguages.class);
        assertEquals("Uzbek", response.getLangs().uz);
    }
}
