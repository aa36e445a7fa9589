/*
 * Draws each stop row with the view-holder pattern. When no recycled view is given, it inflates
 * item_layout1, finds the three TextViews once and stores them in a holder set as the row's tag.
 * When a recycled view is passed in, it reads the holder back from the tag instead of searching
 * the layout again. The row data comes from getItem as a String[].
 */
package com.sylalin.visakhapatnam_citybus;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Adapter for bus stop rows. Index 0 is the stop name, 1 the latitude and 2 the longitude. Rows are
 * kept as in ExcelDataAdapter; only the row view differs.
 */
public class ExcelDataAdapter1 extends ExcelDataAdapter {
	/**
	 * Being static, the holder keeps no reference to the adapter, only to the three views of one
	 * row.
	 */
	static class ItemViewHolder {
		TextView locationname,latitude,longitude;
	}
	public ExcelDataAdapter1(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ItemViewHolder viewHolder;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item_layout1, parent, false);
			viewHolder = new ItemViewHolder();
			viewHolder.locationname = (TextView) row.findViewById(R.id.locationname);
			viewHolder.latitude = (TextView) row.findViewById(R.id.latitude);
			viewHolder.longitude = (TextView) row.findViewById(R.id.longitude);
			row.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder)row.getTag();
		}
		// The row array needs at least three entries; a shorter one throws
		// ArrayIndexOutOfBoundsException on the next lines.
		String[] column = getItem(position);
		viewHolder.locationname.setText(column[0]);
		viewHolder.latitude.setText(column[1]);
		viewHolder.longitude.setText(column[2]);
		row.setBackgroundColor(Color.WHITE);
		// Padding is in pixels: 10 above and 10 below, none at the sides.
		row.setPadding(0, 10, 0, 10);
		return row;
	}
}
