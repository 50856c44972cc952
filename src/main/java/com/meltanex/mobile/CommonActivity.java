package com.meltanex.mobile;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.KeyEvent;

import com.patcher.PatcherUtils;
import com.meltanex.mobile.anti.Utilities;
import com.valdelix.R;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Hosts the cocos2d-x GL view. The static helpers below read s_Instance, so they only work after
 * onCreate has run.
 */
public class CommonActivity extends Cocos2dxActivity {
	private MyIdentification m_Identification; //android标识
	private MyPay m_Pay; // 支付相关
	private UpdateManager m_Update; // APK更新相关
	private MyWebView m_WebView = null; // WEBVIEW相关
	/**
	 * Set in onCreate. Every static helper dereferences it with no null check.
	 */
	public static CommonActivity s_Instance = null; // 单例模式	
	private int m_BuildNo = 0; // 内部版本
	private String m_BuildName = ""; // 用户可见版本	
    /*补丁系统添加 ---begin*/
    private static int s_nPatchResult = -1;  // 补丁结果
	private static String s_strPatchPath = ""; //补丁路径
    /*补丁系统添加 ---end*/

    private String COMMON_FILE = "ddz.usl";  //外部临时存储路径
    /**
     * Raw "level" extra from the last ACTION_BATTERY_CHANGED. It is 0 before the first broadcast
     * and is only refreshed while the activity is resumed.
     */
    private static int BatteryN;    //batteryN电量
	private boolean mExternalStorageAvailable = false;  //用于检测外部存储可读
    private boolean mExternalStorageWriteable = false;   //用于检测外部存储可写
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // Must be assigned before MyWebView is built, since it is passed into that constructor.
        s_Instance = this;            
        //android标识
        m_Identification = new MyIdentification(this);
        //支付参数与检查更新
        m_Pay = new MyPay(this);
        m_Update = new UpdateManager(this);      
        //游戏页面中显示多少WEBVIEW
        m_WebView = new MyWebView(this,s_Instance);
        
        
        //在主Activity中注册Push
        XGPushManager.registerPush(this.getApplicationContext(),
        		new XGIOperateCallback() {
        			@Override
        			public void onSuccess(Object data, int flag) {
        				Log.w("TPush","+++ register push sucess. token:" + data);
        			}
        			@Override
        			public void onFail(Object data, int errCode, String msg) {
        				Log.w("TPush","+++ register push fail. token:" + data+ ", errCode:" + errCode + ",msg:" + msg);
        			}
        		});
        
        //检测外部存储
        checkExternalStorage();
        //创建临时文件夹
        makeTempDir();
        //删除旧的自熟apk
        m_Update.deleteFile();
        
        try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			// If the lookup fails these stay 0 and "". ifUpdate then treats any positive build
			// number as newer.
			m_BuildNo  = pi.versionCode;
			m_BuildName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }
    
    
  //电量变化广播
  	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
  		@Override
  		public void onReceive(Context arg0, Intent intent){
  			String action = intent.getAction();
  			// Registered in onResume and removed in onPause, so the level goes stale while paused.
  			if (Intent.ACTION_BATTERY_CHANGED.equals(action)){
  				BatteryN = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
  			}
  		}
  	};
    
    //监听网络变化广播
  	private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
  		@Override
  		public void onReceive(Context context, Intent intent) {
  			if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
  			{
  				ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context .CONNECTIVITY_SERVICE);
  				NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
  				// Native receives 0 for no active network, 1 when the Wi-Fi interface is
  				// available, and 2 for any other available network.
  				if(mNetworkInfo != null && mNetworkInfo.isAvailable())
  				{
  					NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
  					if(mWifi != null && mWifi.isAvailable())
  					{
  						Log.i("wifi", "1");
  						Common.nativeNetworkUpdate(1);
  					}else
  					{
  						Log.i("wifi", "2");
  						Common.nativeNetworkUpdate(2);
  					}
  				}
  				else
  				{
  					Log.i("wifi", "0");
  					Common.nativeNetworkUpdate(0);
  				}
  			}    		
  		}
  	};
  	
  	
  	@Override
  	protected void onResume() {
  	        super.onResume();
  	        //注册电量变化广播
  	        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  	        
  	        // 监听网络变化
  	        IntentFilter mFilter = new IntentFilter();
  	        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
  	        // Keep paired with onPause, which unregisters both receivers. Unregistering a receiver
  	        // that was never registered throws.
  	        registerReceiver(mConnectivityReceiver,mFilter);	        
  	    }	

  	@Override
  	protected void onPause() {
  		super.onPause();
  		unregisterReceiver(mBatInfoReceiver);
  		
  		unregisterReceiver(mConnectivityReceiver);
  	}
  	
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		// Back only steps back or closes the web view while it is shown. Otherwise default
  		// handling applies.
  		if (keyCode == KeyEvent.KEYCODE_BACK && m_WebView.isShow()) {
  			m_WebView.webViewGoBack();
  			return true;
  		}
  		return super.onKeyDown(keyCode, event);
  	}
  	
  	static {
        // Loads libgame.so before any native method in Common can be called.
        System.loadLibrary("game");
    }
  	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {    	
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);        
        return glSurfaceView;
    }


    //文件存储目录名称
    protected String getDirnName(){
  		// Subclasses can override this to change the folder used by makeTempDir and
  		// getCommonFilePath.
  		return "meltanex";
  	}
  	
  	//检测外部存储
  	private void checkExternalStorage() {
  		// MEDIA_MOUNTED means read-write, MEDIA_MOUNTED_READ_ONLY means read only, and any other
  		// state means unusable.
  		String state = Environment.getExternalStorageState();
  		
  		if (Environment.MEDIA_MOUNTED.equals(state)) {
  			// 可读可写
  			mExternalStorageAvailable = mExternalStorageWriteable = true;
  		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
  			// 只读
  			mExternalStorageAvailable = true;
  			mExternalStorageWriteable = false;
  		} else {
  			// 不可读可写
  			mExternalStorageAvailable = mExternalStorageWriteable = false;
  		}
  	}
  	
  //创建临时文件夹
  	private void makeTempDir() {
  		String dir = Environment.getExternalStorageDirectory().getPath() + "/"
  				+ getDirnName();
  		// Nothing is created when storage is read-only or absent; getCommonFilePath then returns
  		// "".
  		if (mExternalStorageWriteable) {
  			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/meltanex");
  			if (!file.exists()) {
  				file.mkdir();
  			}
  			File file1 = new File(dir);
  			if (!file1.exists()) {
  				file1.mkdir();
  			}
  			// An empty file is created only if absent. An IOException is logged and the temp
  			// folder is still attempted.
  			String filename = dir + "/" + COMMON_FILE;
  			File file2 = new File(filename);
  			if (!file2.exists()) {
  				try {
  					file2.createNewFile();
  				} catch (IOException e) {
  					e.printStackTrace();
  				}
  			}
  			
  			String temp = dir + "/temp";
  			File file3 = new File(temp);
  			if (!file3.exists()) {
  				file3.mkdir();
  			}
  		}
  	}
  	
  	/**
  	 * Type 0 exits at once; any other value asks for confirmation first. Must run on the UI thread
  	 * because it builds a dialog.
  	 */
  	protected void _exitTip(int type) {
 		 
 		if (type == 0) {  
 	        	Common.nativeExitApp();               
 	        } else {
 	            new AlertDialog.Builder(this).
 	                setMessage(getString(R.string.exit_app)).
 	                setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
 	                    @Override
 	                    public void onClick(DialogInterface dialog, int which) {
 	                        dialog.dismiss();
 	                    }
 	                }).
 	                setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
 	                    @Override
 	                    public void onClick(DialogInterface dialog, int which) {
 	                        dialog.dismiss();
 	                        Common.nativeExitApp();
 	                    }
 	                }).create().show();
 	        }
 	    }
    
	/**
	 * Called from native code. Hops to the UI thread because _exitTip may show a dialog.
	 */
	static void exitTip(final int type){
		s_Instance.runOnUiThread(new Runnable() {
			public void run() {
				s_Instance._exitTip(type);
			}
		});
	}
    
	//判断网络是否可用
	 public static boolean isNetworkConnected()
	 {
	 	// True for any available active network, not only Wi-Fi.
	 	ConnectivityManager mConnectivityManager = (ConnectivityManager) s_Instance.getSystemService(Context.CONNECTIVITY_SERVICE);
	 	NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	 	if(mNetworkInfo != null)
	 	{
	 		return mNetworkInfo.isAvailable();
	 	}else {
	 		return false;
	 	}
	 }
    
    //封装函数begin
    // 版本号
    static String getVersionName(){
    	// These getters are plain pass-throughs for native code and need s_Instance from onCreate.
    	return s_Instance.m_BuildName;
    }
    // MAC地址
    static String getMacAddess(){
        return s_Instance.m_Identification.getMacAddess();
    }
    // SIM卡序列号
    static String getSimSerialNumber(){
        return s_Instance.m_Identification.getSimSerialNumber();
    }
    // 是否支持SIM卡
    static int getIsSimCardSupported(){
        return s_Instance.m_Identification.isSimCardSupported();
    }
    // IMEI
    static String getImei(){
        return s_Instance.m_Identification.getDeviceId();
    }
    // IMSI
    static String getImsi(){
        return s_Instance.m_Identification.getImsi();
    }
    // 双卡IMEI
    static String getImeiSY(){
        return s_Instance.m_Identification.getImeiSY();
    }
    
    static String getSystemIdSY(){
    	return s_Instance.m_Identification.getAndroidIdSY();
   }
    
    /**
     * Returns the same value as getImei; both call getDeviceId.
     */
    static String getDeviceId_2(){
    	return s_Instance.m_Identification.getDeviceId();
   }
    
    // 设备ID
    static String getSystemId(){
    	return  s_Instance.m_Identification.getAndroidId();
    }
    // 手机号码
    static String getLine1Number(){
        return s_Instance.m_Identification.getLine1Number();
    }
    // 通用文件存储路径
    public static String getCommonFilePath(){
        // Returns "" when external storage is not writable, so callers must treat an empty path as
        // unavailable. Otherwise the path ends with a slash.
        return s_Instance.mExternalStorageWriteable ?
        		Environment.getExternalStorageDirectory().getAbsolutePath() +"/" + s_Instance.getDirnName() + "/" : "";
    }    
    // 通用USL存储路径
    public static String getCommonUslPath(){
        // Follows the same "" rule. The path is fixed and does not use getDirnName.
        return s_Instance.mExternalStorageWriteable ?
        	Environment.getExternalStorageDirectory().getPath() + "/tcy/temp/szgq_an.usl" : "";        	
    }
    // 友盟信息
    public static String getUMENG_APPKEY(){
    	return PackageUtils.getUMENG_APPKEY(s_Instance);
    }
    // 渠道ID
    public static int getUMENG_ID(){
        return PackageUtils.getUMENG_ID(s_Instance);
    }
    // 渠道标识
    public static String getUMENG_CHANNEL(){
    	return PackageUtils.getUMENG_CHANNEL(s_Instance);
    }
       
  
    // 友盟支付参数
    public static String getAppClientId(){
        return s_Instance.m_Pay.getAppClientId();
    }
    // 友盟支付参数
    public static String getClientChannelId(){
        return s_Instance.m_Pay.getClientChannelId();
    }
   
    // WEBVIEW显示
    static void showWebView(final String url, final int tag, final int width, final int height, final int left, final int top){
    	// View changes must happen on the UI thread. The parameters are final so the Runnable can
    	// capture them.
    	s_Instance.runOnUiThread(new Runnable() {
			public void run() {
				s_Instance.m_WebView.showWebView(url, tag, width, height, left, top);
			}
		});
    }
    // WEBVIEW隐藏
    static void hideWebView(){
    	s_Instance.runOnUiThread(new Runnable() {
			public void run() {
				s_Instance.m_WebView.hideWebView();
			}
		});
    }
    
    
	// 是否需要更新
	static boolean ifUpdate(int buildNo) {
		// Strictly greater, so an equal number means no update: 12 against an installed 12 gives
		// false.
		return buildNo > s_Instance.m_BuildNo ;
	}
	
	// 取的BuildNo
	static int getBuildNo(){
		return s_Instance.m_BuildNo;
	}
	
    // 检测更新对话框
	private void _updateApk(final String filedir) {
		s_Instance.m_Update.checkUpdateInfo(filedir);
	}
	/**
	 * buildNo is not used here; only filedir reaches UpdateManager.
	 */
	public static void updateApk(final String filedir, final int buildNo){
		s_Instance.runOnUiThread(new Runnable() {
			public void run() {
				s_Instance._updateApk(filedir);
			}
		});
	}
	
	
    //打开应用或者页面
   	private void _openAppOrUrl(String ChannelMainPage, int IfCanOpenPage, int IfCanOpenApp, int channelID) {
   		
   		// Channel 3 maps to type 2 and every other channel to 0. Since _exitTip skips the dialog
   		// only for 0, channel 3 always gets the confirmation.
   		int type = 0;
   		
   		if (channelID==3) {
   			type=2;
   		}
   		
   		// A failure to launch the browser is swallowed so the exit step below still runs.
   		if (IfCanOpenPage == 1) {
   			try {
   				Intent intent = new Intent();
   				intent.setAction(Intent.ACTION_VIEW);

   				Uri content_url = Uri.parse(ChannelMainPage);
   				intent.setData(content_url);
   				intent.setClassName("com.android.browser",
   						"com.android.browser.BrowserActivity");
   				s_Instance.startActivity(intent);
   			} catch (Exception e) {

   			}
   			
   			_exitTip(type); 
   		} else {
   			_exitTip(type);  
   		     }
   	}
       
 
   	// 打开网页，用于渠道包2退出、渠道包3退出
    public static void openAppOrUrl(final String ChannelMainPage, final int IfCanOpenPage, final int IfCanOpenApp, final int channelID){
    	s_Instance.runOnUiThread(new Runnable() {
			public void run() {
				s_Instance._openAppOrUrl(ChannelMainPage, IfCanOpenPage, IfCanOpenApp, channelID);
			}
		});    	
    }
 
    // 返回batteryN
  	static int getPowerPercent(){
  		return BatteryN;
  	}
	
  	// 返回wifi信号
  	public static int getNetWorkSignal()
  	{
  		WifiManager mWifiManager = (WifiManager)s_Instance.getSystemService(Context.WIFI_SERVICE);
  		WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
  		// A null BSSID means no Wi-Fi connection and gives 0. Otherwise RSSI is bucketed into
  		// 0..4, so a weak connection can also give 0.
  		if(mWifiInfo.getBSSID() != null){
  			return WifiManager.calculateSignalLevel(mWifiInfo.getRssi(),5);
  		}else {
  			return 0;
  		}	
  	}
  	
    // 拨打帮助电话
    static void callHelp(String phonenum){
    	
    	// ACTION_CALL dials immediately and needs the CALL_PHONE permission. phonenum goes into
    	// the tel: URI as given.
    	Intent phoneIntent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phonenum));
		s_Instance.startActivity(phoneIntent); // 启动
    }
    
	//补丁系统添加 ---begin
	/**
	 * 获取当前app的包名
	 *
	 * @return 包名
	 */
	public static String getCurrentPackageName(){
		return s_Instance.getPackageName();
	}

	/**
	 * 判断当前app是否是系统程序
	 *
	 * @return true 如果是系统程序
	 */
	public static boolean isSystemPackage() {
		boolean bIsSystemPackage = false;
		try {
			PackageManager packageManager = s_Instance.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(s_Instance.getPackageName(), 0);
			// FLAG_SYSTEM marks a package in the system image. A failed lookup reports false.
			bIsSystemPackage = (packageInfo.applicationInfo.flags
					& ApplicationInfo.FLAG_SYSTEM) > 0;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return bIsSystemPackage;
	}

	/**
	 * 得到当前app的路径
	 * @return
	 */
	public static String getCurrentPackageDir() {

		PackageManager pm = s_Instance.getPackageManager();
		try {
			// Scans all installed packages. endsWith also matches a longer name ending in this
			// package name, and the first match wins. Returns "" when nothing matches or on error.
			List<PackageInfo> packageinfo = pm
					.getInstalledPackages(0);
			for (int i = 0; i < packageinfo.size(); i++) {
				PackageInfo pi = packageinfo.get(i);

				String strPackageNameTmp = pi.applicationInfo.packageName;
				if (strPackageNameTmp.endsWith(s_Instance.getPackageName()))
				{
					// publicSourceDir is the installed APK's file path, used as the copy source.
					return pi.applicationInfo.publicSourceDir;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 拷贝文件
	 * @param oldPath 被拷贝路径
	 * @param newPath 拷贝的路径
	 * @return
     */
	public static boolean copyFile(String oldPath, String newPath) {
		// False when the source is missing or any step throws. An existing destination file is
		// overwritten.
		boolean isok = true;
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			int byteread = 0;
			File oldfile = new File(oldPath);
			if (oldfile.exists()) { //文件存在时
				inStream = new FileInputStream(oldPath); //读入原文件
				fs = new FileOutputStream(newPath);
				// Copies in 1 KB chunks until read returns -1 at end of file.
				byte[] buffer = new byte[1024];
				while ((byteread = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, byteread);
				}
				fs.flush();
				fs.close();
				inStream.close();
			} else {
				isok = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isok = false;
		} finally {
			// Closing again after the normal path does nothing; after a failure it frees the files.
			try {
				if (inStream != null)
					inStream.close();
				if (fs != null)
					fs.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return isok;
	}

	/**
	 * 复制老安装包到另外一个位置
	 * @param strDestPath 新安装包路径
	 * @return true 成功
	 */
	public static boolean onCopyOldPackage(String strDestPath){
		// System apps are skipped, as are empty source or destination paths.
		if(isSystemPackage())//系统应用跳过
		return false;

		String strCurrentPackageDir = getCurrentPackageDir();

		if(strCurrentPackageDir.isEmpty() || strDestPath.isEmpty())
		return false;

		return copyFile(strCurrentPackageDir,strDestPath);
	}

	public static boolean initallApk(String strApkPath){
		if(!IsFileExists(strApkPath))
			return false;
		// Only an APK with this app's package name and signatures is handed to the installer.
		if(!isSignedLikeCurrentPackage(strApkPath))
			return false;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果不加，安装完毕后，重新打开该应用，需要手动关闭。。。。
		intent.setDataAndType(Uri.fromFile(new File(strApkPath)), "application/vnd.android.package-archive");
		s_Instance.startActivity(intent);

		return true;
	}

	private static boolean isSignedLikeCurrentPackage(String strApkPath){
		try {
			PackageManager pm = s_Instance.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(strApkPath, PackageManager.GET_SIGNATURES);
			if(archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0)
				return false;
			PackageInfo currentInfo = pm.getPackageInfo(s_Instance.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares signatures pairwise in order, so a different count or order
			// is a mismatch.
			return s_Instance.getPackageName().equals(archiveInfo.packageName)
					&& Arrays.equals(archiveInfo.signatures, currentInfo.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Fails on empty paths or a missing source; otherwise returns File.renameTo's result.
	 */
	public static boolean rename(String strOldPath,String strNewPath){

		if(strOldPath.isEmpty() || strNewPath.isEmpty())
			return false;
		File fileFrom = new File(strOldPath);
		if(!fileFrom.exists())
			return false;

		File fileTo = new File(strNewPath);
		return fileFrom.renameTo(fileTo);

	}
	public static boolean IsFileExists(String strOldPackagePath){
		try{
			// An empty path counts as missing. Any exception, including a null path, also gives
			// false.
			if(strOldPackagePath.isEmpty())
				return false;
			File fileOldPackage = new File(strOldPackagePath);
			if(!fileOldPackage.exists()){
				return false;
			}else
				return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Called from native code. The result is always posted to the GL thread, even when inputs are
	 * missing; then it is -1 with an empty path.
	 */
	public static void patch(String strOldPackagePath,String strNewPackagePath,String strPatchPath){
		s_nPatchResult = -1;
		s_strPatchPath = "";
		//////////////////////////////////////////////////////
		//旧家文件, 补丁文件
		//////////////////////////////////////////////////////
		if(IsFileExists(strOldPackagePath) && IsFileExists(strPatchPath)){
			try {
				s_nPatchResult = PatcherUtils.patcher(strOldPackagePath, strNewPackagePath, strPatchPath);
				// Only a 0 result publishes the new package path.
				if(s_nPatchResult == 0){
					s_strPatchPath = strNewPackagePath;
				}
			}catch (Exception e){
				// The path is cleared, and s_nPatchResult keeps -1.
				s_strPatchPath = "";
			}
		}
		s_Instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				//在GL线程回调
				Common.onPatchFinishedNotify(s_nPatchResult,s_strPatchPath);
			}
		});
	}
	//补丁系统添加 ---end

	/**
	 * 是否是模拟器
	 * @return true 是 false 否
     */
	public static boolean isSimulator(){
		// Both checks always run; the result is true if either one reports a hit.
		boolean emu = Utilities.isQEmuEnvDetected(s_Instance);

		boolean taint = Utilities.isTaintTrackingDetected(s_Instance);

		return emu||taint;
	}


	private StatFs getStatFs(String path) {
		StatFs stat = null;

		try {
			// A failing StatFs leaves null, which calculateSizeInMB turns into 0.
			stat = new StatFs(path);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return stat;
	}

	@SuppressWarnings("deprecation")
	private float calculateSizeInMB(StatFs stat) {
		float size = 0;

		if (stat != null) {
			// For example, 262144 free blocks of 4096 bytes gives 262144 × 0.00390625 = 1024 MB.
			// The float division keeps the product out of int range.
			size = stat.getAvailableBlocks() * (stat.getBlockSize() / 1048576.0f);
		}

		return size;
	}

	private String getExternalMemoryPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * Free space on primary external storage in MB, or 0 when it cannot be read.
	 */
	public static float getAvailableExternalMemorySize() {
		String path = s_Instance.getExternalMemoryPath();

		StatFs stat = s_Instance.getStatFs(path);

		return s_Instance.calculateSizeInMB(stat);
	}
}
