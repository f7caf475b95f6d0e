/*
 * Checks the main screen's app-rating prompt under Robolectric. Each launch is counted in the
 * APP_RATER shared preferences, and the seventh launch shows an AppRateDialogFragment. Its
 * positive or negative button sets DISABLED, after which no prompt appears. ratePrompt finds the
 * dialog among the activity's fragments, launchLater spaces launches a minute apart on the main
 * looper clock, and prefs opens the preferences file that the assertions read.
 */
package universal.translator.turkish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import universal.translator.turkish.R;
import universal.translator.turkish.support.AppRateDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * Gives the first AppRateDialogFragment attached to the activity, or null when none is, which
     * is how the tests tell that no prompt was shown.
     */
    static DialogFragment ratePrompt(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppRateDialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** Launches the main screen as a user does, a minute after the last launch. */
    static MainActivity launchLater() {
        // Moves the main looper clock forward a minute before the launch, so consecutive launches
        // are never at the same instant.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        return Screens.launch();
    }

    @Test
    public void promptsOnTheSeventhLaunchAndYesOpensTheStoreAndDisablesIt() {
        // Launches one to six must stay silent, so the seventh call below is the first to show the
        // dialog.
        for (int launch = 1; launch < 7; launch++) {
            assertNull(ratePrompt(launchLater()));
        }
        MainActivity seventh = launchLater();
        Dialog dialog = ratePrompt(seventh).getDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnPositive).performClick();
        Intent store = shadowOf(seventh).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + seventh.getPackageName()), store.getData());
        // Runs the work the click posted to the main looper, so that it is done before DISABLED is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("DISABLED", false));
        // Seven more launches, a full cycle, prove that the prompt stays off once DISABLED is set.
        for (int launch = 1; launch <= 7; launch++) {
            assertNull(ratePrompt(launchLater()));
        }
    }

    @Test
    public void noDisablesThePromptAndTheCountStartsAgainAfterAPrompt() {
        MainActivity activity = Screens.launch();
        // The launch above counts as call 1, so calls 2 to 7 reach the seventh count without
        // starting a new activity each time.
        for (int call = 2; call <= 7; call++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            AppRateDialogFragment.showRatePromptIfNeeded(activity, activity.getSupportFragmentManager());
        }
        // After the seventh call the stored count is back at 0, showing that the count restarts
        // once a prompt is shown.
        assertEquals(0, prefs().getInt("LAUNCHES", -1));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ratePrompt(activity).getDialog();
        dialog.findViewById(R.id.btnNegative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("DISABLED", false));
        // Unlike the positive button, the negative one starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        AppRateDialogFragment.showRatePromptIfNeeded(activity, activity.getSupportFragmentManager());
        // Once the prompt is disabled, a further call leaves LAUNCHES at 0 instead of counting it.
        assertEquals(0, prefs().getInt("LAUNCHES", -1));
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_RATER", Context.MODE_PRIVATE);
    }
}
