/*
 * Plain holder of public fields describing one device, with no behaviour of its own.
 */
package cn.com.broadlink.blnetworkunit;

public class ScanDevice {

	public int		id;
	public byte[] 	publicKey;
	public String 	mac;
	public short	subDevice;
	public String 	deviceName;
	public int		deviceType;
	public int		lock;
	public int		password;
	public int 		district;
	public int		newconfig;
}
