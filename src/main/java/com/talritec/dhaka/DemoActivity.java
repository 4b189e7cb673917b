package com.talritec.dhaka;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class DemoActivity extends FragmentActivity {
	 Uri notification;
	/**
	 * Static, so each onCreate replaces it and only the most recent ringtone stays reachable from
	 * outside.
	 */
	public static Ringtone r;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		r = RingtoneManager.getRingtone(getApplicationContext(),
				notification);
		r.play();
	    AlertDemo alert = new AlertDemo();

	    alert.show(getSupportFragmentManager(), "AlertDemo");
	}

}
