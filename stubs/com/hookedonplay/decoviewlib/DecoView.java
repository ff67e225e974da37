// Stand-in for the DecoView arc chart library's view (com.hookedonplay.decoviewlib.DecoView), which is not served:
// draws each series as an arc of its value within its range and runs the added events one after another.
package com.hookedonplay.decoviewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import events.ArcEvent;
import series.ArcSeries;

/**
 * Draws each visible series as an arc that starts at the top and sweeps clockwise by its value's
 * share of its range, inside a centred square inset by half the widest line. It plays queued
 * events strictly one at a time: a value event animates from the target's current value, a
 * show/hide event applies when it starts, and the next event begins only when the current one
 * ends.
 */
public class DecoView extends View {
    private final List<ArcSeries> series = new ArrayList<>();
    private final List<ArcEvent> pending = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean running;

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds a series and returns its index, for events to name it. */
    public int addSeries(ArcSeries item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** Queues an event; events run in the order they were added. */
    public void addEvent(ArcEvent event) {
        pending.add(event);
        if (!running) {
            runNext();
        }
    }

    private void runNext() {
        running = !pending.isEmpty();
        if (!running) {
            return;
        }
        final ArcEvent event = pending.remove(0);
        final ArcSeries target = event.index >= 0 ? series.get(event.index) : null;
        final float from = target != null ? target.value : 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(event.duration);
        animator.setStartDelay(event.delay);
        if (!event.visibilityEvent) {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    target.setValue(from + (event.endValue - from) * animation.getAnimatedFraction());
                    invalidate();
                }
            });
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (event.listener != null) {
                    event.listener.onEventStart(event);
                }
                if (event.visibilityEvent) {
                    for (ArcSeries item : series) {
                        if (target == null || item == target) {
                            item.setVisible(event.show);
                        }
                    }
                    invalidate();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (event.listener != null) {
                    event.listener.onEventEnd(event);
                }
                runNext();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = 0f;
        for (ArcSeries item : series) {
            inset = Math.max(inset, item.lineWidth / 2f);
        }
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2f + inset, (getHeight() - size) / 2f + inset,
                (getWidth() + size) / 2f - inset, (getHeight() + size) / 2f - inset);
        for (ArcSeries item : series) {
            if (!item.visible) {
                continue;
            }
            paint.setColor(item.color);
            paint.setStrokeWidth(item.lineWidth);
            float sweep = 360f * (item.value - item.minValue) / (item.maxValue - item.minValue);
            canvas.drawArc(bounds, -90f, sweep, false, paint);
        }
    }
}
