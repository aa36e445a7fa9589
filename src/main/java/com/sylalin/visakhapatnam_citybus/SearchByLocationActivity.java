/*
 * Lets the user pick a source stop from autocomplete suggestions and lists the buses that stop
 * there. onCreate reads location names through DBHelper into two lists of single-key maps, which
 * back the source and destination suggestion adapters. Each click on the search text view clears
 * the previous results and re-reads the bus table. It then splits every bus's stop string and adds
 * one table row for each bus whose stops contain the typed source text.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sylalin.utils.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchByLocationActivity extends Activity implements OnClickListener {
	
	TableLayout tl_searchbybus;
	String bussno = "";
	List<String[]> lst_Data = null;
	String arr_loc[] = null;
	String arr_lon[] = null;
	String arr_lat[] = null;
	DBHelper dbh;
	/**
	 * Backing lists for the two suggestion adapters. Each entry is a map whose single key "names"
	 * holds one trimmed location name, and both lists get the same names in table order.
	 */
	List<HashMap<String,String>> sourcelist = null;
	List<HashMap<String,String>> destinationlist = null;
	/**
	 * Source field; onClick takes its text as typed, without trimming, and compares it to each
	 * stop name.
	 */
	CustomAutoCompleteTextView autoComplete;
	CustomAutoCompleteTextView autoComplete1;
	String sourcenames = "";
	String desnames = "";
	 ArrayAdapter<String> adapter;
	 ArrayAdapter<String> adapter1;
	 TextView tv;
	 int i;
	 /**
	  * Results table; each search empties it and then adds one row per listed bus.
	  */
	 TableLayout tl_data;
	 /**
	  * Heading row for the results; it is hidden as each search starts and made visible by the
	  * first bus row added.
	  */
	 TableRow busesfoundheading;
	 TextView tv_searchbuses;
	 /**
	  * Set to "true" as each search starts and to "false" when it shows a bus; the fields are
	  * cleared after a search that showed none.
	  */
	 static String noBusShown = "true";
	 String source="";
	 String destination="";
	 
	 //database variables
	 String arr_busno[] = null;
	 String arr_source[] = null;
	 String arr_des[] = null;
	 String arr_noofstops[] = null;
	 String arr_stopnames[] = null;
	 
	
/**Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   setContentView(R.layout.buslocationbysearch);
   
   tl_searchbybus=(TableLayout)findViewById(R.id.tl_serachbybus);
   tv_searchbuses=(TextView)findViewById(R.id.tv_searchbuses);
   busesfoundheading=(TableRow)findViewById(R.id.busesfoundheading);
   tl_data=(TableLayout)findViewById(R.id.tl_serachbybus);
   tv_searchbuses.setOnClickListener(this);
   
   dbh = new DBHelper(SearchByLocationActivity.this);
   sourcelist = new ArrayList<HashMap<String,String>>();
   destinationlist = new ArrayList<HashMap<String,String>>();
   // Each returned array is one location row in the column order given; only index 0, the name,
   // feeds the suggestions.
   lst_Data = dbh.getTableColumnsData(SearchByLocationActivity.this,
		   "VIZAGBUSLOCATION_TABLE",
		   new String[]{"LOCATIONNAMES","LATITUDE", "LONGITUDE"});

   // All wiring of the suggestion fields happens only when the location query returns a list.
   if(lst_Data!=null){
	   System.out.println("lst_Data.size() "+lst_Data.size());
	   arr_loc=new String[lst_Data.size()];
	   arr_lat=new String[lst_Data.size()];
	   arr_lon=new String[lst_Data.size()];

	   for(i=0;i<lst_Data.size();i++){
		   // A separate map per list, so the two adapters never share an entry object.
		   HashMap<String,String> hm = new HashMap<String,String>();
		   hm.put("names", lst_Data.get(i)[0].toString().trim());
		   sourcelist.add(hm);

		   HashMap<String,String> hm1 = new HashMap<String,String>();
		   hm1.put("names", lst_Data.get(i)[0].toString().trim());
		   destinationlist.add(hm1);
		   //getting station names for autocomplete
	   }
	   String[] from = {"names"};
	   // Ids of views in the item layout
	   int[] to = {R.id.bussource};
	   // Instantiating an adapter to store each items
	   // R.layout.busnosource defines the layout of each item
	   SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), sourcelist, R.layout.busnosource, from, to);

	   String[] from1 = {"names"};
	   // Ids of views in the item layout
	   int[] to1 = {R.id.busdes};
	   // Instantiating an adapter to store each items
	   // R.layout.busnodes defines the layout of each item
	   SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), destinationlist, R.layout.busnodes, from1, to1); 

	   autoComplete = (CustomAutoCompleteTextView) findViewById(R.id.ac_bussource);
	   autoComplete1 = (CustomAutoCompleteTextView) findViewById(R.id.ac_busdestination);


	   //source
	   OnItemClickListener itemClickListener = new OnItemClickListener() {
		   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		       @SuppressWarnings("unchecked")
			HashMap<String,String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
		       hm.get("names");
		   }
		};
		
		//destination
		   OnItemClickListener itemClickListener1 = new OnItemClickListener() {
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			       @SuppressWarnings("unchecked")
				HashMap<String,String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
			       hm.get("names");
			   }
			};
		autoComplete.setOnItemClickListener(itemClickListener);
		autoComplete1.setOnItemClickListener(itemClickListener1);
		autoComplete.setAdapter(adapter);
		autoComplete1.setAdapter(adapter1);
   
   }
 
   
   		
}


@Override
public void onClick(View v) {
	// Clearing the rows and heading and resetting the flag before matching means a search with no
	// hits ends with an empty table and no heading.
	tl_data.removeAllViews();
	busesfoundheading.setVisibility(View.GONE);
	noBusShown="true";
	source = autoComplete.getText().toString();
	destination = autoComplete1.getText().toString();
	// A new DBHelper per click; the bus table is read again for every search rather than reused
	// from an earlier one.
	dbh = new DBHelper(SearchByLocationActivity.this);
	
	List<String[]> lst_Data = dbh.getTableColumnsData(SearchByLocationActivity.this,
			   "VIZAGBUS_TABLE",
			   new String[]{"BUS_NO","SOURCE", "DESTINATION","NOOFSTOPS","STOPNAMES"});

	   if(lst_Data!=null){
		   System.out.println("lst_Data.size() "+lst_Data.size());
		   // The arrays are rebuilt at the current row count on every search and filled at loop
		   // index i.
		   arr_busno=new String[lst_Data.size()];
		   arr_source=new String[lst_Data.size()];
		   arr_des=new String[lst_Data.size()];
		   arr_noofstops=new String[lst_Data.size()];
		   arr_stopnames=new String[lst_Data.size()];
		 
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
		     		
		     			String sourceFound="false";
		     			int sourceIndex=0;
		     			int destinationIndex=0;
		     			// If the stop appears more than once, sourceIndex keeps the last index.
		     			for( int j=0;j<stops.length;j++){
		     				// Exact, case-sensitive match with no trimming of either side: "A! B"
		     				// splits into "A" and " B", so typing "B" does not match the second
		     				// stop.
		     				if((source.equals(stops[j]))){
		     					sourceIndex= j;
		     					System.out.println("a "+sourceIndex);
		     					sourceFound="true";
		     				}
		     			}
		     			for(int k=0;k<stops.length;k++){
		     				if((destination.equals(stops[k]))){
		     					destinationIndex= k;
		     					System.out.println("bvalue "+destinationIndex);
		     				}
		     			}
		     			
		     					// Example: stops "A!B!C" and typed source "B" set sourceIndex 1
		     					// and sourceFound "true", so this bus number gets a row; a source
		     					// found in no stop adds nothing.
		     					if(sourceFound.equals("true") ){
			     					System.out.println("in iff innnn");
			     					 System.out.println("get final busno : "+arr_busno[i]);
			     				
			     				     TableRow row = new TableRow(this); 
			     				     TableRow.LayoutParams lp = new TableRow.LayoutParams(
			     				        TableRow.LayoutParams.WRAP_CONTENT);

			     				     row.setLayoutParams(lp);
			     				     // Styling is applied after the row is already in the table;
			     				     // each row holds just this TextView with the bus number.
			     				     TextView tv = new TextView(this);
			     		
			     				     tv.setText(arr_busno[i]);
			     				     
			     				     row.addView(tv);
			     				     tl_data.addView(row);
			     				     row.setBackgroundResource(R.drawable.gradientbg);
			     				     tv.setTextSize(20);
			     				     tv.setTextColor(Color.BLACK);
			     				     tv.setPadding(0, 5, 0, 5);
			     				     row.setGravity(Gravity.CENTER_HORIZONTAL);
			     				     tv.setGravity(Gravity.CENTER_HORIZONTAL);
			     				    busesfoundheading.setVisibility(View.VISIBLE);
			     							// Turned "false" by the first bus shown and left so
			     							// for the rest of the loop.
			     							noBusShown="false";
		     					}
		     				
		     				
		   }	  
		     	
		     				// Checked once per search: when no bus was shown, both input fields
		     				// are cleared.
		     				if(noBusShown=="true"){
		     					
		     					// Reached only when the bus query returned a list; a null result
		     					// leaves the results empty and the typed text in place.
		     					System.out.println("no dataaaaaa");
								autoComplete.setText("");
								autoComplete1.setText("");
		     				}

}
}

}
