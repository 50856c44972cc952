package com.meltanex.mobile;

/**
 * Bodies live in the native library "game", which CommonActivity loads in its static block.
 */
public class Common
{
    static public native void nativeExitApp();
    static public native void nativeMyWebViewGoBack(int webViewTag);
    static public native void nativeNetworkUpdate(int net);
    static public native void onPatchFinishedNotify(int nPatchResult,String strPatchPath);
}
