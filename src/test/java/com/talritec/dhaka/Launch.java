/*
 * Finds the launcher activity the same way Android does, from the manifest's launch intent rather
 * than a named class. It runs that activity through Robolectric's lifecycle and draws its window
 * into a bitmap saved as PNG. In NATIVE graphics mode the draw call fills the bitmap with real
 * pixels, so the file shows the laid-out screen.
 */
package com.talritec.dhaka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a test: opens the launcher's activity as Android does and writes what its
 * screen shows to target/screen.png. Run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity, so a
		// wrong manifest entry fails here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// decor view has a size when it is read.
		View screen = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
		// createBitmap throws if either size is zero, which happens when the view has not been
		// laid out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, which Maven sets to the module
		// root; FileOutputStream throws if target does not exist.
		File png = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Prints the full path so the run's output shows where the image went.
		System.out.println(png.getAbsolutePath());
	}
}
