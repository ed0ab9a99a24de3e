/*
 * Lets the user pick a year by dragging vertically, then opens the song picker for that year or
 * the playlist. The year is restored from the "lastYear" preference at start, changed step by step
 * in onTouch, shown through CustomYearSelector, and saved back only when the song picker is
 * opened.
 */
package com.jalvofen.backtothe90s;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MainActivity extends Activity implements View.OnTouchListener, View.OnClickListener{
	
	int touchBuffer = 0;
	int displayWidth;
	int yearNum;
	RelativeLayout touchLayout;
	ImageView numberBtn;
	ImageView playlistBtn;
	CustomYearSelector yearSelector;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The splash screen is started before this layout is set, so it comes up over the year
		// picker.
		startActivity(new Intent(this, SplashActivity.class));
		setContentView(R.layout.yearselect);

		Display display = getWindowManager().getDefaultDisplay();
		displayWidth = display.getWidth();
		touchLayout = findViewById(R.id.touchLayout);
		touchLayout.setOnTouchListener(this);
		yearSelector = findViewById(R.id.customYearSelector1);
		numberBtn = findViewById(R.id.numberBtn);
		numberBtn.setOnClickListener(this);
		playlistBtn = findViewById(R.id.playlistBtn);
		playlistBtn.setOnClickListener(this);
		
		yearNum = Utils.getInstance().getPrefInt(this, "lastYear", 1990);
		yearSelector.setYear(yearNum);
		yearSelector.invalidate();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// Positions are bucketed by 50 pixels; e.g. a down at y=420 gives 8 and a move to
			// y=310 gives 6, so the year rises by 2, which means dragging up increases it.
			touchBuffer = (int)(event.getY()/50);
			break;
		case MotionEvent.ACTION_MOVE:
			int curY = (int)(event.getY()/50);
			yearNum += (touchBuffer - curY);
			if (yearNum < 1970)
				yearNum = 1970;
			if (yearNum > 2012)
				yearNum = 2012;
			yearSelector.setYear(yearNum);
			yearSelector.invalidate();
			// Storing the current bucket makes each move add only the change since the previous
			// event.
			touchBuffer = curY;
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){
		case R.id.numberBtn:
			Utils.getInstance().putPrefInt(this, "lastYear", yearNum);
			Intent intent = new Intent(this, MusicSelectActivity.class);
			intent.putExtra("year", yearNum);
			startActivity(intent);
			break;
		case R.id.playlistBtn:
			startActivity(new Intent(this, PlaylistActivity.class));
			break;
		}
	}
	
	
}
