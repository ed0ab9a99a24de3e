// Stand-in for the Planet X SDK, which no registry serves: what one request asks for.
package com.skp.openplatform.android.sdk.common;

import java.util.Map;

public class RequestBundle {

	private String url;
	private Map<String, Object> parameters;
	private PlanetXSDKConstants.HttpMethod httpMethod;
	private PlanetXSDKConstants.CONTENT_TYPE responseType;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	public PlanetXSDKConstants.HttpMethod getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(PlanetXSDKConstants.HttpMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	public PlanetXSDKConstants.CONTENT_TYPE getResponseType() {
		return responseType;
	}

	public void setResponseType(PlanetXSDKConstants.CONTENT_TYPE responseType) {
		this.responseType = responseType;
	}
}
