/*
 * Draws one chart entry full-screen: the rank as large centred digits with a small suffix and a
 * dashed underline, the artist and song beneath, and an instruction line above. The host sets the
 * entry with setMusic and then calls invalidate, and onDraw reads only that MusicBean and the
 * display metrics. Every size and offset derives from the screen height, and one Paint is reused,
 * so each block sets its own size, colour and typeface before drawing.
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

public class CustomMusicSelector extends View {

	private DisplayMetrics metrics;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	MusicBean music = new MusicBean(1, "", "");
	private final float x;
	private final float y;
	
	public CustomMusicSelector(Context context) {
		super(context);
		metrics = context.getResources().getDisplayMetrics();
		// The anchor is centred horizontally; heightPixels/7 is integer division done before the
		// 3.5 factor, so a 1920-pixel screen gives 274 * 3.5 = 959.
		x = metrics.widthPixels/2;
		y = (metrics.heightPixels/7)*3.5f;
	}
	
	public CustomMusicSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		metrics = context.getResources().getDisplayMetrics();
		x = metrics.widthPixels/2;
		y = (metrics.heightPixels/7)*3.5f;
	}

	public CustomMusicSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		metrics = context.getResources().getDisplayMetrics();
		x = metrics.widthPixels/2;
		y = (metrics.heightPixels/7)*3.5f;
	}

	public void setMusic(MusicBean _music){
		music = _music;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int fontHeight = metrics.heightPixels/5;
		
		mPaint.setColor(Color.rgb(77, 77, 77));
		mPaint.setTextSize(fontHeight);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
		canvas.drawText(music.getRank()+"",x,y,mPaint);
		canvas.save();
		
		// Draw rank suffix and underline
		float rankWidth = mPaint.measureText(music.getRank()+"");
		// rankWidth was measured just above while the size was still the full font height, so it
		// must stay before this size change; the suffix and underline positions depend on it.
		mPaint.setTextSize(fontHeight*0.2f);
		mPaint.setColor(Color.BLACK);
		mPaint.setTypeface(Typeface.create((String)null, Typeface.NORMAL));
		canvas.drawText("위", x*1.08f+rankWidth/2.0f,y+fontHeight*0.1f,mPaint);
		canvas.save();
		mPaint.setColor(Color.rgb(88, 73, 66));
		
		// The underline has one segment per digit: three thirds for ranks of 100 and up, two
		// halves for 10 to 99, and one span otherwise, each inset by 2 pixels at both ends to
		// leave gaps.
		if(music.getRank() > 99){
			canvas.drawRect(x-rankWidth/2+2,(y+fontHeight*0.1f),x-rankWidth/6-2,(y+fontHeight*0.1f+1),mPaint);
			canvas.drawRect(x-rankWidth/6+2,(y+fontHeight*0.1f),x+rankWidth/6-2,(y+fontHeight*0.1f+1),mPaint);
			canvas.drawRect(x+rankWidth/6+2,(y+fontHeight*0.1f),x+rankWidth/2-2,(y+fontHeight*0.1f+1),mPaint);
		}else if(music.getRank() > 9){
			canvas.drawRect(x-rankWidth/2+2,(y+fontHeight*0.1f),x-2,(y+fontHeight*0.1f+1),mPaint);
			canvas.drawRect(x+2,(y+fontHeight*0.1f),x+rankWidth/2-2,(y+fontHeight*0.1f+1),mPaint);
		}else{
			canvas.drawRect(x-rankWidth/2+2,(y+fontHeight*0.1f),x+rankWidth/2-2,(y+fontHeight*0.1f+1),mPaint);
		}
		
		canvas.save();

		mPaint.setTextSize(fontHeight*0.12f);
		mPaint.setColor(Color.rgb(77, 77, 77));
		mPaint.setTypeface(Typeface.create((String)null, Typeface.NORMAL));
		canvas.drawText(music.getArtistName(),x,y+fontHeight*0.5f,mPaint);
		
		// When the song name is wider than 90% of the screen, the size is scaled by that ratio;
		// e.g. at width 1080 the limit is 972, so a name measuring 1200 shrinks to 972/1200 of its
		// size.
		if(metrics.widthPixels*0.9f < mPaint.measureText(music.getSongName()))
			mPaint.setTextSize(fontHeight*0.12f*metrics.widthPixels*0.9f/mPaint.measureText(music.getSongName()));

		canvas.drawText(music.getSongName(),x,y+fontHeight*0.7f,mPaint);
		canvas.save();
		
		// Draw title message
		mPaint.setTextSize(fontHeight*0.10f);
		mPaint.setColor(Color.BLACK);
		mPaint.setTypeface(Typeface.create((String)null, Typeface.BOLD));
		canvas.drawText("위아래로 문질러서 순위를 선택해주세요.",metrics.widthPixels/2,y-fontHeight*1.3f,mPaint);
		canvas.save();
		
		
	}
}
