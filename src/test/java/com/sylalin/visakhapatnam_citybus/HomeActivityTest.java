/*
 * Checks the home screen's import of the raw CSV resources into DBHelper's two tables, the two
 * lists it fills from them, and the menu images that open the other screens. One test swaps in its
 * own Resources shadow so that each raw file holds a single row ending in an empty field.
 */
package com.sylalin.visakhapatnam_citybus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import com.sylalin.utils.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowResources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void firstLaunchImportsEveryCsvRowAndLaterLaunchesNone() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		DBHelper dbh = new DBHelper(home);
		// 10 and 23 are the line counts of the bundled busdetails and busstopcoordinates files,
		// one row per line.
		assertEquals(10, dbh.getCount(home, "VIZAGBUS_TABLE"));
		assertEquals(23, dbh.getCount(home, "VIZAGBUSLOCATION_TABLE"));
		ListView routes = (ListView) home.findViewById(R.id.listView);
		ListView stops = (ListView) home.findViewById(R.id.listView1);
		assertEquals(10, routes.getAdapter().getCount());
		assertEquals(23, stops.getAdapter().getCount());
		// Passing a null convertView makes the adapter inflate a new row. Its first stop name must
		// be "RK Beach".
		TextView stop = (TextView) stops.getAdapter().getView(0, null, stops).findViewById(R.id.locationname);
		assertEquals("RK Beach", stop.getText().toString());

		// A second launch on the same database must leave both counts unchanged, which shows that
		// nothing is imported again.
		Robolectric.setupActivity(HomeActivity.class);
		assertEquals(10, dbh.getCount(home, "VIZAGBUS_TABLE"));
		assertEquals(23, dbh.getCount(home, "VIZAGBUSLOCATION_TABLE"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void eachMenuImageStartsItsScreen() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		int[] images = {R.id.searchbusImg, R.id.searchrouteImg, R.id.searchbusfareImg,
				R.id.searchlocationImg, R.id.searchnearbyImg, R.id.feedbackImg};
		Class<?>[] screens = {SearchByBusActivity.class, SearchByRouteActivity.class, SearchBusFareActivity.class,
				SearchByLocationActivity.class, SearchLocationActivity.class, FeedBackActivity.class};
		for (int i = 0; i < images.length; i++) {
			// Each click must record an intent for the matching screen in the screens array, in
			// the same order as images.
			home.findViewById(images[i]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Each screen is then started with the intent it was given, to check that it sets up
			// without throwing. The unchecked cast is why the method suppresses the warning.
			Robolectric.buildActivity((Class<Activity>) screens[i], started).setup();
		}
	}

	/** In place of the two raw CSV files: one row each, with its last field empty. */
	@Implements(Resources.class)
	public static class RowsEndingEmpty extends ShadowResources {
		@Implementation
		protected InputStream openRawResource(int id) {
			// busdetails gets a five-field route row. Any other raw id gets a three-field stop
			// row. Each ends with a comma, so its last field is empty.
			return new ByteArrayInputStream((id == R.raw.busdetails ? "38,RTC Complex,Gajuwaka,5," : "Gajuwaka,17.6868,").getBytes());
		}
	}

	/**
	 * The shadow applies to this test only; the other tests read the real raw files.
	 */
	@Config(shadows = RowsEndingEmpty.class)
	@Test
	public void anEmptyLastFieldIsImportedEmpty() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		DBHelper dbh = new DBHelper(home);
		// The empty last field must come back as "" rather than null, which shows that the split
		// kept it and the database stored it as text.
		assertArrayEquals(new String[]{"38", "RTC Complex", "Gajuwaka", "5", ""}, dbh.getTableColumnsData(home, "VIZAGBUS_TABLE",
				new String[]{"BUS_NO", "SOURCE", "DESTINATION", "NOOFSTOPS", "STOPNAMES"}).get(0));
		assertArrayEquals(new String[]{"Gajuwaka", "17.6868", ""}, dbh.getTableColumnsData(home, "VIZAGBUSLOCATION_TABLE",
				new String[]{"LOCATIONNAMES", "LATITUDE", "LONGITUDE"}).get(0));
	}
}
