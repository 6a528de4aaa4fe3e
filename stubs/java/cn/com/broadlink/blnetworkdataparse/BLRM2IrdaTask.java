/* Stand-in for the device SDK's BLRM2IrdaTask: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;

public class BLRM2IrdaTask implements Serializable {
	public int delay;
	public BLRM2Irda irda;
}
