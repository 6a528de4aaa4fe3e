package android.support.v4.content;

import android.content.BroadcastReceiver;

/**
 * Stand-in for android.support.v4.content.WakefulBroadcastReceiver (support-v4 r7 lacks it): the
 * app's subclass only overrides onReceive, so this is a plain BroadcastReceiver.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
