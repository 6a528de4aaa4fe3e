/* Stand-in for the device SDK's TerminalInfo: a data holder the app reads and fills, sent and answered as JSON by the device stand-in. */
package cn.com.broadlink.blnetworkunit;

import java.io.Serializable;

public class TerminalInfo implements Serializable {
	public int terminal_id;
	public int push_enable;
}
