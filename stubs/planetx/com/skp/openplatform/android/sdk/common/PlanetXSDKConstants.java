// Stand-in for the Planet X SDK, which no registry serves: only the constants that the app uses.
package com.skp.openplatform.android.sdk.common;

public class PlanetXSDKConstants {

	public enum HttpMethod { GET }

	public enum CONTENT_TYPE { JSON }
}
