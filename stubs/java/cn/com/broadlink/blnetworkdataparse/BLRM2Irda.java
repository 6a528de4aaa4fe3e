/* Stand-in for the device SDK's BLRM2Irda: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLRM2Irda implements Serializable {
	public int type;
	public byte[] irda;
}
