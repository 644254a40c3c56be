/*
 * Image span that sizes and draws its drawable vertically centred against the surrounding text.
 * getSize reports the drawable's right bound as its width and rewrites the line metrics; draw
 * shifts the canvas before drawing.
 */
package com.vallatec.exposure.emotionmanager.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {
	public EmojiSpan(Drawable drawable) {
		super(drawable);
	}

	public EmojiSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Rect bounds = getDrawable().getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = bounds.bottom - bounds.top;
			// For a 40-pixel drawable and a 32-pixel font, top is 20 - 8 = 12 and bottom is 20 + 8
			// = 28, so ascent becomes -28 and descent 12.
			int top = drHeight / 2 - fontHeight / 4;
			int bottom = drHeight / 2 + fontHeight / 4;
			fm.top = fm.ascent = -bottom;
			fm.bottom = top;
			fm.descent = top;
		}
		return bounds.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
		Drawable b = getDrawable();
		// center the drawable on the text's baseline-relative middle
		int trans = (fmPaint.descent + y + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2;
		// save and restore keep the translation from affecting later drawing on the same canvas.
		canvas.save();
		canvas.translate(x, trans);
		b.draw(canvas);
		canvas.restore();
	}
}
