package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text has a 2dp black outline: each draw paints the text once as a black
 * stroke, then once filled in the text colour.
 */
public class StrokedTextView extends AppCompatTextView {
    private static final float STROKE_WIDTH_DP = 2f;
    private static final int STROKE_COLOR = Color.BLACK;

    /** True while onDraw swaps the text colour, so the swap does not invalidate again. */
    private boolean mIsDrawing;

    public StrokedTextView(Context context) {
        super(context);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mIsDrawing = true;
        ColorStateList textColors = getTextColors();
        TextPaint paint = getPaint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
        setTextColor(STROKE_COLOR);
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        super.onDraw(canvas);
        mIsDrawing = false;
    }

    @Override
    public void invalidate() {
        if (!mIsDrawing) {
            super.invalidate();
        }
    }
}
