/*
 * Hosts a cocos2d-x game in an Android activity and connects it to ads, store and web links, and
 * purchase results. Game commands arrive through bb or the static receivePurchCmd. They become
 * Messages on a main-looper Handler, which dispatches them by number to offer, ad or purchase
 * methods. Offer methods store a PRICE and PAYPOINT in shared fields and call showPayDialog, which
 * loops back as message 41. Purchase and reward results end as message 10, which runs the native
 * BuySuccess on the GL thread. onCreate must run first, because it builds the handler, preferences
 * and ad objects that the rest of the class uses.
 */
package com.fenrivo.BubbleSeaSaga;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BubbleSeaSaga extends Cocos2dxActivity {
	static {
		// Loads the native game library when the class is loaded, so the native BuySuccess can be
		// bound before any call reaches it.
		System.loadLibrary("cocos2dcpp");
	}

	public static BubbleSeaSaga actInstance;

	//debug
	public static final boolean Debug_Mode = true;
	static final String IabTAG = "Helper";
	public static String SPNAME = "Cocos2dxPrefsFile";
	/**
	 * Parsed with Integer.parseInt in onCreate and receivePurchCmdSuccess, so it must stay a
	 * decimal integer string or both calls throw NumberFormatException.
	 */
	private static String APPID = "0";

	private String package_name;
	private int package_signs;
	private String package_version;

	/**
	 * These string fields are preference keys for entries in the KGShared file, not the stored
	 * values themselves.
	 */
	private String package_String = "19004";           // 这个是校验包名
	private String version_String = "19014";           // 这个是游戏版本号
	private String signs_String = "19024";            // 这个是游戏签名
	private String Iabbuy_String = "19034";         // 已经IAB购买
	/**
	 * Written under Iabbuy_String when a type-1 purchase result arrives; onCreate reads it back
	 * into hasIabbuy4, with 0 when nothing is stored.
	 */
	private int Iabbuy_Value = 8471;                // 计算值
	int hasIabbuy4 = 0;// 已经购买收费点4
	private String keyId_String = "19044";             // APPID是否和存储一致

	private int AllLife_Count = 0;

	/**
	 * Set by each offer method just before showPayDialog. receivePurchCmdSuccess reads PAYPOINT
	 * later, so the last offer shown decides what a result grants.
	 */
	private String PRICE;
	private String PAYPOINT;
	SharedPreferences KGShared;

	//get honor after purchase
	private int getHonorAfterPurch = 0;
	/**
	 * Copied from the arguments of message 10. The queued GL-thread runnable reads these fields
	 * when it runs, not when it is posted.
	 */
	private int typeAfterPurch = 0;

	//fullscreen ad
	private int FsShowCount = 0;
	/**
	 * Interstitial pacing counters. FsShow grows in ShowAllFSAds and resets only when an
	 * interstitial is shown; FsShowCount paces the level-pass offer in getPassGift. onCreate seeds
	 * both.
	 */
	private int FsShow = 0;

	/**
	 * Shared by getMoreLevels and getDaliyGift. Once either shows a type-1 offer, no further
	 * type-1 offer appears until the activity is created again.
	 */
	private Boolean FirstShowPay;

	// Banner ad
	private LinearLayout layout = null;
	private AdView adView = null;
	private InterstitialAd interstitial = null;

	/**
	 * Rechecked when the delayed message 21 runs, so a SetAdInvisible call within 2.5 s of
	 * SetAdvisible keeps the banner hidden.
	 */
	private Boolean AdmobVISIBLE = false;

	// RewardedVideo
	private RewardedVideoAd mRewardedVideoAd = null;

	private int add_keyId;                      // 签名中的APPID
	private int add_signs;                      // 签名的哈希值
	private int keyId_back;                     // APPID
	private int keyId_save;                     // 保存的APPID

	private String GAMENAME ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actInstance = this;
		package_name = getPackageName();
		KGShared = getSharedPreferences(SPNAME, MODE_PRIVATE);
		payActivity = this;

		GAMENAME = getString(R.string.app_name);

		// Runs on the main looper, so every view and ad call below happens on the UI thread,
		// whatever thread called bb. The message number picks the action, and arg1/arg2 carry its
		// parameters.
		handler = new Handler(getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:                // 评论
						try {
							// The market: scheme needs a store app to handle it. If none is
							// installed, startActivity throws and the catch only prints the trace.
							Uri uri = Uri.parse("market://details?id="  + package_name);
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(it);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 8:                // 关闭, 结束
						setFinish();
						break;
					case 10:                // 购买成功
						typeAfterPurch = msg.arg1;
						getHonorAfterPurch = msg.arg2;
						// BuySuccess is native game code, so it is queued onto the GL render
						// thread instead of being called from the UI thread.
						mGLSurfaceView.queueEvent(new Runnable() {
										   @Override
										   public void run() {
											   BuySuccess(typeAfterPurch, getHonorAfterPurch, 0);
										   }
									   }
						);
						break;
					case 13:                // 打开网页
						setFakeAdd();
						break;

					case 20:   // Ad off
						if (adView != null){
							adView.setVisibility(View.INVISIBLE);
							Log.i("Helper", "**** SetAdInvisible OFF: ");
						}
						break;
					case 21:
						if (adView != null){
							if (AdmobVISIBLE)
							{
								adView.setVisibility(View.VISIBLE );
								// Each show makes a fresh request, so the banner refreshes every
								// time it reappears.
								adView.loadAd(new AdRequest.Builder().build());
								Log.i("Helper", "**** SetAdvisible ON");
							}
						}
						break;

					case 30:   // Show interstial ad
						FSContextShow(0);
						break;

					case 31:   // Cache interstial ad
						FSContextCache();
						break;
					case 32:   // Quit show interstial ad
						FSContextShow(1);
						break;

					case 33:   // Show RewardedVideo ad
						FSRewardedVideo();
						break;

					case 40:                // 成功购物
						// Messages 40 and 41 carry the static receivePurchCmd result back to an
						// instance call: 40 is a type-1 result and 41 is a type-0 result.
						receivePurchCmdSuccess(1);
						break;

					case 41:                // 成功购物
						receivePurchCmdSuccess(0);
						break;

					case 80:
						startLevel(msg.arg1,msg.arg2);
						break;

					case 90:
						getLoginGift(msg.arg1,msg.arg2);
						break;

					case 51:
						getMoreGold();
						break;

					case 52:
						getMoreLevels(msg.arg1,msg.arg2);
						break;

					case 53:
						getMoreProps();
						break;

					case 54:
						getRestart();
						break;

					case 55:
						getPassGift(msg.arg1,msg.arg2);
						break;

					case 56:
						getLife();
						break;

					case 57:
						getAllPets();
						break;

					case 58:
						getAllScene();
						break;

					case 59:
						getDaliyGift(msg.arg1, msg.arg2);
						break;

					default:
						break;
				}
			}
		};

		hasIabbuy4 = KGShared.getInt(Iabbuy_String, 0);
		// With FsShowCount at 10, the first getPassGift call with a positive level shows its offer
		// (10 + 4 ≥ 10). With FsShow at 12, the first qualifying ShowAllFSAds call requests an
		// interstitial.
		FsShowCount = 10;
		FsShow = 12;
		PRICE = "0";
		PAYPOINT = "0";
		FirstShowPay = true;
		add_keyId = Integer.parseInt(APPID);
		add_signs = 0;
		keyId_back = 0;
		keyId_save = 0;

		// Needs KGShared and add_keyId, which are set above.
		kuge_init();     // 获取包名签名  初始化
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

		// The banner sits in a full-screen LinearLayout pinned top-centre and laid over the GL
		// view by addContentView. It starts loading at once but stays invisible until
		// SetAdvisible.
		layout = new LinearLayout(this);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER );
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setVisibility(View.INVISIBLE);

		AdmobVISIBLE = false;

		BubbleSeaSaga.this.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(admoblistener);

		// Use an activity context to get the rewarded video instance.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		// The listener reloads after each close, and loadRewardedVideoAd skips the request while a
		// video is already loaded.
		mRewardedVideoAd.setRewardedVideoAdListener(admobRewarded);
		loadRewardedVideoAd();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The config requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// TestCpp should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	//CheckSum
	public int b() {
		// Adds the signature hash stored by kuge_init to the key id parsed from APPID; int
		// addition wraps on overflow instead of failing.
		return add_signs + add_keyId;
	}

	/**
	 * Handles four values in turn: package name, version name, signature hash and key id. For
	 * each, it reads the stored value and rewrites it when it differs from the current one, so
	 * afterwards the preferences match this install. The string defaults and the key-id default of
	 * 1 differ from real values, so a first run normally writes them.
	 */
	public void kuge_init() {
		package_signs = 0;

		//获取存储的包名
		String package_name_tmp = KGShared.getString(package_String, " ");
		if (!package_name_tmp.equals(package_name)) {
			Log.e(IabTAG, "**** 存储包名 ****");
			KGShared.edit().putString(package_String, getPackageName()).commit();
		}

		try {
			// 获取软件签名信息
			PackageInfo packageinfo = null;
			packageinfo = this.getPackageManager().getPackageInfo(package_name,
					PackageManager.GET_SIGNATURES);
			// Only the first signing certificate is used.
			Signature sign = packageinfo.signatures[0];
			package_signs = sign.hashCode();
			package_version = packageinfo.versionName;

			//获取存储的版本号
			String package_version_tmp = KGShared.getString(version_String, " ");
			if (!package_version_tmp.equals(package_version)) {
				Log.e(IabTAG, "**** 存储版本号 ****");
				KGShared.edit().putString(version_String, package_version).commit();
			}

			//获取存储的签名
			int package_signs_tmp = KGShared.getInt(signs_String, 0);
			if (package_signs_tmp != package_signs) {
				Log.e(IabTAG, "**** 存储签名 ****");
				KGShared.edit().putInt(signs_String, sign.hashCode()).commit();
			}

			add_signs = sign.hashCode();

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		keyId_save = add_keyId;
		int add_keyId_tmp = KGShared.getInt(keyId_String, 1);
		if (add_keyId_tmp != keyId_save) {
			Log.e(IabTAG, "**** 存储Key ID ****");
			KGShared.edit().putInt(keyId_String, keyId_save).commit();
		}
	}

	/**
	 * Called when the activity is about to start interacting with the user.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		// Forwards the lifecycle to the banner, the rewarded ad and Chartboost, so they pause and
		// resume with the activity.
		adView.resume();
		mRewardedVideoAd.resume();
		Chartboost.onResume(this);
	}

	/**
	 * Called when the system is about to start resuming a previous activity.
	 */
	@Override
	public void onPause(){
		super.onPause();
		adView.pause();
		mRewardedVideoAd.pause();
		Chartboost.onPause(this);
	}

	@Override
	protected void onStart(){
		super.onStart();
		Log.i(IabTAG, "onStart");
		Chartboost.onStart(this);
	}

	@Override
	protected void onStop(){
		super.onStop();
		Log.i(IabTAG, "onStop");
		Chartboost.onStop(this);
	}

	@Override
	protected void onDestroy(){
		// The ads are released before super.onDestroy, while the activity is still valid.
		adView.destroy();
		mRewardedVideoAd.destroy(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it. Otherwise continue as normal.
		if (!Chartboost.onBackPressed())
			super.onBackPressed();
	}

	// 处理购物回调
	static Handler handler;
	public static Activity payActivity;// 支付的时候需要一个activity,并且设置一个静态变量，方便其他方法调用

	/**
	 * Returns the last instance created, typed as Object, for callers outside this class; it is
	 * null before onCreate.
	 */
	public static Object rtnActivity() {
		return actInstance;
	}

	/**
	 * Shows a modal dialog whose single OK button only dismisses it. It must be called on the UI
	 * thread.
	 */
	void complain(String title, String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setTitle(title);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	/** 关闭 , 接受C++退出请求 */
	void setFinish() {
		Log.e(IabTAG, "**** Before Process.kill ****");
		// Kills the whole process at once instead of finishing the activity, so onPause, onStop
		// and onDestroy are not run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Wraps cmd and two ints in a Message for the main-looper handler. Commands 53 and 54 are
	 * delayed 300 ms; all others are queued at once. Example: bb(80, 7, 1) runs startLevel(7, 1)
	 * on the UI thread.
	 */
	public void bb(int cmd, int data1, int data2) {
		Log.e(IabTAG, "receivemsg:" + cmd + " data1:" + data1 + " data2:"
				+ data2);
		Message msg = new Message();
		msg.what = cmd;
		msg.arg1 = data1;
		msg.arg2 = data2;
		if ( cmd == 53 || cmd == 54 ){
			handler.sendMessageDelayed(msg, 300);
		}
		else {
			handler.sendMessage(msg);
		}
	}

	public void setFakeAdd() {
		Log.e(IabTAG, "setFakeAdd");
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.game-studio.example"));
		startActivity(i);
	}

	// 获取购买成功后的回调
	public void receivePurchCmdSuccess( int mType ) {
		Log.e(IabTAG, "receivePurchCmdSuccess Type: " + mType);
		Message mHonormsg = new Message();
		mHonormsg.what = 10;
		keyId_back = Integer.parseInt(APPID);

		if (mType == 1) {
			if (PAYPOINT.equals("1")) {
				mHonormsg.arg1 = 1;
			} else if (PAYPOINT.equals("2")) {
				mHonormsg.arg1 = 2;
			}  else if (PAYPOINT.equals("3")) {
				mHonormsg.arg1 = 3;
			} else if (PAYPOINT.equals("4")) {
				mHonormsg.arg1 = 4;
			} else if (PAYPOINT.equals("5")) {
				mHonormsg.arg1 = 5;
			} else if (PAYPOINT.equals("6")) {
				mHonormsg.arg1 = 6;
			} else if (PAYPOINT.equals("7")) {
				mHonormsg.arg1 = 7;
			} else if (PAYPOINT.equals("8")) {
				mHonormsg.arg1 = 8;
			} else if (PAYPOINT.equals("9")) {
				mHonormsg.arg1 = 9;
			} else {
				mHonormsg.arg1 = 0;
			}
			// Saved with commit, so the value is written before the reward message is sent.
			hasIabbuy4 = Iabbuy_Value;
			KGShared.edit().putInt(Iabbuy_String, hasIabbuy4).commit();
			mHonormsg.arg2 = 0;
			handler.sendMessage(mHonormsg);

		}
		else
		{
			mHonormsg.arg1 = 0;
			if (PAYPOINT.equals("3")) {
				mHonormsg.arg2 = 0;
				handler.sendMessage(mHonormsg);
			} else if (PAYPOINT.equals("4")) {
				mHonormsg.arg2 = 5;
				handler.sendMessage(mHonormsg);
			}
		}
	}

	// 判断是否购买
	public static void receivePurchCmd(int mType) {
		Log.e(IabTAG, "receivePurchCmd: " + mType );
		if (mType == 1) {
			handler.sendEmptyMessage(40);
		} else {
			handler.sendEmptyMessage(41);
		}
	}

	/**
	 * Each offer method sets the price and reward point, then calls showPayDialog. This one also
	 * shows a rewarded video when one is loaded, or a toast otherwise.
	 */
	public void getMoreGold(){
		Log.e(IabTAG, "**** getMoreGold ****");
		PRICE = "800";
		PAYPOINT = "1";
		showPayDialog();
		FSRewardedVideo();
	}

	public void getMoreLevels(int type, int payLevel){
		Log.e(IabTAG, "**** getMoreLevels: " + type + " / "+payLevel );
		PRICE = "800";
		PAYPOINT = "2";
		// A type-0 call always shows the offer. A type-1 call shows it only once per activity
		// instance, and only when payLevel exceeds 1. Example: type 1 with payLevel 2 shows it and
		// clears FirstShowPay, so a second type-1 call is skipped. The rewarded video runs in
		// every case.
		if ( type == 0 || (type == 1 && FirstShowPay && payLevel > 1) )
		{
			if ( type == 1)
			{
				FirstShowPay = false;
			}
			showPayDialog();
		}
		FSRewardedVideo();
	}

	public void getMoreProps(){
		Log.e(IabTAG, "**** getMoreProps ****" );
		PRICE = "800";
		PAYPOINT = "3";
		showPayDialog();
	}

	public void getRestart(){
		Log.e(IabTAG, "**** getRestart ****");
		PRICE = "1000";
		PAYPOINT = "4";
		showPayDialog();
	}

	/**
	 * Each call with a positive level adds 4, and the offer shows once the total reaches 10, after
	 * which the count resets to 0. From the seed of 10 the totals are 14 (shows), then 4, 8, 12
	 * (shows), so the offer appears on every third pass after the first.
	 */
	public void getPassGift(int currLevel, int isSuccess){
		Log.e(IabTAG, "**** getGift:" + currLevel + " / " + isSuccess );
		if ( currLevel > 0 )
		{
			FsShowCount+=4;
			if ( FsShowCount >= 10 )
			{
				FsShowCount = 0;
				PRICE = "1000";
				PAYPOINT = "5";
				showPayDialog();
			}
		}
	}

	public void getLife(){
		Log.e(IabTAG, "**** getLife ****");
		PRICE = "400";
		PAYPOINT = "6";
		showPayDialog();
		FSRewardedVideo();
	}

	public void getAllPets(){
		Log.e(IabTAG, "**** getAllPets ****");
		PRICE = "800";
		PAYPOINT = "7";
		showPayDialog();
	}

	public void getAllScene(){
		Log.e(IabTAG, "**** getAllScene ****");
		PRICE = "800";
		PAYPOINT = "8";
		showPayDialog();
	}

	public void getDaliyGift(int type, int payLevel){
		Log.e(IabTAG, "**** getDaliyGift: " + type + " / "+payLevel );
		PRICE = "1000";
		PAYPOINT = "9";
		if ( type == 0 || (type == 1 && FirstShowPay && payLevel > 1) )
		{
			if ( type == 1)
			{
				FirstShowPay = false;
			}
			showPayDialog();
		}

		//RewardedVideo
		if ( type == 0) FSRewardedVideo();
	}

	public void getLoginGift(int type, int payLevel){
		Log.e(IabTAG, "**** getLoginGift: " + type + " / "+payLevel );
		// Ignores its own type and always takes the type-1 path, so the login offer follows
		// FirstShowPay and the payLevel > 1 rule.
		getDaliyGift(1, payLevel);
	}

	/**
	 * Type 0 shows the banner. Types 1 and 2 queue the pass-gift check (message 55) 500 ms later,
	 * hide the banner and count toward an interstitial in mode 0 or 1. Type 10 hides the banner
	 * and counts in mode 10 without a pass gift. Other types change nothing.
	 */
	public void startLevel(int currLevel, int Type) {
		Log.e(IabTAG, "**** startLevel: " + currLevel + ", Type: "+Type );

		if ( Type == 0 )
		{
			SetAdvisible();
		}
		else if( Type == 1 )
		{
			Message mPassGiftmsg = new Message();
			mPassGiftmsg.what = 55;
			mPassGiftmsg.arg1 = currLevel;
			mPassGiftmsg.arg2 = Type;
			handler.sendMessageDelayed(mPassGiftmsg, 500);

			SetAdInvisible();
			ShowAllFSAds(0,currLevel);
		}
		else if( Type == 2 )
		{
			Message mPassGiftmsg = new Message();
			mPassGiftmsg.what = 55;
			mPassGiftmsg.arg1 = currLevel;
			mPassGiftmsg.arg2 = Type;
			handler.sendMessageDelayed(mPassGiftmsg, 500);

			SetAdInvisible();
			ShowAllFSAds(1,currLevel);
		}
		else if ( Type == 3 )
		{
			// Type 3 leaves the ads unchanged
		}
		else if( Type == 10)
		{
			SetAdInvisible();
			ShowAllFSAds(10,currLevel);
		}

	}

	/**
	 * No dialog is shown here: the request goes straight to receivePurchCmd(0) and completes as a
	 * type-0 result through message 41.
	 */
	void showPayDialog() {
		receivePurchCmd(0);
	}

	/**
	 * Message 20 hides the banner at once, and clearing the flag also cancels any pending show.
	 */
	public void SetAdInvisible(){
		AdmobVISIBLE = false;
		handler.sendEmptyMessage(20);
	}

	public void SetAdvisible(){
		AdmobVISIBLE = true;
		handler.sendEmptyMessageDelayed(21, 2500);
	}

	/**
	 * Posts the same message as a type-0 result, so it acts on the current PAYPOINT.
	 */
	public void getMoreFree() {
		Log.d(IabTAG, "get more free");
		handler.sendEmptyMessage(41);
	}

	/**
	 * Adds 6 plus currLevel/3 to FsShow in mode 0, and 6 in any other mode. Once FsShow reaches 12
	 * and the level is positive, it requests an interstitial 1 s later. Example: from 0, mode 0 at
	 * level 9 gives 9, so no ad; the next such level gives 18 and posts message 30.
	 */
	public void ShowAllFSAds(int mode, int currLevel) {
		Log.i(IabTAG, "mode = " + mode + ", currLevel = " + currLevel);
		if ( mode == 0 )
		{
			FsShow += 6+currLevel/3;
		}
		else if ( mode == 1 )
		{
			FsShow += 6;
		}
		else
		{
			FsShow += 6;
		}

		if (( currLevel > 0 ) && (FsShow >= 12) )
		{
			handler.sendEmptyMessageDelayed(30, 1000);
		}

	}

	private void FSShowExit() {
		Log.i("Helper", "FSShowExit");
	}

	private void loadRewardedVideoAd() {
		if (!mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
					new AdRequest.Builder().build());
		}
	}

	/**
	 * Shows the rewarded video when it is ready and otherwise tells the user with a toast; either
	 * way it then refills the interstitial and rewarded caches.
	 */
	private void FSRewardedVideo() {
		Log.i("Helper", "FSRewardedVideo");
		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
			Log.i("Helper", "RewardedVideo ADMOB");
		} else {
			Toast.makeText(getApplicationContext(),"No Rewarded Video Now, Please Retry Later.",Toast.LENGTH_LONG).show();
		}

		FSContextCache();
	}

	private void FSContextCache() {
		Log.i("Helper", "FSContextCache: ");

		// Skipping while the interstitial is loading or loaded avoids a second request for the
		// same ad.
		if (!interstitial.isLoading() && !interstitial.isLoaded()) {
			interstitial.loadAd(new AdRequest.Builder().build());
		}

		if (!mRewardedVideoAd.isLoaded()) {
			loadRewardedVideoAd();
		}
	}

	/**
	 * The type is only logged. FsShow resets only on a real show, so when no ad is ready the
	 * counter stays high and the next qualifying level tries again.
	 */
	private void FSContextShow(int type) {
		Log.i("FSShow", "FSContextShow Type = " + type);

		if (interstitial.isLoaded()) {
			interstitial.show();
			FsShow = 0;
			Log.i("Helper", "FSContextShow interstitial");
		}

		FSContextCache();
	}

	/**
	 * Only onAdClosed acts: it requests the next interstitial so one is ready for the next show.
	 */
	private AdListener admoblistener = new AdListener() {
		@Override
		public void onAdLoaded() {
			Log.d("Helper", "adm onAdLoaded");
		}
		@Override
		public void onAdFailedToLoad(int errorCode) {
			Log.d("Helper", "adm onAdFailedToLoad");
		}
		@Override
		public void onAdOpened() {
			Log.d("Helper", "adm onAdOpened");
		}
		@Override
		public void onAdClosed() {
			Log.d("Helper", "adm onAdClosed");
			if (!interstitial.isLoading() && !interstitial.isLoaded()) {
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		}
		@Override
		public void onAdLeftApplication() {
			Log.d("Helper", "adm onAdLeftApplication");
		}
	};

	/**
	 * A close loads the next video. A reward posts message 10 with arg1 1001, which reaches
	 * BuySuccess the same way a purchase does.
	 */
	private RewardedVideoAdListener admobRewarded = new RewardedVideoAdListener() {
		@Override
		public void onRewardedVideoAdLeftApplication() {
			Log.d("Helper", "onRewardedVideoAdLeftApplication");
		}
		@Override
		public void onRewardedVideoAdClosed() {
			Log.d("Helper", "onRewardedVideoAdClosed");
			loadRewardedVideoAd();
		}
		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {
			Log.d("Helper", "onRewardedVideoAdFailedToLoad");
		}
		@Override
		public void onRewardedVideoAdLoaded() {
			Log.d("Helper", "onRewardedVideoAdLoaded");
		}
		@Override
		public void onRewardedVideoAdOpened() {
			Log.d("Helper", "onRewardedVideoAdOpened");
		}
		@Override
		public void onRewarded(RewardItem reward) {
			Log.d("Helper", String.format(" onRewarded! currency: %s amount: %d", reward.getType(), reward.getAmount()));

			Message mHonormsg = new Message();
			mHonormsg.what = 10;
			mHonormsg.arg1 = 1001;
			mHonormsg.arg2 = 0;
			handler.sendMessage(mHonormsg);
		}
		@Override
		public void onRewardedVideoStarted() {
			Log.d("Helper", "onRewardedVideoStarted");
		}
	};

	/**
	 * Implemented in the native library loaded by the static block; it is called only on the GL
	 * thread, through message 10.
	 */
	private static native void BuySuccess(int type, int honor, int flag);

}
