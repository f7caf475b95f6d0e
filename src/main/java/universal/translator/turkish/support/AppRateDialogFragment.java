/*
 * Decides when to ask the user to rate the app, using counters kept in the private APP_RATER
 * preferences, and builds the dialog that asks. Each call to showRatePromptIfNeeded counts as one
 * launch and shows this fragment once the count passes six. Either dialog button sets DISABLED,
 * which stops both the counting and the prompt. The Yes button first opens the store listing
 * through openPlayStore, which falls back to a web page through openUrl.
 */
package universal.translator.turkish.support;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import universal.translator.turkish.R;

public class AppRateDialogFragment extends DialogFragment {

    private static SharedPreferences getRaterPreferences(Context context) {
        return context.getSharedPreferences("APP_RATER", Context.MODE_PRIVATE);
    }

    public static void openUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts the intent only when some activity can handle it; otherwise nothing happens and
        // no exception is raised.
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(i);
        }
    }

    public static void openPlayStore(Context context) {
        // The market scheme needs a store app; without one, startActivity throws
        // ActivityNotFoundException and the https page is tried instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id="
                    + context.getPackageName());
        }
    }

    public static void showRatePromptIfNeeded(Context context,
                                              FragmentManager fragmentManager) {
        boolean canShowPrompt = false;
        SharedPreferences prefs = getRaterPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();

        long now = System.currentTimeMillis();
        long lastPromptTime = prefs.getLong("LAST_PROMPT", 0);
        // A zero means the key was never written, so the first call records the current time as
        // the last prompt.
        if (lastPromptTime == 0) {
            lastPromptTime = now;
            prefsEditor.putLong("LAST_PROMPT", now);
        }
        // Get other values
        boolean disabled = prefs.getBoolean("DISABLED", false);
        // Increment the launch counter
        int launchCount = prefs.getInt("LAUNCHES", 0) + 1;

        // Show only after more than 6 launches
        if (launchCount > 6) {
            // Only requires the clock to have moved past the stored time; adding zero sets no
            // minimum wait between prompts.
            if (now > lastPromptTime + 0) {
                if (!disabled) canShowPrompt = true;
            }
        }
        // While disabled the counter is not saved, so it stays at its last value.
        if (!disabled) prefsEditor.putInt("LAUNCHES", launchCount);

        // Example: stored LAUNCHES of 6 becomes 7, which is more than 6, so the dialog shows and
        // the counter resets; a stored 5 only saves 6.
        if (canShowPrompt) {
            // Reset the launches count and save the last prompt time
            prefsEditor.putInt("LAUNCHES", 0).putLong("LAST_PROMPT", System.currentTimeMillis()).commit();
            DialogFragment dialog = new AppRateDialogFragment();
            dialog.show(fragmentManager, null);
        } else {
            prefsEditor.commit();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.rate_dialog_layout, null, false);
        alertDialog.setView(view);
        Button btnYes = view.findViewById(R.id.btnPositive);
        Button btnNo = view.findViewById(R.id.btnNegative);
        // Dismissing with the back button skips both handlers, so DISABLED stays false and the
        // prompt returns after seven more launches.
        btnNo.setOnClickListener(view1 -> {
            // Disable the prompt
            getRaterPreferences(getActivity()).edit().putBoolean("DISABLED", true).commit();
            dismiss();
        });
        btnYes.setOnClickListener(view1 -> {
            // Open the play store then disable the prompt
            openPlayStore(getActivity());
            getRaterPreferences(getActivity()).edit().putBoolean("DISABLED", true).commit();
            dismiss();
        });
        return alertDialog.create();
    }
}
