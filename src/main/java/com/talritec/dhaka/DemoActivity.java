package com.talritec.dhaka;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class DemoActivity extends FragmentActivity {
	 Uri ringtoneUri;
	/**
	 * Static, so AlertDemo reaches it and a screen recreated while it rings (after a rotation) keeps
	 * it.
	 */
	public static Ringtone ringtone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated while ringing: the ringtone plays on and the fragment manager restores AlertDemo.
		if (savedInstanceState != null && ringtone != null) {
			return;
		}
		
		ringtoneUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		ringtone = RingtoneManager.getRingtone(getApplicationContext(),
				ringtoneUri);
		ringtone.play();
	    AlertDemo alert = new AlertDemo();

	    alert.show(getSupportFragmentManager(), "AlertDemo");
	}

}
