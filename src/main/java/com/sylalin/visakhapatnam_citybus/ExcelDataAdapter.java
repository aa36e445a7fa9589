/*
 * Shows rows of five strings in a list. Each row is kept in a local list as well as in the
 * superclass store. getView fills the five text views of one item layout from a row's columns, and
 * reuses recycled views through a holder kept in the view's tag.
 */
package com.sylalin.visakhapatnam_citybus;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ExcelDataAdapter extends ArrayAdapter<String[]> {
	private List<String[]> rowList = new ArrayList<String[]>();
	/**
	 * Holds the looked-up text views, so findViewById runs only when a row is inflated and not on
	 * every bind.
	 */
	static class ItemViewHolder {
		TextView busno,source,destination,noofstops,stopnames;
	}
	public ExcelDataAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}
	/**
	 * Each row also goes into rowList, because getCount and getItem read only that list.
	 */
	public void add(String[] object) {
		rowList.add(object);
		super.add(object);
	}
	@Override
	public int getCount() {
		return this.rowList.size();
	}
	@Override
	public String[] getItem(int index) {
		return this.rowList.get(index);
	}
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ItemViewHolder viewHolder;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item_layout, parent, false);
			viewHolder = new ItemViewHolder();
			viewHolder.busno = (TextView) row.findViewById(R.id.busno);
			viewHolder.source = (TextView) row.findViewById(R.id.source);
			viewHolder.destination = (TextView) row.findViewById(R.id.destination);
			viewHolder.noofstops = (TextView) row.findViewById(R.id.noofstops);
			viewHolder.stopnames = (TextView) row.findViewById(R.id.stopnames);
			row.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder)row.getTag();
		}
		// The row must have at least five columns; indexes 0 to 4 go to bus number, source,
		// destination, stop count and stop names, and a shorter array throws
		// ArrayIndexOutOfBoundsException.
		String[] column = getItem(position);
		viewHolder.busno.setText(column[0]);
		viewHolder.source.setText(column[1]);
		viewHolder.destination.setText(column[2]);
		viewHolder.noofstops.setText(column[3]);
		viewHolder.stopnames.setText(column[4]);
		System.out.println("stop namesssss : "+ column[0]);
		// Background and padding are set on every bind, so recycled rows get them too.
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(0, 10, 0, 10);
		return row;
	}
}
