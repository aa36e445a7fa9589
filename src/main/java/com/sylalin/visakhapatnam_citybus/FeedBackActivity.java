/*
 * Shows the feedback layout. When the send button is tapped, it starts an ACTION_SEND intent that
 * carries the typed text as plain text, and the system picks the receiving app.
 */
package com.sylalin.visakhapatnam_citybus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Feedback screen. The written text is handed to the device's mail app.
 */
public class FeedBackActivity extends Activity
{
	/**
	 * Kept as a field so that the click listener can read the field's text when the button is
	 * tapped.
	 */
	EditText et_feedback;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		et_feedback = (EditText) findViewById(R.id.et_feedback);
		Button btn_send = (Button) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				// The text is read at click time, so it is whatever was typed last.
				i.putExtra(Intent.EXTRA_TEXT, et_feedback.getText().toString());
				// If no installed app accepts ACTION_SEND, this throws ActivityNotFoundException.
				startActivity(i);
			}
		});
	}
}
