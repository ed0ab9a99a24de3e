/*
 * Shows the chart for the year passed in by MainActivity and lets the user drag through its songs
 * and play one. onCreate maps the year to a CategoryBean and sends one GET request through the
 * SDK's APIRequest with this activity as listener, while a progress dialog is up; onComplete
 * parses the JSON reply into musicList and shows the first song. Until that fills the list,
 * onTouch ignores drags and the play button does nothing. The play button passes the chosen song
 * to Utils.savePlayList and opens YoutubeActivity with its artist and song name, unless the song
 * is blocked.
 */
package com.jalvofen.backtothe90s;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.skp.openplatform.android.sdk.api.APIRequest;
import com.skp.openplatform.android.sdk.common.PlanetXSDKConstants;
import com.skp.openplatform.android.sdk.common.PlanetXSDKException;
import com.skp.openplatform.android.sdk.common.RequestBundle;
import com.skp.openplatform.android.sdk.common.RequestListener;
import com.skp.openplatform.android.sdk.common.ResponseMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicSelectActivity extends Activity implements RequestListener, View.OnTouchListener, View.OnClickListener{

	RequestListener listener;
	CustomMusicSelector musicSelector;
	RelativeLayout touchLayout;
	Activity activity = this;
	List<MusicBean> musicList;
	ImageView backBtn;
	ImageView playBtn;
	ImageView playlistBtn;
	CategoryBean category;
	int displayWidth;
	int displayHeight;
	int year;
	int touchBuffer = 0;
	int musicNum = 0;
	int musicListSize; 
	private ProgressDialog progress = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.musicselect);

		musicList = new ArrayList<MusicBean>();

		Display display = getWindowManager().getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		musicSelector = findViewById(R.id.customMusicSelector1);
		ViewGroup.LayoutParams layoutParams = musicSelector.getLayoutParams();
		// The selector view's height is set to 70% of the display height before anything is drawn.
		layoutParams.height = (int) (displayHeight*0.7f);
		musicSelector.setLayoutParams(layoutParams);

		touchLayout = findViewById(R.id.touchLayout);
		touchLayout.setOnTouchListener(this);
		backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);
		playBtn = findViewById(R.id.playBtn);
		playBtn.setOnClickListener(this);
		playlistBtn = findViewById(R.id.playlistBtn);
		playlistBtn.setOnClickListener(this);

		year = getIntent().getIntExtra("year", 1990);
		// The year extra defaults to 1990; a year without an entry would leave category null, and
		// building the URL below would then throw.
		category = Constants.melonCategory.get(year);
		listener = this;
		// App Key 는 발급받은 App Key로 입력 한다.
		APIRequest.setAppKey("YOUR_APP_KEY");
		RequestBundle reqBundle = new RequestBundle();
		reqBundle.setUrl("http://apis.skplanetx.com/melon/melondj/categories/"+category.getCategoryId()+"/offerings/"+category.getOfferingId());
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("version", 1);
		params.put("page", 1);
		params.put("count", 100);
		reqBundle.setParameters(params);
		reqBundle.setHttpMethod(PlanetXSDKConstants.HttpMethod.GET);
		reqBundle.setResponseType(PlanetXSDKConstants.CONTENT_TYPE.JSON);
		
		// The dialog cannot be cancelled by the user and is closed only in onComplete or
		// onPlanetSDKException.
		progress = ProgressDialog.show(this, null, "검색중", true, false);
		APIRequest api = new APIRequest();
		try {
			api.request(reqBundle, listener);
		} catch (PlanetXSDKException e1) {
			// A failure thrown while sending goes to the same handler the SDK calls for errors, so
			// the dialog is closed in either case.
			onPlanetSDKException(e1);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onComplete(ResponseMessage response) {
		// Success
		Log.d("melon", response.getResultMessage());

		try {
			JSONObject jobj;
			JSONArray jarray;
			jobj = new JSONObject(response.getResultMessage());
			// Songs are read from melon.songs.song, and only the first artist of each is kept; a
			// missing key or wrong type throws JSONException, which ends the loop, keeps the songs
			// already added and skips the size update, so drags stay disabled.
			jarray = jobj.getJSONObject("melon").getJSONObject("songs").getJSONArray("song");
			for(int i=0;i<jarray.length();i++){
				MusicBean music = new MusicBean();
				music.setArtistName(jarray.getJSONObject(i).getJSONObject("artists").getJSONArray("artist").getJSONObject(0).getString("artistName"));
				music.setSongName(jarray.getJSONObject(i).getString("songName"));
				music.setRank(jarray.getJSONObject(i).getInt("currentRank"));
				music.setAdult(jarray.getJSONObject(i).getBoolean("isAdult"));
				musicList.add(music);
			}
			// musicListSize bounds the drag clamp in onTouch. The first song, if any, is shown initially.
			musicListSize = musicList.size();
			if (musicListSize > 0)
				musicSelector.setMusic(musicList.get(0));
		} catch (JSONException e) {
			e.printStackTrace();
		} 

		// invalidate is posted through runOnUiThread so the redraw request is made on the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				musicSelector.invalidate();
			}
		});

		if(progress != null) {
			progress.dismiss();
		}
	}

	@Override
	public void onPlanetSDKException(PlanetXSDKException e) {

		// On error the list stays empty, so the selector keeps the entry it was constructed with.
		if(progress != null) {
			progress.dismiss();
		}

		e.printStackTrace();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			touchBuffer = (int)(event.getY()/50);
			break;
		case MotionEvent.ACTION_MOVE:
			// Without this guard, an empty list would make the clamp below set musicNum to -1.
			if (musicListSize == 0)
				break;
			int curY = (int)(event.getY()/50);
			// Uses the same 50-pixel buckets as MainActivity, so dragging up moves to a higher
			// index; e.g. going from bucket 8 to bucket 6 moves two songs on, clamped to
			// 0..musicListSize-1.
			musicNum += (touchBuffer - curY);
			if (musicNum < 0)
				musicNum = 0;
			if (musicNum > musicListSize-1)
				musicNum = musicListSize-1;
			musicSelector.setMusic(musicList.get(musicNum));
			musicSelector.invalidate();
			touchBuffer = curY;
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backBtn:
			finish();
			break;
		case R.id.playlistBtn:
			startActivity(new Intent(this, PlaylistActivity.class));
			break;
		case R.id.playBtn:
			if (musicList.isEmpty())
				break;
			MusicBean music = musicList.get(musicNum);
			// Playback is refused for songs flagged adult and for one hard-coded artist and song
			// pair, which matches only when both names are equal; a refused song shows an alert
			// instead.
			if (!music.isAdult() && (!"가인".equals(music.getArtistName()) || !"피어나".equals(music.getSongName()))){
				Utils.getInstance().savePlayList(this, musicList.get(musicNum));
				Intent intent = new Intent(this, YoutubeActivity.class);
				intent.putExtra("artist", musicList.get(musicNum).getArtistName());
				intent.putExtra("song", musicList.get(musicNum).getSongName());
				startActivity(intent);
			}else{
	            AlertDialog.Builder d = new AlertDialog.Builder(this);
	            d.setTitle("이용불가");
	            d.setMessage("청소년관람불가 컨텐츠입니다.\n다른 컨텐츠를 선택해 주세요.");
	            d.setNeutralButton("확인", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int item) {
	                	
	                }
	            });
	            d.show();
			}
			break;
		}
	}
}
