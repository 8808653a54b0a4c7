// Stand-in for the UC game SDK's event receiver type: the SDK is not rebuilt.
package cn.gundam.sdk.shell.even;

/** Base of the objects whose @Subscribe methods UCGameSdk calls when an event happens. */
public abstract class SDKEventReceiver {
}
