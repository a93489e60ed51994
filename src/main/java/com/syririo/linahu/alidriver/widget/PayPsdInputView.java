/*
 * Draws a fixed-length password entry as equal cells and masks each entered character with a
 * filled dot, while the underlying edit text holds the real characters. Attributes set in XML are
 * read before the paints and the length filter are built, so both use the configured values.
 * onSizeChanged derives the cell geometry that onDraw needs. onTextChanged updates the dot count
 * and highlighted cell, then reports to a PasswordListener once the text reaches full length.
 */
package com.syririo.linahu.alidriver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syririo.linahu.alidriver.R;

/**
 * 支付密码输入框
 */
public class PayPsdInputView extends AppCompatEditText {

	private Context context;

	private float centerY;

	private int cellWidth;
	/**
	 * 黑色实心圆点半径
	 */
	private int dotRadius = 10;
	/**
	 * 总长度
	 */
	private int maxLength = 6;
	/**
	 * 网格分隔线宽度
	 */
	private int dividerWidth = 2;
	/**
	 * 填充的背景
	 */
	private int fillColor = 0xff888888;
	/**
	 * 实心圆点颜色
	 */
	private int dotColor = 0xff000000;
	/**
	 * 文字下划线
	 */
	private int underlineColor = 0xff888888;
	/**
	 * 文字下划线长度
	 */
	private int underlineWidth;
	/**
	 * 总高度
	 */
	private int height;
	/**
	 * 总宽度
	 */
	private int width;
	/**
	 * 已输入的长度
	 */
	private int inputLength = 0;
	private float halfCell;
	private float dotX;
	private PasswordListener listener;
	/**
	 * 边框颜色
	 */
	private int borderColor = Color.GRAY;
	private Paint borderPaint;

	private Paint underlinePaint;
	private Paint dividerPaint;
	private Paint dotPaint;
	/**
	 * 选中边框颜色
	 */
	private int selectedColor = Color.BLUE;
	private RectF bounds = new RectF();
	private RectF cellRect = new RectF();
	/**
	 * 0 draws the bordered grid with a highlighted cell and 1 draws underlines; any other value
	 * draws only the dots.
	 */
	private int mode = 0;
	/**
	 * 边框圆角角度
	 */
	private int cornerRadius = 0;
	/**
	 * When null or empty, a full entry is reported as entered rather than compared.
	 */
	private String comparePassword = null;
	private int selectedIndex = 0;

	public PayPsdInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
		initPaints();
		setBackgroundColor(Color.TRANSPARENT);
		setCursorVisible(false);
		// Caps input at maxLength characters, which keeps inputLength within the cell count the
		// drawing loops use.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});


	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
		// Each value falls back to the field's current default when the attribute is absent from
		// the layout.
		maxLength = typedArray.getInt(5, maxLength);
		dotColor = typedArray.getColor(1, dotColor);
		underlineColor = typedArray.getColor(0, underlineColor);
		dotRadius = typedArray.getDimensionPixelOffset(7, dotRadius);
		//px
		dividerWidth = typedArray.getDimensionPixelSize(3, dividerWidth);
		fillColor = typedArray.getColor(2, fillColor);
		mode = typedArray.getInt(6, mode);
		cornerRadius = typedArray.getDimensionPixelOffset(8, cornerRadius);
		selectedColor = typedArray.getColor(4, selectedColor);
		typedArray.recycle();
	}

	private void initPaints() {
		dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
		underlinePaint = createPaint(2, Paint.Style.FILL, underlineColor);
		borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
		dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, borderColor);
	}

	private Paint createPaint(int width, Paint.Style style, int color) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(width);//边框的厚度
		paint.setStyle(style);
		paint.setColor(color);
		paint.setAntiAlias(true);
		return paint;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		height = h;
		width = w;
		// Integer division: a 605 px wide view with 6 cells gives cellWidth 100 and halfCell 50,
		// and underlineWidth 605 / 8 = 75, so the last 5 px fall outside the computed cells.
		cellWidth = w / maxLength;
		halfCell = w / maxLength / 2;
		centerY = h / 2;
		underlineWidth = w / (maxLength + 2);
		bounds.set(0, 0, width, height);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		switch (mode) {
			case 0:
				drawGrid(canvas);
				drawSelectedCell(canvas, selectedIndex);
				break;
			case 1:
				drawUnderlines(canvas);
				break;
		}

		drawDots(canvas);
	}

//画网格
	/**
	 * 栅格：就是很多的格子构成的图
	 *
	 * @param canvas
	 */
	private void drawGrid(Canvas canvas) {
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
		for (int i = 0; i < maxLength - 1; i++) {
			canvas.drawLine(cellWidth * (i + 1), 0, cellWidth * (i + 1), height, dividerPaint);
		}
	}

	private void drawSelectedCell(Canvas canvas, int index) {
		// After the last character is typed the index equals maxLength, so no cell is highlighted.
		if (index > maxLength - 1) {
			return;
		}
		cellRect.set(index * cellWidth, 0, (index + 1) * cellWidth, height);
		canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, createPaint(3, Paint.Style.STROKE, selectedColor));
	}

	private void drawUnderlines(Canvas canvas) {
		for (int i = 0; i < maxLength; i++) {
			// Centre of cell i is halfCell plus i cell widths, e.g. 50, 150, 250 for 100 px cells;
			// each underline is centred on that point.
			dotX = halfCell + i * 2 * halfCell;
			canvas.drawLine(dotX - underlineWidth / 2, height, dotX + underlineWidth / 2, height, underlinePaint);
		}
	}

	private void drawDots(Canvas canvas) {
		for (int i = 0; i < inputLength; i++) {
			canvas.drawCircle(halfCell + i * 2 * halfCell, centerY, dotRadius, dotPaint);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Index just past the latest edit; with the cursor held at the end, this is the next cell
		// to fill.
		selectedIndex = start+lengthAfter;
		inputLength = text.toString().length();
		// Only a full-length entry triggers a callback, and the comparison uses the trimmed text.
		if (inputLength == maxLength && listener != null) {
			if (TextUtils.isEmpty(comparePassword)) {
				listener.onPasswordEntered(getPasswordString());
			} else if (TextUtils.equals(comparePassword, getPasswordString())) {
				listener.onPasswordMatched(getPasswordString());
			} else {
				listener.onPasswordMismatch(comparePassword, getPasswordString());
			}
		}
		invalidate();
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		//设置光标位置
		if (selStart == selEnd) {
			// A collapsed cursor is forced to the end, so typing and deleting always act on the
			// last character.
			setSelection(getText().length());
		}
	}

	public String getPasswordString() {
		return getText().toString().trim();
	}

	/**
	 * This overload stores the listener notified from onTextChanged.
	 */
	public void setComparePassword(PasswordListener passwordEntered) {
		this.listener = passwordEntered;
	}

	public void setComparePassword(String comparePassword) {
		this.comparePassword = comparePassword;
	}


	public interface PasswordListener {
		void onPasswordMatched(String password);

		void onPasswordMismatch(String comparePassword, String inputPassword);

		void onPasswordEntered (String password);
	}
}
