package com.renvevik.photoinwaterfallnagmani;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on a view, it moves the view with one finger and zooms it with two. It takes the whole
 * gesture. A drag follows the raw screen position, which the view's own move doesn't change.
 */
public class Mul_Touch_1_WaterFall implements View.OnTouchListener {
    private float offsetX, offsetY, startDistance, startScale;
    private boolean zooming;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = v.getTranslationX() - event.getRawX();
                offsetY = v.getTranslationY() - event.getRawY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Distances are taken in the view's own coordinates, so they are scaled back to
                // the screen by the view's current scale.
                startScale = v.getScaleX();
                startDistance = distance(event) * startScale;
                zooming = startDistance > 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() > 1) {
                    float scale = startScale * distance(event) * v.getScaleX() / startDistance;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                } else if (!zooming) {
                    v.setTranslationX(event.getRawX() + offsetX);
                    v.setTranslationY(event.getRawY() + offsetY);
                }
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
