/*
 * Exercises the bus, route, location and fare search screens on the CSV data that the @Before step
 * imports by starting HomeActivity. The helpers act like a user. pick types the first word of a
 * name, opens the drop-down, finds the row whose "names" value equals the full name and commits
 * it, which goes through CustomAutoCompleteTextView's conversion. search taps a screen's search
 * control, and rows reads the first cell of each result row; SearchLocationActivityTest also uses
 * rows.
 */
package com.sylalin.visakhapatnam_citybus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sylalin.utils.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Each screen on the data that the home screen imports, used through its fields and search control. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

	@Before
	public void importData() {
		Robolectric.setupActivity(HomeActivity.class);
	}

	/** Types the first word of a name into a field, then picks that name from the drop-down. */
	private static CustomAutoCompleteTextView pick(Activity screen, int field, String name) {
		CustomAutoCompleteTextView view = (CustomAutoCompleteTextView) screen.findViewById(field);
		// Only the first word is typed, so "RTC Complex" is typed as "RTC". The filter still
		// offers the full name among its matches.
		view.setText(name.split(" ")[0]);
		// Filtering publishes its results through the main looper, so the looper is idled once
		// before opening the drop-down and once after.
		shadowOf(Looper.getMainLooper()).idle();
		view.showDropDown();
		shadowOf(Looper.getMainLooper()).idle();
		int position = 0;
		// If no row has that name, getItem eventually goes past the end and throws, which fails
		// the test.
		while (!name.equals(((Map<?, ?>) view.getAdapter().getItem(position)).get("names"))) {
			position++;
		}
		// Committing the completion at that position acts as if the row were tapped, and the
		// field's text becomes the row's "names" value.
		view.onCommitCompletion(new CompletionInfo(0, position, null));
		assertEquals(name, view.getText().toString());
		return view;
	}

	private static List<String> search(Activity screen, int control, int table) {
		screen.findViewById(control).performClick();
		return rows(screen, table);
	}

	/** The text of each result row in a table. */
	static List<String> rows(Activity screen, int table) {
		TableLayout rows = (TableLayout) screen.findViewById(table);
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Each result row is expected to be a TableRow whose first child is a TextView, such
			// as a bus number or a stop count.
			found.add(((TextView) ((TableRow) rows.getChildAt(i)).getChildAt(0)).getText().toString());
		}
		return found;
	}

	/**
	 * Fills both ends and runs the search on the ids that the route and location screens share.
	 */
	private static List<String> route(Activity screen, String source, String destination) {
		pick(screen, R.id.ac_bussource, source);
		pick(screen, R.id.ac_busdestination, destination);
		return search(screen, R.id.tv_searchbuses, R.id.tl_serachbybus);
	}

	@Test
	public void searchByBusShowsThePickedBusOnce() {
		SearchByBusActivity screen = Robolectric.setupActivity(SearchByBusActivity.class);
		CustomAutoCompleteTextView busNo = pick(screen, R.id.ac_busno, "28");
		// Typing "28" must match exactly one bus number in the drop-down.
		assertEquals(1, busNo.getAdapter().getCount());
		assertEquals("BUS NO \t \t \t \t:  28", text(screen, R.id.tv_busno));
		assertEquals("Source \t \t \t \t:  RK Beach", text(screen, R.id.tv_source));
		assertEquals("Destination \t \t \t:  Simhachalam", text(screen, R.id.tv_des));
		assertEquals("No of Stops \t \t \t:  7", text(screen, R.id.tv_noofstops));
		// The halts field is one string, a heading followed by each stop on its own line;
		// splitting on the separator gives the heading and then the seven stops in route order.
		String[] halts = text(screen, R.id.tv_timings).split("\n \t \t  \t");
		assertEquals(Arrays.asList("Halts \t \t \t\t:     ", "RK Beach", "Jagadamba Centre", "RTC Complex",
				"Kancharapalem", "NAD Junction", "Gopalapatnam", "Simhachalam"), Arrays.asList(halts));

		busNo.setText("77");
		shadowOf(Looper.getMainLooper()).idle();
		// "77" matches no bus, so the drop-down adapter must be empty.
		assertEquals(0, busNo.getAdapter().getCount());
	}

	@Test
	public void searchByRouteListsBusesThatReachTheSourceFirst() {
		SearchByRouteActivity screen = Robolectric.setupActivity(SearchByRouteActivity.class);
		// Expected order 25, 999, 222. Reversing the ends must find nothing, so a bus only counts
		// if it reaches the source before the destination.
		assertEquals(Arrays.asList("25", "999", "222"), route(screen, "RTC Complex", "Madhurawada"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.busesfoundheading).getVisibility());
		assertEquals(Arrays.asList(), route(screen, "Madhurawada", "RTC Complex"));
	}

	@Test
	public void searchByLocationListsEveryBusStoppingAtTheSource() {
		SearchByLocationActivity screen = Robolectric.setupActivity(SearchByLocationActivity.class);
		// Only buses 38 and 400 stop at Gajuwaka, and the destination does not narrow the list.
		assertEquals(Arrays.asList("38", "400"), route(screen, "Gajuwaka", "RK Beach"));
		((TextView) screen.findViewById(R.id.ac_bussource)).setText("Anakapalle");
		assertEquals(Arrays.asList(), search(screen, R.id.tv_searchbuses, R.id.tl_serachbybus));
	}

	@Test
	public void routeAndLocationSearchesRunOnAFewBuses() {
		Context app = RuntimeEnvironment.getApplication();
		// Deletes every route except bus 38 from the shared database before either screen opens,
		// so both searches run on a single row.
		new DBHelper(app).getWritableDatabase().delete("VIZAGBUS_TABLE", "BUS_NO<>?", new String[]{"38"});
		assertEquals(Arrays.asList("38"), route(Robolectric.setupActivity(SearchByRouteActivity.class), "RTC Complex", "Gajuwaka"));
		assertEquals(Arrays.asList("38"), route(Robolectric.setupActivity(SearchByLocationActivity.class), "Scindia", "RK Beach"));
	}

	@Test
	public void busFareShowsTheStopCountOfTheRouteWithExactlyThoseEnds() {
		SearchBusFareActivity screen = Robolectric.setupActivity(SearchBusFareActivity.class);
		pick(screen, R.id.ac_bussourcefare, "RTC Complex");
		pick(screen, R.id.ac_busdestinationfare, "Gajuwaka");
		// The one route with exactly these two ends must show its stop count, 5, under a "No of
		// Stops" heading.
		assertEquals(Arrays.asList("5"), search(screen, R.id.tv_searchbusesfare, R.id.tl_serachbybusfare));
		TableRow heading = (TableRow) screen.findViewById(R.id.busesfoundheadingfare);
		assertEquals(View.VISIBLE, heading.getVisibility());
		assertEquals("No of Stops", ((TextView) heading.getChildAt(0)).getText().toString());

		pick(screen, R.id.ac_busdestinationfare, "Malkapuram");
		// With Malkapuram as the destination, no route has exactly these ends, so the table must
		// be empty.
		assertEquals(Arrays.asList(), search(screen, R.id.tv_searchbusesfare, R.id.tl_serachbybusfare));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
