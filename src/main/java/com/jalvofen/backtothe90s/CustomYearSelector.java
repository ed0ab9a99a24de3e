/*
 * Draws the selected year as large digits with a four-part underline, a small year suffix to the
 * right and an instruction line above. MainActivity feeds it through setYear followed by
 * invalidate; sizes and offsets follow the same height-based scheme as CustomMusicSelector, with
 * the digits centred at 46.5% of the screen width.
 */
package com.jalvofen.backtothe90s;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class CustomYearSelector extends View {

	private DisplayMetrics metrics;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int year = 1990;
	private final float x;
	private final float y;

	public CustomYearSelector(Context context) {
		super(context);
		metrics = context.getResources().getDisplayMetrics();
		x = metrics.widthPixels*0.93f/2;
		y = (metrics.heightPixels/7)*3.5f;
	}
	
	public CustomYearSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		metrics = context.getResources().getDisplayMetrics();
		x = metrics.widthPixels*0.93f/2;
		y = (metrics.heightPixels/7)*3.5f;
	}

	public CustomYearSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		metrics = context.getResources().getDisplayMetrics();
		x = metrics.widthPixels*0.93f/2;
		y = (metrics.heightPixels/7)*3.5f;
	}

	public void setYear(int yearNum){
		year = yearNum;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int fontHeight = metrics.heightPixels/5;
		
		mPaint.setColor(Color.rgb(65, 64, 66));
		mPaint.setTextSize(fontHeight);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
		canvas.drawText(year+"",x,y,mPaint);
		canvas.save();
		
		// Draw underline
		float yearWidth = mPaint.measureText(year+"");
		mPaint.setColor(Color.rgb(88, 73, 66));
		// Four segments, each a quarter of the measured width with 2-pixel insets, give one dash
		// per digit, which lines up only for four-digit years.
		canvas.drawRect(x-yearWidth/2+2,(y+fontHeight*0.1f),x-yearWidth/4-2,(y+fontHeight*0.1f+1),mPaint);
		canvas.drawRect(x-yearWidth/4+2,(y+fontHeight*0.1f),x-2,(y+fontHeight*0.1f+1),mPaint);
		canvas.drawRect(x+2,(y+fontHeight*0.1f),x+yearWidth/4-2,(y+fontHeight*0.1f+1),mPaint);
		canvas.drawRect(x+yearWidth/4+2,(y+fontHeight*0.1f),x+yearWidth/2-2,(y+fontHeight*0.1f+1),mPaint);
		
		canvas.save();
		
		// Draw 년
		mPaint.setTextSize(fontHeight*0.2f);
		mPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
		// The colour is not reset before this, so the suffix is drawn in the underline colour set
		// above; its x uses the same 8% shift past the anchor plus half the digits' width.
		canvas.drawText("년",x*1.08f+yearWidth/2,y+fontHeight*0.1f,mPaint);
		
		canvas.save();
		
		// Draw title message
		mPaint.setTextSize(fontHeight*0.10f);
		mPaint.setColor(Color.BLACK);
		mPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
		canvas.drawText("위아래로 문질러서 년도를 선택해주세요.",metrics.widthPixels/2,y-fontHeight*1.3f,mPaint);
		
		canvas.save();
	}
}
