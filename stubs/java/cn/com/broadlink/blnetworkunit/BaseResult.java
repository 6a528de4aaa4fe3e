/* Stand-in for the device SDK's base result of a device's web answer: error code and message. */
package cn.com.broadlink.blnetworkunit;

public class BaseResult {
	private int error;
	private String msg;

	public int getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}
}
