/*
 * Displays the searchnearby layout and adds no behavior of its own beyond inflating it.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.os.Bundle;

public class SearchNearByActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.searchnearby);
	   
	   }

}
