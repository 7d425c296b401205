/*
 * Reads the launcher from the packaged manifest and checks that it is MainActivity. It then builds
 * that activity from the same launch Intent, clicks its button, and asserts that the next started
 * activity is Tab2Activity. Robolectric only records that Intent, so Tab2Activity itself is never
 * created.
 */
package com.belrinor.droid.cooler.master.and.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherIsMainActivityAndItsButtonOpensTheList() {
		Context context = RuntimeEnvironment.getApplication();
		// A null here means the manifest declares no launcher, and the next line then throws.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		main.findViewById(R.id.btn_Menual).performClick();

		assertEquals(Tab2Activity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
