/*
 * Draws a vertical list of items as a wheel and keeps the scroll as a pixel offset: item i sits at
 * the centre when scrollOffset equals i times itemHeight. Touch moves change the offset directly.
 * On release, OverScroller runs a fling only to find where it would stop; settle then animates to
 * the nearest item, and computeScroll applies each animation step. currentPosition follows the
 * offset rounded to the nearest item. setData, setDefaultPosition and setStyle jump straight to a
 * position without animation.
 */
package com.lorvotec.picker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The item in the middle row is the current one; dragging or
 * flinging scrolls the wheel and it always settles on an item.
 */
public class WheelView extends View {
    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private int visibleItemCount = 5;
    private int itemHeight;
    private int textColor = 0xFF888888;
    private int selectedTextColor = 0xFF000000;
    /**
     * Pixels scrolled from the state with item 0 centred; scrollTo keeps it within 0..maxOffset().
     */
    private float scrollOffset;
    /**
     * Y of the previous touch event, used to turn each move into a delta.
     */
    private float lastY;
    private int currentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        // Sets the default text size of 15sp, which also sets itemHeight.
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    /**
     * Reads the text size and colour from a style; the colour is the one of the current item.
     */
    public void setStyle(int styleRes) {
        TypedArray a = getContext().obtainStyledAttributes(styleRes,
                new int[]{android.R.attr.textSize, android.R.attr.textColor});
        setTextSize(a.getDimension(0, paint.getTextSize()));
        // Only the colour of the current item comes from the style; the other items keep
        // textColor.
        selectedTextColor = a.getColor(1, selectedTextColor);
        a.recycle();
        // Re-applies the position because itemHeight may have changed, and with it that item's
        // offset.
        setSelectedPosition(currentPosition);
        requestLayout();
        invalidate();
    }

    private void setTextSize(float size) {
        paint.setTextSize(size);
        // Rows are 2.4 times the text size tall; 40 px text gives 96 px rows.
        itemHeight = (int) (size * 2.4f);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // New data always starts at the first item.
        setSelectedPosition(0);
    }

    public void setDefaultPosition(int position) {
        setSelectedPosition(position);
    }

    private void setSelectedPosition(int position) {
        scroller.forceFinished(true);
        // Clamps to the list. An empty list gives position 0, for which getCurrentItem returns
        // null.
        currentPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = currentPosition * itemHeight;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getCurrentItem() {
        if (currentPosition < 0 || currentPosition >= data.size()) {
            return null;
        }
        return data.get(currentPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItemCount rows plus padding, for example 5 rows of 96 px gives 480 px;
        // resolveSize may cut this to the parent's limit.
        int height = resolveSize(itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Half of descent plus ascent is the distance from the baseline to the middle of the text,
        // so y - baseline centres each string on its row.
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        // Only items within half the visible count plus one of the centre are drawn. With offset
        // 960, 96 px rows and 5 visible items, items 7 to 13 are drawn, clamped to the list.
        int first = Math.max(0, (int) (scrollOffset / itemHeight) - visibleItemCount / 2 - 1);
        int last = Math.min(data.size() - 1, (int) (scrollOffset / itemHeight) + visibleItemCount / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - scrollOffset;
            // distance is 0 at the centre and 1 at half a row beyond half the visible rows, which
            // is 2.5 rows away with 5 visible.
            float distance = Math.abs(y - centerY) / (itemHeight * (visibleItemCount / 2f + 0.5f));
            paint.setColor(i == currentPosition ? selectedTextColor : textColor);
            // Alpha falls by 70% from the centre to that edge; distance 0.5 gives (int)(255 *
            // 0.65) = 165. Calling setAlpha after setColor replaces the colour's own alpha.
            paint.setAlpha((int) (255 * Math.max(0f, 1f - distance * 0.7f)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view does not take touches.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops scrolling parents from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up advances down the list, so the offset grows by the upward
                // movement.
                scrollTo(scrollOffset + lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in pixels per second. It is negated for the fling because the offset
                // grows opposite to the finger.
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The fling is bounded to 0..maxOffset(); only its final Y is used, and settle
                // stops it at once.
                scroller.fling(0, (int) scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                settle(scroller.getFinalY());
                return true;
            default:
                return true;
        }
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private void scrollTo(float offset) {
        scrollOffset = Math.max(0, Math.min(offset, maxOffset()));
        // Rounding picks the item whose row is nearest the centre, so currentPosition changes
        // halfway between rows.
        currentPosition = Math.round(scrollOffset / itemHeight);
        invalidate();
    }

    /** Scrolls from the current offset to the item nearest to the given offset. */
    private void settle(int targetOffset) {
        // A final offset of 250 with 96 px rows rounds 2.6 to item 3, which is then clamped to the
        // list.
        int target = Math.round((float) targetOffset / itemHeight);
        target = Math.max(0, Math.min(target, data.size() - 1));
        scroller.forceFinished(true);
        // Animates the remaining distance over 300 ms.
        scroller.startScroll(0, (int) scrollOffset, 0, target * itemHeight - (int) scrollOffset, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // scrollTo clamps the offset and updates currentPosition; postInvalidateOnAnimation
            // keeps frames coming until the scroller finishes.
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
