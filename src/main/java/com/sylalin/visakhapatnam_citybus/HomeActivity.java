/*
 * Seeds the local database from two raw CSV resources and opens the app's search screens. onCreate
 * reads the bus stop coordinates and the bus route details. For each table that is still empty, it
 * adds every row to that table's list adapter and inserts the row into the table, filling the stop
 * table before the route table. On later launches both tables are non-empty, so nothing is
 * inserted and the two list views stay empty. Six images each start one activity with a plain
 * intent.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.sylalin.utils.DBHelper;

import java.io.InputStream;
import java.util.List;

public class HomeActivity extends Activity 
{
	private ListView listView,listView1,listView2;
	DBHelper dbh,dbh1,dbh2;
	private ExcelDataAdapter excelitemAdapter;
	private ExcelDataAdapter1 excelitemAdapter1;
	private ExcelDataAdapter2 excelitemAdapter2;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		dbh = new DBHelper(this);
		dbh1 = new DBHelper(this);
		dbh2 = new DBHelper(this);

		//load bus route details from the raw csv
		listView = (ListView) findViewById(R.id.listView);
		excelitemAdapter = new ExcelDataAdapter(getApplicationContext(),
				R.layout.item_layout);

		// Saving the state before setAdapter and restoring it after keeps the list's saved state
		// across the adapter change.
		Parcelable state = listView.onSaveInstanceState();
		listView.setAdapter(excelitemAdapter);
		listView.onRestoreInstanceState(state);
		InputStream inputStream = getResources().openRawResource(
				R.raw.busdetails);
		CSVFile csvFile = new CSVFile(inputStream);
		// Both files are read on every launch, though their rows are used only when a table is
		// empty.
		List<String[]> routeList = csvFile.read();

		//load bus stop coordinates from the raw csv
		listView1= (ListView) findViewById(R.id.listView1);
		excelitemAdapter1 = new ExcelDataAdapter1(getApplicationContext(),
				R.layout.item_layout1);
		Parcelable state1 = listView1.onSaveInstanceState();
		listView1.setAdapter(excelitemAdapter1);
		listView1.onRestoreInstanceState(state1);
		InputStream inputStream1 = getResources().openRawResource(
				R.raw.busstopcoordinates);
		CSVFile1 csvFile1 = new CSVFile1(inputStream1);
		List<String[]> stopList = csvFile1.read();
		// A count of zero is taken as a table not yet seeded; a single existing row skips the
		// whole import for that table.
		if(dbh1.getCount(this, "VIZAGBUSLOCATION_TABLE")==0)
		{

			for (String[] stopData : stopList)
			{
				excelitemAdapter1.add(stopData);

				StringBuilder sb1 = new StringBuilder();

				for (String s1 : stopData)
				{
					// Fields are joined with "&&" and split back again. For example,
					// {"A","1.2",""} becomes "A&&1.2&&&&", which splits with limit -1 into
					// "A", "1.2", "" and a last empty entry, so an empty last field stays. A
					// field that contains "&&" shifts the columns after it.
					sb1.append(s1).append("&&");
				}
				System.out.println("column values " + sb1.toString());

				// Three entries are read next, so a row needs at least two fields: {"A","B"}
				// becomes "A&&B&&" and splits into "A", "B", "", while a one-field row yields only
				// two entries and data1[2] throws.
				String data1[] = sb1.toString().split("\\&&", -1);
				System.out.println(" hiiii " + data1[0]);
				System.out.println(" hiiii " + data1[1]);
				System.out.println(" hiiii " + data1[2]);

				dbh1 =new DBHelper(this);
				// Fields 0 to 2 go to name, latitude and longitude in that order; any later fields
				// are dropped.
				dbh1.insertintoTable(HomeActivity.this,"VIZAGBUSLOCATION_TABLE",new String[]{"LOCATIONNAMES","LATITUDE","LONGITUDE"},
						new String[]{data1[0],data1[1],data1[2]});
				Toast.makeText(getApplicationContext(),"plese wait !!! data is inserting",Toast.LENGTH_SHORT).show();
			}

		}

		// Seeded after the stop table, under the same empty-table rule.
		if(dbh.getCount(this, "VIZAGBUS_TABLE")==0)
		{

			for (String[] routeData : routeList)
			{
				excelitemAdapter.add(routeData);

				StringBuilder sb = new StringBuilder();

				for (String s : routeData)
				{
					sb.append(s).append("&&");
				}
				System.out.println("column values " + sb.toString());

				// Five entries are read, so a route row needs at least four fields; a four-field
				// row gives an empty stop-names value, and a three-field row makes data[4] throw.
				String data[] = sb.toString().split("\\&&", -1);
				System.out.println(" values " + data[0]);
				System.out.println(" values " + data[1]);
				System.out.println(" values " + data[2]);
				System.out.println(" values " + data[3]);
				System.out.println(" values " + data[4]);

				dbh.insertintoTable(HomeActivity.this,"VIZAGBUS_TABLE", new String[]{"BUS_NO", "SOURCE", "DESTINATION", "NOOFSTOPS", "STOPNAMES"}, new String[]{data[0], data[1], data[2], data[3], data[4]});
				// One toast is queued for each inserted row, across both import loops.
				Toast.makeText(getApplicationContext(),"plese wait !!! data is inserting",Toast.LENGTH_SHORT).show();
			}

		}
		ImageView searchbusImg 		= (ImageView)findViewById(R.id.searchbusImg);
		ImageView searchrouteImg 	= (ImageView)findViewById(R.id.searchrouteImg);
		ImageView searchbusfareImg 	= (ImageView)findViewById(R.id.searchbusfareImg);
		ImageView feedbackImg 		= (ImageView)findViewById(R.id.feedbackImg);
		ImageView searchlocationImg = (ImageView)findViewById(R.id.searchlocationImg);
		ImageView searchnearbyImg 	= (ImageView)findViewById(R.id.searchnearbyImg);

		// Each image starts one screen, and no extras are put on any of these intents.
		searchbusImg.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(HomeActivity.this,SearchByBusActivity.class);
				startActivity(i);
			}
		});
		searchrouteImg.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(HomeActivity.this,SearchByRouteActivity.class);
				startActivity(i);
			}
		});
		searchbusfareImg.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// This notice is shown on every tap, before the fare screen opens.
				Toast.makeText(getApplicationContext(),"all fare data will be updated soon",Toast.LENGTH_SHORT).show();
				Intent i = new Intent(HomeActivity.this,SearchBusFareActivity.class);
				startActivity(i);
			}
		});
		searchlocationImg.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(HomeActivity.this,SearchByLocationActivity.class);
				startActivity(i);
			}
		});
		searchnearbyImg.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(HomeActivity.this,SearchLocationActivity.class);
				startActivity(i);
			}
		});
		feedbackImg.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(HomeActivity.this,FeedBackActivity.class);
				startActivity(i);
			}
		});
	}
}
