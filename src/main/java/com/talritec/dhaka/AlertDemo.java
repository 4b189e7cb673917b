/*
 * Shows a dialog that only its Stop button can close; a click there reads the ringtone from a
 * static field, so the dialog can stop it without a reference to the activity.
 */
package com.talritec.dhaka;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The dialog that DemoActivity shows while the alarm rings. Its button stops the ringtone in
 * DemoActivity.ringtone and closes DemoActivity.
 */
public class AlertDemo extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Only the button stops the ringing, so the dialog can't be dismissed another way.
		setCancelable(false);
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.alarm)
				.setPositiveButton("Stop", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						DemoActivity.ringtone.stop();
						// getActivity() is the activity hosting this fragment, so finishing it
						// also takes the dialog away.
						getActivity().finish();
					}
				}).create();
	}
}
