/*
 * A horizontal adapter list: onLayout binds every child again from the adapter, fill() adds
 * children on either side until the width is covered and recycles those that left it, and drags
 * and smoothScrollBy both move the children through scrollByPixels, which clamps at the ends
 * before filling again. Taps that never passed the touch slop become item clicks on ACTION_UP.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

/**
 * Stand-in for it.sephiroth.android.library.widget.HListView (the horizontal list view library),
 * which is not served from Maven Central. A small horizontal adapter list: it lays out only the
 * children in view, recycles those that leave it, scrolls by drag and by smoothScrollBy /
 * smoothScrollToPosition, and reports taps through the item click listener.
 */
public class HListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override public void onInvalidated() {
            requestLayout();
            invalidate();
        }
    };
    private final SparseArray<ArrayDeque<View>> recycled = new SparseArray<>();
    private final Scroller scroller;
    private final int touchSlop;
    /** Adapter position of the leftmost child and that child's left edge. */
    private int firstPosition;
    private int firstLeft;
    private int lastScrollX;
    private float downX;
    private float lastX;
    private boolean dragging;

    private final Runnable scrollStep = new Runnable() {
        @Override public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                scrollByPixels(x - lastScrollX);
                lastScrollX = x;
                postOnAnimation(this);
            }
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override public ListAdapter getAdapter() {
        return adapter;
    }

    @Override public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        removeAllViewsInLayout();
        recycled.clear();
        firstPosition = 0;
        firstLeft = 0;
        requestLayout();
    }

    /**
     * Always the leftmost child here, or null when none is laid out, unlike the library, which
     * returns the view of the selected item.
     */
    @Override public View getSelectedView() {
        return getChildAt(0);
    }

    /**
     * Puts the given position at the left edge on the next layout.
     */
    @Override public void setSelection(int position) {
        scroller.forceFinished(true);
        firstPosition = Math.max(0, position);
        firstLeft = 0;
        requestLayout();
    }

    @Override public int getFirstVisiblePosition() {
        return firstPosition;
    }

    /**
     * Scrolls the content by distance pixels (positive shows later items) over duration ms.
     */
    public void smoothScrollBy(int distance, int duration) {
        removeCallbacks(scrollStep);
        lastScrollX = 0;
        scroller.startScroll(0, 0, distance, 0, duration);
        postOnAnimation(scrollStep);
    }

    /**
     * Scrolls until the item at position has its left edge at the list's left edge.
     */
    public void smoothScrollToPosition(int position) {
        // The library's smoothScrollToPosition stops as soon as the item is visible; this one
        // always aligns the item's left edge with the list's left edge, taking 250 ms.
        smoothScrollToPositionFromLeft(position, 0, 250);
    }

    /**
     * Scrolls until the item at position has its left edge offset pixels from the left edge.
     */
    public void smoothScrollToPositionFromLeft(int position, int offset, int duration) {
        smoothScrollBy(leftOf(position) - offset, duration);
    }

    /**
     * Left edge of the item at position: read from its child when laid out, otherwise counted in
     * widths of the first child.
     */
    private int leftOf(int position) {
        int index = position - firstPosition;
        if (index >= 0 && index < getChildCount()) {
            return getChildAt(index).getLeft();
        }
        int itemWidth = getChildCount() > 0 ? getChildAt(0).getWidth() : getWidth();
        return firstLeft + index * itemWidth;
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The data may have changed, so every child is bound again.
        recycleAll();
        if (adapter == null || adapter.getCount() == 0) {
            firstPosition = 0;
            firstLeft = 0;
            return;
        }
        firstPosition = Math.min(firstPosition, adapter.getCount() - 1);
        fill();
    }

    private void recycleAll() {
        for (int i = 0; i < getChildCount(); i++) {
            recycle(getChildAt(i), firstPosition + i);
        }
        removeAllViewsInLayout();
    }

    private void recycle(View child, int position) {
        int type = adapter == null || position >= adapter.getCount() ? 0 : adapter.getItemViewType(position);
        ArrayDeque<View> pool = recycled.get(type);
        if (pool == null) {
            pool = new ArrayDeque<>();
            recycled.put(type, pool);
        }
        pool.push(child);
    }

    private View obtain(int position, int index) {
        ArrayDeque<View> pool = recycled.get(adapter.getItemViewType(position));
        View child = adapter.getView(position, pool == null ? null : pool.poll(), this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        addViewInLayout(child, index, params, true);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), params.width == ViewGroup.LayoutParams.MATCH_PARENT
                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(height, params.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Adds the children that came into view on either side, then drops those that left it.
     */
    private void fill() {
        int top = getPaddingTop();
        if (getChildCount() == 0) {
            View child = obtain(firstPosition, 0);
            child.layout(firstLeft, top, firstLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int right = getChildAt(getChildCount() - 1).getRight();
        int position = firstPosition + getChildCount();
        while (right < getWidth() && position < adapter.getCount()) {
            View child = obtain(position++, getChildCount());
            child.layout(right, top, right + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (child.getMeasuredWidth() == 0) {
                break;
            }
            right = child.getRight();
        }
        firstLeft = getChildAt(0).getLeft();
        while (firstLeft > 0 && firstPosition > 0) {
            View child = obtain(--firstPosition, 0);
            child.layout(firstLeft - child.getMeasuredWidth(), top, firstLeft, top + child.getMeasuredHeight());
            if (child.getMeasuredWidth() == 0) {
                break;
            }
            firstLeft = child.getLeft();
        }
        while (getChildCount() > 1 && getChildAt(0).getRight() <= 0) {
            recycle(getChildAt(0), firstPosition++);
            removeViewInLayout(getChildAt(0));
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= getWidth()) {
            recycle(getChildAt(getChildCount() - 1), firstPosition + getChildCount() - 1);
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
        firstLeft = getChildAt(0).getLeft();
    }

    /**
     * Moves the content left by dx pixels (right when negative), stopping at either end.
     */
    private void scrollByPixels(int dx) {
        if (adapter == null || getChildCount() == 0 || dx == 0) {
            return;
        }
        View last = getChildAt(getChildCount() - 1);
        if (dx < 0 && firstPosition == 0) {
            dx = Math.max(dx, firstLeft);
        } else if (dx > 0 && firstPosition + getChildCount() == adapter.getCount()) {
            dx = Math.min(dx, Math.max(0, last.getRight() - getWidth()));
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-dx);
        }
        fill();
        invalidate();
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            lastX = downX;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(scrollStep);
                scroller.forceFinished(true);
                downX = ev.getX();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollByPixels((int) (lastX - ev.getX()));
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (ev.getX() >= child.getLeft() && ev.getX() < child.getRight()) {
                            performItemClick(child, firstPosition + i, adapter.getItemId(firstPosition + i));
                            break;
                        }
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
