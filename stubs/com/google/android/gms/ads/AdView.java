// Stand-in for the ad SDK's banner view: an empty view that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}
	
	/**
	 * The unit id is dropped, unlike the SDK view, whose getAdUnitId returns it.
	 */
	public void setAdUnitId(String adUnitId)
	{
	}
	
	public void setAdSize(AdSize adSize)
	{
	}
	
	/**
	 * Nothing is requested here, while the SDK's AdView fetches a banner and draws it.
	 */
	public void loadAd(AdRequest request)
	{
	}
	
	/** Destroy. */
	public void a()
	{
	}
	
	/** Pause. */
	public void c()
	{
	}
	
	/** Resume. */
	public void d()
	{
	}
}
