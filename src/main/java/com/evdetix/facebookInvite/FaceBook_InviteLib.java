/*
 * Runs two Facebook flows for a caller that supplies an Activity and a CallbackManager. The first
 * is a game request dialog whose reported recipient ids go to an onFaceBookInvite. The second is a
 * login with friend permissions followed by an asynchronous Graph "me" read, reshaped into a JSON
 * string for an onListFriends. Both only register callbacks on the manager, so nothing is answered
 * unless the activity passes its onActivityResult to that same manager.
 */
package com.evdetix.facebookInvite;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook game requests and the friend list; each answer reaches the given CallbackManager.
 */
public class FaceBook_InviteLib {

    private static final String TAG = "FaceBook_InviteLib";

    /**
     * 邀请好友，成功后回调收到请求的好友id
     */
    public static void FaceBookInvite(Activity activity, String message, String title, List<String> recipients,
                                      CallbackManager callbackManager, final onFaceBookInvite inviteCallback) {
        GameRequestDialog requestDialog = new GameRequestDialog(activity);
        requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                Log.d(TAG, "request:" + result.getRequestId());
                // The ids passed on are those the dialog reports, which need not match the
                // recipients that were asked for.
                inviteCallback.facebookInviteCallback(result.getRecipients());
            }

            // Cancel and error only log, so the caller hears nothing and must not wait for a reply
            // in these cases.
            @Override
            public void onCancel() {
                Log.d(TAG, "invite cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "invite error:" + error.toString());
            }
        });
        requestDialog.show(new GameRequestContent.Builder()
                .setMessage(message)
                .setTitle(title)
                .setRecipients(recipients)
                .build());
    }

    /**
     * 获取好友列表：回调收到{"facebook_username":..,"friends":{"friendsh":[..]}}，失败时收到""
     */
    public static void FacebookFriendsList(Activity activity, CallbackManager callbackManager, final onListFriends friendsCallback) {
        // The login screen opens before the callback is registered; that order works because its
        // answer arrives later through onActivityResult, after this method has returned.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Starts empty, so a Graph error or a missing field both reach the caller
                        // as "".
                        String friendsList = "";
                        if (response.getError() == null) {
                            try {
                                // getJSONObject and getJSONArray throw when "friends" or its
                                // "data" is absent, while optString gives "" for a missing name;
                                // e.g. {"name":"Ann","friends":{"data":[{"id":"7"}]}} becomes
                                // {"facebook_username":"Ann","friends":{"friendsh":[{"id":"7"}]}}.
                                JSONObject friends = new JSONObject().put("friendsh", object.getJSONObject("friends").getJSONArray("data"));
                                friendsList = new JSONObject().put("facebook_username", object.optString("name")).put("friends", friends).toString();
                            } catch (JSONException e) {
                                Log.e(TAG, e.getMessage(), e);
                            }
                        }
                        friendsCallback.listFriendsCall(friendsList);
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "name,friends{id,name,picture}");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "friends cancel");
                // Cancel and error also send "", so every login outcome gives the caller one
                // reply.
                friendsCallback.listFriendsCall("");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "friends error:" + error.toString());
                friendsCallback.listFriendsCall("");
            }
        });
    }
}
