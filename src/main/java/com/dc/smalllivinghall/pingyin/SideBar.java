/*
 * Draws an A–Z plus "#" index strip and turns vertical touches into letter picks. onDraw splits
 * the padded height into 27 equal cells and highlights the chosen index. dispatchTouchEvent maps
 * the finger's y to a cell and, on each change, notifies the listener and updates the optional
 * TextView. The choose field ties the two methods together: touch handling writes it and calls
 * invalidate, and drawing reads it. Lifting or cancelling the touch restores the saved background,
 * resets choose to -1 and hides the TextView.
 */
package com.dc.smalllivinghall.pingyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dc.smalllivinghall.R;

/**
 * 右侧字母索引条
 * 
 * 自上而下均分显示A-Z和"#"，手指按下或滑过某个字母时回调监听器，
 * 并在setTextView设置的TextView中显示该字母，抬起手指后隐藏。
 */
public class SideBar extends View {
	/** 索引字母 */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z", "#" };

	/** 字母变化监听 */
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** 当前选中字母的索引，-1为无 */
	private int choose = -1;
	/**
	 * One Paint is reused for all letters and reset before each one, so settings from the previous
	 * letter never carry over.
	 */
	private Paint paint = new Paint();
	/** 显示当前字母的提示框 */
	private TextView mTextDialog;

	/** 按下前的背景，抬起手指后恢复 */
	private Drawable normalBackground;
	/** 是否处于按下状态 */
	private boolean pressing = false;

	/** 普通字母颜色 */
	private int normalColor;
	/** 选中字母颜色 */
	private int chooseColor;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalColor = context.getResources().getColor(R.color.gray02);
		chooseColor = context.getResources().getColor(R.color.main_blue);
	}

	/**
	 * 设置显示当前字母的TextView
	 */
	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the space inside the top and bottom padding is split among the letters. Touch
		// handling uses the same formula, so what is drawn and what is hit match.
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int width = getWidth();
		// Before layout the size is zero. Returning early avoids dividing by a zero height or
		// drawing with a zero text size.
		if (height <= 0 || width <= 0) {
			return;
		}
		// 每个字母所占高度
		float singleHeight = (float) height / LETTERS.length;
		// 字号随控件大小变化
		float textSize = Math.min(singleHeight * 0.8f, width * 0.6f);

		for (int i = 0; i < LETTERS.length; i++) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(textSize);
			paint.setColor(i == choose ? chooseColor : normalColor);

			// 字母在格子中水平、垂直居中
			float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			Paint.FontMetrics fm = paint.getFontMetrics();
			// ascent is negative, so subtracting half of ascent plus descent moves the baseline
			// down until the glyphs sit centred on the cell's middle.
			float yPos = getPaddingTop() + singleHeight * i + singleHeight / 2f
					- (fm.ascent + fm.descent) / 2f;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// 按点击位置占总高度的比例计算字母索引
		int c = height > 0 ? (int) ((y - getPaddingTop()) / height * LETTERS.length) : -1;

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The pressing flag ensures the background saved on ACTION_DOWN is restored once, and
			// only when it was actually replaced.
			if (pressing) {
				setBackgroundDrawable(normalBackground);
				pressing = false;
			}
			// Resetting choose means the next touch on the same letter counts as a change and
			// notifies the listener again.
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			if (action == MotionEvent.ACTION_DOWN && !pressing) {
				// The current background is saved before the pressed shape replaces it, so lifting
				// the finger can restore it.
				normalBackground = getBackground();
				pressing = true;
				setBackgroundResource(R.drawable.shape_sidebar_background);
				// 滑动索引条时不让外层ScrollView等拦截事件
				if (getParent() != null) {
					// This keeps a scrolling parent from taking over the gesture after it starts,
					// so dragging along the strip keeps reaching this view.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			// The listener fires only when the letter changes. A move within the same cell, or one
			// outside the letters, does nothing.
			if (oldChoose != c && c >= 0 && c < LETTERS.length) {
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener
							.onTouchingLetterChanged(LETTERS[c]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(LETTERS[c]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		// Every event is consumed, so this view receives the whole gesture, including the MOVE and
		// UP events that follow.
		return true;
	}

	/**
	 * 设置字母变化监听
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 字母变化监听接口
	 */
	public interface OnTouchingLetterChangedListener {
		/**
		 * @param s 当前触摸的字母，A-Z或"#"，不为空
		 */
		void onTouchingLetterChanged(String s);
	}
}
