/*
 * Reads the editor's static finalimagebitmap once, in onCreate, so a later change to it shows only
 * when this screen is created again.
 */
package com.renvevik.photoinwaterfallnagmani;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/** Shows the picture just saved, PhotoEditing_WaterFall.finalimagebitmap. */
public class FinalImage_WaterFall extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because findViewById searches this layout.
        setContentView(R.layout.activity_final_image__water_fall);
        ((ImageView) findViewById(R.id.finalimage)).setImageBitmap(PhotoEditing_WaterFall.finalimagebitmap);
    }
}
