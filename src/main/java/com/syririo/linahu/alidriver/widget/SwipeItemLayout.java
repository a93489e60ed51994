/*
 * Opening and closing move the view's own scrollX: 0 is closed and getMenuWidth() is fully open.
 * The OverScroller animation for open and close and the direct dragTo both write that offset. The
 * nested SwipeItemTouchListener keeps all gesture state for one RecyclerView: the row under the
 * finger, the row left open, whether a drag or a swallowed touch is in progress, and the down
 * position. It decides on down and move whether to intercept, then drives dragTo while the finger
 * moves and settles the row on release.
 */
package com.syririo.linahu.alidriver.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * List row that hides a menu behind its right edge: the first child is the row's content and
 * fills the width, the other children are menu buttons laid out to the right of it. Dragging the
 * row left (through SwipeItemTouchListener on the RecyclerView) reveals the menu; releasing past
 * half of it opens the row, otherwise it closes again.
 */
public class SwipeItemLayout extends ViewGroup {

    private final OverScroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Only the content is measured against the parent's spec. Its measured height then fixes
        // the height of the row and of every menu button.
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menu buttons may be at most as wide as the row and are forced to exactly the
            // content's height, so they line up with it. A MATCH_PARENT button may take up to the
            // full row width.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, menu.getLayoutParams().width);
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit side by side from the left padding. The content takes the full inner
            // width, so the menus start just past the right edge and show only when scrollX moves
            // them in. Example, with no padding: width 1080 and menus 200 and 160 wide, placed at
            // 1080 and 1280.
            int width = i == 0 ? r - l - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
            left += width;
        }
    }

    /**
     * Total width of the menu buttons, which is how far the row scrolls when open.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            // Uses laid-out widths, so it is 0 before the first layout, and open() then has
            // nowhere to scroll.
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // A running animation is stopped first, so startScroll begins from the current offset.
        // postInvalidateOnAnimation leads to computeScroll, which applies each step of the 250 ms
        // scroll.
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    /**
     * Follows a drag: the offset is kept between closed (0) and fully open.
     */
    void dragTo(int x) {
        scroller.abortAnimation();
        // Example: with menus 360 wide, x of -40 gives 0 and x of 500 gives 360.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    @Override
    public void computeScroll() {
        // Requests another frame only while the scroller still has offsets to hand out, which ends
        // the animation loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * Hands horizontal drags on a RecyclerView's SwipeItemLayout rows to the row under the finger,
     * keeps at most one row open, and closes the open row (swallowing the touch) when the user
     * touches anywhere but its menu.
     */
    public static class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private boolean dragging;
        private boolean swallowing;
        private float downX;
        private float downY;
        private int startScroll;

        public SwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    swallowing = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A touch while a row is open closes that row, unless it lands on the row's
                    // visible menu, whose on-screen left edge is the row's right minus its scroll.
                    // Otherwise the rest of the gesture is swallowed, so it reaches neither the
                    // list nor its items.
                    if (opened != null && opened.isOpen()) {
                        boolean onMenu = opened == touched && downX >= opened.getRight() - opened.getScrollX();
                        if (!onMenu) {
                            opened.close();
                            opened = null;
                            touched = null;
                            swallowing = true;
                        }
                    }
                    return swallowing;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (swallowing) {
                        return true;
                    }
                    if (touched != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // A drag starts only once horizontal travel passes the system touch slop
                        // and exceeds vertical travel, which leaves vertical list scrolls alone.
                        // startScroll lets a row that is already open be dragged from its open
                        // offset. The parent is then told not to intercept, which keeps the
                        // gesture in the list.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            startScroll = touched.getScrollX();
                            if (rv.getParent() != null) {
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                    return dragging;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Captured before the flags are cleared, so the release is consumed whenever a
                    // drag or a swallowed touch was in progress.
                    boolean consumed = swallowing || dragging;
                    if (dragging) {
                        settle();
                    }
                    swallowing = false;
                    return consumed;
                default:
                    return swallowing || dragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && touched != null) {
                        // Moving the finger left gives a negative dx, which increases the offset.
                        // Example: startScroll 0 and the finger 120px left gives dragTo(120).
                        touched.dragTo(startScroll - (int) (e.getX() - downX));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        settle();
                    }
                    swallowing = false;
                    break;
                default:
                    break;
            }
        }

        private void settle() {
            dragging = false;
            if (touched == null) {
                return;
            }
            // Half the menu width decides: with menus 300 wide, an offset of 151 opens and 150
            // closes.
            if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                touched.open();
                opened = touched;
            } else {
                touched.close();
                // Clears the remembered row only when it is the row just closed; another
                // remembered row stays recorded.
                if (opened == touched) {
                    opened = null;
                }
            }
        }

        /**
         * Does nothing, so a child's request changes no drag state.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
