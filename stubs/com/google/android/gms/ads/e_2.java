package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for the ad service's request, which is not rebuilt here: it only holds its test
 * devices.
 */
public class e_2 {
	public final List<String> testDevices;

	e_2(List<String> testDevices) {
		this.testDevices = testDevices;
	}
}
