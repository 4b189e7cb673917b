/*
 * Opens the Ticket activity through an explicit intent and checks that its one button reacts
 * without doing anything visible: its label stays the same, the activity does not finish and no
 * other activity starts.
 */
package com.talritec.dhaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {

	@Test
	public void ticketScreenOpensAndItsButtonChangesNothing() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, Ticket.class);
		// The intent resolves only if the manifest declares Ticket.
		assertEquals(Ticket.class.getName(),
				context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		Ticket ticket = Robolectric.buildActivity(Ticket.class, intent).setup().get();

		Button button = (Button) ticket.findViewById(R.id.button1);
		CharSequence text = button.getText();
		// performClick returns true only when a click listener is attached, so this proves the
		// button has one.
		assertTrue(button.performClick());
		assertEquals(text, button.getText());
		assertFalse(ticket.isFinishing());
		assertNull(shadowOf(ticket).getNextStartedActivity());
	}
}
