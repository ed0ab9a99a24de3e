// Stand-in for the Planet X SDK, which no registry serves: the body of a successful answer.
package com.skp.openplatform.android.sdk.common;

public class ResponseMessage {

	private final String resultMessage;

	public ResponseMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getResultMessage() {
		return resultMessage;
	}
}
