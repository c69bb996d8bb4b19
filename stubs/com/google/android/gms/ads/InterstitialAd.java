// Stand-in for the ad SDK's InterstitialAd: with no ad server, a request for a set ad unit is
// loaded at once, and showing it closes it at once, as there is nothing to display.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;
	
	public InterstitialAd(Context context)
	{
	}
	
	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}
	
	public void loadAd(AdRequest request)
	{
		// A missing unit id just leaves the ad unloaded, where the SDK's InterstitialAd throws
		// IllegalStateException from loadAd.
		loaded = adUnitId != null;
	}
	
	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}
	
	/** Whether an ad is loaded. */
	public boolean a()
	{
		return loaded;
	}
	
	/** Shows the ad, which closes at once. */
	public void f()
	{
		if (loaded)
		{
			loaded = false;
			if (listener != null)
			{
				// The listener runs synchronously inside f(), while the SDK reports the close only
				// after the user dismisses the shown ad.
				listener.a();
			}
		}
	}
}
