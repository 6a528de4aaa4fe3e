/* Stand-in for the device SDK's BLIrdaConMatchClass: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blirdaconlib;

import java.io.Serializable;

public class BLIrdaConMatchClass implements Serializable {
	public int count;
	public String[] name;
	public String[] url;
}
