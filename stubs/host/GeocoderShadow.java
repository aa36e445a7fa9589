/*
 * Stand-in for the device's geocoding service under Robolectric, whose own Geocoder returns no
 * address. getFromLocation gives, up to maxResults and nearest first, an address for each known
 * place around the coordinates: the app's bus stops (its raw busstopcoordinates file) and a few
 * towns near Visakhapatnam that no bus stops at.
 */
package host;

import android.location.Address;
import android.location.Geocoder;

import com.sylalin.visakhapatnam_citybus.CSVFile;
import com.sylalin.visakhapatnam_citybus.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderShadow {
	private static final String[] TOWNS = {"Anakapalle,17.6913,83.0039", "Vizianagaram,18.1067,83.3956"};

	/**
	 * Android's Geocoder throws IllegalArgumentException for a latitude outside -90 to 90. This
	 * shadow checks no range and always returns the nearest places, however far away they are.
	 */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		List<String[]> places = new CSVFile(RuntimeEnvironment.getApplication().getResources()
				.openRawResource(R.raw.busstopcoordinates)).read();
		for (String town : TOWNS) {
			places.add(town.split(","));
		}
		List<Address> addresses = new ArrayList<Address>();
		for (String[] place : places) {
			Address address = new Address(Locale.getDefault());
			address.setLocality(place[0]);
			address.setLatitude(Double.parseDouble(place[1]));
			address.setLongitude(Double.parseDouble(place[2]));
			addresses.add(address);
		}
		double scale = Math.cos(Math.toRadians(latitude));
		addresses.sort(Comparator.comparingDouble((Address a) ->
				Math.hypot(a.getLatitude() - latitude, (a.getLongitude() - longitude) * scale)));
		return addresses.subList(0, Math.min(maxResults, addresses.size()));
	}
}
