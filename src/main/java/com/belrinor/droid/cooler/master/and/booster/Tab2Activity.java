/*
 * Lists the user's non-system apps that have running processes, lets the user tick rows, and on
 * the button press asks ActivityManager to kill the ticked packages before opening Result.
 * onCreate calls getAllICONS() to fill three parallel lists: items for labels, icons for drawables
 * and pkgname for package names. It then sizes thumbnailsselection from the label count.
 * ImageAdapter reads the lists and the flag array by row position, and click() maps ticked
 * positions back to package names by that same index. The number of packages handled is left in
 * the static Killed_Size for Result to show.
 */
package com.belrinor.droid.cooler.master.and.booster;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Tab2Activity extends Activity {
	
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	InterstitialAd interstitial;
	 private int c;
	    
	    /**
	     * One flag per listed row, indexed by row position. The row checkbox toggles it and
	     * click() reads it.
	     */
	    private boolean thumbnailsselection[];
	    
	    /**
	     * Row count fixed in onCreate from items.size(); the adapter reports it from getCount().
	     */
	    private int count;
	    /**
	     * Static so that Result can read it after this activity finishes. It holds the number of
	     * ticked rows from the last click() that had a selection.
	     */
	    public static int Killed_Size;
	    TextView tv_itemInfo,tv_count_Size;
	    /**
	     * Parallel to icons and pkgname: index i in each list describes the same row, so entries
	     * must be appended together.
	     */
	    ArrayList<String> items = new ArrayList<String>();
	    ArrayList<Drawable> icons = new ArrayList<Drawable>();
	    
	    PackageManager pm;
	    Drawable dd;
	    ActivityManager am ;
	    /**
	     * Row positions ticked at the last click(), in ascending order.
	     */
	    ArrayList<Integer> posSel;
	    List<ActivityManager.RunningAppProcessInfo> procInfos,procInfos2;
	    Button btn_Cool;
	
	    ArrayList<String> pkgname = new ArrayList<String>();
		public static boolean anySelected;
	    /**
	     * Static copy of count, set in onCreate.
	     */
	    public static int item_Num;
	    
	    private ListView listview;


	
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab2activity);
     
        tv_itemInfo			=	findViewById(R.id.tv_Items_info);
        tv_count_Size		=	findViewById(R.id.tv_Items_sizeee);
        btn_Cool			=	findViewById(R.id.button1);
        
        
        ads();
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
					
		// Unlike in Result, the admob view in this layout must be a LinearLayout for this cast to
		// succeed.
		LinearLayout adLayout = findViewById(R.id.admob);
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);	
        
        procInfos2 = null;
        
        // This must run before count is taken and before thumbnailsselection is sized. It also
        // sets am, which click() uses.
        getAllICONS();
        
        
        // count is frozen here, so the rows are not rebuilt if processes change while the screen
        // is open.
        count	=	items.size();
        item_Num=	count;
        Log.d("size of icons list", ""+dd);
        
        // Sized from count, so every row position has a flag, starting at false.
        thumbnailsselection = new boolean[count];
        
        
        listview = findViewById(R.id.listView1);

        listview.setAdapter(new ImageAdapter(this));
        
        
        
        // With zero rows the list is empty, and click() can only show the "No item selected!"
        // toast.
        if(items.size()==0)
        {
        	
        	tv_itemInfo.setText("No Item Is Consuming Battery.");
            Log.d("Count Value", ""+count);
        }
        else
        {
        	
        	tv_itemInfo.setText("Close the following "+count+" background apps to cooldown the phone");
        }
	}
    
    
	 
    /**
     * Acts only for the view whose id is button1. It collects the ticked positions into posSel. If
     * there are none it shows a toast; otherwise it starts Result, finishes this activity and, for
     * each position, kills and restarts that row's package. Example: flags {false, true, true}
     * give posSel [1, 2], so pkgname[1] and pkgname[2] are handled and Killed_Size becomes 2. In
     * both cases the interstitial is then offered and reloaded.
     */
    public void click(View v) 
    {
    	if(v.getId()==R.id.button1)
    	{
    		posSel=new ArrayList<Integer>();
            posSel.clear();
            // anySelected is static and is reset on every click, so it reflects only this press.
            anySelected = false;
    		
    		for (int i = 0; i < thumbnailsselection.length; i++) {
	            if (thumbnailsselection[i] == true) {
	            	anySelected = true;
	                Log.e("sel pos thu-->", "" + i);
	                posSel.add(i);
	
	            }
	   }
    		
    		if (anySelected == false) {
	            Toast.makeText(Tab2Activity.this, "No item selected!", Toast.LENGTH_SHORT).show();
	   
    		}
    		else 
    		{
	        	
				// startActivity only queues the launch, so the loop below finishes on this thread
				// before Result.onCreate reads Killed_Size.
				startActivity(new Intent(Tab2Activity.this,Result.class));
				finish();	        	
	            
	            for (int i = 0; i < posSel.size(); i++)
	            {
	                int position = posSel.get(i);
	                Log.d("BBBBBB-->", "" + position);
	
	                // Relies on pkgname following the same index order as the rows built from
	                // items.
	                String value = pkgname.get(position);
	                Log.d("valueeeee-->", "" + value);
	                
	                // am comes from getAllICONS(), which runs in onCreate.
	                am.killBackgroundProcesses(value);	        
	                am.restartPackage(value);	                
	                // Written on each pass with the same value, the total number of ticked rows.
	                Killed_Size = posSel.size();
	                
	            }
	            
    		}
    		
    		
    	displayInterstitial();
    		ads();
        }
    }
    
    /**
     * Goes through every running process that ActivityManager reports, skipping only this app's
     * own pid. For each one it sends a kill by pid and also asks killBackgroundProcesses to act on
     * its process name. posSel must already be set by click(), because its size is logged for each
     * process.
     */
    public  void killFunction(){
    	final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
    							
    	List<ActivityManager.RunningAppProcessInfo> runAppList = activityManager.getRunningAppProcesses();
	    

    			
    			int listsize = runAppList.size();
    			
    			if (runAppList != null)
    			{
    				for (int j= 0; j < listsize; j++)
    				{
    					if ( runAppList.get(j).pid != android.os.Process.myPid() )
    					{
    						
    						android.os.Process.killProcess( runAppList.get(j).pid );
    						Log.e("ttttttt new position -->", ""+posSel.size());
    						
    						activityManager.killBackgroundProcesses( runAppList.get(j).processName);
    					}
    				}
    			}

    }
    
    
    /**
     * Fills items, icons and pkgname from the running processes. It sets pm and am, which click()
     * later uses, and reads the process list once. For each process it looks up the application
     * label, info and icon. Rows are added only for apps without FLAG_SYSTEM whose pid is not this
     * app's.
     */
    public void getAllICONS() {
    	          
        pm = getPackageManager();
        
        am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        procInfos = am.getRunningAppProcesses();
        
     
            // This catch sits outside the loop, so a NullPointerException outside the lookup below
            // ends the scan for all remaining processes.
            try {
                if (procInfos != null) {
                    for (int k = 0; k < procInfos.size(); k++) {
                       String   packageName	=	procInfos.get(k).processName;
                       
                       if(packageName.equals("com.google.android.gms")) 
                       {
                    	   packageName	=	null;
                    	}
                       
                            try {
                            	
                            	String pName;
                            	
                                pName = (String) pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                                Log.e("aray item-->", ""+items.size());
                               
                                
                                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                                // Uses the process name straight from procInfos rather than
                                // packageName, so the Play services clearing above does not affect
                                // this lookup.
                                Drawable ico = getPackageManager().getApplicationIcon(procInfos.get(k).processName);
                                Log.e("ico-->", ""+ico);

                                
                                // A clear FLAG_SYSTEM marks a user-installed app; system apps are
                                // kept out of the lists.
                                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) 
                                {         
                                	
                                	if ( !(procInfos.get(k).pid == android.os.Process.myPid())
                        					&& !(pkgname.contains("com.google.android.gms")))
                                	{
                                		// items and icons are appended under the same condition,
                                		// which keeps their indexes aligned for getView().
                                		items.add("" + pName);
                                	}
                                	
                                	Log.d("pkg value", ""+(pkgname.contains("com.google.android.gms")));
                                	
                                } 	
                                
                                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                	
                                	if(!(procInfos.get(k).pid==android.os.Process.myPid()) &&
                                		      !(pkgname.contains("com.google.android.gms")))
                                	         {
                                			                               	             
                                		icons.add(ico);
                                		
                                       	 }
                                     }
                         
                                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                                	if(!(procInfos.get(k).pid==android.os.Process.myPid()))
                    {
                               	 // pkgname is appended under only the system and pid checks.
                               	 // click() indexes it by row position, so it must stay in step
                               	 // with items.
                               	 pkgname.add(packageName);
                               	}
                               	Log.e("packageName-->", ""+packageName);
                                } 
                            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                                // A failure for one process is logged, and the scan moves on to
                                // the next process.
                                Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.getMessage());
                                
                            }
                    }
                }
            } catch (NullPointerException n) {
                
            }
        
        
    }
    /**
     * Back closes this screen at once, with no confirm step, then offers and reloads the
     * interstitial. Other keys go to the default handler.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			finish();
			displayInterstitial();
			ads();
			return true;

		} else {
			return super.onKeyDown(keyCode, event);

		}

	}
    
    protected void onDestroy() {
    	adView.destroy();
    	super.onDestroy();
    }
    

	/**
	 * Depends on ads() having run in onCreate, because interstitial is only assigned there and in
	 * later ads() calls.
	 */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();

		}
	}
	
	/**
	 * Each call builds and loads a new InterstitialAd, which replaces the one held in the field.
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
     * Binds row position p to items[p], icons[p] and thumbnailsselection[p]. getCount() returns
     * the count fixed in onCreate, and getItem and getItemId both return the position itself.
     */
    public class ImageAdapter extends BaseAdapter {
    	
        

        private LayoutInflater mInflater;
        private Context mContext;
        
        
        public ImageAdapter(Context c) {
        	mContext = c;
        }

        public int getCount() { 
            return count;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

       

        /**
         * Reuses a recycled row through its ViewHolder tag, or inflates row_photo and caches its
         * three child views. The child views' ids are overwritten with the row position so that
         * the checkbox listener can recover which flag to flip. Listeners are attached again on
         * each bind because a recycled row may show a different position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
 
        	ViewHolder holder;
           
        	if (convertView == null) 
        	{
        		holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_photo, null);
                holder.textview = convertView.findViewById(R.id.thumbImage);
                holder.checkbox = convertView.findViewById(R.id.itemCheckBox);
                holder.iv=convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        	
            holder.checkbox.setId(position);
            holder.textview.setId(position);
            holder.iv.setId(position);
            	
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    int id = cb.getId();
                    // The click has already toggled the box itself; setting it from the flipped
                    // flag keeps the box and thumbnailsselection in agreement.
                    if (thumbnailsselection[id]) {
                        cb.setChecked(false);
                        thumbnailsselection[id] = false;
                        
                    } else {
                        cb.setChecked(true);
                        thumbnailsselection[id] = true;
                    }
                }

            });
            
           
            holder.textview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                   }
            });
            holder.iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
    
                }
            });
            
            
            holder.textview.setText(items.get(position));
            Log.i("checking",""+String.valueOf(icons.get(position)));
            Log.d("checking" , ""+String.valueOf(icons.get(position)));
            holder.iv.setBackgroundDrawable(icons.get(position));
            // Restores the stored flag, so a recycled row does not keep the tick from the position
            // it showed before.
            holder.checkbox.setChecked(thumbnailsselection[position]);
            holder.id = position;
            
            return convertView;
        }
    }

    /**
     * Caches a row's child views on the row through setTag, so rebinding skips findViewById. id
     * records the last position bound.
     */
    class ViewHolder {
    	
        TextView textview;
        CheckBox checkbox;
        ImageView iv;
        int id;
    }

   
	
}
