/*
 * Drives MainActivity under Robolectric and checks what the bridges do: the messages they send to
 * Unity, read back from the log under the tag "Unity", and the extras of the screens they open.
 * Each test gets a freshly set-up activity, calls a bridge, answers the started screen through the
 * activity's result path, and compares the newest Unity message with the expected text. Graph
 * reads go to a local HTTP server named in the "facebook.graph.url" property. Their replies come
 * back from another thread, so tests pump the main looper while waiting.
 */
package com.evdetix.shzlm;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.evdetix.zombie.FaceBookUtil;
import com.evdetix.zombie.GooglePlayGameSdk;
import com.facebook.AccessToken;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {
    /**
     * setup() runs the activity through create, start and resume, so both helpers and billing
     * exist before any bridge call.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private HttpServer graph;

    @After
    public void stopGraph() {
        if (graph != null) graph.stop(0);
    }

    /** The last message that Unity received, or null. */
    private static String unity() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static void awaitUnity() throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about 5 seconds, processing main-looper tasks so that a
        // Graph reply posted from the background thread is delivered. It stops early once any
        // Unity message exists and fails nothing itself, leaving the next assertion to catch a
        // timeout.
        for (int i = 0; i < 500 && unity() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static void assertUnity(String message) {
        // Unity messages are expected as "MainControl." plus the callback text, e.g.
        // "MainControl.FaceBookShareSuccessCallback: FaceBook Share Success".
        assertEquals("MainControl." + message, unity());
    }

    private static void assertReply(String method, String type, int code, String data) throws Exception {
        // E.g. ("OnGoogleCallback", "GoogleLogout", 0, "Status{success=true}") expects
        // MainControl.OnGoogleCallback:
        // {"callbackType":"GoogleLogout","code":0,"data":"Status{success=true}"}, with keys in put
        // order.
        assertUnity(method + ": " + new JSONObject().put("callbackType", type).put("code", code).put("data", data));
    }

    /** Answers the screen opened last, and returns the intent that opened it. */
    private Intent answer(int resultCode, Intent data) {
        // getNextStartedActivityForResult removes the entry it returns, so successive calls answer
        // screens in the order they were started; if the bridge started nothing it returns null
        // and this line throws.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult finds the request code the intent was started with and calls
        // onActivityResult, which MainActivity passes to both the Facebook manager and the Games
        // helper.
        shadowOf(activity).receiveResult(screen, resultCode, data);
        return screen;
    }

    private Intent facebookLogin() {
        // The login stub needs both extras to succeed; they make "tok" for user "42" the current
        // token.
        return answer(RESULT_OK, new Intent().putExtra("access_token", "tok").putExtra("user_id", "42"));
    }

    /** Serves the Graph's "me" on 127.0.0.1, to requests that carry the token. */
    private void serveGraph(String body) throws Exception {
        graph = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        graph.createContext("/me", exchange -> {
            // Any query without access_token=tok gets 401, so a Graph read carrying another token
            // fails.
            exchange.sendResponseHeaders(exchange.getRequestURI().getQuery().contains("access_token=tok") ? 200 : 401, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        graph.start();
        System.setProperty("facebook.graph.url", "http://127.0.0.1:" + graph.getAddress().getPort());
    }

    @Test
    public void startThenGoogleLogoutAnswersUntilStopped() throws Exception {
        GooglePlayGameSdk.GoogleLogout();
        assertReply("OnGoogleCallback", "GoogleLogout", 0, "Status{success=true}");
        controller.stop();
        ShadowLog.clear();
        GooglePlayGameSdk.GoogleLogout();
        assertNull(unity());
    }

    @Test
    public void facebookLoginSendsTokenAndAppId() throws Exception {
        FaceBookUtil.FacebookLogin();
        assertEquals(Arrays.asList("public_profile"), facebookLogin().getStringArrayListExtra("permissions"));
        assertReply("OnFaceBookGameSdkCallback", "FacebookLogin", 0, "tok|" + activity.getString(R.string.facebook_app_id));
        // The token may reach Unity but must not show in FaceBookUtil's own log.
        assertFalse(ShadowLog.getLogsForTag("FaceBookUtil").toString().contains("tok|"));
    }

    @Test
    public void facebookLoginCancelAndError() throws Exception {
        FaceBookUtil.FacebookLogin();
        answer(RESULT_CANCELED, null);
        assertReply("OnFaceBookGameSdkCallback", "FacebookLogin", 1, "cancel");
        FaceBookUtil.FacebookLogin();
        answer(RESULT_OK, new Intent().putExtra("error", "denied"));
        assertReply("OnFaceBookGameSdkCallback", "FacebookLogin", 1, "error");
    }

    @Test
    public void facebookLogoutDropsToken() {
        AccessToken.setCurrentAccessToken(new AccessToken("tok", "42"));
        FaceBookUtil.FacebookLogout();
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void shareCarriesLinkAndOnlyAPostReachesUnity() throws Exception {
        FaceBookUtil.FaceBookShare("http://a.b/g", "Title", "Words");
        // A cancelled share still has its extras checked, but sends no Unity message; only the
        // RESULT_OK answer below does.
        Intent screen = answer(RESULT_CANCELED, null);
        assertEquals("http://a.b/g Title Words", screen.getStringExtra("link") + " " + screen.getStringExtra("title") + " " + screen.getStringExtra("description"));
        assertNull(unity());
        FaceBookUtil.FaceBookShare("http://a.b/g", "Title", "Words");
        answer(RESULT_OK, new Intent());
        assertUnity("FaceBookShareSuccessCallback: FaceBook Share Success");
    }

    @Test
    public void purchaseEventIsLogged() {
        FaceBookUtil.FacebookEventPurchase(2.5f);
        assertEquals("purchase 2.5 USD", ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
    }

    @Test
    public void customEventIsLogged() {
        FaceBookUtil.FacebookEvent("level_up");
        assertEquals("event level_up", ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
    }

    @Test
    public void myInfoReadsGraph() throws Exception {
        serveGraph("{\"id\":\"42\",\"name\":\"Ann\"}");
        FaceBookUtil.FaceBookGetMyInfo();
        // Unlike FacebookLogin, this asks for user_friends too; the reply joins the Graph's id and
        // name with a comma.
        assertEquals(Arrays.asList("public_profile", "user_friends"), facebookLogin().getStringArrayListExtra("permissions"));
        awaitUnity();
        assertUnity("FaceBookGetMyInfoSuccessCallBack: 42,Ann");
    }

    @Test
    public void myInfoAuthorizationErrorLogsOut() {
        AccessToken.setCurrentAccessToken(new AccessToken("old", "1"));
        FaceBookUtil.FaceBookGetMyInfo();
        // The login stub turns the "error" extra into an authorization error, and the bridge
        // answers that by dropping the current token.
        answer(RESULT_OK, new Intent().putExtra("error", "expired"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void inviteSendsRequestAndReportsRecipients() throws Exception {
        FaceBookUtil.FaceBookFriendInvite("1|2", "Title", "Come");
        // The stub reports back the "to" list given here, which the bridge joins with "|" into
        // 1|2.
        Intent screen = answer(RESULT_OK, new Intent().putExtra("request", "r1").putStringArrayListExtra("to", new ArrayList<>(Arrays.asList("1", "2"))));
        assertEquals("[1, 2] Title Come", screen.getStringArrayListExtra("to") + " " + screen.getStringExtra("title") + " " + screen.getStringExtra("message"));
        assertUnity("FaceBookInviteSuccessCallBack: 1|2");
        FaceBookUtil.FaceBookFriendInvite("a|b|", "Title", "Come");
        // The trailing "|" adds no empty recipient: "a|b|" requests only a and b.
        assertEquals(Arrays.asList("a", "b"), answer(RESULT_CANCELED, null).getStringArrayListExtra("to"));
    }

    @Test
    public void friendListReadsGraph() throws Exception {
        serveGraph("{\"name\":\"Ann\",\"friends\":{\"data\":[{\"id\":\"7\",\"name\":\"Bo\",\"picture\":{\"data\":{\"url\":\"u7\"}}}]}}");
        FaceBookUtil.FaceBookGetFriendList();
        facebookLogin();
        awaitUnity();
        // The one friend is sent as "7,Bo,u7", id, name and picture url joined by commas, with the
        // user's name under fbname.
        assertUnity("FaceBookGetFriendListCallback: {\"fbname\":\"Ann\",\"friends\":\"7,Bo,u7\"}");
    }

    @Test
    public void friendListCancelSendsNothing() {
        FaceBookUtil.FaceBookGetFriendList();
        answer(RESULT_CANCELED, null);
        assertNull(unity());
    }

    @Test
    public void googleLoginSendsIdTokenAndServerClientId() throws Exception {
        GooglePlayGameSdk.GoogleLogin();
        String serverClientId = activity.getString(R.string.server_client_id);
        // The sign-in screen carries server_client_id, and the reply joins the id token and that
        // id with "|".
        assertEquals(serverClientId, answer(RESULT_OK, new Intent().putExtra("id_token", "gid")).getStringExtra("server_client_id"));
        assertReply("OnGoogleCallback", "GoogleLogin", 0, "gid|" + serverClientId);
    }

    @Test
    public void googleLoginFailuresAndOtherRequestCodes() throws Exception {
        FaceBookUtil.FacebookLogin();
        // This answers the Facebook login screen with Google's extra; lacking access_token and
        // user_id, it counts as a cancel for Facebook login.
        answer(RESULT_OK, new Intent().putExtra("id_token", "gid"));
        assertReply("OnFaceBookGameSdkCallback", "FacebookLogin", 1, "cancel");
        // A null result and an empty Intent both count as a failed sign-in.
        for (Intent data : new Intent[] {null, new Intent()}) {
            GooglePlayGameSdk.GoogleLogin();
            answer(RESULT_OK, data);
            assertReply("OnGoogleCallback", "GoogleLogin", 1, "signInFailed");
        }
    }

    @Test
    public void googlePayLaunchesBillingAndAnswersUnpaid() throws Exception {
        GooglePlayGameSdk.GooglePay("order-1", "gems_100", 0.99f);
        // The billing stub logs the flow's values and at once reports BILLING_UNAVAILABLE, which
        // MainActivity turns into code 1 with "payFailed".
        assertEquals("launchBillingFlow Bundle[{accountId=order-1, sku=gems_100, type=inapp}]", ShadowLog.getLogsForTag("BillingClient").get(0).msg);
        assertReply("OnGoogleCallback", "GooglePay", 1, "payFailed");
    }

    @Test
    public void boughtPurchaseSendsJsonAndSignature() throws Exception {
        activity.onPurchasesUpdated(0, Arrays.asList(new Purchase("{\"orderId\":\"o1\"}", "sig")));
        assertReply("OnGoogleCallback", "GooglePay", 0, "{\"orderId\":\"o1\"}|sig");
    }
}
