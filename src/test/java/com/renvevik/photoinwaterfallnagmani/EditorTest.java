/*
 * Runs the editing screen under Robolectric with native graphics, so bitmaps hold real pixels that
 * the tests can read back. open() puts a grey 100x100 photo in Crop_WaterFall.cropped and the
 * frame index under "water", builds the activity, and waits for its images to load before the test
 * looks at views, filters, touch results and saved files. The helpers centre() and effect() reduce
 * a view to its middle pixel or its colour matrix as text. This lets frames and effects be
 * compared by value.
 */
package com.renvevik.photoinwaterfallnagmani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The editing screen, opened as Crop_WaterFall opens it: the photo in cropped, the frame under "water". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Expected colours at the centre of a frame image: FRAME_3 is checked after open(2), and
     * FRAME_9 after tapping bg9 in the strip.
     */
    static final int FRAME_3 = 0xFFE53935, FRAME_9 = 0xFF3F51B5;

    /**
     * Polls up to 200 times. Each time it runs main-looper tasks due in the next 20 ms, then
     * sleeps 20 ms, so the wait lasts about 4 s in all before the final assertion fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Real time lets work on other threads finish, which the looper's clock alone doesn't
            // advance.
            Thread.sleep(20);
        }
        // Checking once more makes a timeout fail the test instead of falling through.
        assertTrue(condition.getAsBoolean());
    }

    static int centre(ImageView view) {
        // The cast assumes the view holds a bitmap. For the 100x100 photo this reads pixel (50,
        // 50).
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Returns null when there is no filter; otherwise it returns the 20 matrix entries as text.
     * Two filters then compare equal when their matrices match, even if they are different
     * objects.
     */
    static String effect(ImageView view) {
        if (view.getColorFilter() == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return Arrays.toString(matrix.getArray());
    }

    /**
     * Opens the editor for one frame index. Frames 0 to 5 are expected to put the photo in
     * imageView1 and the others in imageView2, as the first test asserts.
     */
    static PhotoEditing_WaterFall open(int frame) throws InterruptedException {
        // A new bitmap on each call, so no earlier test's photo carries over. Grey lets centre()
        // tell the photo apart from the frame.
        Crop_WaterFall.cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Crop_WaterFall.cropped.eraseColor(Color.GRAY);
        // Utils_WaterFall always uses the same preferences file, so the editor reads this value
        // wherever it looks it up.
        new Utils_WaterFall().sharedPreferenceSavingInteger(RuntimeEnvironment.getApplication(), "water", frame);
        PhotoEditing_WaterFall editor = Robolectric.buildActivity(PhotoEditing_WaterFall.class).setup().get();
        ImageView photo = editor.findViewById(frame < 6 ? R.id.imageView1 : R.id.imageView2);
        // The test starts only once the photo slot, the frame image and imageVieweff12 all have
        // drawables, since these may arrive after setup returns.
        waitFor(() -> photo.getDrawable() != null && editor.frameimages.getDrawable() != null
                && editor.imageVieweff12.getDrawable() != null);
        return editor;
    }

    @Test
    public void framesZeroToFivePutThePhotoInSlotOneAndTheRestInSlotTwo() throws Exception {
        // Index 2 must land in slot one and index 8 in slot two. The other slot's layout is
        // INVISIBLE and its ImageView stays empty, so the photo is shown in exactly one place.
        PhotoEditing_WaterFall editor = open(2);
        assertEquals(View.VISIBLE, editor.linearlayoutimg_1.getVisibility());
        assertEquals(View.INVISIBLE, editor.linearlayoutimg_2.getVisibility());
        assertEquals(Color.GRAY, centre(editor.imageView1));
        assertNull(editor.imageView2.getDrawable());
        // The middle of the frame image has the expected colour, so the drawable for index 2
        // really loaded.
        assertEquals(FRAME_3, centre(editor.frameimages));

        editor = open(8);
        assertEquals(View.VISIBLE, editor.linearlayoutimg_2.getVisibility());
        assertEquals(View.INVISIBLE, editor.linearlayoutimg_1.getVisibility());
        assertEquals(Color.GRAY, centre(editor.imageView2));
        assertNull(editor.imageView1.getDrawable());
    }

    @Test
    public void backReturnsToTheFrames() throws Exception {
        PhotoEditing_WaterFall editor = open(2);
        // Back must both finish the editor and start FramesSelection_WaterFall, which
        // getNextStartedActivity records.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(FramesSelection_WaterFall.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thumbnailsShowTwelveDifferentEffects() throws Exception {
        // Every thumbnail, cole2 to cole13, must carry a colour filter. The set of their matrix
        // strings must reach 12, so no two thumbnails share an effect.
        PhotoEditing_WaterFall editor = open(2);
        Set<String> effects = new HashSet<>();
        for (int id : new int[]{R.id.cole2, R.id.cole3, R.id.cole4, R.id.cole5, R.id.cole6, R.id.cole7,
                R.id.cole8, R.id.cole9, R.id.cole10, R.id.cole11, R.id.cole12, R.id.cole13}) {
            ImageView thumbnail = editor.findViewById(id);
            // Waits for each thumbnail separately, since they may load after open returns.
            waitFor(() -> thumbnail.getDrawable() != null);
            assertNotNull(effect(thumbnail));
            effects.add(effect(thumbnail));
        }
        assertEquals(12, effects.size());
    }

    @Test
    public void effectTapsSetTheEffectOnTheSlotOfTheFrame() throws Exception {
        // The expected matrices come from Waterfall_Effects on a throwaway view, so the test
        // hard-codes no numbers. The second call replaces the first filter.
        ImageView probe = new ImageView(RuntimeEnvironment.getApplication());
        Waterfall_Effects.applyEffect4(probe);
        String effect4 = effect(probe);
        Waterfall_Effects.applyEffect2(probe);
        String effect2 = effect(probe);

        PhotoEditing_WaterFall editor = open(2);
        // cole5 gives the matrix of applyEffect4 on the slot that holds the photo, and the other
        // slot stays without a filter.
        editor.findViewById(R.id.cole5).performClick();
        assertEquals(effect4, effect(editor.imageView1));
        assertNull(effect(editor.imageView2));

        editor = open(8);
        editor.findViewById(R.id.cole5).performClick();
        assertEquals(effect4, effect(editor.imageView2));
        // A later tap replaces the earlier effect: cole3 gives applyEffect2's matrix.
        editor.findViewById(R.id.cole3).performClick();
        assertEquals(effect2, effect(editor.imageView2));
        // cole1 leaves no filter at all, so effect() returns null.
        editor.findViewById(R.id.cole1).performClick();
        assertNull(effect(editor.imageView2));
    }

    @Test
    public void effectsAndFramesButtonsToggleTheirStrips() throws Exception {
        // frameselect shows the strip that matches the slot: hv_frames2 for index 2 and hv_frames1
        // for index 8. effectbtn shows effectss and hides the frame strip, and a second tap on it
        // hides effectss again.
        PhotoEditing_WaterFall editor = open(2);
        editor.findViewById(R.id.frameselect).performClick();
        assertEquals(View.VISIBLE, editor.hv_frames2.getVisibility());
        editor.findViewById(R.id.effectbtn).performClick();
        assertEquals(View.VISIBLE, editor.effectss.getVisibility());
        assertEquals(View.INVISIBLE, editor.hv_frames2.getVisibility());
        editor.findViewById(R.id.effectbtn).performClick();
        assertEquals(View.INVISIBLE, editor.effectss.getVisibility());

        editor = open(8);
        editor.findViewById(R.id.frameselect).performClick();
        assertEquals(View.VISIBLE, editor.hv_frames1.getVisibility());
        assertEquals(View.INVISIBLE, editor.hv_frames2.getVisibility());
    }

    @Test
    public void tappingAFrameInTheStripSwapsTheFrame() throws Exception {
        PhotoEditing_WaterFall editor = open(8);
        editor.findViewById(R.id.frameselect).performClick();
        // performClick returns true only when a click listener ran, so this also checks that bg9
        // is wired.
        assertTrue(editor.findViewById(R.id.bg9).performClick());
        // Waits for the centre colour itself, since the new frame may load after the click.
        waitFor(() -> editor.frameimages.getDrawable() != null && centre(editor.frameimages) == FRAME_9);
    }

    /**
     * Builds a MotionEvent from x,y pairs, where pointer i gets id i and the i-th pair. For
     * example, touch(ACTION_MOVE, 10, 10, 90, 10) gives two pointers 80 px apart.
     */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The values after the coords are meta state,
        // button state, x and y precision, device id, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesThePhotoAndTwoFingersZoomIt() throws Exception {
        // The drag moves the photo by the finger's travel, (40-10, 30-10) = (30, 20). In the
        // pinch, two pointers 40 px apart spread to 80, which doubles the scale from 1 to 2. The
        // translation stays at 30 because a pinch doesn't also drag.
        PhotoEditing_WaterFall editor = open(2);
        View photo = editor.imageView1;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // The pointer index sits in the action's upper bits; index 1 is the finger just put down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 10, 50, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 90, 10));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
    }

    @Test
    public void textComesBackFromTheTextScreenAndCanBeRemoved() throws Exception {
        // textbtn must start TextActivity_WaterFall for a result. The test then plays that
        // screen's part: it sets finalBitmapText and answers with code 5, the code that screen
        // returns on Done.
        PhotoEditing_WaterFall editor = open(2);
        editor.findViewById(R.id.textbtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextActivity_WaterFall.class.getName(), started.intent.getComponent().getClassName());
        TextActivity_WaterFall.finalBitmapText = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(started.intent, 5, null);
        // The editor must show that very bitmap object in textadd.
        assertEquals(TextActivity_WaterFall.finalBitmapText, ((BitmapDrawable) editor.textadd.getDrawable()).getBitmap());
        editor.findViewById(R.id.textremove).performClick();
        // After textremove, textadd still holds a BitmapDrawable, but its bitmap is null.
        assertNull(((BitmapDrawable) editor.textadd.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesTheShownPictureAndOpensTheFinalScreen() throws Exception {
        // Save must write one JPEG named Image plus digits into Utils_WaterFall.folder_name, sized
        // like framelayout. It must register the file's path in MediaStore, set finalimagebitmap
        // and open the final screen.
        PhotoEditing_WaterFall editor = open(2);
        File folder = new File(Environment.getExternalStorageDirectory(), Utils_WaterFall.folder_name);
        editor.findViewById(R.id.imgsave).performClick();

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.framelayout.getWidth(), picture.getWidth());
        assertEquals(editor.framelayout.getHeight(), picture.getHeight());
        // Pixel (2, 2) lies under the frame. JPEG compression shifts the channels slightly, hence
        // the tolerance of under 12 on each.
        int corner = picture.getPixel(2, 2);
        assertTrue(Math.abs(Color.red(corner) - Color.red(FRAME_3)) < 12
                && Math.abs(Color.green(corner) - Color.green(FRAME_3)) < 12
                && Math.abs(Color.blue(corner) - Color.blue(FRAME_3)) < 12);
        assertNotNull(PhotoEditing_WaterFall.finalimagebitmap);
        // The first insert into the content resolver carries the file's path under MediaStore's
        // DATA column.
        assertEquals(saved[0].getPath(), shadowOf(editor.getApplication().getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));

        // The first save goes through the ad's close, the second straight on: each opens the final screen.
        Intent first = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalImage_WaterFall.class.getName(), first.getComponent().getClassName());
        // The first save starts exactly one screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.findViewById(R.id.imgsave).performClick();
        assertEquals(FinalImage_WaterFall.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // With a file where the folder belongs nothing can be written: the user is told, and stays.
        for (File image : folder.listFiles()) {
            image.delete();
        }
        // delete only works on an empty directory, hence the loop above. createNewFile then takes
        // the folder's name as a plain file.
        assertTrue(folder.delete() && folder.createNewFile());
        editor.findViewById(R.id.imgsave).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(editor.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }
}
