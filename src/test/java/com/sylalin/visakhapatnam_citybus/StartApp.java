/*
 * Launches the app the way a device launcher does and prints what it shows, without asserting
 * anything. It asks the package manager for the launch intent, builds the named activity with that
 * intent, walks the window's view tree depth-first to collect every visible TextView's text, and
 * prints the item counts of the two ListViews. It fails only if the launch or one of the casts
 * throws.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: Robolectric launches the manifest's launcher activity, and this prints the words
 * its home screen shows and the rows of its two lists. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@SuppressWarnings("unchecked")
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// This returns null if the manifest declares no launcher activity, and the next line would
		// then throw.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<Activity> home = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(home, launcher).setup().get();
		StringBuilder words = new StringBuilder();
		collect(screen.getWindow().getDecorView(), words);
		System.out.println("Home screen shows:" + words);
		System.out.println("Routes list rows: " + ((ListView) screen.findViewById(R.id.listView)).getCount());
		System.out.println("Stops list rows: " + ((ListView) screen.findViewById(R.id.listView1)).getCount());
	}

	private static void collect(View view, StringBuilder words) {
		// isShown is false if the view or any ancestor is not visible, so hidden text is left out.
		if (view instanceof TextView && view.isShown()) {
			words.append(" [").append(((TextView) view).getText()).append(']');
		}
		// A TextView is not a ViewGroup, so the recursion stops at the leaves and each view is
		// visited once.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), words);
			}
		}
	}
}
