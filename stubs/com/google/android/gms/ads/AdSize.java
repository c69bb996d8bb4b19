// Stand-in for the ad SDK's AdSize: the stand-in banner has no size to keep.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize
{
	/**
	 * Both arguments are ignored and the AdSize carries no width or height, where the SDK's AdSize
	 * holds both.
	 */
	public static AdSize a(Context context, int widthDp)
	{
		return new AdSize();
	}
}
