// Stand-in for the Planet X SDK, which no registry serves: a failed request.
package com.skp.openplatform.android.sdk.common;

public class PlanetXSDKException extends Exception {

	public PlanetXSDKException(String message) {
		super(message);
	}

	public PlanetXSDKException(Throwable cause) {
		super(cause);
	}
}
