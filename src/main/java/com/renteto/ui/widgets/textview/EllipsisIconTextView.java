/*
 * Shows text cut to a line limit, ending with an ellipsis, a suffix in a highlight color and an
 * optional icon. setText keeps the full text in sourceText and passes an ellipsized copy to the
 * parent TextView. buildEllipsizedText needs a measured view, so it returns the full text until
 * the view has height and width. A one-shot layout listener then rebuilds the text once the size
 * is known.
 */
package com.renteto.ui.widgets.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.particlenews.ui.CustomFontTextView;

import lite.newsbreak.R;

import unnamed.ParticleAppUtils;
import unnamed.DrawableSpan;

public class EllipsisIconTextView extends CustomFontTextView {

	public static final int DEFAULT_VALUE = 0;
	public TextPaint paint;
	/**
	 * Only its width is used, to reserve room for the icon on the last line.
	 */
	public Bitmap iconBitmap;
	public String suffix = " ";
	public int maxLines = 3;
	public int iconResId = DEFAULT_VALUE;
	public int highlightColorResId = R.color.textHighlightSecondary;
	public CharSequence sourceText;
	public TextView.BufferType bufferType = TextView.BufferType.NORMAL;
	public int layoutWidth = 0;
	/**
	 * Holds the platform layout, then a DynamicLayout of sourceText that the cut positions are
	 * read from.
	 */
	public Layout layout = null;
	public String ellipsisText;
	public DrawableSpan iconSpan;

	private Layout getValidLayout () {
		return (layout != null) ? layout : getLayout();
	}

	public EllipsisIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		init();
	}

	public EllipsisIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init();
	}

	public EllipsisIconTextView(Context context) {
		super(context);
		init();
	}

	public final void init() {
		if (this.iconResId != DEFAULT_VALUE) {
			iconBitmap = BitmapFactory.decodeResource(getResources(), this.iconResId);
			iconSpan = new DrawableSpan(getContext(), this.iconResId);
		}
		if (TextUtils.isEmpty(this.ellipsisText)) {
			this.ellipsisText = "... ";
		}

		// Runs once, on the first layout. It removes itself so later layouts don't rebuild the
		// text, and calls super.setText so sourceText keeps the full text.
		addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
									   int oldLeft, int oldTop, int oldRight, int oldBottom) {
				removeOnLayoutChangeListener(this);
				EllipsisIconTextView.super.setText(buildEllipsizedText(), bufferType);
			}
		});
	}

	public final void readAttributes(Context context, AttributeSet attrs) {
		// Takes the line limit already set on the TextView before the custom attributes are
		// applied.
		this.maxLines = getMaxLines();
		if (attrs == null) {
			return;
		}
		TypedArray typedArray = context.obtainStyledAttributes(attrs, lite.newsbreak.R.styleable.EllipsisIconTextView);

		for (int i = 0; i < typedArray.getIndexCount(); i++) {
			int attr = typedArray.getIndex(i);
			// Styleable index 1 sets the icon, 2 sets the suffix and 0 sets the highlight color;
			// other indices are ignored.
			if (attr == 1) {
				this.iconResId = typedArray.getResourceId(attr, this.iconResId);
			} else if (attr == 2) {
				this.suffix = typedArray.getString(attr);
			} else if (attr == 0) {
				this.highlightColorResId = typedArray.getResourceId(attr, R.color.textHighlightSecondary);
			}
		}
		typedArray.recycle();
	}

	public final CharSequence buildEllipsizedText() {
		this.maxLines = getMaxLines();
		if (TextUtils.isEmpty(this.sourceText)) {
			return this.sourceText;
		}

		if (getHeight() <= 0) {
			// not rendered, wait to be called again during onLayout
			return this.sourceText;
		}

		this.layout = getLayout();
		if (this.layout != null) {
			this.layoutWidth = this.layout.getWidth();
		}

		if (this.layoutWidth <= 0) {
			if (getWidth() == 0) {
				// not measured, wait to be called again during onLayout
				return this.sourceText;
			} else {
				// layout not in place, but with some info we can make a guess
				this.layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			}
		}
		if (this.layoutWidth <= 0) {
			return this.sourceText;
		}

		// trimToLines measures with this.paint and this.layoutWidth, so both must be set before it
		// is called.
		this.paint = getPaint(); //necessary
		final String finalText = trimToLines(this.sourceText);

		SpannableStringBuilder str = new SpannableStringBuilder(finalText);

		Layout layout = new DynamicLayout(str, this.paint, this.layoutWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.1f, 0.0f, false);

		int count = layout.getLineCount();

		final int contentViewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// With no fixed line limit, the limit comes from how many lines fit in the height. For
		// example, a 300 px content height and a 4-line layout 200 px tall give 300 / 50 = 6
		// lines.
		if (this.maxLines == -1 || this.maxLines == Integer.MAX_VALUE) {
			this.maxLines = contentViewHeight / (layout.getHeight() / count );
		}

		if (count <= maxLines) {
			return str;
		}

		if (this.maxLines == 0) {
			this.maxLines = 1;
		}

		// A fresh layout of the untrimmed text, so the offsets below index sourceText directly.
		this.layout = new DynamicLayout(this.sourceText, this.paint, this.layoutWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.1f, 0.0f, false);


		// These are the start and end of the last allowed line. The end moves back by the ellipsis
		// length only if it stays past the line start. For example, a line spanning 80..120 with
		// "... " gives an end of 116.
		int lineEndIndex = getValidLayout().getLineEnd(this.maxLines - 1);

		int lineStartIndex = getValidLayout().getLineStart(this.maxLines - 1);
		int innerSubstrCount = lineEndIndex - ((null == this.ellipsisText) ? 0 : this.ellipsisText.length());

		if (innerSubstrCount > lineStartIndex) {
			lineEndIndex = innerSubstrCount;
		}

		int availablePixels = getValidLayout().getWidth();
		String lastStr = sourceText.subSequence(lineStartIndex, lineEndIndex).toString();
		int rect = 0;

		// Free width on the last line: the layout width minus the kept text (rounded) minus the
		// icon width.
		availablePixels -= (int) (this.paint.measureText(lastStr) + 0.5);
		availablePixels -= (this.iconBitmap == null ? 0 : this.iconBitmap.getWidth());

		float suffixWidth = this.paint.measureText((null == ellipsisText ? "" : ellipsisText) + (null == suffix ? "" : suffix));
		int plusNo = 0;

		// If the ellipsis and suffix fit in the free width, the end grows one character at a time
		// while the added text still fits. The final i - 1 undoes the step that overflowed.
		// Otherwise the end shrinks until enough width is freed, stopping at the line start.
		if (availablePixels > suffixWidth) {
			int i = 0;
			while (availablePixels > (suffixWidth + rect)) {
				i++;
				plusNo = lineEndIndex + i;
				if (plusNo > sourceText.length()) {
					break;
				}
				rect = (int) (this.paint.measureText(sourceText.subSequence(lineEndIndex, plusNo).toString()) + 0.5);
			}
			lineEndIndex += (i - 1);
		} else {
			int i = 0;
			while ((rect + availablePixels) < suffixWidth) {
				i--;
				plusNo = lineEndIndex + i;
				if (plusNo <= lineStartIndex) {
					break;
				}
				rect = (int) (this.paint.measureText(sourceText.subSequence(plusNo, lineEndIndex).toString()) + 0.5);
			}
			lineEndIndex += i;
		}

		CharSequence lastSubStr;
		// A space at the cut is a clean word break. Otherwise it walks back past letters, digits,
		// hyphens and apostrophes so no word is split, then drops trailing punctuation.
		if (sourceText.length() > lineEndIndex && sourceText.charAt(lineEndIndex) == ' ') {
			lastSubStr = sourceText.subSequence(0, lineEndIndex);
		} else {
			lastSubStr = "";
			int end = lineEndIndex;
			for (int i = (end - 1); i >= 0; i--) {
				char j = sourceText.charAt(i);
				if (!Character.isLetterOrDigit(j) && j != '-' && j != '\'') {
					lastSubStr = sourceText.subSequence(0, i);
					break;
				}
			}
			
			// Drop trailing non-alphanumeric characters before the ellipsis
			for (int i = lastSubStr.length() - 1; i >= 0; i--) {
				if (Character.isLetterOrDigit (lastSubStr.charAt(i))) {
					lastSubStr = sourceText.subSequence(0, i + 1);
					break;
				}
			}
		}

		// No word boundary found (e.g. the first word does not fit in one line), cut at the computed index
		if(TextUtils.isEmpty(lastSubStr)){
			// Used when the text before the cut holds no word break, or nothing alphanumeric
			// remains.
			lastSubStr = trimToLines(sourceText.subSequence(0, lineEndIndex));

		}
		SpannableStringBuilder ssb = new SpannableStringBuilder (lastSubStr);
		
		ssb.append(this.ellipsisText);
		ssb.append(null == suffix ? "" : suffix, new ForegroundColorSpan(ParticleAppUtils.getColorCompat(getContext(), this.highlightColorResId)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		if (this.iconSpan != null) {
			// A one-character placeholder that the icon span draws over.
			ssb.append("+");
			ssb.setSpan(this.iconSpan, ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ssb;
	}

	/**
	 * Collapses repeated new lines, strips trailing ones and drops the last paragraph
	 * when the text takes more than the max line count
 	 */
	public final String trimToLines(CharSequence text) {
		// For example, "a\n\n\nb\n" becomes "a\nb" before it is measured.
		String trimmed = text.toString().replaceAll("\n+", "\n");
		while (trimmed.endsWith("\n")) {
			trimmed = trimmed.substring(0, trimmed.length() - 1);
		}
		Layout layout = new DynamicLayout(trimmed, this.paint, this.layoutWidth,
				Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		if (layout.getLineCount() > this.maxLines && trimmed.contains("\n")) {
			return trimmed.substring(0, trimmed.lastIndexOf("\n"));
		}
		return trimmed;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// The full text is kept so later rebuilds, such as the one from the layout listener, start
		// from the original and not an already cut copy.
		this.sourceText = text;
		this.bufferType = type;
		CharSequence ellipsizeText = buildEllipsizedText();

		super.setText(ellipsizeText, this.bufferType);
	}
}
