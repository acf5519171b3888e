/*
 * Adds an optional smart banner ad to an activity and drives its lifecycle, and gives subclasses a
 * recursive walk that attaches listeners to every view in a tree. onCreate checks Play services
 * and initializes the ads SDK. A subclass then calls addAdView with the id of a LinearLayout,
 * which creates the AdView, adds it to that layout and requests the first ad through loadAd.
 * adLoaded records whether setup and requests have succeeded so far, and pause, resume and destroy
 * reach the AdView only while it is true and the view exists.
 */
package com.evmelio.webviewactivity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

/**
 * Activity to show banner ads
 *
 * for optional banner ads. You can turn them off by setting
 * adsEnabled to false.
 */
public abstract class BaseAdActivity extends BaseActivity {
	/**
	 * Stays null when ads are off, when the API level is below 9, or when setup failed; each use
	 * checks for null first.
	 */
	AdView adView = null;
	protected boolean adsEnabled = true;
	protected String adUnitId = null; // must be filled with the ad unit id before ads are added
	protected int adSlotId = 90238420;


	protected abstract void addListenerImpl(View aView);

	/**
	 * Walks depth-first, children before their parent, so addListenerImpl sees every view in the
	 * tree, the root included; a null view matches neither test and is passed on unchanged.
	 */
	protected void attachListeners(View aView) {
		if (aView instanceof ViewGroup) {
			ViewGroup aGroup = (ViewGroup) aView;
			for (int i = 0; i < aGroup.getChildCount(); i++) {
				View aChild = aGroup.getChildAt(i);
				attachListeners(aChild);
			}
		}

		addListenerImpl(aView);
	}

	/**
	 * Cleared by any failed setup or request, and set again only by a later successful addAdView.
	 */
	public Boolean adLoaded = true;

	protected void addAdView(int resLayoutId) {
		// Disabled ads and API levels below 9 skip setup entirely and make no request.
		if (!this.adsEnabled || (Build.VERSION.SDK_INT < 9)) {

		} else {
			try {
				this.adView = new AdView(this);

				this.adView.setAdUnitId(this.adUnitId);
				this.adView.setAdSize(AdSize.SMART_BANNER);
				LinearLayout layout = (LinearLayout) this.findViewById(resLayoutId);
				layout.addView(this.adView);
				// Marks the view as set up; loadAd and the lifecycle methods act only while this
				// is true.
				this.adLoaded = true;
			} catch (Exception aException) {
				// On failure the view is dropped and adLoaded cleared, so the loadAd call below
				// makes no request.
				this.adView = null;
				aException.printStackTrace();
				this.adLoaded = false;
			}
			loadAd();
		}
	}

	/**
	 * Builds a fresh request on each call, with the listed device ids registered as test devices,
	 * and loads it into adView when one exists. WebViewActivity calls this on every button click.
	 * A failure clears adLoaded, which stops later requests and lifecycle calls.
	 */
	public void loadAd() {
		if (!this.adsEnabled) {
			return;
		}
		if (this.adLoaded) {
			try {

				AdRequest.Builder aRequest = new AdRequest.Builder();

				aRequest.addTestDevice("4D263B0453AEED2A2DFF67D50948A26D");
				aRequest.addTestDevice("636EC83BCF0A1BA8622001FDC582332C");
				aRequest.addTestDevice("6604233D67A9BD7C848BC4743B454E5D");
				aRequest.addTestDevice("F745BBFC9063DF25BE11408ECC148A0B");
				aRequest.addTestDevice("F7891FC3952E5B610180E1805B2EC190");
				aRequest.addTestDevice("CF0695687E0ECF2F10190D24F86D0D39");
				aRequest.addTestDevice("EE283EFC912B8C1DA6F87D8D249124BD");
				aRequest.addTestDevice("E44F0955988C3C17630F0268DD2DB49D");
				aRequest.addTestDevice("1963D93F289FCDBAD3942DD9D8891AA9");
				aRequest.addTestDevice("B1E5287EC76BFA91B17BA56CB87390D2");
				aRequest.addTestDevice("7363133C84E9D935C2FD68EF28366C56");
				aRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
				AdRequest aReqAd = aRequest.build();
				if (adView != null) {
					adView.loadAd(aReqAd);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				this.adLoaded = false;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A missing or outdated Play services is only logged; setup goes on either way.
			int aIsCompatible = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(this);
			if (aIsCompatible != ConnectionResult.SUCCESS) {
				Log.i("AdActivity", "Play services could not connect.");
			}
		} catch (Exception exception) {
			Log.e("Error: PlayServiceUtil:", "" + exception);
		}
		// Receives adUnitId as it stands when onCreate runs; it is null unless a subclass has set
		// it by then.
		MobileAds.initialize(this, this.adUnitId);

	}

	@Override
	public void onDestroy() {
		if ((this.adView != null) && this.adLoaded) {
			this.adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The ad is paused before the activity and, in onResume, resumed after it.
		if ((adView != null) && this.adLoaded) {
			adView.pause();
		}
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
		if ((adView != null) && this.adLoaded) {
			adView.resume();
		}
	}
}
