/*
 * Turns a GPS fix into a city name and lists the buses whose stop list contains that name. A
 * button click checks that the GPS provider is enabled and then registers a single
 * MyLocationListener for GPS updates; if GPS is off, it shows a dialog that can open the location
 * settings. Each fix is reverse-geocoded. When an address comes back, its locality is stored in
 * cityName and dbcalling rebuilds the results table from the bus table. onDestroy unregisters the
 * listener, which until then keeps receiving fixes.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.sylalin.utils.DBHelper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SearchLocationActivity extends Activity implements OnClickListener {
	 private static final String TAG = "Debug";
	 private LocationManager locationManager=null;
	 /**
	  * Created on the first click with GPS on and reused after. It stays null until then, which is
	  * how onDestroy tells whether updates were requested.
	  */
	 private LocationListener locationListener=null;
	 private Button btnGetLocation = null; 
	 private EditText editLocation = null;
	 /**
	  * Spinner shown while waiting for a fix after a click and hidden in onLocationChanged.
	  */
	 private ProgressBar pb=null;
	 
	 /**
	  * Result of the latest GPS check, refreshed on each click.
	  */
	 private Boolean gpsStatus = false;
	 
	 	DBHelper dbh;	
	 	TableLayout tl_loc;
	
		//database variables
		 String cityName=null;
		 String arr_busno[] = null;
		 String arr_source[] = null;
		 String arr_des[] = null;
		 String arr_noofstops[] = null;
		 String arr_stopnames[] = null;
		 

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.searchlocation);
	        
	        //To set the orientation of the screen as Portrait
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            
	      pb=(ProgressBar) findViewById(R.id.progressBar1);
	        tl_loc=(TableLayout)findViewById(R.id.tl_locsss);
	       
	        // Hidden until a click starts waiting for a fix.
	        pb.setVisibility(View.INVISIBLE);
	        
	        editLocation = (EditText) findViewById(R.id.editTextLocation);
	        
	        btnGetLocation = (Button) findViewById(R.id.btnLocation);
	        btnGetLocation.setOnClickListener(this);
	        
	        //Get a reference to LocationManager
	        locationManager = (LocationManager)
	                SearchLocationActivity.this.getSystemService(Context.LOCATION_SERVICE);
	   
	    }
 
		@Override
		public void onClick(View arg0) {
			//Check status of GPS is enabled
	        gpsStatus = displayGpsStatus();
	        // GPS state is checked again on every click, so after turning it on in settings the
	        // next click requests updates.
	        if (gpsStatus) {
	            Log.v(TAG, "onClick");
	            // This placeholder stays until the first fix arrives; onLocationChanged replaces
	            // it.
	            editLocation.setText("Please!! move your device to"+
                        " see the changes in coordinates."+"\nWait..");
	            pb.setVisibility(View.VISIBLE);
	            if (locationListener == null) locationListener = new MyLocationListener();
	            // Minimum 5000 ms and 10 m between updates. A later click renews the same listener's
	            // request instead of adding one.
	            locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 
	                                                    5000, 
	                                                    10, locationListener); 
	 
	        } else {
	                // GPS off: only the dialog is shown and no updates are requested.
	                alertbox("Gps Status!!", "Your GPS is: OFF");
	        }
	        
		}
	 
	    @Override
	    protected void onDestroy() {
	        // Stop the updates that a click started.
	        if (locationListener != null) locationManager.removeUpdates(locationListener);
	        super.onDestroy();
	    }
	 
	    /*----Method to Check GPS is enable or disable ----- */
	    private Boolean displayGpsStatus() {
	        // Asks the secure settings whether the GPS provider is enabled; the primitive result
	        // is boxed into the Boolean return value.
	        ContentResolver contentResolver = getBaseContext()
	            .getContentResolver();
	        boolean gpsStatus = Settings.Secure
	            .isLocationProviderEnabled(contentResolver,
	                LocationManager.GPS_PROVIDER);
	        if (gpsStatus) {
	            return true;
	 
	        } else {
	            return false;
	        }
	    }
	 
	   
	    
	 
	    /*----------Listener class to get coordinates ------------- */
	    private class MyLocationListener implements LocationListener {
	 
	        @Override
	        public void onLocationChanged(Location loc) {
	      	  // Called for each update the manager delivers under the 5000 ms and 10 m settings,
	      	  // so every successfully geocoded fix rebuilds the results table.
	      	  editLocation.setText("");
	            pb.setVisibility(View.INVISIBLE);
	            Toast.makeText(
	                getBaseContext(),
	                "Location changed : Lat: " + loc.getLatitude()+ " Lng: " + loc.getLongitude(), Toast.LENGTH_SHORT).show();
	            String longitude = "Longitude: " +loc.getLongitude();
	             Log.v(TAG, longitude);
	             
	            String latitude = "Latitude: " +loc.getLatitude();
	             Log.v(TAG, latitude);
	             
	       
	             /*------- To get address using latitude and longitude -------*/
	             Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
	             List<Address> addresses;
	             try {
	                 
	                 // At most one address is requested, and only its locality is used.
	                 addresses = gcd.getFromLocation(loc.getLatitude(),
	        		loc.getLongitude(), 1);
	                 if (addresses.size() > 0) 
	                 {
	                     System.out.println(addresses.get(0).getLocality());
	                	cityName = addresses.get(0).getLocality();
	               // Only a non-empty result reaches dbcalling. On an empty result or IOException,
	               // cityName is unchanged and the table keeps the previous fix's rows.
	               dbcalling();
	               
	                 }
	                 else
	                 {
	  					 Toast.makeText(getApplicationContext(),
 	  					 "Unable to get City Address",
 			  	                  Toast.LENGTH_LONG).show();
	                 }
	                 
	                } catch (IOException e) {
	                e.printStackTrace();
	                Toast.makeText(getApplicationContext(),
	                		"Unable to get City Address",
	                		Toast.LENGTH_LONG).show();
	              }
	              /*------- To show the coordinates and city name -------- */
	              String s = longitude+ "\n" +latitude+ "\n\n"
	                + "My Currrent City is: "+cityName;
	              editLocation.setText(s);
	            }
	 
	        /**
	         * Provider and status callbacks do nothing; only new fixes change the screen.
	         */
	        @Override
	        public void onProviderDisabled(String provider) {
	        }
	 
	        @Override
	        public void onProviderEnabled(String provider) {
	        }
	 
	        @Override
	        public void onStatusChanged(String provider, int status, Bundle extras) {
	        }
	 
	    }/* End of Class MyLocationListener */
	 
	    /**
	     * Shows a dialog that the back key cannot dismiss; its positive button opens the system
	     * location settings and its negative button only closes it.
	     */
	    protected void alertbox(String title, String mymessage) {
	        new AlertDialog.Builder(this)
	           .setMessage("Your Device's GPS is Disable")
	           .setCancelable(false)
	           .setTitle("** Gps Status **")
	           .setPositiveButton("Gps On",
	              new DialogInterface.OnClickListener() {
	                  public void onClick(DialogInterface dialog, int id) {
	                      Intent myIntent = new Intent(
	                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	                      // The dialog closes after launching settings; coming back does not start
	                      // updates, and another click is needed.
	                      startActivity(myIntent);
	                      dialog.cancel();
	                  }
	              })
	           .setNegativeButton("Cancel",
	              new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                      // cancel the dialog box
	                      dialog.cancel();
	               }
	            })
	            .show();
	   }
	    
	/**
	 * Called after each successful geocode; it rebuilds tl_loc from the whole bus table for the
	 * current cityName.
	 */
	public void dbcalling(){
   	 
		// Drop the rows of the previous fix.
		tl_loc.removeAllViews();
		// A fresh DBHelper per fix, so the bus table is re-read each time.
		dbh = new DBHelper(SearchLocationActivity.this);
		List<String[]> lst_Data = dbh.getTableColumnsData(SearchLocationActivity.this,
				   "VIZAGBUS_TABLE",
				   new String[]{"BUS_NO","SOURCE", "DESTINATION","NOOFSTOPS","STOPNAMES"});

		   // A null result leaves the table empty and shows no toast, because the clearing above
		   // runs first.
		   if(lst_Data!=null){
			   System.out.println("lst_Data.size() "+lst_Data.size());
			   arr_busno=new String[lst_Data.size()];
			   arr_source=new String[lst_Data.size()];
			   arr_des=new String[lst_Data.size()];
			   arr_noofstops=new String[lst_Data.size()];
			   arr_stopnames=new String[lst_Data.size()];
			   // Set to "true" when any bus matches; checked once after the loop.
			   String found="false";
			 
			   for(int i=0;i<lst_Data.size();i++){
			     		arr_busno[i]=lst_Data.get(i)[0].toString().trim();	
			     		arr_source[i]=lst_Data.get(i)[1].toString().trim();
			     		arr_des[i]=lst_Data.get(i)[2].toString().trim();
			     		arr_noofstops[i]=lst_Data.get(i)[3].toString().trim();
			     		arr_stopnames[i]=lst_Data.get(i)[4].toString().trim();
			     		System.out.println("arr_stopnames[i]"+arr_stopnames[i]);
			     		if(arr_stopnames.length>1) System.out.println("arr_stopnames[1]"+arr_stopnames[1]);
			     		if(arr_stopnames.length>7) System.out.println("arr_stopnames[7]"+arr_stopnames[7]);
			     		String stopnames=arr_stopnames[i].toString().trim();
			     		System.out.println("aa"+stopnames);
			     		// stop names are stored separated by '!'
			     		String[] stops=stopnames.split("\\!");
			     		System.out.println("bb    "+stops.length);
			     		
			     			String cityFound="false";
			     			int cityIndex=0;
			     			for( int j=0;j<stops.length;j++){
			     				// Example: stops "A!B!C" with cityName "B" give cityIndex 1 and
			     				// the bus is listed. A null cityName matches nothing, since
			     				// String.equals(null) is false, so the no-buses toast appears.
			     				if((stops[j].equals(cityName))){
			     					cityIndex= j;
			     					System.out.println("a "+cityIndex);
			     					cityFound="true";
			     				}
			     			}
			     			
			     					if(cityFound.equals("true") ){
				     					System.out.println("in iff innnn");
				     					 System.out.println("get final busno : "+arr_busno[i]);
				     				
				     				     // One row per matching bus with its number, styled the
				     				     // same way as the rows on the other search screens.
				     				     TableRow row = new TableRow(this); 
				     				     TableRow.LayoutParams lp = new TableRow.LayoutParams(
				     				        TableRow.LayoutParams.WRAP_CONTENT);

				     				     row.setLayoutParams(lp);
				     				     TextView tv = new TextView(this);
				     		
				     				     tv.setText(arr_busno[i]);
				     				     
				     				     
				     				     row.addView(tv);
				     				     tl_loc.addView(row);
				     				     row.setBackgroundResource(R.drawable.gradientbg);
				     				     tv.setTextSize(20);
				     				     tv.setTextColor(Color.BLACK);
				     				     tv.setPadding(0, 5, 0, 5);
				     				     row.setGravity(Gravity.CENTER_HORIZONTAL);
				     				     tv.setGravity(Gravity.CENTER_HORIZONTAL);
				     				    found="true";
			     					}
			     				
			     				
				   }	
				   // One toast per search, only when no bus stops at the city.
				   if(found.equals("false")){
			     						System.out.println("no dataaaaaa");
			     			  	    	     Toast.makeText(getApplicationContext(),
			     			  	                "No Buses Found",
			     			  	                Toast.LENGTH_LONG).show();
				   }
			   
			   }
   }
  
}
