/*
 * Looks up a bus by number and shows its route. onCreate reads every route row, builds one map per
 * row holding the bus number, drops duplicate numbers and feeds the rest to an autocomplete field.
 * Picking an entry queries the route table by that number. The first matching row's number,
 * source, destination, stop count and stop names are then written into five text views.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sylalin.utils.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

///Data base table names===>:VIZAGBUS_TABLE Bus No,souce,Des,stopes namse etc present in this table
/** data base table names===>:VIZAGBUSLOCATION_TABLE Bus stop location namse and latitude,longitude present in this data base */
public class SearchByBusActivity extends Activity
{
	TextView tv_busno,tv_source,tv_des,tv_stops,tv_time;
	EditText et_busno;
	DBHelper dbh;
	String bussno="";
	ArrayAdapter<String> adapter;
	int i;
	String [] arr_busno=null,arr_source=null,arr_des=null,arr_noofstops=null,arr_stopnames=null;
	/**
	 * Each map holds the bus number under both names, which is shown in the list, and ids, which
	 * is used for the lookup.
	 */
	List<HashMap<String, String>> busnolist=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchbybus);

		tv_stops=(TextView) findViewById(R.id.tv_noofstops);
		tv_source=(TextView) findViewById(R.id.tv_source);
		tv_des=(TextView) findViewById(R.id.tv_des);
		tv_time=(TextView) findViewById(R.id.tv_timings); 

		tv_busno=(TextView) findViewById(R.id.tv_busno); 


		//Search Bus No get data from data base and show in auto complete text view
		dbh = new DBHelper(this);


		busnolist = new ArrayList<HashMap<String, String>>();

		List<String[]> lst_Data = dbh.getTableColumnsData(this,"VIZAGBUS_TABLE",new String[]{"BUS_NO","SOURCE","DESTINATION","NOOFSTOPS","STOPNAMES"});
		if(lst_Data!=null)
		{
			System.out.println("lst_Data.size() " + lst_Data.size());
			arr_busno 	= new String[lst_Data.size()];
			arr_source 	= new String[lst_Data.size()];
			arr_des   	= new String[lst_Data.size()];
			arr_noofstops = new String[lst_Data.size()];
			arr_stopnames = new String[lst_Data.size()];

			for(i=0;i<lst_Data.size();i++)
			{
				HashMap<String, String> hm=new HashMap<String, String>();
				if(lst_Data.get(i)[0].toString().trim()!=null)
				{

					hm.put("names",lst_Data.get(i)[0].toString().trim());
				}
				// put returns the previous value, so for bus 10K the first line prints namesnull
				// and the second prints ids10K; both calls store the number under ids.
				System.out.println("names" + hm.put("ids",lst_Data.get(i)[0].toString().trim()));
				System.out.println("ids" + hm.put("ids",lst_Data.get(i)[0].toString().trim()));	  
				busnolist.add(hm);

			}

			// HashMap equality compares contents, so rows sharing a bus number give equal maps and
			// only one is kept; the list then follows the set's iteration order, not the table
			// order.
			HashSet hs=new HashSet();
			hs.addAll(busnolist);
			busnolist.clear();
			busnolist.addAll(hs);


			String[] from ={"names"};
			int[] to = {R.id.busnotext};

			SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), busnolist,R.layout.busnotext, from, to);

			CustomAutoCompleteTextView autoComplete = (CustomAutoCompleteTextView)findViewById(R.id.ac_busno);

			AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
					String ids = hm.get("ids");

					// Rows are filtered on BUS_NO by the chosen entry's ids value.
					List<String[]> lst_Data = dbh.getTableColumnsDataByValues(SearchByBusActivity.this,"VIZAGBUS_TABLE",new String[] {"BUS_NO", "SOURCE", "DESTINATION", "NOOFSTOPS", "STOPNAMES"},new String[]{"BUS_NO"},new String[]{ids});
					if(lst_Data!=null)
					{

						System.out.println("lst_Data.size() " + lst_Data.size());
						arr_busno 	= new String[lst_Data.size()];
						arr_source 	= new String[lst_Data.size()];
						arr_des   	= new String[lst_Data.size()];
						arr_noofstops = new String[lst_Data.size()];
						arr_stopnames = new String[lst_Data.size()];

						// Every slot is filled from the first row, not from row i.
						for(i=0;i<lst_Data.size();i++)
						{			
							arr_busno[i]=lst_Data.get(0)[0].toString().trim();
							arr_source[i]=lst_Data.get(0)[1].toString().trim();
							arr_des[i]=lst_Data.get(0)[2].toString().trim();
							arr_noofstops[i]=lst_Data.get(0)[3].toString().trim();
							arr_stopnames[i]=lst_Data.get(0)[4].toString().trim();

						}


						// Only the first matching row is displayed; later rows with the same bus
						// number are not shown.
						tv_busno.setText("BUS NO \t \t \t \t:  "+lst_Data.get(0)[0].toString().trim());
						tv_source.setText("Source \t \t \t \t:  "+lst_Data.get(0)[1].toString().trim());
						tv_des.setText("Destination \t \t \t:  "+lst_Data.get(0)[2].toString().trim());
						tv_stops.setText("No of Stops \t \t \t:  "+lst_Data.get(0)[3].toString().trim());

						// Stop names are separated by !, so A!B!C becomes A, B and C on their own
						// lines, each with the same tab indent as the first line after the
						// heading.
						String halts=lst_Data.get(0)[4].toString().trim().replace("!", "\n \t \t  \t");

						tv_time.setText("Halts \t \t \t\t:     \n \t \t  \t"+halts);
						// The same grey is applied to all five views after each selection.
						tv_busno.setTextColor(Color.parseColor("#585858"));
						tv_source.setTextColor(Color.parseColor("#585858"));
						tv_des.setTextColor(Color.parseColor("#585858"));
						tv_stops.setTextColor(Color.parseColor("#585858"));
						tv_time.setTextColor(Color.parseColor("#585858"));

					}



				}
			};

			autoComplete.setOnItemClickListener(itemClickListener);
			autoComplete.setAdapter(adapter);

		}


	}

}
