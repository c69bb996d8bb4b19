/*
 * Shows a splash layout, starts loading an interstitial and waits 4000 ms before leaving for
 * ButtonScreen. When the delay ends, it calls f if interstitialAd.a() is true; otherwise it starts
 * ButtonScreen and finishes. The listener's a callback also reloads the interstitial, then starts
 * ButtonScreen and finishes. onDestroy clears the handler so a pending delayed run cannot fire
 * after the activity is gone.
 */
package com.dorderex.jagannathrathayatraphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity
{
	public InterstitialAd interstitialAd;
	private final Handler handler = new Handler();
	
	public final void loadInterstitialAd()
	{
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// register the test device
		adRequestBuilder.a.d.add("5454AD1A74621262CCBA7A54D71E0406");
		interstitialAd.loadAd(adRequestBuilder.build());
	}
	public static void reloadInterstitialAd(SplashScreen activity)
	{
		activity.loadInterstitialAd();
	}
	
	/** Called when the activity is first created. */
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
		loadInterstitialAd();
		
		// The listener is set before the delayed check, so it is in place whenever f is called.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void a()
			{
				reloadInterstitialAd(SplashScreen.this);
				Intent i = new Intent(SplashScreen.this, ButtonScreen.class);
				startActivity(i);
				SplashScreen.this.finish();
			}
			
			public void onAdFailedToLoad(int errorCode)
			{
			}
			
			public void e()
			{
			}
		});
		
		// The 4000 ms delay gives the interstitial time to load before a.
		handler.postDelayed(new Runnable() {
			public void run()
			{
				
				if (interstitialAd != null && interstitialAd.a())
				{
					interstitialAd.f();
				}
				else
				{
					Intent i = new Intent(SplashScreen.this, ButtonScreen.class);
					startActivity(i);
					SplashScreen.this.finish();
				}
			}
		}, 4000);
	}
	
	@Override
	protected void onDestroy()
	{
		// Passing null removes every pending callback and message, including the delayed runnable.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
