/*
 * Shows rows of three strings in a list using a second item layout. Rows are kept in a local list
 * alongside the superclass store, and getView copies columns 0 to 2 into the layout's three text
 * views, reusing recycled views through a holder kept in the view's tag.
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

public class ExcelDataAdapter2 extends ArrayAdapter<String[]> {
	private List<String[]> rowList = new ArrayList<String[]>();
	/**
	 * Caches the three text views found in an inflated row, so recycled rows skip findViewById.
	 */
	static class ItemViewHolder {
		TextView bussourcefare,busdesfare,busfare;
	}
	public ExcelDataAdapter2(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}
	/**
	 * Each row is mirrored into rowList, since getCount and getItem read that list and not the
	 * superclass one.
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
			row = inflater.inflate(R.layout.item_layout2, parent, false);
			viewHolder = new ItemViewHolder();
			viewHolder.bussourcefare = (TextView) row.findViewById(R.id.bussourcefair);
			viewHolder.busdesfare = (TextView) row.findViewById(R.id.busdesfair);
			viewHolder.busfare = (TextView) row.findViewById(R.id.busfair);
			row.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder)row.getTag();
		}
		// A row needs at least three columns: for {"A","B","20"} the views read A, B and 20, and a
		// two-column row throws ArrayIndexOutOfBoundsException.
		String[] column = getItem(position);
		viewHolder.bussourcefare.setText(column[0]);
		viewHolder.busdesfare.setText(column[1]);
		viewHolder.busfare.setText(column[2]);
		System.out.println("aaa bussource : "+ column[0]);
		System.out.println("aaa busdesi : " + column[1]);
		System.out.println("aaa busfares : " + column[2]);
		// Set on each bind, so a recycled row gets the same look as a new one.
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(0, 10, 0, 10);
		return row;
	}
}
