// Stand-in for the ad SDK's AdRequest: it only carries the test devices.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest
{
	public final Set<String> d = new HashSet<String>();
	
	public static class Builder
	{
		public final AdRequest a = new AdRequest();
		
		public AdRequest build()
		{
			return a;
		}
	}
}
