/*
 * Sends the Google login, logout and payment results to Unity as one JSON envelope on
 * MainControl's OnGoogleCallback. Each public method fixes the callbackType, so
 * LoginCompleteCallback(0, "tok|cid") sends
 * {"callbackType":"GoogleLogin","code":0,"data":"tok|cid"}.
 */
package com.evdetix.zombie;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Unity3DCallback {

    public final static int Code_Success = 0;
    public final static int Code_Fail = 1;

    public final static String CALLBACKTYPE_Pay = "GooglePay";
    public final static String CALLBACKTYPE_Login = "GoogleLogin";
    public final static String CALLBACKTYPE_Logout = "GoogleLogout";

    private static final String TAG = "Unity3DCallback" ;


    public static void LoginCompleteCallback(int code, String msg) {
        callback(CALLBACKTYPE_Login, code, msg);
    }

    public static void PayCompleteCallback(int code, String msg) {
        callback(CALLBACKTYPE_Pay, code, msg);
    }

    public static void LogoutCompleteCallback(int code, String msg){callback(CALLBACKTYPE_Logout, code, msg);}

    /**
     * Any failure while building or sending the message is logged and swallowed rather than thrown
     * back to the caller.
     */
    private static void callback(String callbackType, int code, Object data) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("callbackType", callbackType);
            jobj.put("code", code);
            jobj.put("data", data);

            unity3dSendMessage(jobj.toString());
        } catch (Throwable t) {
            t.printStackTrace();
            Log.e(TAG, t.getMessage(), t);
        }
    }


    public static void unity3dSendMessage(String message){
        Log.d(TAG, "send message to Unity3D, message data=" + message);
        UnityPlayer.UnitySendMessage("MainControl", "OnGoogleCallback", message);
    }
}
