// Stand-in for Unity's UnityPlayer class: Unity itself is not rebuilt. Only the members the bridge uses.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** The game's Activity; the game's side sets it. */
    public static Activity currentActivity;

    /** Logs what the game would receive, under the tag "Unity". */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
