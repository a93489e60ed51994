/*
 * A vertical layout that shows a text block cut to a set number of lines, with a toggle row below
 * it that expands or collapses the text with a height animation. setText marks the view for
 * remeasure, and the next onMeasure decides from the line count whether the toggle is shown and
 * caches the full and collapsed heights. A click on the text or the toggle flips the state,
 * records it in expandStates when that array is present, and animates the layout height between
 * the cached values. Touches are held back from the children while the animation runs, and the
 * listener is told the new state when it ends. The child views are looked up in onFinishInflate,
 * which must run before setText or a click.
 */
package com.syririo.linahu.alidriver.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syririo.linahu.alidriver.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Called after the animation ends, with the content TextView and true when the text is now
     * expanded.
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }


    protected TextView contentText;

    protected TextView toggleText;


    /**
     * Collapse state per list position, written on each toggle only when the array is present.
     */
    private SparseBooleanArray expandStates;

    private OnExpandStateChangeListener expandStateListener;

    /**
     * Set by setText and cleared by the next onMeasure that does the line-count check, so later
     * measures take the plain path.
     */
    private boolean needsRemeasure = false;

    /**
     * Layout height minus content height, which is the toggle row plus padding; it is taken after
     * layout by updateOffsetTask.
     */
    private int heightOffset;

    /**
     * Measured height of the whole layout with the text clamped; collapsing animates back to it.
     */
    private int collapsedHeight;

    /**
     * Height of the text with no line limit, including its compound padding; expanding grows the
     * content to this.
     */
    private int fullHeight;

    private boolean collapsed = true;

    private int position;


    private int maxCollapsedLines;

    private int textColor;

    private int textSizePx;

    private int toggleColor;

    private float lineSpacingMultiplier; // 行间距

    private String collapsedText;

    private String expandText;

    private Drawable collapseIndicator;

    private Drawable expandIndicator;

    private int animDuration;//持续时间

    private int indicatorGravity;

    /**
     * True from a click until its animation ends; while it is true, onInterceptTouchEvent takes
     * every touch away from the children.
     */
    private boolean animating;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * init sets VERTICAL so the toggle sits below the text; HORIZONTAL is rejected here.
     */
    @Override
    public void setOrientation(int orientation) {
        if (orientation == HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View v) {
        // The toggle stays hidden when the text fits within maxCollapsedLines, so a click on short
        // text does nothing.
        if (toggleText.getVisibility() != View.VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        toggleText.setText(collapsed ? expandText : collapsedText);
        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        animating = true;

        ExpandAnimation expandAnimation;
        if (collapsed) {
            expandAnimation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Grows by the text height that is still hidden; for example, a layout of 200 with
            // content 160 and a full height of 400 ends at 440.
            expandAnimation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - contentText.getHeight());
        }
        // Keeps the final frame, so the height does not jump back when the animation stops.
        expandAnimation.setFillAfter(true);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The height stays at the layout param that the last frame applied.
                clearAnimation();
                animating = false;
                if (expandStateListener != null) {
                    expandStateListener.onExpandStateChanged(contentText, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Cancels an animation still running before the new one starts from the current height.
        clearAnimation();
        startAnimation(expandAnimation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no new text, or when hidden, the view measures normally with the line limit and
        // toggle visibility left as they were.
        if (!needsRemeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsRemeasure = false;
        // The toggle starts hidden and is shown below only when the text turns out longer than
        // maxCollapsedLines.
        toggleText.setVisibility(GONE);

        // Force measure without collapse.
        contentText.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Short text keeps no line limit and no toggle, so it shows whole.
        if (contentText.getLineCount() <= maxCollapsedLines) { //最大行数
            return;
        }

        // Cache full height.
        fullHeight = calculateFullHeight(contentText);

        //如果没有展开，设置折叠的内容
        if (collapsed) {
            // The limit is only applied while collapsed, so an expanded view given new text keeps
            // showing all of it.
            contentText.setMaxLines(maxCollapsedLines);
        }

        toggleText.setVisibility(VISIBLE);

        // Re-measure with new setup.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsed) { //重新设置高度
            // Posted because child heights are only final after the layout pass that follows this
            // measure.
            contentText.post(updateOffsetTask); //防止异步获取不到高度
            collapsedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }


    /**
     * Hides the whole view for null or empty text; onMeasure then skips the check until the view
     * is visible again.
     */
    public void setText(@Nullable CharSequence text) {
        needsRemeasure = true;
        contentText.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Nullable
    public CharSequence getText() {
        // Returns an empty string before initViews has found the content view.
        return contentText == null ? "" : contentText.getText();
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.expandabletextview, this, true);
        setOrientation(VERTICAL);
        setVisibility(GONE);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.ExpandableTextView);
        // Defaults when the attribute is missing: 8 collapsed lines, 300 ms, a 16 px text size,
        // line spacing 1.0, black text, and gravity code 2.
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        textSizePx = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_textSize, 16);
        lineSpacingMultiplier = typedArray.getFloat(R.styleable.ExpandableTextView_lineSpacingMultiplier, 1.0f);
        textColor = typedArray.getColor(R.styleable.ExpandableTextView_textColor, Color.BLACK);
        expandIndicator = typedArray.getDrawable(R.styleable.ExpandableTextView_expandIndicator);
        collapseIndicator = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseIndicator);
        // Codes 0, 1 and 2 map to start, centre and end in initViews.
        indicatorGravity = typedArray.getInt(R.styleable.ExpandableTextView_expandCollapseGravity, 2);
        expandText = typedArray.getString(R.styleable.ExpandableTextView_expandText);
        collapsedText = typedArray.getString(R.styleable.ExpandableTextView_collapsedText);
        toggleColor = typedArray.getColor(R.styleable.ExpandableTextView_expandCollapseColor, Color.BLACK);

        // Falls back to a bundled drawable, and to string resources below, so these fields are
        // non-null after init.
        if (expandIndicator == null) {
            expandIndicator = getDrawableCompat(getContext(), R.drawable.ic_chevron_down);
        }

        if (collapseIndicator == null) {
            collapseIndicator = getDrawableCompat(getContext(), R.drawable.ic_chevron_down);
        }

        if (expandText == null) {
            expandText = getContext().getString(R.string.expand_string);
        }

        if (collapsedText == null) {
            collapsedText = getContext().getString(R.string.collapsed_string);
        }

        typedArray.recycle();
    }

    private void initViews() {
        contentText = findViewById(R.id.expandable_text);

        contentText.setTextColor(textColor);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        contentText.setLineSpacing(0f, lineSpacingMultiplier);
        contentText.setOnClickListener(this);

        toggleText = findViewById(R.id.expand_collapse);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Any other code leaves the new LayoutParams without a gravity.
        if (indicatorGravity == 0) {
            params.gravity = Gravity.START;
        } else if (indicatorGravity == 1) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (indicatorGravity == 2) {
            params.gravity = Gravity.END;
        }

        toggleText.setLayoutParams(params);

        // The label names the action on offer: expandText while collapsed, collapsedText while
        // expanded.
        toggleText.setText(collapsed ? expandText : collapsedText);
        toggleText.setTextColor(toggleColor);
        toggleText.setOnClickListener(this);
    }

    private static boolean isLollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * On API 21 and later it uses the overload that applies the context's theme.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
        final Resources resources = context.getResources();
        if (isLollipopOrHigher()) {
            return resources.getDrawable(id, context.getTheme());
        } else {
            return resources.getDrawable(id);
        }
    }

    /**
     * The top of the line after the last equals the height of all laid-out lines; this needs a
     * layout, so it runs only after a measure.
     */
    private static int calculateFullHeight(@NonNull TextView textView) {
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    private Runnable updateOffsetTask = new Runnable() {
        @Override
        public void run() {
            heightOffset = getHeight() - contentText.getHeight();
        }
    };

    class ExpandAnimation extends Animation {

        private final int startHeight;

        private final int endHeight;

        private final View target;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear interpolation: from 200 to 440 at time 0.5 gives 320.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // Keeps the text in step with the layout; with an offset of 40, a height of 320 lets
            // the text take 280.
            contentText.setMaxHeight(newHeight - heightOffset);
            // The layout param height is set on each frame and a layout is requested, so the
            // parent re-lays the view at every step.
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }
    }
}
