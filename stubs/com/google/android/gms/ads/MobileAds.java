/*
 * initialize does nothing here, while the real call starts the ads service.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up call, which is not rebuilt here: there is no service to
 * start.
 */
public class MobileAds {
	public static void initialize(Context context, String applicationCode) {
	}
}
