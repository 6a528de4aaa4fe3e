/* Stand-in for the device SDK's BLIrdaConState: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blirdaconlib;

import java.io.Serializable;

public class BLIrdaConState implements Serializable {
	public int status;
	public int mode;
	public int temperature;
	public int wind_speed;
	public int hour;
	public int minute;
}
