package com.renvevik.photoinwaterfallnagmani;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.InputStream;

/**
 * Asks for a photo, crops its centred square into cropped and opens the editing screen. A
 * cancelled pick, or a photo that can't be read, only finishes, back to the frames.
 */
public class Crop_WaterFall extends Activity {
    /** The user's photo, cropped; the editing screen reads it. */
    public static Bitmap cropped;
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap photo = BitmapFactory.decodeStream(in);
                if (photo != null) {
                    int side = Math.min(photo.getWidth(), photo.getHeight());
                    cropped = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
                    startActivity(new Intent(getApplicationContext(), PhotoEditing_WaterFall.class));
                }
            } catch (Exception e) {
            }
        }
        finish();
    }
}
