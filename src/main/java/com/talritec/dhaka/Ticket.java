/*
 * Shows the ticket layout and attaches a click listener with an empty body to its button1, so
 * tapping the button changes nothing.
 */
package com.talritec.dhaka;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Ticket extends Activity {

	Button alarm;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before findViewById, which only searches the layout set here.
		setContentView(R.layout.ticket);
		
		alarm = (Button) findViewById(R.id.button1);
		alarm.setOnClickListener(new OnClickListener() {

			
			public void onClick(View v) {
				// intentionally does nothing
			}
		});
		
		
	}
}
