/*
 * Starts the launcher screen and checks its default pair: Uzbek to Turkish on both the selectors
 * and the labels, the input hint naming the source language, and a visible action bar.
 */
package universal.translator.turkish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import universal.translator.turkish.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentShowsMainScreenWithDefaultPair() {
        MainActivity activity = Screens.launch();
        assertEquals("Uzbek", ((TextView) activity.findViewById(R.id.fromtext)).getText().toString());
        assertEquals("Turkish", ((TextView) activity.findViewById(R.id.totext)).getText().toString());
        assertEquals("Uzbek", ((TextView) activity.findViewById(R.id.fromLabel)).getText().toString());
        assertEquals("Turkish", ((TextView) activity.findViewById(R.id.toLabel)).getText().toString());
        // The hint only has to contain the language name, so the wording around it may change.
        assertTrue(((EditText) activity.findViewById(R.id.edt_fromText)).getHint().toString().contains("Uzbek"));
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}
