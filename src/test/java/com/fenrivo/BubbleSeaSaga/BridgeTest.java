/*
 * Drives the activity's bb(cmd, data1, data2) entry point and its static callbacks as native code
 * would, then checks the effects through Robolectric: started intents, a killed process, toasts,
 * banner visibility and log lines. Calls into native code log under cocos2dcpp, the activity's own
 * trace under Helper, and the ad and Chartboost stubs under their own tags. Timed work is advanced
 * with the main looper's idleFor, so each delay is checked to the millisecond.
 */
package com.fenrivo.BubbleSeaSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Each job of the bridge, reached as the native side reaches it. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	private ActivityController<BubbleSeaSaga> controller;
	private BubbleSeaSaga activity;
	private View banner;

	@Before
	public void setUp() {
		controller = LaunchTest.launch();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is the first child of the LinearLayout in the second slot of the content
		// view.
		banner = ((LinearLayout) content.getChildAt(1)).getChildAt(0);
		ShadowLog.clear();
	}

	/**
	 * Idling for zero runs work posted with no delay; tests that time a delay call activity.bb
	 * directly and idle themselves.
	 */
	private void bb(int cmd, int data1, int data2) {
		activity.bb(cmd, data1, data2);
		idle(0);
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private List<String> logsOf(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private List<String> nativeCalls() {
		return logsOf("cocos2dcpp");
	}

	/** Whether the activity logged the message since the last look, then clears the log. */
	private boolean logged(String message) {
		boolean logged = logsOf("Helper").contains(message);
		ShadowLog.clear();
		return logged;
	}

	private boolean offered() {
		return logged("receivePurchCmd: 0");
	}

	private boolean interstitialShown() {
		return logged("adm onAdOpened");
	}

	@Test
	public void linksOpenStoreAndStudioPagesAndUnknownCommandDoesNothing() {
		bb(1, 0, 0);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.fenrivo.BubbleSeaSaga", rate.getDataString());

		bb(13, 0, 0);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.game-studio.example", page.getDataString());

		bb(99, 0, 0);
		// Waiting 3000 ms passes the longest delay seen here, the banner's 2500 ms, so any late
		// effect of cmd 99 would surface.
		idle(3000);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(nativeCalls().isEmpty());
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void quitRequestKillsTheProcess() {
		bb(8, 0, 0);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void purchaseCreditReachesNativeCode() {
		bb(10, 7, 3);
		assertEquals(List.of("BuySuccess 7 3 0"), nativeCalls());
	}

	@Test
	public void unpaidPathCreditsOnlyPayPointsThreeAndFour() {
		// Called directly so the 300 ms delay shows: at 299 ms nothing has reached native code, at
		// 300 the credit arrives.
		activity.bb(53, 0, 0);
		idle(299);
		assertTrue(nativeCalls().isEmpty());
		idle(1);
		assertEquals(List.of("BuySuccess 0 0 0"), nativeCalls());

		ShadowLog.clear();
		activity.bb(54, 0, 0);
		idle(300);
		// getMoreFree repeats the credit of cmd 54, giving two identical lines.
		activity.getMoreFree();
		idle(0);
		assertEquals(List.of("BuySuccess 0 5 0", "BuySuccess 0 5 0"), nativeCalls());

		ShadowLog.clear();
		// Neither cmd 58 nor a following getMoreFree credits anything, so getMoreFree does not
		// replay the earlier cmd 54 credit.
		bb(58, 0, 0);
		activity.getMoreFree();
		idle(0);
		assertTrue(nativeCalls().isEmpty());
	}

	@Test
	public void paidPurchaseCreditsThePayPointThatEachShopOfferSets() {
		// With no offer opened, receivePurchCmd(1) credits pay point 0 and stores 8471 under key
		// 19034.
		BubbleSeaSaga.receivePurchCmd(1);
		idle(0);
		assertEquals(List.of("BuySuccess 0 0 0"), nativeCalls());
		assertEquals(8471, activity.getSharedPreferences("Cocos2dxPrefsFile", 0).getInt("19034", 0));

		// Each row is cmd, data1, data2 and the pay point that receivePurchCmd(1) then credits; 55
		// and 90 carry the arguments that make them open the shop, and 90 credits pay point 9 like
		// 59.
		int[][] offers = { { 51, 0, 0, 1 }, { 52, 0, 0, 2 }, { 53, 0, 0, 3 }, { 54, 0, 0, 4 }, { 55, 1, 1, 5 },
				{ 56, 0, 0, 6 }, { 57, 0, 0, 7 }, { 58, 0, 0, 8 }, { 59, 0, 0, 9 }, { 90, 0, 2, 9 } };
		for (int[] offer : offers) {
			ShadowLog.clear();
			activity.bb(offer[0], offer[1], offer[2]);
			idle(300);
			assertTrue("offer " + offer[0], logged("receivePurchCmdSuccess Type: 0"));
			BubbleSeaSaga.receivePurchCmd(1);
			idle(0);
			assertEquals(List.of("BuySuccess " + offer[3] + " 0 0"), nativeCalls());
		}
	}

	@Test
	public void firstTimeOffersShowOncePastLevelOneSharedWithLoginGift() {
		// Cmd 52 with (1,1) shows nothing; cmd 90 with data2 2 shows the offer, after which 52 and
		// 59 with data1 1 stay silent while data1 0 still shows them.
		bb(52, 1, 1);
		assertFalse(offered());
		bb(90, 0, 2);
		assertTrue(offered());
		bb(52, 1, 2);
		assertFalse(offered());
		bb(59, 1, 2);
		assertFalse(offered());
		bb(52, 0, 0);
		assertTrue(offered());
		bb(59, 0, 0);
		assertTrue(offered());
	}

	@Test
	public void passGiftShowsOnFirstPassThenEveryThird() {
		// data1 0 shows no gift and does not count; with data1 1 the gift shows on the first,
		// fourth and seventh call.
		bb(55, 0, 1);
		assertFalse(offered());
		boolean[] expected = { true, false, false, true, false, false, true };
		for (boolean shows : expected) {
			bb(55, 1, 1);
			assertEquals(shows, offered());
		}
	}

	@Test
	public void levelStartShowsBannerLateAndBannerCommandsFollowIt() {
		bb(21, 0, 0);
		assertEquals(View.INVISIBLE, banner.getVisibility());

		// Cmd 80 with (1,0) shows the banner and loads one ad only after 2500 ms.
		bb(80, 1, 0);
		idle(2499);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertTrue(logsOf("AdView").isEmpty());
		idle(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(List.of("loadAd"), logsOf("AdView"));

		bb(20, 0, 0);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		bb(21, 0, 0);
		assertEquals(View.VISIBLE, banner.getVisibility());

		bb(80, 1, 3);
		idle(3000);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertFalse(offered());

		// With data2 1 the banner hides at once and cmd 21 no longer brings it back.
		bb(80, 1, 1);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		bb(21, 0, 0);
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void levelEndHandsOnPassGiftAndShowsInterstitialOnceCounterReachesTwelve() {
		// Cmd 80 with (1,1) shows the pass offer at 500 ms and an interstitial at 1000 ms.
		bb(80, 1, 1);
		idle(499);
		assertFalse(offered());
		idle(1);
		assertTrue(offered());
		idle(499);
		assertFalse(interstitialShown());
		idle(1);
		assertTrue(interstitialShown());

		// After that show, (1,2) alone brings no interstitial; a following (1,10) brings one at
		// 1000 ms with no offer at 500.
		bb(80, 1, 2);
		idle(1000);
		assertFalse(interstitialShown());
		bb(80, 1, 10);
		idle(500);
		assertFalse(offered());
		idle(500);
		assertTrue(interstitialShown());

		// With data1 5 or 0 no interstitial shows, even for data2 10, yet a later (1,1) shows one.
		bb(80, 5, 1);
		bb(80, 0, 10);
		idle(1000);
		assertFalse(interstitialShown());
		bb(80, 1, 1);
		idle(1000);
		assertTrue(interstitialShown());
	}

	@Test
	public void interstitialShowsWhenLoadedAndLoadsAgain() {
		// Cmds 30 and 32 each open and close a loaded interstitial, then start a new load whose
		// onAdLoaded arrives during the idle.
		for (int cmd : new int[] { 30, 32 }) {
			bb(cmd, 0, 0);
			assertTrue(logsOf("Helper").containsAll(List.of("adm onAdOpened", "adm onAdClosed")));
			assertTrue(logged("adm onAdLoaded"));
		}
		bb(31, 0, 0);
		assertFalse(logged("adm onAdLoaded"));
	}

	@Test
	public void rewardedVideoRewardsWhenLoadedElseToastsAndLoadsAnother() {
		// Both calls run before any idle: one finds a loaded video and credits 1001, the other
		// toasts and starts a reload whose loaded callback comes on the idle.
		activity.bb(33, 0, 0);
		activity.bb(33, 0, 0);
		idle(0);
		assertEquals(List.of("BuySuccess 1001 0 0"), nativeCalls());
		assertEquals("No Rewarded Video Now, Please Retry Later.", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("onRewardedVideoAdLoaded"));
	}

	@Test
	public void checksumIsSignatureHashPlusAppIdAndActivityIsReturned() {
		assertEquals(LaunchTest.SIGNATURE.hashCode(), activity.b());
		assertEquals(activity, BubbleSeaSaga.rtnActivity());
	}

	@Test
	public void lifecycleHandsOnToAdsAndChartboostAndBackKeyFinishesAndDestroyReleasesAds() {
		controller.pause();
		assertEquals(List.of("pause"), logsOf("AdView"));
		assertEquals(List.of("pause"), logsOf("RewardedVideoAd"));
		assertEquals(List.of("onPause"), logsOf("Chartboost"));
		controller.resume();
		assertEquals(List.of("pause", "resume"), logsOf("AdView"));
		assertEquals(List.of("pause", "resume"), logsOf("RewardedVideoAd"));
		assertEquals(List.of("onPause", "onResume"), logsOf("Chartboost"));

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(List.of("pause", "resume", "pause", "destroy"), logsOf("AdView"));
		assertEquals(List.of("pause", "resume", "pause", "destroy"), logsOf("RewardedVideoAd"));
	}
}
