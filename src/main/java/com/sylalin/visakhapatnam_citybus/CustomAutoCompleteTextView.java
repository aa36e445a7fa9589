/*
 * Overrides only how a chosen drop-down item becomes the field's text. Filtering and the drop-down
 * itself are left to AutoCompleteTextView.
 */
package com.sylalin.visakhapatnam_citybus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

/**
 * AutoCompleteTextView fed by a SimpleAdapter of HashMap rows. A picked suggestion puts its
 * "names" value in the field, not the map's toString.
 */
public class CustomAutoCompleteTextView extends AutoCompleteTextView {
	public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@SuppressWarnings("unchecked")
	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
		// The adapter's items must be HashMap<String, String>, or the cast throws
		// ClassCastException. A map with no "names" key yields null.
		HashMap<String, String> hm = (HashMap<String, String>) selectedItem;
		return hm.get("names");
	}
}
