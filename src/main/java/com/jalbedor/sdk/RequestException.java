package com.jalbedor.sdk;

/**
 * A server answer that could not be read or parsed.
 */
public class RequestException extends Exception {
	public RequestException(String message, Throwable cause) {
		super(message, cause);
	}
}
