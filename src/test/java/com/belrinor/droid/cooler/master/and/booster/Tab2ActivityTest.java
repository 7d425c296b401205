/*
 * Runs Tab2Activity against shadowed system services. runApps installs packages and sets the
 * ActivityManager's process list, open builds the activity and drains the main looper, and each
 * test then reads rows through the ViewHolder kept in every row's tag. The fixtures must be set up
 * before open, since the list is filled during setup. The cases cover the listing, an empty host,
 * ticks across view reuse, the close button with and without ticks, Back, and killFunction.
 */
package com.belrinor.droid.cooler.master.and.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab2ActivityTest {

	/**
	 * These are installed without FLAG_SYSTEM, so they count as user apps. Their order fixes rows
	 * 0 to 2, with music at row 1.
	 */
	private static final String[] USER_APPS = { "org.example.mail", "org.example.music", "org.example.maps" };

	/**
	 * The host's state: three user apps, a second process of one of them, a system app and this
	 * app's own process are running.
	 */
	private static List<ActivityManager.RunningAppProcessInfo> runApps() {
		Context context = RuntimeEnvironment.getApplication();
		List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (String name : USER_APPS) {
			install(name, 0);
			// The pids come from the list size before each add, so they are 200, 201 and 202.
			running.add(new ActivityManager.RunningAppProcessInfo(name, 200 + running.size(), null));
		}
		// This is a second process of mail with no package of that name. The three-row assertion
		// shows that it adds no row.
		running.add(new ActivityManager.RunningAppProcessInfo("org.example.mail:remote", 210, null));
		// This package is flagged as a system app, and the three-row assertion shows that it is
		// left out of the list.
		install("com.android.phone", ApplicationInfo.FLAG_SYSTEM);
		running.add(new ActivityManager.RunningAppProcessInfo("com.android.phone", 220, null));
		// This is the app's own process, with its real pid.
		// killFunctionClosesEveryProcessButItsOwn relies on it being the one process that is
		// spared.
		running.add(new ActivityManager.RunningAppProcessInfo(context.getPackageName(), android.os.Process.myPid(), null));
		// saysSoWhenNoOtherAppRuns skips this call and expects no rows at all.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);
		return running;
	}

	/**
	 * nonLocalizedLabel becomes the label that the rows show. The plain ColorDrawable icon is what
	 * a row then carries as its image's background.
	 */
	private static void install(String name, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.flags = flags;
		info.applicationInfo.nonLocalizedLabel = "Label of " + name;
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).installPackage(info);
		shadowOf(context.getPackageManager()).setApplicationIcon(name, new ColorDrawable(0xFF1565C0));
	}

	/**
	 * Idling runs any work that the activity posted during setup, so the list is complete before
	 * the test reads it.
	 */
	private static Tab2Activity open() {
		Tab2Activity tab2 = Robolectric.buildActivity(Tab2Activity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return tab2;
	}

	/**
	 * getChildAt counts only the attached views. Here that index equals the adapter position
	 * because all three rows fit and the list is not scrolled.
	 */
	private static CheckBox checkBoxOf(Tab2Activity tab2, int position) {
		View row = ((ListView) tab2.findViewById(R.id.listView1)).getChildAt(position);
		return ((Tab2Activity.ViewHolder) row.getTag()).checkbox;
	}

	@Test
	public void listsTheRunningUserAppsOtherThanItself() {
		runApps();
		Tab2Activity tab2 = open();

		ListView list = tab2.findViewById(R.id.listView1);
		// The mail:remote process, the system app and this app's own process add no rows.
		assertEquals(3, list.getChildCount());
		Tab2Activity.ViewHolder row = (Tab2Activity.ViewHolder) list.getChildAt(1).getTag();
		assertEquals("Label of org.example.music", row.textview.getText().toString());
		assertTrue(row.iv.getBackground() instanceof ColorDrawable);
		assertFalse(row.checkbox.isChecked());
		assertEquals("Close the following 3 background apps to cooldown the phone",
				((TextView) tab2.findViewById(R.id.tv_Items_info)).getText().toString());
		assertTrue(((ViewGroup) tab2.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void saysSoWhenNoOtherAppRuns() {
		Tab2Activity tab2 = open();

		assertEquals(0, ((ListView) tab2.findViewById(R.id.listView1)).getChildCount());
		assertEquals("No Item Is Consuming Battery.",
				((TextView) tab2.findViewById(R.id.tv_Items_info)).getText().toString());
	}

	@Test
	public void aRowsCheckBoxTogglesAndKeepsItsTickWhenBoundAgain() {
		runApps();
		Tab2Activity tab2 = open();
		ListView list = tab2.findViewById(R.id.listView1);

		CheckBox first = checkBoxOf(tab2, 0);
		first.performClick();
		assertTrue(first.isChecked());
		first.performClick();
		assertFalse(first.isChecked());

		checkBoxOf(tab2, 2).performClick();
		// Row 0's view is passed as convertView, so the adapter reuses it for position 2. The tick
		// must then come from the adapter's stored state, not from the reused CheckBox.
		View rebound = list.getAdapter().getView(2, list.getChildAt(0), list);
		assertTrue(((Tab2Activity.ViewHolder) rebound.getTag()).checkbox.isChecked());
		// Binding the same view to position 1 must clear the tick it carried from position 2.
		rebound = list.getAdapter().getView(1, rebound, list);
		assertFalse(((Tab2Activity.ViewHolder) rebound.getTag()).checkbox.isChecked());
	}

	@Test
	public void theButtonWithNothingTickedOnlyShowsAToast() {
		runApps();
		Tab2Activity tab2 = open();

		// With nothing ticked, the click shows a toast, starts nothing and does not finish.
		tab2.findViewById(R.id.button1).performClick();

		assertEquals("No item selected!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab2).getNextStartedActivity());
		assertFalse(tab2.isFinishing());
	}

	@Test
	public void theButtonClosesTheTickedAppsAndTheResultCountsThem() {
		runApps();
		Tab2Activity tab2 = open();
		checkBoxOf(tab2, 0).performClick();
		checkBoxOf(tab2, 2).performClick();

		tab2.findViewById(R.id.button1).performClick();

		assertTrue(tab2.isFinishing());
		// Two rows were ticked, rows 0 and 2, so the static count is 2. Result, built below from
		// the started Intent, shows the same number.
		assertEquals(2, Tab2Activity.Killed_Size);
		ActivityManager am = (ActivityManager) tab2.getSystemService(Context.ACTIVITY_SERVICE);
		// The shadow keeps only the last package passed to killBackgroundProcesses. Maps at row 2
		// being last fits ticked rows being closed in list order.
		assertEquals("org.example.maps", shadowOf(am).getBackgroundPackage());
		Intent next = shadowOf(tab2).getNextStartedActivity();
		assertEquals(Result.class.getName(), next.getComponent().getClassName());
		// Result is built from the exact Intent that Tab2Activity started, so whatever that Intent
		// carries reaches it.
		Result result = Robolectric.buildActivity(Result.class, next).setup().get();
		assertEquals("2 background app(s) are closed successfully.",
				((TextView) result.findViewById(R.id.tv_finalInfo)).getText().toString());
	}

	@Test
	public void backFinishesTheList() {
		Tab2Activity tab2 = open();

		// Back finishes this screen at once, unlike Result, which asks first.
		tab2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertTrue(tab2.isFinishing());
	}

	@Test
	public void killFunctionClosesEveryProcessButItsOwn() {
		List<ActivityManager.RunningAppProcessInfo> running = runApps();
		Tab2Activity tab2 = open();
		// Ticking and closing one app finishes the activity. killFunction is then called on that
		// finished instance directly.
		checkBoxOf(tab2, 1).performClick();
		tab2.findViewById(R.id.button1).performClick();

		tab2.killFunction();

		for (ActivityManager.RunningAppProcessInfo process : running) {
			// The process name serves as the failure message. Every pid except this app's own must
			// be recorded as killed, including the system app and the :remote process, which never
			// had a row.
			assertEquals(process.processName, process.pid != android.os.Process.myPid(), ShadowProcess.wasKilled(process.pid));
		}
	}
}
