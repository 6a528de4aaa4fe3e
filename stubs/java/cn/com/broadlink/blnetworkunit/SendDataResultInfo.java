/* Stand-in for the device SDK's send result: the result code (0 = answered) and the device's answer. */
package cn.com.broadlink.blnetworkunit;

public class SendDataResultInfo {
	public int resultCode;
	public byte[] data;

	public int getResultCode() {
		return resultCode;
	}
}
