/* Stand-in for the device SDK's TerminalInfoList: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkunit;

import java.io.Serializable;
import java.util.ArrayList;

public class TerminalInfoList implements Serializable {
	public ArrayList<TerminalInfo> terminalList;
}
