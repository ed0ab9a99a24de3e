package com.jalvofen.backtothe90s;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.StringReader;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 유투브 액티비티
 * 전달받은 아티스트명과 곡명으로 유투브에서 영상을 검색하여, 유투브 앱으로 영상을 재생하는 액티비티이다.
 * 
 */
public class YoutubeActivity extends Activity {

	private Activity activity = this;	// 현재 액티비티
	private String artist;				// 인텐트를 통해서 넘어온 아티스트명을 저장하는 변수
	private String songName;			// 인텐트를 통해서 넘어온 곡명을 저장하는 변수
	String responseStr = null;			// 유투브의 영상을 검색한 후 나오는 결과값을 저장하는 변수
	DocumentBuilderFactory factory = null;	// XML을 통해서 영상의 URL을 가져오기 위한 객체변수1
	DocumentBuilder builder = null;			// XML을 통해서 영상의 URL을 가져오기 위한 객체변수2
	String videoId = "";				// XML을 통해서 가져온 영상 URL의 파라미터인 videoId 값을 저장하는 변수
	private ProgressDialog progress = null;		// 영상 검색 요청시 검색중임을 알려주기 위한 프로그래스 다이얼로그

	//프로그래스 다이얼로그 종료 처리를 위한 핸들러
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 0:
				// 검색 결과가 없거나 오류가 난 경우
				if (progress != null) progress.dismiss();
				showDialog("곡을 찾을수 없습니다.\n죄송합니다.");
				break;
			case 1:
				// 영상 검색에 성공한 경우
				if (progress != null) progress.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("vnd.youtube://"+videoId));
				intent.putExtra("VIDEO_ID", videoId);
				startActivity(intent);
				// 현재 액티비티 종료
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 인텐트를 통해 선택한 음악 정보를 저장
		Intent extraIntent = getIntent();
		artist = extraIntent.getStringExtra("artist");
		songName = extraIntent.getStringExtra("song");

		if ("".equals(songName)) {
			// 곡명이 비어 있으면 곡을 찾을 수 없다는 메시지를 띄운다.
			showDialog("곡을 찾을수 없습니다.\n죄송합니다.");
		} else {
			//인터넷 연결여부 체크 (모바일 망이 없는 기기에서는 NetworkInfo가 null일 수 있다)
			ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
			.getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			boolean isMobileAvailable = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
			boolean isWifiAvailable = wifiInfo != null && wifiInfo.isConnectedOrConnecting();

			Log.d("MOA", "isMobile : " + isMobileAvailable + " isWifi : "
					+ isWifiAvailable);
			if (isMobileAvailable == false && isWifiAvailable == false) {
				//연결되지 않았으면 error메시지 출력후 종료
				showDialog("인터넷에 연결할 수 없습니다.");
			} else {
				//다이얼로그 대기창 생성
				progress = ProgressDialog.show(this, null, "검색중", true, false);
				
				//네트워크를 통해 값을 읽어오는 작업은 쓰레드를 통해서 진행하도록 한다.
				new Thread(new Runnable() {
					public void run() {
						try {
							StringBuilder url = new StringBuilder(
									"http://gdata.youtube.com/feeds/api/videos?key=YOUR_YOUTUBE_API_KEY");
							
							//언어는 한국어
							url.append("&orderby=relevance_lang_ko");
							
							//총 한개의 게시물만 가져옵니다.
							url.append("&max-results=1");
							
							//쿼리문에 Artist와 곡명을 넣습니다.
							String query = artist + " " + songName;
							url.append("&q=").append(URLEncoder.encode(query.replace("-", " ")));

							// HTTP요청을 탄다
							responseStr = Utils.getInstance()
									.httpDoGet(url.toString());
							
							//응답할 XML을 변환할 준비를 합니다.
							factory = DocumentBuilderFactory.newInstance();
							// 엔티티 참조를 펼치지 않도록 합니다.
							factory.setExpandEntityReferences(false);
							builder = factory.newDocumentBuilder();
							StringReader sr = new StringReader(responseStr);
							InputSource is = new InputSource(sr);
							
							// XML형식의 데이터를 파싱합니다.
							Document doc = builder.parse(is);
							// XML에서 id를 파라미터로 가지는 Element들을 가져옵니다.
							final NodeList nodelist = doc.getElementsByTagName("id");
							
							// 최소 2개 이상의 아이템을 가져오지 못한 경우(XML문서에 한개만 가져오는게 디폴트값이므로, 1개만을 가져온 경우 못 찾은것과 같이 처리합니다.) 핸들러에 에러코드 0을 넘깁니다.
							if (nodelist.getLength() < 2) {
								handler.sendEmptyMessage(0);
								return;
							}
							
							//id들이 저장되어 있는 엘리먼트 리스트를 루프를 돌리며 가져옵니다.
							for (int i=0; i < nodelist.getLength(); i++) {
								// i번째 노드를 가져옵니다.
								Node node = nodelist.item(i);
								// i번째 노드의 내용을 가져옵니다.
								String nodeContent = node.getTextContent();
								// 내용의 끝부터 / 검색하여 그 다음 스트링을 얻어옵니다. 이때 얻어온 스트링이 video id가 아니면 패스합니다.
								String lastStr = nodeContent.substring(nodeContent.lastIndexOf("/")+1);
								
								if (!"videos".equals(lastStr)) {
									// video id를 얻어옵니다.
									videoId = lastStr;
									Log.d("Youtube video ID",videoId);
								}	
							}
						} catch (Exception e) {
							e.printStackTrace();
							handler.sendEmptyMessage(0);
							return;
						}
						
						//가져온 영상에 id가 문제 없이 담겨 있을경우 핸들러에 1을 넘깁니다.
						handler.sendEmptyMessage(1);
					}
				}).start();

			}// else end
		}// else end
	}// onCreate end

	//메시지 대화상자 팝업
	private void showDialog(String msg) {

		AlertDialog.Builder d = new AlertDialog.Builder(this);
		d.setMessage(msg);
		d.setNeutralButton("확인", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				activity.finish();
			}
		});
		d.show();
	}

}
