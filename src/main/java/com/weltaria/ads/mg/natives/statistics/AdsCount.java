/*
 * A plain bean of counting fields, each with a getter and a setter and no checks; strings start as
 * null and ints as 0 until they are set.
 */
package com.weltaria.ads.mg.natives.statistics;

/**
 * The counting record of a native request or ad: source, app, size, number of ads asked (adn)
 * and number of ads returned (adr).
 */
public class AdsCount {
    private String name;
    private String nid;
    private int type;
    private String appid;
    private String adsize;
    /**
     * adn and adr together show a partial fill; for example, adn 3 and adr 2 when the server
     * returned two of the three ads asked for.
     */
    private int adn;
    private int adr;
    private int nwid;
    private String adid;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNid() { return nid; }
    public void setNid(String nid) { this.nid = nid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getAdsize() { return adsize; }
    public void setAdsize(String adsize) { this.adsize = adsize; }
    public int getAdn() { return adn; }
    public void setAdn(int adn) { this.adn = adn; }
    public int getAdr() { return adr; }
    public void setAdr(int adr) { this.adr = adr; }
    public int getNwid() { return nwid; }
    public void setNwid(int nwid) { this.nwid = nwid; }
    public String getAdid() { return adid; }
    public void setAdid(String adid) { this.adid = adid; }
}
