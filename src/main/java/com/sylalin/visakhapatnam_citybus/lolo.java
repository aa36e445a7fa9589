/*
 * Briefly shows the nearby-locations layout, launches whichever activity answers the TextDialog
 * action string, then closes itself.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class lolo extends Activity {

@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearbylocations);
		 Intent textDialogIntent = new Intent("com.sylalin.visakhapatnam_citybus.TextDialog");
		 startActivity(textDialogIntent);  
		 // Finishing here means pressing Back from the dialog skips this screen.
		 finish();
	
	}
}
