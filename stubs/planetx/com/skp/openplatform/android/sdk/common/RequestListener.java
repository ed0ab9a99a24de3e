// Stand-in for the Planet X SDK, which no registry serves: the callbacks of a request.
package com.skp.openplatform.android.sdk.common;

public interface RequestListener {

	void onComplete(ResponseMessage result);

	void onPlanetSDKException(PlanetXSDKException e);
}
