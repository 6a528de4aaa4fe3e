/*
 * Empty public class with no fields or methods.
 */
package com.norvidor.rmt.common;

public class BLNotification {

}
