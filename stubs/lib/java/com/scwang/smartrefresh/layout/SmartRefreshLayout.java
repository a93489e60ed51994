/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): a ViewGroup holding one content
 * child with a text header and footer; pull down to refresh, pull up (or scroll to the end) to load
 * more, written from its callers in this project. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.FloatRange;
import android.support.v4.view.NestedScrollingChild;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DesignUtil;

/**
 * The library's layout also acts as a nested-scrolling parent and child, but this stub sees a drag
 * only through onInterceptTouchEvent and onTouchEvent.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mExtendHeight;
    private final int mTouchSlop;
    private View mContent;
    private int mState = STATE_NONE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableNestedScroll = true;
    private boolean mNoMoreData = false;
    private boolean mCoordinatorRefresh = true;
    private boolean mCoordinatorLoadMore = true;
    private float mMaxDragRate = 2.5f;
    private float mDownY;
    private int mDragDirection;
    private int mOffset;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mExtendHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        addView(mHeader);
        addView(mFooter);
        updateIndicators();
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(@FloatRange(from = 1.0, to = 100.0) float maxRate) {
        mMaxDragRate = maxRate;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enable) {
        mEnableNestedScroll = enable;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean enable) {
        mNoMoreData = enable;
        updateIndicators();
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING || mOffset > 0) {
            mState = STATE_NONE;
            moveSpinner(0);
        }
        return setNoMoreData(false);
    }

    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING || mOffset < 0) {
            mState = STATE_NONE;
            moveSpinner(0);
        }
        updateIndicators();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /**
     * The content is the first child that is not one of the two built-in text views. Unlike the
     * library, which can take header and footer views declared in XML around its content, this
     * stub treats any extra child as ordinary.
     */
    private View getContent() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        if (content == null) {
            return;
        }
        DesignUtil.checkCoordinatorLayout(content, new RefreshKernel() {
            @Override
            public RefreshLayout getRefreshLayout() {
                return SmartRefreshLayout.this;
            }
        }, new CoordinatorLayoutListener() {
            @Override
            public void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore) {
                mCoordinatorRefresh = enableRefresh;
                mCoordinatorLoadMore = enableLoadMore;
            }
        });
        View scrollable = findScrollable(content);
        if (scrollable instanceof RecyclerView) {
            // Scrolling to the end of the list loads the next page, as the real layout's auto load-more does.
            ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private View findScrollable(View view) {
        if (view instanceof NestedScrollingChild || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    View found = findScrollable(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        // Without nested scrolling (a CoordinatorLayout content) the app bar offsets decide instead.
        View scrollable = mEnableNestedScroll ? findScrollable(content) : null;
        return (scrollable != null ? scrollable : content).canScrollVertically(direction);
    }

    private boolean canRefresh() {
        return mEnableRefresh && mCoordinatorRefresh && mState == STATE_NONE;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mCoordinatorLoadMore && !mNoMoreData && mState == STATE_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canRefresh() && !canScroll(-1)) {
                    mDragDirection = 1;
                } else if (dy < -mTouchSlop && canLoadMore() && !canScroll(1)) {
                    mDragDirection = -1;
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    onInterceptTouchEvent(event);
                }
                if (mDragDirection != 0) {
                    float max = mExtendHeight * mMaxDragRate;
                    // The content follows the finger at half speed in a straight line, clamped to
                    // mExtendHeight times mMaxDragRate; with 60 dp and 2.5 the clamp is 150 dp.
                    // The library instead damps the drag along a curve that approaches its limit.
                    float offset = (event.getY() - mDownY) / 2;
                    offset = mDragDirection > 0 ? Math.min(Math.max(offset, 0), max) : Math.max(Math.min(offset, 0), -max);
                    moveSpinner((int) offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mDragDirection;
                mDragDirection = 0;
                boolean released = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && direction > 0 && mOffset >= mExtendHeight) {
                    startRefresh();
                } else if (released && direction < 0 && -mOffset >= mExtendHeight) {
                    startLoadMore();
                } else {
                    moveSpinner(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        moveSpinner(mExtendHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        moveSpinner(-mExtendHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Every move, including the snap to the refresh height on release and the return to zero on
     * finish, jumps at once here, whereas the library animates these spinner moves.
     */
    private void moveSpinner(int offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset);
        mFooter.setTranslationY(offset);
        updateIndicators();
    }

    private void updateIndicators() {
        if (mState == STATE_REFRESHING) {
            mHeader.setText("正在刷新...");
        } else {
            mHeader.setText(mOffset >= mExtendHeight ? "释放立即刷新" : "下拉可以刷新");
        }
        if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
        } else if (mState == STATE_LOADING) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText(-mOffset >= mExtendHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mExtendHeight, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, indicatorHeight);
        mFooter.measure(indicatorWidth, indicatorHeight);
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.measure(
                    getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        mHeader.layout(0, -mExtendHeight, width, 0);
        mFooter.layout(0, height, width, height + mExtendHeight);
        View content = getContent();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
