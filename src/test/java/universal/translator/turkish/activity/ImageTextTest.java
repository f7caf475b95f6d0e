/*
 * Robolectric tests that read printed words from an image into the main screen's input. Each test
 * opens the Camera menu, chooses gallery (item 0) or camera (item 1) in the source dialog, and
 * answers the started request with an image. It then waits for either the text box or an alert to
 * change. The words.png test resource supplies words and a white bitmap supplies none. Native
 * graphics mode gives the code real pixels to work on.
 */
package universal.translator.turkish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import universal.translator.turkish.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ImageTextTest.RealMediaBitmap.class)
public class ImageTextTest {

    /** Robolectric's MediaStore shadow answers a blank bitmap: let Android's own code read the URI. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
        /**
         * Shadow.directlyOn runs the framework's own getBitmap, which reads the URI through the
         * content resolver. That way the stream registered in the test is what gets decoded.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return Shadow.directlyOn(MediaStore.Images.Media.class, "getBitmap",
                    ClassParameter.from(ContentResolver.class, resolver), ClassParameter.from(Uri.class, uri));
        }
    }

    /** Menu Camera, then the source dialog's item; returns the request that it started. */
    static Intent chooseSource(MainActivity activity, int item, String action) {
        // After the menu click, the source dialog is the latest dialog. The loop skips other
        // started activities until it finds one with the wanted action, so each call needs a
        // matching request to have been started.
        shadowOf(activity).clickMenuItem(R.id.action_Camera);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        Intent started;
        do {
            started = shadowOf(activity).getNextStartedActivity();
        } while (!action.equals(started.getAction()));
        return started;
    }

    static String input(MainActivity activity) {
        return ((EditText) activity.findViewById(R.id.edt_fromText)).getText().toString();
    }

    static Bitmap printedWords() {
        // Decodes words.png from the test classpath afresh on every call.
        return BitmapFactory.decodeStream(ImageTextTest.class.getResourceAsStream("/images/words.png"));
    }

    @Test
    public void wordsOfAPickedImageAreAppendedToTheInput() {
        MainActivity activity = Screens.launch();
        ((EditText) activity.findViewById(R.id.edt_fromText)).setText("Rasm: ");
        Intent pick = chooseSource(activity, 0, Intent.ACTION_PICK);
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Registering the stream makes the content resolver answer reads of that URI with the test
        // image.
        shadowOf(activity.getContentResolver()).registerInputStream(image,
                ImageTextTest.class.getResourceAsStream("/images/words.png"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // The dialog shown right after the result is the progress dialog, which must be closed
        // once the words arrive.
        Dialog progress = ShadowDialog.getLatestDialog();
        Screens.waitUntil(() -> !input(activity).equals("Rasm: "));
        // Each recognised word is followed by a space, so the result ends with one.
        assertEquals("Rasm: Good morning new book ", input(activity));
        assertFalse(progress.isShowing());
    }

    @Test
    public void wordsOfAPhotoAreAppendedToTheInput() {
        MainActivity activity = Screens.launch();
        Intent capture = chooseSource(activity, 1, MediaStore.ACTION_IMAGE_CAPTURE);
        // A camera result carries the bitmap in the data extra instead of a URI.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", printedWords()));
        Screens.waitUntil(() -> !input(activity).isEmpty());
        assertEquals("Good morning new book ", input(activity));
    }

    @Test
    public void blankImageShowsNotFoundAlert() {
        MainActivity activity = Screens.launch();
        Intent capture = chooseSource(activity, 1, MediaStore.ACTION_IMAGE_CAPTURE);
        // A plain white 120 by 60 bitmap has no words to find.
        Bitmap blank = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", blank));
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits until a newer alert replaces the progress dialog as the latest one. The progress
        // dialog stays open under the alert until its positive button is clicked, and the input
        // stays empty.
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.error_not_found), shadowOf(alert).getMessage());
        assertTrue(progress.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        assertEquals("", input(activity));
    }
}
