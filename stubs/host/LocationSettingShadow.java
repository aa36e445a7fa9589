/*
 * Stand-in for the device's location setting under Robolectric. At SDK 35
 * Settings.Secure.isLocationProviderEnabled asks a system service that Robolectric leaves
 * answering false; this answers from Robolectric's LocationManager, whose provider state a test
 * or a run sets. The other Settings.Secure shadowing stays Robolectric's.
 */
package host;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class LocationSettingShadow extends ShadowSettings.ShadowSecure {
	@Implementation
	protected static boolean isLocationProviderEnabled(ContentResolver contentResolver, String provider) {
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(provider);
	}
}
