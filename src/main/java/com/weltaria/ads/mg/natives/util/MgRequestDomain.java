package com.weltaria.ads.mg.natives.util;

/**
 * The native ad server's domain, split in name and suffix.
 */
public class MgRequestDomain {
    public static String getDomain() {
        return "adnative";
    }

    public static String getDomainSuffix() {
        return ".example";
    }
}
