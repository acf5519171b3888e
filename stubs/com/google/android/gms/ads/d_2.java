package com.google.android.gms.ads;

import java.util.Vector;

/**
 * Stand-in for the ad service's request builder, which is not rebuilt here.
 */
public class d_2 {
	final Vector<String> testDevices = new Vector<String>();

	/** Adds a test device. */
	public d_2 b(String device) {
		testDevices.add(device);
		return this;
	}

	/** Builds the request. */
	public e_2 a() {
		return new e_2(testDevices);
	}
}
