/*
 * Lets the user pick a start and an end location and lists the routes that run between them.
 * onCreate fills two autocomplete fields with every location name from the location table. A tap
 * on the search text view clears earlier results and queries the route table with the two typed
 * values for SOURCE and DESTINATION. It then adds one centred row per match showing that route's
 * stop count, and reveals the heading when at least one match is found.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sylalin.utils.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchBusFareActivity extends Activity implements View.OnClickListener
{
	CustomAutoCompleteTextView autoComplete,autoComplete1;
	DBHelper dbh;
	int i;
	ArrayAdapter<String> adapter,adapter1;
	TableLayout tl_searchbybus,tl_data;
	TableRow busesfoundheading;
	/**
	 * Holds the location rows loaded in onCreate; onClick declares a local list of the same name
	 * for its route results.
	 */
	List<String[]> lst_Data=null;
	String [] arr_busno=null,arr_source=null,arr_des=null,arr_noofstops=null,arr_stopnames=null;
	TextView tv_searchbuses;
	String source="",destination="";
	/**
	 * Two lists with the same entries, one map per location keyed by names, so each field gets its
	 * own adapter.
	 */
	List<HashMap<String, String>> sourcelist=null,destinationlist=null;
	@Override

	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.searchbusfare);
		tl_searchbybus = (TableLayout)findViewById(R.id.tl_serachbybusfare);
		tv_searchbuses = (TextView)findViewById(R.id.tv_searchbusesfare);
		busesfoundheading = (TableRow)findViewById(R.id.busesfoundheadingfare);

		tv_searchbuses.setOnClickListener(this);

		dbh = new DBHelper(this);
			
	
		//***************BY  BUS Fare Search***************//


		
		sourcelist = new ArrayList<HashMap<String, String>>();
		destinationlist = new ArrayList<HashMap<String, String>>();

		lst_Data = dbh.getTableColumnsData(this,"VIZAGBUSLOCATION_TABLE",new String[]{"LOCATIONNAMES","LATITUDE","LONGITUDE"});
		if(lst_Data!=null)
		{
			System.out.println("lst_Data.size() " + lst_Data.size());
			
			for(i=0;i<lst_Data.size();i++)
			{

				HashMap<String, String> hm=new HashMap<String, String>();
				// Only column 0, the location name, is used; latitude and longitude are loaded but
				// not read here.
				hm.put("names",lst_Data.get(i)[0].toString().trim());
				sourcelist.add(hm);
				HashMap<String, String> hm1=new HashMap<String, String>();
				hm1.put("names", lst_Data.get(i)[0].toString().trim());
				destinationlist.add(hm1);


			}
			// SimpleAdapter copies each map's names value into the view with this id in the row
			// layout.
			String[] from ={"names"};
			int[] to = {R.id.bussourcefare};

			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), sourcelist,R.layout.busnosourcefare, from, to);

			String[] froms ={"names"};
			int[] tos = {R.id.busdesfare};

			SimpleAdapter adapter1 = new SimpleAdapter(getBaseContext(), destinationlist,R.layout.busnofaredes, froms, tos);

			autoComplete = (CustomAutoCompleteTextView)findViewById(R.id.ac_bussourcefare);
			autoComplete1 = (CustomAutoCompleteTextView)findViewById(R.id.ac_busdestinationfare);

			// The chosen entry's name is read and discarded; the search uses the fields' text at
			// click time instead.
			AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
					hm.get("names");

				}
			};


			AdapterView.OnItemClickListener itemClickListener1 = new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
				{
					HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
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
	public void onClick(View v) 
	{
		// Earlier results and the heading are cleared first, so a search with no match leaves an
		// empty table.
		tl_searchbybus.removeAllViews();
		busesfoundheading.setVisibility(View.GONE);
		
		// The text is used as typed, without trimming, so a trailing space is part of the value
		// passed to the query.
		source = autoComplete.getText().toString();
		destination = autoComplete1.getText().toString();
		dbh = new DBHelper(this);
		List<String[]> lst_Data = dbh.getTableColumnsDataByValues(this,"VIZAGBUS_TABLE",new String[] {"BUS_NO", "SOURCE", "DESTINATION", "NOOFSTOPS", "STOPNAMES"},new String[]{"SOURCE","DESTINATION"},new String[]{source,destination});

		if(lst_Data!=null)
		{

			System.out.println("lst_Data.size() " + lst_Data.size());
			// Sized to the match count and rebuilt on each search; only the stop counts are
			// displayed.
			arr_busno 	= new String[lst_Data.size()];
			arr_source 	= new String[lst_Data.size()];
			arr_des   	= new String[lst_Data.size()];
			arr_noofstops = new String[lst_Data.size()];
			arr_stopnames = new String[lst_Data.size()];


			for(int i=0;i<lst_Data.size();i++)
			{			
				arr_busno[i]=lst_Data.get(i)[0].toString().trim();
				arr_source[i]=lst_Data.get(i)[1].toString().trim();
				arr_des[i]=lst_Data.get(i)[2].toString().trim();
				arr_noofstops[i]=lst_Data.get(i)[3].toString().trim();
				arr_stopnames[i]=lst_Data.get(i)[4].toString().trim();

				
				System.out.println("arr_noofstops[i]"+arr_noofstops[i]);

				// One table row with a single text view per match: for two matching routes with 12
				// and 18 stops, the table shows 12 and 18 in the order the query returns them.
				TableRow row = new TableRow(this);
				TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
				row.setLayoutParams(lp);
				TextView tv  = new TextView(this);
				tv.setText(arr_noofstops[i]);

				row.addView(tv);
				tl_searchbybus.addView(row);

				row.setBackgroundResource(R.drawable.gradientbg);
				tv.setTextSize(20);
				tv.setTextColor(Color.BLACK);
				tv.setPadding(0, 5, 0, 5);

				row.setGravity(Gravity.CENTER_HORIZONTAL);
				tv.setGravity(Gravity.CENTER_HORIZONTAL);
				// The heading is shown once a match is found; each search hides it first.
				busesfoundheading.setVisibility(View.VISIBLE);
			}
		}
	}
}
