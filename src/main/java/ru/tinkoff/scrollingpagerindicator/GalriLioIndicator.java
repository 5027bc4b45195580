package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots; the dot of the current page is drawn darker. An attacher ({@link b_2}) ties
 * it to a pager and reports dot count, position and scrolling.
 */
public class GalriLioIndicator extends View {

    /** Ties the indicator to a pager of type T. */
    public interface b_2<T> {
        void attachToPager(GalriLioIndicator indicator, T pager);

        void detachFromPager();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount;
    private int currentPosition;
    private b_2<?> currentAttacher;
    private Runnable attachRunnable;

    public GalriLioIndicator(Context context) {
        this(context, null);
    }

    public GalriLioIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void attachToPager(T pager, b_2<T> attacher) {
        c();
        attacher.attachToPager(this, pager);
        currentAttacher = attacher;
        attachRunnable = () -> attachToPager(pager, attacher);
    }

    /** Detaches from the current pager, if any. */
    public void c() {
        if (currentAttacher != null) {
            currentAttacher.detachFromPager();
            currentAttacher = null;
            attachRunnable = null;
        }
    }

    /** The pager scrolled: [progress] (0..1) of the way from [position] to the next page. */
    public void e(float progress, int position) {
        setCurrentPosition(progress > 0.5f ? position + 1 : position);
    }

    /** The pager's content changed: attaches again to read the new page count. */
    public void f() {
        if (attachRunnable != null) {
            attachRunnable.run();
            invalidate();
        }
    }

    public void setDotCount(int count) {
        dotCount = count;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        float step = radius * 3;
        float start = (getWidth() - step * (dotCount - 1)) / 2f;
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == currentPosition ? 0xFF424242 : 0xFFBDBDBD);
            canvas.drawCircle(start + i * step, radius, radius, paint);
        }
    }
}
