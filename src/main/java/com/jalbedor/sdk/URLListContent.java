package com.jalbedor.sdk;

/**
 * The server URL list: where banners (burl), pop ads (popadurl), reports and feedback go, and the
 * interval in ms after which the list is synced again (syncafter).
 */
public class URLListContent {
	public String burl;
	public String purl;
	public String rurl;
	public String hsburl;
	public String iurl;
	public String logurl;
	public long syncafter;
	public String popadurl;
	public String djs;
	public String feedbackurl;
}
