package com.weltaria.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AdServer;

/**
 * Starts the example app under Robolectric, with the ad server stand-in, and runs its main looper
 * until the video ad has played.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
	@Test
	public void run() throws Exception {
		AdServer.start();
		ExampleActivity app = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		app.requestBanner();
		for (int i = 0; i < 1000 && !app.done; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println(app.done ? "app: done" : "app: timed out");
	}
}
