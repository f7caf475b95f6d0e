/*
 * Checks the language chooser started for the target side: it lists languages sorted by name,
 * filters them by the search text, and finishes with the picked name and code as its result.
 */
package universal.translator.turkish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import universal.translator.turkish.R;
import universal.translator.turkish.history.LanguageAdapter;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void listsLanguagesByNameFiltersThemAndReturnsThePick() {
        // The lang extra names the side the pick is made for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("lang", "to");
        LanguageActivity activity = Screens.start(LanguageActivity.class, intent);
        assertEquals("Tilni tanlang...", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.fsrLanguages);
        LanguageAdapter adapter = (LanguageAdapter) list.getAdapter();
        // All 93 entries load, in alphabetical order.
        assertEquals(93, adapter.getItemCount());
        assertEquals("Afrikaans", adapter.getItem(0).getName());
        assertEquals("Albanian", adapter.getItem(1).getName());

        EditText search = activity.findViewById(R.id.edt_search);
        // Search text is trimmed and matched regardless of case, so "  KAZ " keeps only Kazakh.
        // The test waits for the count instead of reading it at once.
        search.setText("  KAZ ");
        Screens.waitUntil(() -> adapter.getItemCount() == 1);
        assertEquals("Kazakh", adapter.getItem(0).getName());
        // Clearing the box brings back all 93 entries.
        search.setText("");
        Screens.waitUntil(() -> adapter.getItemCount() == 93);
        search.setText("tur");
        Screens.waitUntil(() -> adapter.getItemCount() == 1);

        // Layout gives the list view holders that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // selectedLang and selectedLangCode are the same keys the main screen's pick helper
        // answers with.
        assertEquals("Turkish", result.getStringExtra("selectedLang"));
        assertEquals("tr", result.getStringExtra("selectedLangCode"));
    }
}
