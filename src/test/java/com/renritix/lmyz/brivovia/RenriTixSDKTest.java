/*
 * Robolectric tests drive the RenriTixSDK bridge the way a Unity game would, then read back two
 * log tags. Under "Unity", the UnityPlayer stub records each message the game would receive; under
 * "UCGameSdk", the SDK stub records the calls it got. Each test builds a fresh Activity, points
 * UnityPlayer.currentActivity at it and registers the bridge's receiver, and tearDown unregisters
 * it. The SDK stub accepts calls only for the Activity last passed to initSdk, so most tests call
 * init first, and list indices skip the onInitSuccess entry that init leaves.
 */
package com.renritix.lmyz.brivovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonSyntaxException;
import com.renritix.lmyz.brivovia.utils.MetaUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenriTixSDKTest {
    private static final String PAY = "{\"callbackInfo\":\"cb\",\"notifyUrl\":\"url\",\"amount\":\"6.00\","
            + "\"cpOrderId\":\"cp1\",\"accountId\":\"acc\",\"signType\":\"MD5\",\"sign\":\"sg\"}";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        RenriTixSDK.registerSDKEventReceiver();
    }

    @After
    public void tearDown() {
        // Undoes the registration in setUp, so this test's receiver is not left in the singleton
        // SDK stub's receiver set.
        RenriTixSDK.unRegisterSDKEventReceiver();
    }

    private void manifest(Bundle metaData) {
        // Writes the Bundle into the shadowed package info, so manifest meta-data reads during
        // init see it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private void init(int gameId, int orientation) {
        Bundle metaData = new Bundle();
        metaData.putInt("NINE_GAME_ID", gameId);
        manifest(metaData);
        RenriTixSDK.init(orientation, false);
    }

    private static List<String> log(String tag) {
        // Messages come back in logging order, which is why the tests can address entries by
        // index.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    @Test
    public void sayHelloToEchoes() {
        RenriTixSDK.sayHelloTo("world");
        assertEquals(List.of("BrivoViaSDKObj.sayHelloTo(sayHelloTo world)"), log("Unity"));
    }

    @Test
    public void eventsStopAfterUnregister() {
        init(42, 1);
        RenriTixSDK.unRegisterSDKEventReceiver();
        RenriTixSDK.login();
        RenriTixSDK.exit();
        // Only init's success reaches the game; login and exit after unregistering must produce no
        // Unity message.
        assertEquals(List.of("BrivoViaSDKObj.onInitSuccess()"), log("Unity"));
    }

    @Test
    public void initPassesGameIdAndOrientation() {
        init(42, 1);
        init(42, 0);
        assertEquals(List.of("BrivoViaSDKObj.onInitSuccess()", "BrivoViaSDKObj.onInitSuccess()"), log("Unity"));
        // Orientation 1 is expected to map to LANDSCAPE and 0 to PORTRAIT.
        assertEquals(List.of("initSdk gameId=42 orientation=LANDSCAPE", "initSdk gameId=42 orientation=PORTRAIT"),
                log("UCGameSdk"));
    }

    @Test
    public void initWithoutGameIdFails() {
        // Sets the field directly, without manifest meta-data; the SDK stub rejects a game id of 0
        // or below with event 2.
        MetaUtil.GAME_ID = 0;
        RenriTixSDK.init(1, false);
        List<String> unity = log("Unity");
        assertEquals(1, unity.size());
        assertTrue(unity.get(0), unity.get(0).startsWith("BrivoViaSDKObj.onInitFailed(") && unity.get(0).contains("0"));
    }

    @Test
    public void nonIntegerGameIdKeepsEarlierOne() {
        MetaUtil.GAME_ID = 7;
        Bundle metaData = new Bundle();
        metaData.putString("NINE_GAME_ID", "abc");
        manifest(metaData);
        RenriTixSDK.init(1, false);
        // A string value under NINE_GAME_ID must leave the earlier id of 7 in place.
        assertEquals(7, MetaUtil.GAME_ID);
    }

    @Test
    public void loginSendsSessionOnlyAfterInit() {
        RenriTixSDK.login();
        assertEquals(List.of(), log("Unity"));
        // Before init, the SDK stub's check throws AliNotInitException, and the bridge is expected
        // to log it under its TAG rather than send anything to Unity.
        assertTrue(log(RenriTixSDK.TAG).contains("login() - AliNotInitException"));
        init(42, 1);
        RenriTixSDK.login();
        String login = log("Unity").get(1);
        assertTrue(login, login.matches("BrivoViaSDKObj\\.onLoginSuccess\\(.+\\)"));
    }

    @Test
    public void logoutSucceedsOnlyWithSession() {
        init(42, 1);
        RenriTixSDK.login();
        RenriTixSDK.logout();
        RenriTixSDK.logout();
        List<String> unity = log("Unity");
        // Entries 0 and 1 are init and login. The first logout clears the stub's session and
        // succeeds; the second finds none and fails.
        assertEquals(List.of("BrivoViaSDKObj.onLogoutSuccess()", "BrivoViaSDKObj.onLogoutFailed()"),
                unity.subList(2, 4));
    }

    @Test
    public void exitSendsMessage() {
        init(42, 1);
        RenriTixSDK.exit();
        assertTrue(log("Unity").get(1).matches("BrivoViaSDKObj\\.onExit\\(.+\\)"));
    }

    @Test
    public void payReturnsOrderUnpaid() {
        init(42, 1);
        RenriTixSDK.pay(PAY);
        // Entry 0 is the initSdk line and entry 1 is the stub's "pay" line. SDKParams is a
        // HashMap, so its toString order is not fixed, and each pair is checked on its own.
        String sdk = log("UCGameSdk").get(1);
        for (String pair : new String[]{"callbackInfo=cb", "notifyUrl=url", "amount=6.00", "cpOrderId=cp1",
                "accountId=acc", "signType=MD5", "sign=sg"}) {
            assertTrue(sdk, sdk.contains(pair));
        }
        List<String> unity = log("Unity");
        assertEquals(3, unity.size());
        assertTrue(unity.get(1), unity.get(1).matches(
                "BrivoViaSDKObj\\.onCreateOrderSuccess\\(\\{.*\"cpOrderId\":\"cp1\",\"amount\":\"6.00\"}\\)"));
        // The stub sends the same order object for event 8, so the message must match apart from
        // its method name.
        assertEquals(unity.get(1).replace("onCreateOrderSuccess", "onPayUserExit"), unity.get(2));
    }

    @Test
    public void payRejectsMissingAmountAndMalformedJson() {
        init(42, 1);
        RenriTixSDK.pay(PAY.replace("\"amount\":\"6.00\",", ""));
        // Without amount, the stub throws before sending, so only onInitSuccess reaches Unity.
        assertEquals(1, log("Unity").size());
        assertTrue(log(RenriTixSDK.TAG).stream().anyMatch(line -> line.contains("IllegalArgumentException")));
        // Malformed JSON is expected to surface to the caller instead of being logged.
        assertThrows(JsonSyntaxException.class, () -> RenriTixSDK.pay("{amount:"));
    }

    @Test
    public void helperIsBackgroundFollowsProcess() {
        // With the stub's rule, false means the default process list holds this package at
        // foreground importance.
        assertFalse(RenriTixSDK.helperIsBackground());
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Replacing the list with the same package at cached importance makes the stub report
        // background.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        assertTrue(RenriTixSDK.helperIsBackground());
    }
}
