/*
 * Robolectric checks of two screens. One is the feedback screen's send button. The other is lolo,
 * which starts another activity as soon as it opens and then finishes itself.
 */
package com.sylalin.visakhapatnam_citybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedBackAndLoloTest {

	@Test
	public void feedbackHandsTheTypedTextToTheMailApp() {
		FeedBackActivity screen = Robolectric.setupActivity(FeedBackActivity.class);
		((EditText) screen.findViewById(R.id.et_feedback)).setText("More buses to Rushikonda please");
		screen.findViewById(R.id.btn_send).performClick();
		// Robolectric records the intent passed to startActivity without starting anything, and
		// this returns the recorded intent.
		Intent sent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals("More buses to Rushikonda please", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void loloStartsTextDialogByItsActionAndFinishes() {
		lolo screen = Robolectric.setupActivity(lolo.class);
		Intent started = shadowOf(screen).getNextStartedActivity();
		// Resolves the recorded intent against the manifest, so the test passes only if that
		// intent leads to TextDialog, whether or not it names the class.
		ResolveInfo target = screen.getPackageManager().resolveActivity(started, 0);
		assertEquals(TextDialog.class.getName(), target.activityInfo.name);
		// lolo must have called finish() by the end of its setup.
		assertTrue(screen.isFinishing());
		// Starts TextDialog with the intent lolo sent, and then SearchNearByActivity. These only
		// check that both screens set up without throwing.
		Robolectric.buildActivity(TextDialog.class, started).setup();
		Robolectric.setupActivity(SearchNearByActivity.class);
	}
}
