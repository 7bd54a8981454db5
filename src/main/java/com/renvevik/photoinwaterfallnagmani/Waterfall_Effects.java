package com.renvevik.photoinwaterfallnagmani;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The twelve colour effects. Each is the view's colour filter, not a change of its bitmap, so it
 * holds for a drawable that Glide sets after the call.
 */
public class Waterfall_Effects {
    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        apply(view, saturation(0f));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        ColorMatrix matrix = saturation(0f);
        matrix.postConcat(scale(1.2f, 1f, 0.8f, 0f));
        apply(view, matrix);
    }

    /** Negative. */
    public static void applyEffect3(ImageView view) {
        apply(view, scale(-1f, -1f, -1f, 255f));
    }

    /** Warm. */
    public static void applyEffect4(ImageView view) {
        apply(view, scale(1.2f, 1f, 0.8f, 0f));
    }

    /** Cool. */
    public static void applyEffect5(ImageView view) {
        apply(view, scale(0.8f, 1f, 1.2f, 0f));
    }

    /** Brighter. */
    public static void applyEffect6(ImageView view) {
        apply(view, scale(1f, 1f, 1f, 40f));
    }

    /** More contrast. */
    public static void applyEffect7(ImageView view) {
        apply(view, scale(1.5f, 1.5f, 1.5f, -64f));
    }

    /** Vivid. */
    public static void applyEffect8(ImageView view) {
        apply(view, saturation(2f));
    }

    /** Faded. */
    public static void applyEffect9(ImageView view) {
        apply(view, saturation(0.4f));
    }

    /** Hue turned a third of the way round. */
    public static void applyEffect10(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(2, 120f);
        apply(view, matrix);
    }

    /** Green. */
    public static void applyEffect11(ImageView view) {
        apply(view, scale(0.8f, 1.2f, 0.8f, 0f));
    }

    /** Darker. */
    public static void applyEffect12(ImageView view) {
        apply(view, scale(0.6f, 0.6f, 0.6f, 0f));
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /** Scales red, green and blue, then adds offset to each. */
    private static ColorMatrix scale(float red, float green, float blue, float offset) {
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }
}
