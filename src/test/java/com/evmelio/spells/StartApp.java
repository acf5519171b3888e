/*
 * Starts the app's launcher activity under Robolectric, optionally builds a second activity named
 * by a system property, and prints the chosen screen's view tree to standard output. start finds
 * the launcher through the package manager, and print then walks the tree recursively, indenting
 * two more spaces at each level.
 */
package com.evmelio.spells;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric, and prints the screen. -Dactivity=NAME
 * then starts another activity and prints that one. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher activity is always built first, even when another screen is requested; its
		// class must extend Activity, or asSubclass throws.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// Another screen starts from the launcher, which copies the spell database first.
		String name = System.getProperty("activity", intent.getComponent().getClassName());
		if(!name.equals(intent.getComponent().getClassName())) {
			activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		}
		System.out.println("Screen: " + activity.getTitle() + " (" + name + ")");
		print(activity.findViewById(android.R.id.content), "  ");
	}

	/**
	 * Prints a view and its shown children: class, id name, text, a WebView's loaded page, and a
	 * list's rows.
	 */
	static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		// The content root is where printing starts, so its id name is left out.
		if(view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			line += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		if(view instanceof TextView) {
			line += " \"" + ((TextView)view).getText() + "\"";
		}
		if(view instanceof WebView) {
			line += " " + shadowOf((WebView)view).getLastLoadedUrl();
		}
		if(view instanceof CompoundButton && ((CompoundButton)view).isChecked()) {
			line += " (checked)";
		}
		// A hidden view gets one line marked hidden, and its children are not visited.
		if(view.getVisibility() != View.VISIBLE) {
			System.out.println(line + " (hidden)");
			return;
		}
		System.out.println(line);
		// A list's rows come from its adapter with no recycled view, so every row prints,
		// including rows not laid out on screen.
		if(view instanceof AdapterView && ((AdapterView<?>)view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>)view;
			for(int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list), indent + "  ");
			}
		} else if(view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)view;
			for(int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
