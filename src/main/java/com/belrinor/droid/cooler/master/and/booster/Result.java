/*
 * Shows the result screen after a cleanup. It reads the static Tab2Activity.Killed_Size count,
 * which the previous screen sets, into a message, hosts a banner ad and keeps one interstitial ad
 * loading. Home and Exit both try to show the interstitial, load a fresh one through ads() and
 * close this screen; Home first opens MainActivity. Back opens a confirm dialog whose two buttons
 * do the same show-and-reload. ads() runs first in onCreate because displayInterstitial()
 * dereferences the interstitial field.
 */
package com.belrinor.droid.cooler.master.and.booster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Result extends Activity {

	
	 private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
		private AdView adView;
	Button Home,Exit;
	ImageView image_Accept;
	TextView tv_finalInfo;
	Tab2Activity tab2;
	InterstitialAd interstitial;
	
protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        
        
       
        setContentView(R.layout.result);
        
        
        
		ads();
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
					
		// The admob view in the result layout must be a RelativeLayout, or this line throws.
		RelativeLayout adLayout = findViewById(R.id.admob);
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);	
			
	
	
        
        tab2 = new Tab2Activity();
        
        Home		=	findViewById(R.id.btn_home);
        Exit		=	findViewById(R.id.btn_exit);
     image_Accept	=	findViewById(R.id.Image_Accept);
        
    tv_finalInfo	=	findViewById(R.id.tv_finalInfo);
    
   
    
    // Tab2Activity.click() writes Killed_Size just before it launches this screen. For example,
    // with two rows ticked the text reads "2 background app(s) are closed successfully." If the
    // static was never written, it still holds its default of 0.
    tv_finalInfo.setText( Tab2Activity.Killed_Size + " background app(s) are closed successfully.");
   
    
    Home.setOnClickListener(new View.OnClickListener(){
    	
    	public void onClick(View v)
    	{
    		
    		startActivity(new Intent(Result.this, MainActivity.class));
    		displayInterstitial();
    		ads();
    		finish();
    		
    	}
    });
    
    Exit.setOnClickListener(new View.OnClickListener(){
    	
    	public void onClick(View v)
    	{
    		
    		displayInterstitial();
    		ads();
    		finish();
    		
    	}
    });
    
    
    
	}
	/**
	 * Shows nothing if the ad has not finished loading, and does not wait or retry.
	 */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();

		}
	}
	
	/**
	 * Replaces the interstitial field with a new instance and starts loading it. The earlier
	 * instance is dropped, so only the newest one can later be shown.
	 */
	public void ads(){
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		// Create ad request.
		AdRequest interstitialRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(interstitialRequest);

	}
	
	 /**
	  * Back asks before closing. Every other key goes to the default handling.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle("Confirm");
		        builder.setMessage("Are you sure you want to exit?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		                	finish();
		                	displayInterstitial();
		            		ads();
		            }
		            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int id) {
		                    dialog.dismiss();
		                    displayInterstitial();
		            		ads();
		                }
		            });
		        builder.show();        
		    }
		    // Back is consumed (true) once the dialog is shown, so only the Yes button closes the
		    // screen. Other keys return whatever the default handler returns.
		    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);            
		}
	
	protected void onDestroy() {
		// Releases the banner, which onCreate creates early, before the superclass teardown.
		adView.destroy();
		super.onDestroy();
	}
	
	
}
