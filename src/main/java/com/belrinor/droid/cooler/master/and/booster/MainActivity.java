/*
 * Inflates activity_main and wires its one button to start Tab2Activity with an explicit Intent.
 * This activity is not finished, so it stays beneath the list on the back stack.
 */
package com.belrinor.droid.cooler.master.and.booster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher. Its one button opens Tab2Activity.
 */
public class MainActivity extends Activity {

	Button btn_Menual;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// This runs after setContentView because the lookup needs the inflated layout; before it,
		// findViewById returns null.
		btn_Menual	=	findViewById(R.id.btn_Menual);
		btn_Menual.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Tab2Activity.class));
			}
		});
	}
}
