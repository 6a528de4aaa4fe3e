/* Stand-in for the device SDK's IFTTTResult: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkdataparse;

import java.io.Serializable;
import java.util.ArrayList;

public class IFTTTResult implements Serializable {
	public ArrayList<IFTTT> iftttList;
}
