/*
 * Launches whichever activity the manifest's launch Intent names, resolving it by class name so
 * that it follows the manifest. It then walks the decor view, printing every text and button
 * label, and renders that view into a PNG. Native graphics mode makes the Canvas draw real pixels
 * rather than recording calls.
 */
package com.belrinor.droid.cooler.master.and.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the launcher from the packaged manifest. Prints what its screen
 * shows and writes a picture of it to target/screen.png. Run only by name: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity, so the run
		// fails before anything is built.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
		// Idling lets posted layout work finish, so the view has its size and content before it is
		// printed and drawn.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Started " + launcher.getName() + "; the screen shows:");
		show(screen);
		// The bitmap takes its size from the laid-out decor view. A width or height of zero makes
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, so the target folder must already exist,
		// as it does in a Maven run.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/screen.png");
	}

	/**
	 * Walks the tree depth-first, printing a view's own text before its children's. Button is
	 * tested first because Button extends TextView and would otherwise print without brackets.
	 */
	private void show(View view) {
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		}
		// The instanceof test in the loop condition lets leaf views end the recursion without
		// iterating.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			show(((ViewGroup) view).getChildAt(i));
		}
	}
}
