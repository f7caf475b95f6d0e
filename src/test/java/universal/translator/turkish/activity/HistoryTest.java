/*
 * Robolectric tests of the history screen. Each test seeds rows through TranslationDatabase,
 * starts HistoryActivity, lays out its RecyclerView so rows get views, clicks row buttons, and
 * then checks both the visible rows and what the database holds. The helpers all work on the
 * application context, and the assertions rely on each store() call reaching the same rows the
 * activity reads. The last test checks the camera screen's title bar and back button.
 */
package universal.translator.turkish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import universal.translator.turkish.R;
import universal.translator.turkish.support.TranslationDatabase;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Opens a new helper on the application context on every call, and no handle is kept between
     * calls.
     */
    static TranslationDatabase store() {
        return new TranslationDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Both rows are inserted before the screen starts, so the activity loads them when it is
     * created. One row is not a favourite and one is. The tests below expect the favourite English
     * row at position 0 even though it was inserted second.
     */
    static HistoryActivity openWithTwoRows() {
        store().insertTranslation("Uzbek", "salom", "Turkish", "merhaba", "NotFav");
        store().insertTranslation("English", "good night", "Turkish", "iyi gece", "IsFav");
        return Screens.start(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
    }

    static View row(HistoryActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rc_history);
        // Measuring and laying out at a fixed 320 by 1000 makes the list bind its view holders.
        // Without this, findViewHolderForAdapterPosition finds no holder and reading itemView
        // fails.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Walks every stored row and returns column 5, the favourite flag, of the first row whose
     * column 2 equals fromText. It returns null when nothing matches, which is how the tests
     * confirm a deletion.
     */
    static String status(String fromText) {
        Cursor cursor = store().getAllTranslations();
        while (cursor.moveToNext()) {
            if (cursor.getString(2).equals(fromText)) {
                return cursor.getString(5);
            }
        }
        return null;
    }

    /**
     * Builds the filter a star is expected to carry. It equals the ImageView's filter only when
     * both the color and the SRC_ATOP mode match.
     */
    static PorterDuffColorFilter tint(Context context, int color) {
        return new PorterDuffColorFilter(context.getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void listsFavouritesFirstOrShowsTheEmptyText() {
        // Started before any insert, the screen shows the empty text and hides the list.
        HistoryActivity empty = Screens.start(HistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_history).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rc_history).getVisibility());

        HistoryActivity activity = openWithTwoRows();
        assertEquals(View.GONE, activity.findViewById(R.id.txt_history).getVisibility());
        View first = row(activity, 0);
        assertEquals("English", text(first, R.id.txt_FromLang));
        assertEquals("good night", text(first, R.id.txt_Fromtaxt));
        assertEquals("Turkish", text(first, R.id.txt_Tolang));
        assertEquals("iyi gece", text(first, R.id.toText));
        // The Uzbek row was inserted first but is not a favourite, so it comes second.
        assertEquals("Uzbek", text(row(activity, 1), R.id.txt_FromLang));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rc_history)).getAdapter().getItemCount());
    }

    @Test
    public void favouriteToggleStoresStatusAndMovesTheRow() {
        HistoryActivity activity = openWithTwoRows();
        // Starring the second (Uzbek) row stores IsFav and moves it to the top. With both rows now
        // favourites, the newly starred row sits ahead of the English one.
        row(activity, 1).findViewById(R.id.favorite).performClick();
        assertEquals("IsFav", status("salom"));
        View top = row(activity, 0);
        assertEquals("salom", text(top, R.id.txt_Fromtaxt));
        assertEquals("Uzbek", text(top, R.id.txt_FromLang));
        // A favourite's star is tinted yellow.
        assertEquals(tint(activity, R.color.yellow), ((ImageView) top.findViewById(R.id.favorite)).getColorFilter());

        // Clicking the star again stores NotFav, moves the row back to position 1 and tints the
        // star black.
        row(activity, 0).findViewById(R.id.favorite).performClick();
        assertEquals("NotFav", status("salom"));
        View last = row(activity, 1);
        assertEquals("salom", text(last, R.id.txt_Fromtaxt));
        assertEquals(tint(activity, R.color.black), ((ImageView) last.findViewById(R.id.favorite)).getColorFilter());

        // Delete only asks first; the row goes only after the dialog's positive button. Idling the
        // main looper lets the click's posted work finish before the database is read.
        last.findViewById(R.id.image_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(status("salom"));
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndShowsEmptyTextAfterTheLast() {
        HistoryActivity activity = openWithTwoRows();
        // left is the row count expected after each pass: 1 after the first delete and 0 after the
        // second. The database and the adapter must shrink together.
        for (int left = 1; left >= 0; left--) {
            row(activity, 0).findViewById(R.id.image_delete).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(left, store().getAllTranslations().getCount());
            assertEquals(left, ((RecyclerView) activity.findViewById(R.id.rc_history)).getAdapter().getItemCount());
        }
        // Once the last row is gone, the empty text shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_history).getVisibility());
    }

    @Test
    public void copiesAndSharesTheTranslation() {
        HistoryActivity activity = openWithTwoRows();
        // Copy on row 1, the Uzbek row, puts its translated text on the clipboard rather than its
        // source, and shows a toast.
        row(activity, 1).findViewById(R.id.image_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("merhaba", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Nusxalandi!", ShadowToast.getTextOfLatestToast());

        // Share starts a chooser whose wrapped intent carries the translation as EXTRA_TEXT.
        row(activity, 1).findViewById(R.id.image_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("merhaba", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void convertOpensTheMainScreenWithTextAndSourceLanguage() {
        HistoryActivity activity = openWithTwoRows();
        // Convert on the top row finishes the history screen and starts MainActivity. Starting
        // that intent shows the row's source text and the language name English, so the extras
        // carry a name rather than a code.
        row(activity, 0).findViewById(R.id.image_convertion).performClick();
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Screens.start(MainActivity.class, main);
        assertEquals("good night", ((TextView) mainActivity.findViewById(R.id.edt_fromText)).getText().toString());
        assertEquals("English", ((TextView) mainActivity.findViewById(R.id.fromtext)).getText().toString());
    }

    @Test
    public void cameraScreenIsTitledAndBackClosesIt() {
        // The camera screen uses a custom action bar view that holds the title and a back button,
        // and the back button finishes the activity.
        CameraActivity activity = Screens.start(CameraActivity.class, new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class));
        View bar = activity.getSupportActionBar().getCustomView();
        assertEquals("Kamera", ((TextView) bar.findViewById(R.id.txt_action)).getText().toString());
        bar.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
