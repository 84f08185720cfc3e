/*
 * Bridges Unity game code to the Facebook Android SDK for login, link sharing, app events, profile
 * lookup, friend invites and friend lists. FaceBookInit must run first: it stores the activity,
 * creates the shared callbackManager, reads the app id, builds the share dialog and registers the
 * login and share callbacks. Each public entry point posts its SDK work to an activity's UI
 * thread. Results go back to the Unity object "MainControl" through UnitySendMessage, either as a
 * JSON envelope (login) or as a plain or JSON string sent to a method named for the feature.
 */
package com.evdetix.zombie;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.evdetix.facebookInvite.FaceBook_InviteLib;
import com.evdetix.facebookInvite.onFaceBookInvite;
import com.evdetix.facebookInvite.onListFriends;
import com.evdetix.fblx.common.Utils;
import com.unity3d.player.UnityPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookUtil {

    private static final String TAG = "FaceBookUtil";
    /**
     * App id read from resources in FaceBookInit; the login success callback appends it to the
     * access token.
     */
    private static String facebookId;

    /**
     * Shared by the login, share, profile, invite and friend-list flows, so it is null until
     * FaceBookInit has run.
     */
    public static CallbackManager callbackManager;
    public static Activity context;
    public static String fbName;
    private static ShareDialog shareDialog;
    /**
     * Invitee ids for the current invite; parseInviteeList clears and refills it before each call
     * to FaceBook_InviteLib.FaceBookInvite.
     */
    public static List<String> FaceBookInviteIDList = new ArrayList<String>();


    /**
     * SDK初始化
     */
    public static void FaceBookInit(Activity ctx) {


        context = ctx;
        // The SDK is initialised with the application context before the CallbackManager,
        // ShareDialog and login callback are created below.
        FacebookSdk.sdkInitialize(ctx.getApplicationContext());

        callbackManager = CallbackManager.Factory.create();

        //appId
        facebookId = ctx.getString(com.evdetix.shzlm.R.string.facebook_app_id);

        //初始化FaceBook分享
        shareDialog = new ShareDialog(ctx);

        //Facebook登录
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "token received");
                Log.d(TAG, "userId:" + loginResult.getAccessToken().getUserId());

                // Data is token, a pipe, then app id: token "abc" and app id "123" give "abc|123",
                // wrapped as {"callbackType":"FacebookLogin","code":0,"data":"abc|123"}.
                callback("FacebookLogin", Unity3DCallback.Code_Success, loginResult.getAccessToken().getToken() + "|" + facebookId);

            }

            @Override
            public void onCancel() {
                Log.d(TAG, "cancel");

                // Cancel and error both report Code_Fail; only the data text, "cancel" or "error",
                // tells them apart.
                callback("FacebookLogin", Unity3DCallback.Code_Fail, "cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Log.d(TAG, "error" + e.toString());
                callback("FacebookLogin", Unity3DCallback.Code_Fail, "error");
            }
        });


        //FaceBook Share 分享
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        // Success goes as a plain string straight to FaceBookShareSuccessCallback,
                        // not through the JSON envelope; cancel and error are only logged, so
                        // Unity receives nothing for them.
                        UnityPlayer.UnitySendMessage("MainControl", "FaceBookShareSuccessCallback", "FaceBook Share Success");
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "Facebook cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d(TAG, error.toString());
                    }
                });


    }

    /**
     * 链接分享 外部调用
     *
     * @param contentUrl   分享地址
     * @param contentTitle 分享标题
     * @param contentDes   分享描述
     */
    public static void FaceBookShare(final String contentUrl, final String contentTitle, final String contentDes) {

        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no dialog can show link content, the call returns silently and Unity gets
                // no message.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(contentUrl))
                            .setContentTitle(contentTitle)
                            .setContentDescription(contentDes).build();

                    ShareDialog.show(Utils.GetActivity ( ), linkContent);
                }
            }
        });

    }

    /**
     * 常规登陆
     */
    public static void FacebookLogin(){
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only public_profile is requested; the outcome arrives through the login callback
                // registered in FaceBookInit.
                LoginManager.getInstance().logInWithReadPermissions(Utils.GetActivity(), Arrays.asList("public_profile"));
            }
        });


    }

    /**
     * 登出
     */
    public static void FacebookLogout(){
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No message is sent to Unity after logout.
                LoginManager.getInstance().logOut();
            }
        });

    }

    /**
     * 购买事件上传
     *
     * @param price 金额（USD）
     */
    public static void FacebookEventPurchase(final float price) {

        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The float's shortest decimal form is kept, so 0.99f is logged as 0.99 USD.
                AppEventsLogger.newLogger(Utils.GetActivity()).logPurchase(new BigDecimal(String.valueOf(price)), Currency.getInstance("USD"));
            }
        });


    }


    /**
     * 获取Facebook 自己信息
     */
    public static void FaceBookGetMyInfo() {
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Asks for user_friends as well as public_profile, then registers this flow's own
                // login callback on the shared callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("public_profile", "user_friends"));
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d(TAG, "onError:" + error.toString());
                        // Only an authorization error while a token is present triggers a logout;
                        // cancel and other errors are just logged and Unity gets no message.
                        if (error instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();

                            }
                        }
                    }

                    @Override
                    public void onSuccess(LoginResult loginResult) {


                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.d(TAG, object.toString());

                                String id = object.optString("id");
                                String myName= object.optString("name");

                                // optString gives "" for a missing key, so id "123" and name "Ann"
                                // give "123,Ann", and a response with neither gives ",".
                                String playerinfo = id +","+myName;

                                UnityPlayer.UnitySendMessage("MainControl", "FaceBookGetMyInfoSuccessCallBack", playerinfo);

                            }
                        });
                        // The request runs in the background; onCompleted later sends the id and
                        // name to FaceBookGetMyInfoSuccessCallBack.
                        request.executeAsync();

                    }
                });

            }
        });
    }



    public static void FaceBookFriendInvite(final String InviteFriendsList, final String InviteTitle, final String InviteMessage){
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //C#传过来的id字符串格式为\\|隔开的，需要解析出来
                parseInviteeList(InviteFriendsList);

                // The result callback joins the ids that succeeded with pipes, so ["11","22"]
                // becomes "11|22" for FaceBookInviteSuccessCallBack.
                FaceBook_InviteLib.FaceBookInvite(context, InviteMessage, InviteTitle, FaceBookInviteIDList, callbackManager, new onFaceBookInvite() {
                    @Override
                    public void facebookInviteCallback(List<String> mInviSucceedList) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < mInviSucceedList.size(); i++) {
                            sb.append(mInviSucceedList.get(i));
                            sb.append("|");

                        }
                        // The trailing pipe is dropped only when at least one id was appended; an
                        // empty list sends "".
                        if (sb.length() > 0)

                            sb.deleteCharAt(sb.length() - 1);


                        UnityPlayer.UnitySendMessage("MainControl", "FaceBookInviteSuccessCallBack", sb.toString());
                    }
                });


            }
        });



    }


    /**
     * 获取好友列表
     */
    public static void FaceBookGetFriendList() {
        Log.d(TAG, "FaceBookGetFriendList");

        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FaceBook_InviteLib.FacebookFriendsList(context, callbackManager, new onListFriends() {
                    @Override
                    public void listFriendsCall(String mfriendsList) {


                        // An empty result string is skipped, so Unity gets no friend-list message
                        // in that case.
                        if (!mfriendsList.isEmpty()) {
                            parseJsonFriendList(mfriendsList);
                        }

                    }
                });

            }
        });


    }


    private static void parseInviteeList(String inviteFriendsList) {

        FaceBookInviteIDList.clear();

        // The pipe is escaped because split takes a regex; trailing empty strings are dropped, so
        // "11|22|" gives ["11","22"], while "" gives one empty id.
        String[] ids = inviteFriendsList.split("\\|");

        for (int i = 0; i < ids.length; i++) {
            FaceBookInviteIDList.add(ids[i]);
        }

    }


    /**
     * Expects {"facebook_username":…,
     * "friends":{"friendsh":[{"id","name","picture":{"data":{"url"}}}]}} and sends {"fbname":…,
     * "friends":"id,name,url;id,name,url"} to FaceBookGetFriendListCallback.
     */
    private static void parseJsonFriendList(String friendlistjson) {
        Log.d(TAG, "parseJsonFriendList:" + friendlistjson);
        String fbName = null;
        JSONArray array = null;
        try {
            JSONObject jobj = new JSONObject(friendlistjson);
            JSONObject friendObj = jobj.optJSONObject("friends");
            fbName = jobj.optString("facebook_username");
            array = friendObj.optJSONArray("friendsh");
        } catch (JSONException e) {
            // A JSON parse failure is only printed; array stays null and no message is sent.
            e.printStackTrace();
        }

        StringBuffer sb = new StringBuffer();

        // No message is sent when the array is missing or empty.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObj = array.optJSONObject(i);
                sb.append(jObj.optString("id"));
                sb.append(",");
                sb.append(jObj.optString("name"));
                sb.append(",");
                // Two friends "1","Ann","u1" and "2","Bob","u2" build "1,Ann,u1;2,Bob,u2;", and
                // the last semicolon is removed below.
                sb.append(jObj.optJSONObject("picture").optJSONObject("data").optString("url"));
                sb.append(";");
            }
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);

            Log.d(TAG, fbName);

            try {
                JSONObject jobj = new JSONObject();
                jobj.put("fbname", fbName);
                // The buffer is stored as an object and serialised as its text, so "friends" holds
                // one string rather than an array.
                jobj.put("friends", sb);
                UnityPlayer.UnitySendMessage("MainControl", "FaceBookGetFriendListCallback", jobj.toString());
            } catch (Throwable t) {
                t.printStackTrace();
                Log.e(TAG, t.getMessage(), t);
            }
        }
    }

    /**
     * 自定义统计type
     * @param keyname 事件名
     */
    public static void FacebookEvent(final String keyname){

        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "FacebookEvent:" + keyname);
                // The name from Unity is logged as the event name unchanged, with no parameters or
                // value.
                AppEventsLogger.newLogger(Utils.GetActivity()).logEvent(keyname);

            }
        });

    }

    /**
     * Wraps a result as {"callbackType", "code", "data"}; a failure while building or sending is
     * logged and swallowed, so the caller never sees it.
     */
    private static void callback( String callbackType, int code , Object data) {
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

    public static void unity3dSendMessage(String message) {
        Log.d(TAG, "send message to Unity3D");
        // Every envelope from this class goes to MainControl's OnFaceBookGameSdkCallback.
        UnityPlayer.UnitySendMessage("MainControl", "OnFaceBookGameSdkCallback", message);

    }
}
