/*
 * Drives the nearby-bus screen with simulated GPS fixes. With GPS off, the screen must show a
 * dialog that leads to the location settings. A fix must list the buses stopping at the geocoded
 * locality, and a place with no stop must toast "No Buses Found". Destroying the screen must
 * remove its location listener. Fixes go in through ShadowLocationManager, and addresses come from
 * whichever Geocoder shadow is in use.
 */
package com.sylalin.visakhapatnam_citybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.sylalin.utils.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

	@Test
	public void nearbyListsTheBusesStoppingAtTheFixesLocality() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.searchnearbyImg).performClick();
		ActivityController<SearchLocationActivity> controller = Robolectric.buildActivity(SearchLocationActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		SearchLocationActivity screen = controller.get();
		ShadowLocationManager gps = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));

		// With the GPS provider off, tapping btnLocation must show the "** Gps Status **" dialog,
		// and its positive button must open ACTION_LOCATION_SOURCE_SETTINGS.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		screen.findViewById(R.id.btnLocation).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("** Gps Status **", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog delivers its button click through the main looper, so the looper is idled
		// before checking for the started activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		screen.findViewById(R.id.btnLocation).performClick();
		// Two taps must still leave a single update listener, so the screen must not register for
		// updates again while already listening.
		screen.findViewById(R.id.btnLocation).performClick();
		assertEquals(1, gps.getLocationUpdateListeners().size());
		fix(gps, 17.6866, 83.2111);
		// For this fix, the geocoded locality must be served by exactly buses 38 and 400, and with
		// a match there is no toast.
		assertEquals(Arrays.asList("38", "400"), SearchScreensTest.rows(screen, R.id.tl_locsss));
		assertFalse(ShadowToast.showedToast("No Buses Found"));

		// Near Anakapalle, where no bus stops: the fix's own toast, then "No Buses Found" once.
		int toasts = ShadowToast.shownToastCount();
		fix(gps, 17.6900, 83.0050);
		// The count rises by exactly two, so "No Buses Found" is shown once and not once per bus.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertEquals("No Buses Found", ShadowToast.getTextOfLatestToast());
		// The earlier rows 38 and 400 must have been cleared from the table, not left behind.
		assertEquals(Arrays.asList(), SearchScreensTest.rows(screen, R.id.tl_locsss));

		controller.destroy();
		// After destroy, no location listener may remain registered.
		assertEquals(0, gps.getLocationUpdateListeners().size());
	}

	/** A geocoder whose one address names no locality. */
	@Implements(Geocoder.class)
	public static class NoLocality {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// This address has no locality set, so getLocality() on it returns null.
			return Arrays.asList(new Address(Locale.getDefault()));
		}
	}

	@Config(shadows = NoLocality.class)
	@Test
	public void aFixWithNoLocalityOnAFewBusesFindsNone() {
		SearchLocationActivity screen = Robolectric.setupActivity(SearchLocationActivity.class);
		// No HomeActivity runs in this test, so this single inserted route is the only row in the
		// table. Its STOPNAMES value joins the stops with "!".
		new DBHelper(screen).insertintoTable(screen, "VIZAGBUS_TABLE",
				new String[]{"BUS_NO", "SOURCE", "DESTINATION", "NOOFSTOPS", "STOPNAMES"}, new String[]{"38", "Scindia", "Gajuwaka", "2", "Scindia!Gajuwaka"});
		ShadowLocationManager gps = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		screen.findViewById(R.id.btnLocation).performClick();
		fix(gps, 17.6866, 83.2111);
		// A null locality must end in the same "No Buses Found" toast, not in a crash.
		assertEquals("No Buses Found", ShadowToast.getTextOfLatestToast());
	}

	private static void fix(ShadowLocationManager gps, double latitude, double longitude) {
		// Robolectric's SystemClock.sleep moves the emulated clock forward instead of blocking, so
		// each fix is six seconds later than the previous one.
		SystemClock.sleep(6000);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		// The elapsed-realtime stamp is taken from that advanced clock, so it also moves forward
		// with each fix.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		gps.simulateLocation(location);
		// Location callbacks are posted to the main looper, so the looper is idled to deliver them
		// before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
