package b.a.b.a.b;

import android.content.Context;

/**
 * Stand-in for the Play services availability check, which is not rebuilt here. Play services
 * are not on this machine, so it answers 1, service missing.
 */
public class j {
	public static int d(Context context) {
		return 1;
	}
}
