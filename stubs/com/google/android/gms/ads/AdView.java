package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner, which no registry here serves: an empty View of the banner's
 * size that the screens place in their layout. There is no ad server here, so no banner loads.
 */
public class AdView extends View {

	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
				resolveSize((int) (adSize.height * density), heightMeasureSpec));
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * This requests nothing, unlike the SDK's AdView, which fetches a banner.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	/** The screens call this as they are destroyed; this empty view holds nothing to release. */
	public void destroy() {
	}
}
