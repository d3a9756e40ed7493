/*
 * Three fixed custom-event platform slots, declared in order 1 to 3.
 */
package com.weltaria.ads.mg.natives.adapters;

public enum MgCustomEventPlatformEnum {
	MgCustomEventPlatform_1,
	MgCustomEventPlatform_2,
	MgCustomEventPlatform_3;
}
