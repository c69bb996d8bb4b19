/*
 * Robolectric tests drive the app's activities end to end: splash timing and its interstitial, the
 * picture list and the intent it builds, Share's image and send through the content provider, and
 * the widget tap. picture() writes real JPEG files into the same external pictures folder that
 * ButtonScreen reads. launch() starts whatever activity the manifest marks as launcher.
 * ButtonScreen is built after the pictures exist because it reads the folder only in onCreate.
 */
package com.dorderex.jagannathrathayatraphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	
	/**
	 * Writes a JPEG that is width by 1 pixels, so a later decode can tell files apart by width
	 * alone (3 against 5).
	 */
	private File picture(String name, int width) throws Exception
	{
		File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}
	
	private SplashScreen launch() throws Exception
	{
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is taken from the manifest instead of naming SplashScreen, so the
		// manifest wiring is checked too; the cast below throws ClassCastException if another
		// activity is the launcher.
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so anything the activity schedules on create is
		// already posted.
		return (SplashScreen) Robolectric.buildActivity(type, launcher).setup().get();
	}
	
	private void assertOpensButtonScreen(SplashScreen splash)
	{
		assertEquals(ButtonScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
	
	@Test
	public void splashShowsTheInterstitialAfterFourSecondsThenOpensButtonScreen() throws Exception
	{
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long start = SystemClock.uptimeMillis();
		SplashScreen splash = launch();
		// The delay is measured from before launch, so time that setup already used is subtracted:
		// the clock ends at start plus 3999 ms, one short of four seconds.
		looper.idleFor(Duration.ofMillis(start + 3999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The interstitial is already loaded at this point, before the four seconds pass.
		assertTrue(splash.interstitialAd.a());
		// The one extra millisecond reaches exactly four seconds, which is when ButtonScreen must
		// start and the splash finish.
		looper.idleFor(Duration.ofMillis(1));
		assertOpensButtonScreen(splash);
		
		SplashScreen noAd = launch();
		// With no interstitial at all the splash must still move on after four seconds.
		noAd.interstitialAd = null;
		looper.idleFor(Duration.ofSeconds(4));
		assertOpensButtonScreen(noAd);
		
		// Back is pressed and the activity destroyed before the delay ends; idling past four
		// seconds afterwards must start nothing, so the pending step may not fire after destroy.
		ActivityController<SplashScreen> back = Robolectric.buildActivity(SplashScreen.class).setup();
		back.get().onBackPressed();
		assertTrue(back.get().isFinishing());
		back.pause().stop().destroy();
		looper.idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(back.get()).getNextStartedActivity());
	}
	
	@Test
	public void buttonScreenListsPicturesByNameAndOpensShare() throws Exception
	{
		// Built before any picture is written, so the folder is empty and the list has zero rows.
		ListView empty = Robolectric.buildActivity(ButtonScreen.class).setup().get().getListView();
		assertEquals(0, empty.getCount());
		
		// b.jpg is written before a.jpg so the test checks sorted order, not creation order.
		File b = picture("b.jpg", 2);
		File a = picture("a.jpg", 1);
		ButtonScreen screen = Robolectric.buildActivity(ButtonScreen.class).setup().get();
		ListView list = screen.getListView();
		assertEquals(2, list.getCount());
		assertEquals("a.jpg", list.getItemAtPosition(0));
		// Clicks position 1, which after sorting is b.jpg.
		list.performItemClick(null, 1, 1);
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(Share.class.getName(), share.getComponent().getClassName());
		assertEquals(1, share.getIntExtra("position", -1));
		assertArrayEquals(new String[] {a.getPath(), b.getPath()}, share.getStringArrayExtra("filepath"));
		assertArrayEquals(new String[] {"a.jpg", "b.jpg"}, share.getStringArrayExtra("filename"));
	}
	
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareShowsThePictureAndSendsItThroughTheFileProvider() throws Exception
	{
		picture("a.jpg", 3);
		File second = picture("b.jpg", 5);
		ButtonScreen screen = Robolectric.buildActivity(ButtonScreen.class).setup().get();
		// Position 1 is b.jpg, the 5-pixel file, so the shown image can be told from a.jpg.
		screen.getListView().performItemClick(null, 1, 1);
		// Share is built from the very intent ButtonScreen started, extras included.
		ActivityController<Share> controller = Robolectric.buildActivity(Share.class, shadowOf(screen).getNextStartedActivity()).setup();
		// Runs any work Share posted to the main looper before its views are checked.
		shadowOf(Looper.getMainLooper()).idle();
		Share share = controller.get();
		
		// Width 5 proves the tapped second file is shown, not the first (width 3).
		assertEquals(5, ((BitmapDrawable) share.fullImageView.getDrawable()).getBitmap().getWidth());
		assertEquals(1, share.adContainer.getChildCount());
		assertTrue(share.adContainer.getChildAt(0) instanceof AdView);
		
		share.shareButton.performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		// The started intent is a chooser; the real ACTION_SEND sits inside it under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertEquals("com.dorderex.jagannathrathayatraphotoframes.provider", uri.getAuthority());
		// Reading the uri back through the content resolver proves the provider authority serves
		// the very bytes of the chosen file.
		try (InputStream in = app.getContentResolver().openInputStream(uri))
		{
			assertArrayEquals(Files.readAllBytes(second.toPath()), in.readAllBytes());
		}
		
		assertFalse(share.isFinishing());
		share.onBackPressed();
		assertTrue(share.isFinishing());
	}
	
	@Test
	public void widgetTapOpensSplashScreen()
	{
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// createWidget runs the widget provider's update with this layout, so its views and click
		// intents exist.
		int id = widgets.createWidget(WatchWidget.class, R.layout.widget);
		// Clicking the image view fires the pending intent the provider set on it.
		widgets.getViewFor(id).findViewById(R.id.image).performClick();
		assertEquals(SplashScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
