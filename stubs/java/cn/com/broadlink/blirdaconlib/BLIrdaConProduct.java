/* Stand-in for the device SDK's BLIrdaConProduct: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blirdaconlib;

import java.io.Serializable;

public class BLIrdaConProduct implements Serializable {
	public String name;
	public int min_temperature;
	public int max_temperature;
	public int status_count;
	public int[] status;
	public int mode_count;
	public int[] mode;
	public int windspeed_count;
	public int[] windspeed;
	public int windirect_count;
}
