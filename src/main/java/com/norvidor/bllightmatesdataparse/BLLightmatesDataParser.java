/*
 * Produces lamp command byte arrays and turns a received reply into a LightStateInfo, all through
 * static native functions. Callers pass a command code, levels, RGB values or a mode info object
 * and get bytes back; queryState takes the received bytes. The nested classes only hold int codes.
 */
package com.norvidor.bllightmatesdataparse;

public class BLLightmatesDataParser
{
	public static final int ON = 0x01;
	public static final int OFF = 0x00;

	static
	{
		// Runs once when the class initializes; if the library cannot be loaded, that first use
		// fails with UnsatisfiedLinkError.
		System.loadLibrary("BLLightmatesDataParser");
	}

	public class Command
	{
		public static final int SET_MAIN_TOGGLE = 0x20; 	
		public static final int	SET_COLOR_TOGGLE = 0x21; 	
		public static final int SET_TINY_TOGGLE	= 0x22;		

		public static final int SET_READ_MODE = 0x23;		
		public static final int	SET_SOFT_MODE = 0x24;		
		public static final int	SET_LIFE_MODE  = 0x25;		
		public static final int SET_CINEMA_MODE = 0x28;

		public static final int READ_STATE = 0x40;				
	}
	
	/**
	 * These codes are not contiguous: 0x27, 0x29, 0x2B and 0x2C.
	 */
	public class CustomMode
	{
		public static final int HELPSLEEP_MODE = 0x29;	
		public static final int DELAY_MODE	 = 0x2B;
		public static final int PULSE_MODE = 0x2C;
		public static final int SECURITY_MODE = 0x27;	
	}
	
	//Command(1B)
	public static native byte[] sendCmd( int cmd );
	
	//Main Tem(1B)
	public static native byte[] setMainTem( int main_tem );
	
	//Main Light(1B)
	public static native byte[] setMainLight( int main_light );
	
	//r/g/b-------1B/1B/1B
	public static native byte[] setColor( int r, int g, int b );
	
	//Color light(1B)
	public static native byte[] setColorLight( int colorLight );
	
	//MODE
	public static native byte[] setHelpsleepMode( HelpsleepModeInfo info );
	public static native byte[] setSecurityMode( SecurityModeInfo info );
	
	public static native byte[] setDelayMode( DelayModeInfo info );
	public static native byte[] setPulseMode( PulseModeInfo info );
	
	public static native LightStateInfo queryState( byte[] result );
}
