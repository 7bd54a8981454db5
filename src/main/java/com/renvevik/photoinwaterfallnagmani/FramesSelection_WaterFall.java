package com.renvevik.photoinwaterfallnagmani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: shows the twelve frames. Each frame's tag is its index, 0 to 11, in the order of
 * PhotoEditing_WaterFall's resId.
 */
public class FramesSelection_WaterFall extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_selection__water_fall);
    }

    /** android:onClick of each frame: saves its index under "water", then asks for the photo. */
    public void frameClicked(View v) {
        new Utils_WaterFall().sharedPreferenceSavingInteger(this, "water", Integer.parseInt((String) v.getTag()));
        startActivity(new Intent(getApplicationContext(), Crop_WaterFall.class));
    }
}
