// Stand-in for the Planet X SDK, which no registry serves: sends a request on its own thread and
// hands the answer to the listener.
package com.skp.openplatform.android.sdk.api;

import com.skp.openplatform.android.sdk.common.PlanetXSDKException;
import com.skp.openplatform.android.sdk.common.RequestBundle;
import com.skp.openplatform.android.sdk.common.RequestListener;
import com.skp.openplatform.android.sdk.common.ResponseMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class APIRequest {

	private static String appKey;

	public static void setAppKey(String key) {
		appKey = key;
	}

	public void request(final RequestBundle bundle, final RequestListener listener) throws PlanetXSDKException {
		final URL url;
		try {
			url = new URL(bundle.getUrl() + query(bundle.getParameters()));
		} catch (MalformedURLException e) {
			throw new PlanetXSDKException(e);
		}
		new Thread(new Runnable() {
			public void run() {
				String body;
				try {
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestMethod(bundle.getHttpMethod().name());
					conn.setRequestProperty("appKey", appKey);
					conn.setRequestProperty("Accept", "application/" + bundle.getResponseType().name().toLowerCase());
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						listener.onPlanetSDKException(new PlanetXSDKException("HTTP " + conn.getResponseCode()));
						return;
					}
					InputStream in = conn.getInputStream();
					body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					in.close();
				} catch (Exception e) {
					listener.onPlanetSDKException(new PlanetXSDKException(e));
					return;
				}
				listener.onComplete(new ResponseMessage(body));
			}
		}).start();
	}

	private static String query(Map<String, Object> parameters) {
		if (parameters == null || parameters.isEmpty()) {
			return "";
		}
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, Object> param : parameters.entrySet()) {
			query.append(query.length() == 0 ? '?' : '&');
			query.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
		}
		return query.toString();
	}
}
