package com.weltaria.ads.mg.model.obj;

/**
 * One ad source of the mediation plan: its network type, name, id, key and request timeout.
 */
public class Ration {
	public String key = "";
	public boolean testmodel;
	public int type;
	public String name = "";
	public String nid = "";
	public int timeOut;
}
