package com.renvevik.photoinwaterfallnagmani;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The text screen: "Done" draws the typed text into finalBitmapText and returns result code 5.
 * Empty text makes no bitmap and returns no result 5.
 */
public class TextActivity_WaterFall extends Activity {
    public static Bitmap finalBitmapText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text__water_fall);
        final EditText edittext = findViewById(R.id.edittext);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edittext.getText().toString();
                if (!text.isEmpty()) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(64f);
                    Paint.FontMetrics metrics = paint.getFontMetrics();
                    // A transparent bitmap just big enough for the text.
                    Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                            (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
                    new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
                    finalBitmapText = bitmap;
                    setResult(5);
                }
                finish();
            }
        });
    }
}
