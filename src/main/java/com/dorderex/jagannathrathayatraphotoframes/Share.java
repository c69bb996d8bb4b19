/*
 * Shows one image file, chosen by index from a path array in the launching Intent, and shares it
 * through the system chooser as a FileProvider content URI. A banner ad is built once the
 * container has been laid out, sized to the container's width in density-independent units. The
 * activity forwards pause, resume and destroy to the banner. An interstitial is loaded at
 * creation. Pressing back installs a listener whose a callback reloads the interstitial and
 * finishes, then calls f when interstitialAd.a() is true, or finishes at once.
 */
package com.dorderex.jagannathrathayatraphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Share extends Activity
{
	public ImageView fullImageView;
	public ImageView shareButton;
	
	public InterstitialAd interstitialAd;
	public FrameLayout adContainer;
	public AdView bannerAdView;
	
	/**
	 * Builds a fresh AdView on every call and makes it the container's only child, so repeated
	 * calls do not stack banners.
	 */
	public static void loadBannerAd(Share activity)
	{
		activity.bannerAdView = new AdView(activity);
		activity.bannerAdView.setAdUnitId(activity.getString(R.string.app_AD_bannerid));
		
		activity.adContainer.removeAllViews();
		activity.adContainer.addView(activity.bannerAdView);
		
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		
		float density = displayMetrics.density;
		float width = activity.adContainer.getWidth();
		// A width of 0 means the container has not been measured yet, so the full screen width in
		// pixels is used instead.
		if (width == 0f)
		{
			width = displayMetrics.widthPixels;
		}
		// Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.75 gives 392.7,
		// truncated to 392 by the int cast.
		width = width / density;
		
		activity.bannerAdView.setAdSize(AdSize.a(activity, (int) width));
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// register the test devices
		adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
		adRequestBuilder.a.d.add("5454AD1A74621262CCBA7A54D71E0406");
		activity.bannerAdView.loadAd(adRequestBuilder.build());
	}
	
	
	public final void loadInterstitialAd()
	{
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// register the test device
		adRequestBuilder.a.d.add("5454AD1A74621262CCBA7A54D71E0406");
		interstitialAd.loadAd(adRequestBuilder.build());
	}
	public static void reloadInterstitialAd(Share activity)
	{
		activity.loadInterstitialAd();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.app_AD_intrestialid));
		loadInterstitialAd();
		
		adContainer = findViewById(R.id.ad_view_container);
		// Posting defers the banner until after layout, when adContainer.getWidth() can return a
		// real width.
		adContainer.post(new Runnable() {
			@Override
			public void run()
			{
				loadBannerAd(Share.this);
			}
		});
		
		shareButton = findViewById(R.id.share);
		
		Intent in = getIntent();
		
		// Requires the Intent to carry extras, and position must be a valid index into filePaths
		// or the array access throws.
		final int position = in.getExtras().getInt("position");
		final String[] filePaths = in.getStringArrayExtra("filepath");
		in.getStringArrayExtra("filename");
		
		fullImageView = findViewById(R.id.full_image_view);
		// decodeFile returns null for a missing or undecodable file, which leaves the ImageView
		// empty.
		Bitmap bmp = BitmapFactory.decodeFile(filePaths[position]);
		
		fullImageView.setImageBitmap(bmp);
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v)
			{
				
				Intent share = new Intent(Intent.ACTION_SEND);
				// The MIME type is fixed as JPEG whatever the file actually holds.
				share.setType("image/jpeg");
				
				File pictureFile = new File(filePaths[position]);
				// The authority string must match a FileProvider declared for this app, or
				// getUriForFile throws.
				Uri uri = FileProvider.getUriForFile(Share.this, "com.dorderex.jagannathrathayatraphotoframes.provider", pictureFile);
				
				share.putExtra(Intent.EXTRA_STREAM, uri);
				Share.this.startActivity(Intent.createChooser(share, "Share Image"));
			}
		});
		
	}
	@Override
	public void onBackPressed()
	{
		
		// Replaces the listener on every back press; its a callback loads a new interstitial
		// before finishing.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void a()
			{
				reloadInterstitialAd(Share.this);
				Share.this.finish();
			}
			
			public void onAdFailedToLoad(int errorCode)
			{
			}
			
			public void e()
			{
			}
		});
		if (interstitialAd != null && interstitialAd.a())
		{
			interstitialAd.f();
		}
		else
		{
			finish();
		}
	}
	
	@Override
	public void onDestroy()
	{
		// bannerAdView stays null until the posted runnable has run, so every lifecycle call
		// checks it first.
		if (bannerAdView != null)
		{
			bannerAdView.a();
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause()
	{
		if (bannerAdView != null)
		{
			bannerAdView.c();
		}
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if (bannerAdView != null)
		{
			bannerAdView.d();
		}
	}
}
