package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner sizes, which are not rebuilt here.
 */
public class f_2 {
	public static final f_2 g = new f_2();
}
