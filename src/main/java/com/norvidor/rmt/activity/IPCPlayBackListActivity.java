/*
 * Declares IPCPlayBackListActivity, a class with no members that extends only Object.
 */
package com.norvidor.rmt.activity;

public class IPCPlayBackListActivity {
}
