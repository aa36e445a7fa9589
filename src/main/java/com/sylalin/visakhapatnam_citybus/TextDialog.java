/*
 * Displays the textdialog layout as a plain activity with no logic beyond inflating it.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.os.Bundle;

public class TextDialog extends Activity {
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   setContentView(R.layout.textdialog);
		 }
}
