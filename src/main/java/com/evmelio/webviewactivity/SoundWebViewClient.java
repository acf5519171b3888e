/*
 * Routes WebView link clicks. Web links open outside the app, mailto links become a send-email
 * intent, .mp3 asset links play through a MediaPlayer, and links ending in "stop" halt that
 * player; any other URL loads in the WebView itself. The current player is kept in mediaPlayer
 * between calls, so a stop link reaches the clip started by an earlier mp3 link.
 */
package com.evmelio.webviewactivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

/**
 * Prevent opening web links inside the app
 *
 * Play MP3 Sounds by the File protocol
 */
public class SoundWebViewClient extends WebViewClient {
	/**
	 * Sound Player
	 */
	public MediaPlayer mediaPlayer = null;

	/**
	 * Used only to open assets for playback; the intents are started from the WebView's own
	 * context.
	 */
	Context context = null;

	public SoundWebViewClient(Context ctx) {
		context = ctx;
	}


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Any URL starting with "http", including https, goes to an external viewer and is
		// consumed here.
		if (url.startsWith("http")) {
			view.getContext().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		if (url.startsWith("mailto:")) {
			Intent i = new Intent(Intent.ACTION_SEND);

			String mailTo = url.replaceFirst("mailto:", "");
			// A standard link starts its parameters with "?"; the parsing below reads each one after
			// an "&", in the order cc, bcc, subject, body, so the parameters are put in that order.
			mailTo = mailTo.replaceFirst("\\?(?=(cc|bcc|subject|body)=)", "&");
			// Splits just before each known parameter, keeping the "&" with it:
			// "a&subject=Hi&cc=d" gives "a", "&subject=Hi" and "&cc=d".
			String[] params = mailTo.split("(?=&(cc|bcc|subject|body)=)");
			String ordered = "";
			for (String key : new String[]{"&cc=", "&bcc=", "&subject=", "&body="}) {
				for (String param : params) {
					if (param.startsWith(key)) {
						ordered += param;
					}
				}
			}
			mailTo = mailTo.replaceFirst("&(cc|bcc|subject|body)=.*", "") + ordered;
			Boolean cc = mailTo.contains("&cc=");
			Boolean bcc = mailTo.contains("&bcc=");
			Boolean subject = mailTo.contains("&subject=");
			Boolean body = mailTo.contains("&body=");

			Boolean to = true;

			// Positions stay 0 for absent parameters, but each is read only when its flag is set.
			int posCc = 0;
			int posBcc = 0;
			int posSubject = 0;
			int posBody = 0;

			if (cc) {
				posCc = mailTo.indexOf("&cc=");
			}
			if (bcc) {
				posBcc = mailTo.indexOf("&bcc=");
			}
			if (subject) {
				posSubject = mailTo.indexOf("&subject=");
			}
			if (body) {
				posBody = mailTo.indexOf("&body=");
			}

			//TO
			int pos = 0;
			String mailToTo = "";
			if (to && cc) {
				mailToTo = mailTo.substring(pos, pos + posCc);
			} else if (to && bcc) {
				mailToTo = mailTo.substring(pos, pos + posBcc);
			} else if (to && subject) {
				mailToTo = mailTo.substring(pos, pos + posSubject);
			} else if (to && body) {
				mailToTo = mailTo.substring(pos, pos + posBody);
			} else if (to) {
				mailToTo = mailTo;
			}

			//CC
			String mailToCc = "";
			if (cc && bcc) {
				mailToCc = mailTo.substring(posCc, posBcc);
			} else if (cc && subject) {
				mailToCc = mailTo.substring(posCc, posSubject);
			} else if (cc && body) {
				mailToCc = mailTo.substring(posCc, posBody);
			} else if (cc) {
				mailToCc = mailTo.substring(posCc);
			}
			mailToCc = mailToCc.replace("&cc=", "");

			//BCC
			String mailToBcc = "";
			if (bcc && subject) {
				mailToBcc = mailTo.substring(posBcc, posSubject);
			} else if (bcc && body) {
				mailToBcc = mailTo.substring(posBcc, posBody);
			} else if (bcc) {
				mailToBcc = mailTo.substring(posBcc);
			}
			mailToBcc = mailToBcc.replace("&bcc=", "");

			//Subject
			String mailToSubject = "";
			if (subject && body) {
				mailToSubject = mailTo.substring(posSubject,
						posBody);
			} else if (subject) {
				mailToSubject = mailTo.substring(posSubject);
			}
			mailToSubject = mailToSubject.replace("&subject=", "");

			//Body
			String mailToBody = "";
			if (body) {
				mailToBody = mailTo.substring(posBody);
			}
			mailToBody = mailToBody.replace("&body=", "");


			// Only %20 and %0A are decoded; other escapes stay as written.
			mailToSubject = mailToSubject.replace("%20", " ");
			mailToBody = mailToBody.replace("%20", " ").replace("%0A", "\n");
			i.setType("message/rfc822");
			// The recipient is always sent, even when it is empty, while the other fields are
			// added only when present.
			i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailToTo});
			if (cc) {
				i.putExtra(Intent.EXTRA_CC, new String[]{mailToCc});
			}
			if (bcc) {
				i.putExtra(Intent.EXTRA_BCC, new String[]{mailToBcc});
			}
			if (subject) {
				i.putExtra(Intent.EXTRA_SUBJECT, mailToSubject);
			}
			if (body) {
				i.putExtra(Intent.EXTRA_TEXT, mailToBody);
			}
			view.getContext().startActivity(i);
			return true;
		}
		// A new player is made for each clip, and the latest one is kept so that a "stop" URL can
		// halt it; the one before is released, so that no clip plays on out of its reach.
		if (url.endsWith(".mp3")) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			try {
				String title = url.replace("file:///android_asset/", "");
				Log.i("SoundWebView", title);
				AssetFileDescriptor sampleFd = context.getAssets().openFd(title);
				mediaPlayer.setDataSource(sampleFd.getFileDescriptor(), sampleFd.getStartOffset(), sampleFd.getLength());
				// The descriptor may be closed once setDataSource returns.
				sampleFd.close();
				// prepare is synchronous, so start runs only once the clip is ready.
				mediaPlayer.prepare();
				mediaPlayer.start();
			}catch (IllegalArgumentException e )
			{
				e.printStackTrace();
			}
			catch (IllegalStateException e )
			{
				e.printStackTrace();
			}
			catch (IOException e )
			{
				e.printStackTrace();
			}
			// The URL is consumed even when playback failed, so the WebView never navigates to the
			// mp3 itself.
			return true;
		}
		// Any URL ending in "stop", in any letter case, halts the current player without releasing
		// it; the next mp3 link releases it.
		if (url.toLowerCase().endsWith("stop")) {
			try {
				if (mediaPlayer != null) {
					mediaPlayer.stop();
				}
			}catch (IllegalArgumentException e )
			{
				e.printStackTrace();
			}
			catch (IllegalStateException e )
			{
				e.printStackTrace();
			}
			return true;
		}
		// Every other URL, such as a local asset page, loads in the WebView as usual.
		return false;
	}
}
