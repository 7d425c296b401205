/*
 * Drives the Result screen under Robolectric. It checks that an AdView is the first child of the
 * admob container, that Home starts MainActivity and finishes, and that Exit finishes. It also
 * checks that Back opens a confirmation whose negative button keeps the screen and whose positive
 * button closes it.
 */
package com.belrinor.droid.cooler.master.and.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	@Test
	public void homeStartsTheMainScreenAndExitCloses() {
		Result result = Robolectric.buildActivity(Result.class).setup().get();
		assertTrue(((ViewGroup) result.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);

		result.findViewById(R.id.btn_home).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());

		// A fresh instance is needed because the first one is already finishing after Home.
		result = Robolectric.buildActivity(Result.class).setup().get();
		result.findViewById(R.id.btn_exit).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void backAsksBeforeItCloses() {
		Result result = Robolectric.buildActivity(Result.class).setup().get();

		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's dismissal is posted to the main looper, so the looper must idle before
		// isShowing can read false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(result.isFinishing());

		// Back opens a new dialog, so the latest dialog is fetched again rather than reusing the
		// dismissed one.
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(result.isFinishing());
	}
}
