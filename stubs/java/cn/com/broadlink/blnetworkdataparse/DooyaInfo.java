/* Stand-in for the device SDK's DooyaInfo: a bean the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class DooyaInfo implements Serializable {
	private int progress;

	public int getProgress() {
		return progress;
	}
}
