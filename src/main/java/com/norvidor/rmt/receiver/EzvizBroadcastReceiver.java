/*
 * Declares an empty receiver class with no fields, methods or behavior.
 */
package com.norvidor.rmt.receiver;

public class EzvizBroadcastReceiver
{
}
