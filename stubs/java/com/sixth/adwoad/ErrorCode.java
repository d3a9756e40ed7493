// Stand-in for the outside banner SDK com.sixth.adwoad, which can't be had here: only the members
// the adapters call. See README.md.
package com.sixth.adwoad;

public class ErrorCode {
	private final String errorString;

	public ErrorCode(String errorString) {
		this.errorString = errorString;
	}

	public String getErrorString() {
		return errorString;
	}
}
