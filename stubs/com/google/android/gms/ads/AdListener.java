// Stand-in for the ad SDK's AdListener: no ad service is rebuilt here.
package com.google.android.gms.ads;

public abstract class AdListener
{
	/** The ad was closed. */
	public void a()
	{
	}
}
