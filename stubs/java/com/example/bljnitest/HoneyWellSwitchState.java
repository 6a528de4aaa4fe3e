/* Stand-in for the device SDK's HoneyWellSwitchState: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package com.example.bljnitest;

import java.io.Serializable;

public class HoneyWellSwitchState implements Serializable {
	public int lineOneState;
	public int lineTwoState;
}
