/*
 * Launches the activity as a device would, with a fixed signing certificate on the package, and
 * checks what creation leaves behind. That is the package name, version, signature hash and a zero
 * stored under numbered keys of Cocos2dxPrefsFile, the engine view as first content child and a
 * hidden banner in the second. BridgeTest reuses launch() and SIGNATURE.
 */
package com.fenrivo.BubbleSeaSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Tests compare stored and returned checksums against this certificate's hashCode.
	 */
	static final Signature SIGNATURE = new Signature("30820122");

	/** Starts the activity as its host does, the package signed as a device installs it. */
	static ActivityController<BubbleSeaSaga> launch() {
		// The package info must carry the signature before setup() runs creation, since creation
		// reads it.
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.fenrivo.BubbleSeaSaga");
		info.signatures = new Signature[] { SIGNATURE };
		return Robolectric.buildActivity(BubbleSeaSaga.class).setup();
	}

	@Test
	public void launchStoresPackageDataAndShowsEngineViewWithHiddenBanner() {
		BubbleSeaSaga activity = launch().get();

		SharedPreferences prefs = activity.getSharedPreferences("Cocos2dxPrefsFile", 0);
		assertEquals("com.fenrivo.BubbleSeaSaga", prefs.getString("19004", null));
		assertEquals("1.0", prefs.getString("19014", null));
		// Defaults differ from the expected values, so a missing key fails the assertion.
		assertEquals(SIGNATURE.hashCode(), prefs.getInt("19024", 1));
		assertEquals(0, prefs.getInt("19044", 1));

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		View banner = ((LinearLayout) content.getChildAt(1)).getChildAt(0);
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}
}
