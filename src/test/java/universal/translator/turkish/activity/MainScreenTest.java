/*
 * Robolectric tests of the main translation screen through its controls: language pickers, swap,
 * voice input, speech output, copy, share and clear, the options menu, the back dialog and the
 * no-network alert. Results from other activities are faked with receiveResult, so the language
 * and voice screens never actually run. Translations arrive off the main thread, so tests wait for
 * the output box to fill before asserting.
 */
package universal.translator.turkish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import universal.translator.turkish.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a language box, checks the request to LanguageActivity and answers it. */
    static void pick(MainActivity activity, int box, String side, String name, String code) {
        // The box click must start LanguageActivity with the side in the lang extra. The answer
        // uses the selectedLang and selectedLangCode keys that LanguageActivity returns.
        activity.findViewById(box).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(side, request.getStringExtra("lang"));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("selectedLang", name).putExtra("selectedLangCode", code));
    }

    /**
     * Shares go through a chooser, and the intent being shared is wrapped as the chooser's
     * EXTRA_INTENT.
     */
    static Intent startedChooserTarget(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void picksLanguagesAndRefusesTheOtherSidesLanguage() {
        MainActivity activity = Screens.launch();
        // A new source language updates the selector, the label, the input hint and the source
        // speech engine's language.
        pick(activity, R.id.layoutChangeFrom, "from", "English", "en");
        assertEquals("English", text(activity, R.id.fromtext));
        assertEquals("English", text(activity, R.id.fromLabel));
        assertTrue(((EditText) activity.findViewById(R.id.edt_fromText)).getHint().toString().contains("English"));
        assertEquals("en", shadowOf(activity.fromLanguageTts).getCurrentLanguage().getLanguage());

        // Picking the language already on the other side is refused with a toast and leaves both
        // sides unchanged. This holds for the target side here and for the source side just below.
        pick(activity, R.id.layoutChangeTo, "to", "English", "en");
        assertEquals("Iltimos, boshqa tilni tanlang, bir xil tilga ruxsat berilmaydi!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Turkish", text(activity, R.id.totext));
        pick(activity, R.id.layoutChangeFrom, "from", "Turkish", "tr");
        assertEquals("English", text(activity, R.id.fromtext));

        // Once English is the source, Uzbek is free on the target side.
        pick(activity, R.id.layoutChangeTo, "to", "Uzbek", "uz");
        assertEquals("Uzbek", text(activity, R.id.totext));
        assertEquals("Uzbek", text(activity, R.id.toLabel));
        assertEquals("uz", shadowOf(activity.toLanguageTts).getCurrentLanguage().getLanguage());
    }

    @Test
    public void newTargetRetranslatesOnlyInputLongerThanTwoCharacters() {
        MainActivity activity = Screens.launch();
        ((EditText) activity.findViewById(R.id.edt_fromText)).setText(" ok ");
        pick(activity, R.id.layoutChangeTo, "to", "English", "en");
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) activity.findViewById(R.id.edt_fromText)).setText("salom dunyo");
        // Longer input is translated again for the new target: "salom dunyo" gives "merhaba
        // dünya".
        pick(activity, R.id.layoutChangeTo, "to", "Turkish", "tr");
        Screens.waitUntil(() -> !text(activity, R.id.toText).isEmpty());
        assertEquals("merhaba dünya", text(activity, R.id.toText));
    }

    @Test
    public void swapsLanguages() {
        MainActivity activity = Screens.launch();
        ((EditText) activity.findViewById(R.id.edt_fromText)).setText("salom");
        // Swap exchanges the two languages and clears the input. The next voice request asks for
        // the new source language, tr.
        activity.findViewById(R.id.swapLanguageBtn).performClick();
        assertEquals("Turkish", text(activity, R.id.fromtext));
        assertEquals("Uzbek", text(activity, R.id.totext));
        assertEquals("", text(activity, R.id.edt_fromText));
        activity.findViewById(R.id.fromMic).performClick();
        assertEquals("tr", shadowOf(activity).getNextStartedActivity().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void voiceInputFillsTheInputBoxOrAlertsWithoutNetwork() {
        MainActivity activity = Screens.launch();
        activity.findViewById(R.id.fromMic).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals("uz", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // When recognition returns several results, only the first one fills the input.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("yaxshi kun", "yaxshi kim")));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("yaxshi kun", text(activity, R.id.edt_fromText));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the mic starts nothing and shows the internet alert instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.fromMic).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.internet_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void speaksInputAndOutputWithTheirVoices() {
        MainActivity activity = Screens.launch();
        // Speaking an empty input shows the empty-text toast.
        activity.findViewById(R.id.speakFrom).performClick();
        assertEquals(activity.getString(R.string.empty), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_fromText)).setText("salom");
        ((TextView) activity.findViewById(R.id.toText)).setText("merhaba");
        activity.findViewById(R.id.speakFrom).performClick();
        activity.findViewById(R.id.speakTo).performClick();
        // Each side speaks through its own engine, and speech is asked for before either engine
        // reports init.
        assertEquals("salom", shadowOf(activity.fromLanguageTts).getLastSpokenText());
        assertEquals("merhaba", shadowOf(activity.toLanguageTts).getLastSpokenText());
        // The engines report ready: each takes its side's language.
        shadowOf(activity.fromLanguageTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(activity.toLanguageTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("uz", shadowOf(activity.fromLanguageTts).getCurrentLanguage().getLanguage());
        assertEquals("tr", shadowOf(activity.toLanguageTts).getCurrentLanguage().getLanguage());
    }

    @Test
    public void clearsCopiesAndSharesTheOutput() {
        MainActivity activity = Screens.launch();
        // Starts from a translated output so that copy and share have text to work with.
        TranslateTest.translate(activity, "yaxshi tong");
        Screens.waitUntil(() -> !text(activity, R.id.toText).isEmpty());

        activity.findViewById(R.id.image_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the output on the clipboard, not the input.
        assertEquals("iyi sabah", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.Copied), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.image_share).performClick();
        assertEquals("iyi sabah", startedChooserTarget(activity).getStringExtra(Intent.EXTRA_TEXT));

        // Clear empties both boxes and hides the copy and share icons.
        activity.findViewById(R.id.fromclean).performClick();
        assertEquals("", text(activity, R.id.edt_fromText));
        assertEquals("", text(activity, R.id.toText));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.image_copy).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.image_share).getVisibility());
    }

    @Test
    public void menuRatesSharesTheAppAndOpensHistory() {
        MainActivity activity = Screens.launch();
        // Rate first opens the market URI for this package.
        String market = "market://details?id=" + activity.getPackageName();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(Uri.parse(market), shadowOf(activity).getNextStartedActivity().getData());

        // Without a market app the web listing opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                + activity.getPackageName()));
        // checkActivities(true) makes starting an unresolvable intent fail, so the market intent
        // fails. Only the web intent resolves, to this fake browser, so the web listing is opened
        // instead.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // Checking is turned off again so the later menu starts in this test are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Sharing the app sends text that ends in the package name.
        assertTrue(startedChooserTarget(activity).getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));

        shadowOf(activity).clickMenuItem(R.id.action_History);
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = Screens.launch();
        // Back shows a confirm dialog instead of finishing. The activity finishes only after the
        // positive button is clicked and the looper runs.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Chiqishga ishonchingiz komilmi ?", shadowOf(dialog).getMessage());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alertsWhenStartedWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before launch, so the alert comes from start-up itself.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.launch();
        assertEquals("Internet mavjud emas, tekshiring!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void openedFromHistoryTakesTextAndSourceLanguage() {
        // FromText and Fromcode are the extras the history convert action sends, and Fromcode
        // holds a language name, not a code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FromText", "good night").putExtra("Fromcode", "English");
        MainActivity activity = Screens.start(MainActivity.class, intent);
        assertEquals("good night", text(activity, R.id.edt_fromText));
        assertEquals("English", text(activity, R.id.fromtext));
        assertEquals("English", text(activity, R.id.fromLabel));
        activity.findViewById(R.id.speakFrom).performClick();
        assertEquals("good night", shadowOf(activity.fromLanguageTts).getLastSpokenText());
        shadowOf(activity.fromLanguageTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // After init, the source engine takes English, derived from the name passed in the extra.
        assertEquals("en", shadowOf(activity.fromLanguageTts).getCurrentLanguage().getLanguage());
        // Translating uses English as the source, so "good night" gives "iyi gece".
        activity.findViewById(R.id.translateBtn).performClick();
        Screens.waitUntil(() -> !text(activity, R.id.toText).isEmpty());
        assertEquals("iyi gece", text(activity, R.id.toText));

        // Swap also works with the source language passed in from history.
        activity.findViewById(R.id.swapLanguageBtn).performClick();
        assertEquals("Turkish", text(activity, R.id.fromtext));
        assertEquals("English", text(activity, R.id.totext));
    }
}
