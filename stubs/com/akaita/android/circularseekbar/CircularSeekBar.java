// Stand-in for com.akaita.android.circularseekbar.CircularSeekBar (not served by any registry here):
// a round seek bar with min, max, progress, progress text and a change listener; touch moves progress.
package com.akaita.android.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class CircularSeekBar extends View {
    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnCircularSeekBarChangeListener listener;
    private DecimalFormat format = new DecimalFormat("#.#");
    private String progressText;
    private float min = 0f, max = 100f, progress = 0f, speedMultiplier = 1f;

    public CircularSeekBar(Context context) { super(context); }

    public CircularSeekBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnCircularSeekBarChangeListener(OnCircularSeekBarChangeListener listener) { this.listener = listener; }
    public void setProgressTextFormat(DecimalFormat format) { this.format = format; invalidate(); }
    public void setProgressText(String text) { this.progressText = text; invalidate(); }
    public void setSpeedMultiplier(float multiplier) { this.speedMultiplier = multiplier; }
    public void setMin(float min) { this.min = min; progress = Math.max(min, progress); invalidate(); }
    public void setMax(float max) { this.max = max; progress = Math.min(max, progress); invalidate(); }
    public void setProgress(float progress) { setValue(progress, false); }
    public float getProgress() { return progress; }

    private void setValue(float value, boolean fromUser) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!isEnabled()) return false;
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        // angle of the touch around the centre: 0 at the top, growing clockwise
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        if (angle < 0) angle += 360;
        setValue(min + (float) (angle / 360.0) * (max - min), true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(4f, size / 20f);
        oval.set((getWidth() - size) / 2f + stroke, (getHeight() - size) / 2f + stroke,
                (getWidth() + size) / 2f - stroke, (getHeight() + size) / 2f - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF2196F3);
        float sweep = max > min ? 360f * (progress - min) / (max - min) : 0f;
        canvas.drawArc(oval, -90, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = progressText != null ? progressText : format.format(progress);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
