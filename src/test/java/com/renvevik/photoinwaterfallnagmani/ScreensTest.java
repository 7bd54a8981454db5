/*
 * Drives each screen around the editor on its own under Robolectric with native graphics. The
 * tests cover launcher resolution and frame taps, a photo pick fed through a registered content
 * stream, the text screen's result code and the final screen's image. The static bitmaps the
 * screens share are set or read directly, so each test plays its neighbour's part.
 */
package com.renvevik.photoinwaterfallnagmani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The screens around the editor: the launcher, the photo pick, the text screen and the final image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    @Test
    public void theLauncherSavesTheTappedFrameAndAsksForThePhoto() {
        // Resolves the package's MAIN/LAUNCHER intent, which checks that the frames screen is the
        // launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(FramesSelection_WaterFall.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        FramesSelection_WaterFall frames = Robolectric.buildActivity(FramesSelection_WaterFall.class, launch).setup().get();
        // The content view's first child is the grid of twelve frames. Tapping child 7 saves 7,
        // because each tag is its index.
        ViewGroup grid = (ViewGroup) ((ViewGroup) frames.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(12, grid.getChildCount());
        assertTrue(grid.getChildAt(7).performClick());
        assertEquals(7, new Utils_WaterFall().sharedPreferenceReturningInteger(frames, "water"));
        assertEquals(Crop_WaterFall.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedPhotoIsCroppedToItsCentredSquareAndOpensTheEditor() {
        // From a 300x200 photo: side = 200, left = (300-200)/2 = 50 and top = 0. The green pixel
        // at (150, 100) therefore lands at (100, 100) in the 200x200 crop.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.setPixel(150, 100, 0xFF00FF00);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the green pixel survives decoding exactly.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://photos/1");
        // The uri only keys the registered stream that openInputStream returns for it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        Crop_WaterFall crop = Robolectric.buildActivity(Crop_WaterFall.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(200, Crop_WaterFall.cropped.getWidth());
        assertEquals(200, Crop_WaterFall.cropped.getHeight());
        assertEquals(0xFF00FF00, Crop_WaterFall.cropped.getPixel(100, 100));
        assertEquals(PhotoEditing_WaterFall.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());

        crop = Robolectric.buildActivity(Crop_WaterFall.class).setup().get();
        pick = shadowOf(crop).getNextStartedActivityForResult();
        // Clears anything still queued from onCreate, so the null check below sees only what the
        // cancel started.
        shadowOf(crop).clearNextStartedActivities();
        // A cancel with no data starts nothing and only finishes.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertTrue(crop.isFinishing());
    }

    /**
     * Done must finish the screen whether or not there is text.
     */
    static TextActivity_WaterFall type(String text) {
        TextActivity_WaterFall screen = Robolectric.buildActivity(TextActivity_WaterFall.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittext)).setText(text);
        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void theTextScreenReturnsTypedTextAsABitmapAndNothingForEmptyText() {
        TextActivity_WaterFall screen = type("Hello");
        assertEquals(5, shadowOf(screen).getResultCode());
        Bitmap text = TextActivity_WaterFall.finalBitmapText;
        // Five letters at 64 px come out wider than the height of one line.
        assertTrue(text.getWidth() > text.getHeight());

        screen = type("");
        // Empty text sets no result, so the default RESULT_CANCELED stays. finalBitmapText still
        // holds the earlier bitmap.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertSame(text, TextActivity_WaterFall.finalBitmapText);
    }

    @Test
    public void theFinalScreenShowsTheSavedPicture() {
        // Set before the screen is built, since onCreate reads it.
        PhotoEditing_WaterFall.finalimagebitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        FinalImage_WaterFall screen = Robolectric.buildActivity(FinalImage_WaterFall.class).setup().get();
        assertSame(PhotoEditing_WaterFall.finalimagebitmap,
                ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.finalimage)).getDrawable()).getBitmap());
    }
}
