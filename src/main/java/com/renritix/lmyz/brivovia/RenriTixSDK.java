/*
 * Bridges a Unity game and the UCGameSdk default instance. Unity calls the static methods init,
 * login, logout, exit and pay, and each passes UnityPlayer.currentActivity to the SDK. Results
 * come back through the shared eventReceiver, whose subscribed methods forward them to the Unity
 * object BrivoViaSDKObj with UnitySendMessage. init first loads the game id from manifest
 * meta-data through MetaUtil, and pay turns a JSON string into the SDK's pay parameters. Every
 * method returns void and the exceptions it catches are only logged, so Unity learns outcomes
 * through the forwarded callbacks alone.
 */
package com.renritix.lmyz.brivovia;

import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.SDKHelper;
import cn.uc.gamesdk.UCGameSdk;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.renritix.lmyz.brivovia.bean.PayParamsInfo;
import com.renritix.lmyz.brivovia.utils.MetaUtil;

import java.util.HashMap;
import java.util.Map;

public class RenriTixSDK {

    /**
     * Public and not final, and MetaUtil also logs under this tag.
     */
    public static String TAG = "RenriTixSDKLogTag";

    /**
     * The Unity GameObject that must exist in the scene to receive every message this class sends.
     * Each message names a Unity method that matches the handler's name.
     */
    private static final String UNITY_OBJ = "BrivoViaSDKObj";

    public static void sayHelloTo(String s) {
        // Echoes the argument back with a prefix, so "abc" arrives in Unity as "sayHelloTo abc",
        // which checks the round trip through the bridge.
        UnityPlayer.UnitySendMessage(UNITY_OBJ, "sayHelloTo", "sayHelloTo " + s);
    }

    private static SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSuccess() {
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "onInitSuccess", "");
            Log.i(TAG, "onInitSuccess");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "onInitFailed", msg);
            Log.i(TAG, "onInitFailed");
        }

        @Subscribe(event = 4)
        private void onLoginSuccess(String msg) {
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "onLoginSuccess", msg);
            Log.i(TAG, "onLoginSuccess");
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String msg) {
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "onLoginFailed", msg);
            Log.i(TAG, "onLoginFailed");
        }

        @Subscribe(event = 13)
        private void onLogoutSuccess() {
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "onLogoutSuccess", "");
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "onLogoutFailed", "");
        }

        @Subscribe(event = 15)
        private void onExit(String msg) {
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "onExit", msg);
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            UnityPlayer.UnitySendMessage(UNITY_OBJ, "onExitCanceled", msg);
        }

        @Subscribe(event = 7)
        private void onCreateOrderSuccess(OrderInfo orderInfo) {
            // A null order sends nothing to Unity, yet the log line below still runs, so Unity
            // gets no callback for this event.
            if (orderInfo != null) {
                // Gson turns OrderInfo into a JSON string, the only payload form UnitySendMessage
                // carries.
                UnityPlayer.UnitySendMessage(UNITY_OBJ, "onCreateOrderSuccess",
                        new Gson().toJson(orderInfo));
            }
            Log.i(TAG, "onCreateOrderSuccess");
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // As in onCreateOrderSuccess, a null order leaves Unity without a message.
            if (orderInfo != null) {
                UnityPlayer.UnitySendMessage(UNITY_OBJ, "onPayUserExit",
                        new Gson().toJson(orderInfo));
            }
            Log.i(TAG, "页面关闭");
        }
    };

    /**
     * The same instance held in eventReceiver is what unRegisterSDKEventReceiver passes, so the
     * two calls pair up.
     */
    public static void registerSDKEventReceiver() {
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
    }

    public static void unRegisterSDKEventReceiver() {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }

    public static boolean helperIsBackground() {
        // Asks the SDK whether the current Unity activity counts as in the background.
        return SDKHelper.isBackground(UnityPlayer.currentActivity);
    }

    /**
     * SDK初始化
     */
    public static void init(final int orientation, final boolean gameHadRequestPermission) {
        Log.i(TAG, "init()");
        // Must run before GAME_ID is read below. If the manifest has no integer id, GAME_ID keeps
        // its earlier value, which is 0 on first use.
        MetaUtil.loadMetaInfo(UnityPlayer.currentActivity);
        // 创建初始化所需要的参数信息
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(MetaUtil.GAME_ID);
        // Only 1 selects landscape; any other value, such as 0 or 2, falls through to portrait.
        if (orientation == 1) {                         // 横屏
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {                                        // 竖屏
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        // 构造SDK的初始化参数 SDKParams
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("game_had_request_permission", gameHadRequestPermission);
        // 调用SDK的初始化方法
        try {
            // Success or failure of init arrives later through the event 1 or 2 handlers. The log
            // line after this only means the call returned without throwing.
            UCGameSdk.defaultSdk().initSdk(UnityPlayer.currentActivity, sdkParams);
            Log.i(TAG, "init() called");
        } catch (AliLackActivityException e) {
            Log.i(TAG, "init() - AliLackActivityException");
            e.printStackTrace();
        }
    }

    /**
     * SDK登陆
     */
    public static void login() {
        Log.i(TAG, "login()");
        try {
            // 调用SDK的登录方法
            UCGameSdk.defaultSdk().login(UnityPlayer.currentActivity, null);
            // The login outcome reaches Unity through onLoginSuccess or onLoginFailed, not through
            // this method.
            Log.i(TAG, "login() called ");
        } catch (AliLackActivityException e) {
            Log.i(TAG, "login() - AliLackActivityException");
            e.printStackTrace();
        } catch (AliNotInitException e) {
            Log.i(TAG, "login() - AliNotInitException");
            e.printStackTrace();
        }
    }

    /**
     * SDK注销
     */
    public static void logout() {
        Log.i(TAG, "logout() called");
        try {
            // The outcome is reported through the event 13 or 14 handlers.
            UCGameSdk.defaultSdk().logout(UnityPlayer.currentActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            Log.i(TAG, "logout() AliLackActivityException");
        } catch (AliNotInitException e) {
            e.printStackTrace();
            Log.i(TAG, "logout() AliNotInitException");
        }
    }

    /**
     * 退出SDK
     */
    public static void exit() {
        Log.i(TAG, "exit() called");
        try {
            UCGameSdk.defaultSdk().exit(UnityPlayer.currentActivity, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "exit() Exception : " + e.getMessage());
        }
    }

    /**
     * 支付入口
     */
    public static void pay(String params) {
        Log.i(TAG, "pay called");
        // Malformed JSON throws here, and null or empty input gives null, which fails in
        // getSdkParamsMap; both happen before the try, so they reach the caller.
        PayParamsInfo payParamsInfo = new Gson().fromJson(params, PayParamsInfo.class);
        Map<String, String> sdkParamsMap = getSdkParamsMap(payParamsInfo);
        // 构造SDK的支付参数 SDKParams
        SDKParams sdkParams = new SDKParams();
        sdkParams.putAll(sdkParamsMap);
        // The SDK receives seven keys: the six from getSdkParamsMap plus sign.
        sdkParams.put("sign", payParamsInfo.getSign());
        // 调用SDK的支付方法
        try {
            // Order results reach Unity through onCreateOrderSuccess or onPayUserExit, while
            // thrown exceptions are only logged.
            UCGameSdk.defaultSdk().pay(UnityPlayer.currentActivity, sdkParams);
            Log.i(TAG, "调用支付成功!");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.i(TAG, "支付异常 IllegalArgumentException: " + e.getMessage());
        } catch (AliNotInitException e) {
            e.printStackTrace();
            Log.i(TAG, "支付异常 : AliNotInitException" + e.getMessage());
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            Log.i(TAG, "支付异常 : AliLackActivityException" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "支付异常 : " + e.getMessage());
        }
    }

    /**
     * Copies six fields into fixed SDK key names. A field that is null in payParamsInfo is still
     * stored under its key with a null value, since HashMap accepts nulls.
     */
    private static Map<String, String> getSdkParamsMap(PayParamsInfo payParamsInfo) {
        Map<String, String> sdkParamsMap = new HashMap<>();
        sdkParamsMap.put("callbackInfo", payParamsInfo.getCallbackInfo());
        sdkParamsMap.put("notifyUrl", payParamsInfo.getNotifyUrl());
        sdkParamsMap.put("amount", payParamsInfo.getAmount());
        sdkParamsMap.put("cpOrderId", payParamsInfo.getCpOrderId());
        sdkParamsMap.put("accountId", payParamsInfo.getAccountId());
        sdkParamsMap.put("signType", payParamsInfo.getSignType());
        return sdkParamsMap;
    }
}
