/*
 * Combines a ScaleGestureDetector for pinch zoom with its own one-finger drag, and both edit the
 * one shared matrix that becomes the image matrix. The scale field tracks the total zoom relative
 * to the fitted image: at 1 the view uses FIT_CENTER, and above 1 it uses MATRIX.
 */
package com.evrelin.memorybooster.junkcleaner.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image viewer's ImageView: a pinch zooms the image (1x to 4x) around the fingers, and while
 * zoomed one finger moves it. A new bitmap is shown fitted again.
 */
public class SB_TouchZoomImageView extends AppCompatImageView {

    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public float scale = 1f;
    public float lastX, lastY;

    public SB_TouchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total to the range 1 to 4 and turns it back into a step. For
                // example, scale 3.5 and a 1.5x pinch give min(4, 5.25) = 4, so the step is 4 /
                // 3.5, about 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                if (scale == 1f) {
                    // Zoom starts from the fitted image
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                // Pinching back to 1 returns to the fitted layout and discards any pan.
                if (scale <= 1f) resetZoom();
                return true;
            }
        });
    }

    public void resetZoom() {
        scale = 1f;
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        resetZoom();
        super.setImageBitmap(bm);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int index = 0;
        // When the first finger lifts, the second finger's position is kept, so the next drag does
        // not jump.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0) {
            index = 1;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f
                && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoomMatrix);
        }
        // Updated on every event, down included, so each move applies only the distance since the
        // last event.
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }
}
