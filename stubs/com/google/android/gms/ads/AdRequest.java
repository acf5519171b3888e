/*
 * The real AdRequest exposes no public device list.
 */
package com.google.android.gms.ads;

import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the ad service's request and its builder, which are not rebuilt here: it only holds
 * its test devices.
 */
public class AdRequest {
	public final List<String> testDevices;

	AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static class Builder {
		final Vector<String> testDevices = new Vector<String>();

		public Builder addTestDevice(String device) {
			testDevices.add(device);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevices);
		}
	}
}
