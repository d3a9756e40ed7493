package com.jalbedor.sdk;

/**
 * A cached pop ad: its page, empty when there is none.
 */
public class PopAdObject {
	public String page = "";
}
