package com.renritix.lmyz.brivovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity game's part and no more, calling the bridge in a game's order and
 * printing the log, where the "Unity" tag shows what the game gets back. It asserts nothing.
 * Run it with: mvn -B -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void playGame() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        metaData.putInt("NINE_GAME_ID", 123456);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        UnityPlayer.currentActivity = activity;

        RenriTixSDK.registerSDKEventReceiver();
        RenriTixSDK.sayHelloTo("Unity");
        RenriTixSDK.init(1, false);
        System.out.println("helperIsBackground: " + RenriTixSDK.helperIsBackground());
        RenriTixSDK.login();
        RenriTixSDK.pay("{\"callbackInfo\":\"level=3\",\"notifyUrl\":\"https://game.example/notify\","
                + "\"amount\":\"6.00\",\"cpOrderId\":\"cp-1001\",\"accountId\":\"player-1\","
                + "\"signType\":\"MD5\",\"sign\":\"0a1b2c\"}");
        RenriTixSDK.logout();
        RenriTixSDK.exit();
        RenriTixSDK.unRegisterSDKEventReceiver();
    }
}
