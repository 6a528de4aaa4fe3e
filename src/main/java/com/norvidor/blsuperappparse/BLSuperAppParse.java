/*
 * Singleton front end to a native parser for two device kinds, named Ac and Air here. Callers
 * first hand over an offset info object and a real data object with initParseAcInfo or
 * initAicInfo; the parse methods then flatten each field's position and length out of the stored
 * offset info and pass them, the stored real data object and the received bytes to a private
 * native overload. The instance keeps only the last pair given for each kind, shared by every
 * later parse call.
 */
package com.norvidor.blsuperappparse;

import com.norvidor.blsuperappparse.data.SuperAcCurrentInfo;
import com.norvidor.blsuperappparse.data.SuperAcOffsetInfo;
import com.norvidor.blsuperappparse.data.SuperAcRealData;
import com.norvidor.blsuperappparse.data.SuperAirCurrentInfo;
import com.norvidor.blsuperappparse.data.SuperAirOffsetInfo;
import com.norvidor.blsuperappparse.data.SuperAirRealData;

public class BLSuperAppParse {
	/**
	 * Shared instance; it is public and non-final, so other code can also read or replace it
	 * directly.
	 */
	public static BLSuperAppParse mBLSuperAppParse;
	/**
	 * These four fields hold the last pairs given to the init methods and stay null until those
	 * run.
	 */
	private SuperAcOffsetInfo mSuperAcOffsetInfo;
	private SuperAcRealData mSuperAcRealData;
	private SuperAirOffsetInfo mSuperAirOffsetInfo;
	private SuperAirRealData mSuperAirRealData;

	static {
		System.loadLibrary("BLSuperAppParse");
	}

	private BLSuperAppParse() {

	}

	/**
	 * Creates the instance on first call and returns that same one afterward; the null check has
	 * no locking.
	 */
	public static BLSuperAppParse getInstance() {
		if (mBLSuperAppParse == null) {
			mBLSuperAppParse = new BLSuperAppParse();
		}

		return mBLSuperAppParse;
	}

	/**
	 * Must run before parseSuperAcInfo, and a later call replaces the pair. The references are
	 * kept, not copied, so edits to these objects show up in the next parse.
	 */
	public void initParseAcInfo(SuperAcOffsetInfo superAcOffsetInfo, SuperAcRealData superAcRealData) {
		this.mSuperAcOffsetInfo = superAcOffsetInfo;
		this.mSuperAcRealData = superAcRealData;

	}

	/**
	 * Must run before parseSuperAirInfo, and a later call replaces the pair; the references are
	 * kept as given.
	 */
	public void initAicInfo(SuperAirOffsetInfo superAirOffsetInfo, SuperAirRealData superAirRealData) {
		this.mSuperAirOffsetInfo = superAirOffsetInfo;
		this.mSuperAirRealData = superAirRealData;

	}

	/**
	 * Reads position and length for acSwitch, mode, wind, windDirection and tem with no null
	 * checks, so the stored offset info and all five of its getters must return objects, or this
	 * throws NullPointerException.
	 */
	public SuperAcCurrentInfo parseSuperAcInfo(byte[] in) {

		return parseSuperAcInfo(mSuperAcOffsetInfo.getAcSwitch().getPosition(), mSuperAcOffsetInfo.getAcSwitch().getLength(), mSuperAcOffsetInfo
				.getMode().getPosition(), mSuperAcOffsetInfo.getMode().getLength(), mSuperAcOffsetInfo.getWind().getPosition(), mSuperAcOffsetInfo
				.getWind().getLength(), mSuperAcOffsetInfo.getWindDirection().getPosition(), mSuperAcOffsetInfo.getWindDirection().getLength(),
				mSuperAcOffsetInfo.getTem().getPosition(), mSuperAcOffsetInfo.getTem().getLength(), mSuperAcRealData, in);

	}

	/**
	 * Flattens twelve fields the same way, but a field whose getter returns null is sent as
	 * position 0 and length 0; for example, a null getPan() passes 0 and 0 for pan. The stored
	 * offset info itself is not checked, so initAicInfo must come first.
	 */
	public SuperAirCurrentInfo parseSuperAirInfo(byte[] in) {

		return parseSuperAirInfo(mSuperAirOffsetInfo.getAirSwitch() == null ? 0:mSuperAirOffsetInfo.getAirSwitch().getPosition(),
								mSuperAirOffsetInfo.getAirSwitch() == null ? 0:mSuperAirOffsetInfo.getAirSwitch().getLength(),
										
								mSuperAirOffsetInfo.getMode() == null ? 0 : mSuperAirOffsetInfo.getMode().getPosition(),
								mSuperAirOffsetInfo.getMode() == null ? 0:mSuperAirOffsetInfo.getMode().getLength(),
										
								mSuperAirOffsetInfo.getWind() == null ? 0 :mSuperAirOffsetInfo.getWind().getPosition(),
								mSuperAirOffsetInfo.getWind() == null ? 0:mSuperAirOffsetInfo.getWind().getLength(),
										
								mSuperAirOffsetInfo.getPan() == null ? 0:mSuperAirOffsetInfo.getPan().getPosition(), 
								mSuperAirOffsetInfo.getPan() == null ? 0 :mSuperAirOffsetInfo.getPan().getLength(),
										
								mSuperAirOffsetInfo.getAnoion() == null  ? 0 :mSuperAirOffsetInfo.getAnoion().getPosition(),
								mSuperAirOffsetInfo.getAnoion() == null ? 0 :mSuperAirOffsetInfo.getAnoion().getLength(),
								
								mSuperAirOffsetInfo.getHumodify() == null ? 0:mSuperAirOffsetInfo.getHumodify().getPosition(), 
								mSuperAirOffsetInfo.getHumodify() == null ? 0 :mSuperAirOffsetInfo.getHumodify().getLength(),
				
								mSuperAirOffsetInfo.getUv() == null ? 0:mSuperAirOffsetInfo.getUv().getPosition(),
								mSuperAirOffsetInfo.getUv() == null ? 0:mSuperAirOffsetInfo.getUv().getLength(),
										
								mSuperAirOffsetInfo.getChidLock() == null ? 0:mSuperAirOffsetInfo.getChidLock().getPosition(),
								mSuperAirOffsetInfo.getChidLock() == null ? 0:mSuperAirOffsetInfo.getChidLock().getLength(),
										
								mSuperAirOffsetInfo.getSleep() == null ? 0 :mSuperAirOffsetInfo.getSleep().getPosition(),
								mSuperAirOffsetInfo.getSleep() ==null ? 0:mSuperAirOffsetInfo.getSleep().getLength(),
				
								mSuperAirOffsetInfo.getAir() == null ? 0:mSuperAirOffsetInfo.getAir().getPosition(), 
								mSuperAirOffsetInfo.getAir() == null ? 0: mSuperAirOffsetInfo.getAir().getLength(),
								
								mSuperAirOffsetInfo.getTem() == null ? 0:  mSuperAirOffsetInfo.getTem().getPosition(),
								mSuperAirOffsetInfo.getTem() == null?0: mSuperAirOffsetInfo.getTem().getLength(),
										
								mSuperAirOffsetInfo.getHum() == null ? 0 : mSuperAirOffsetInfo.getHum().getPosition(),
								mSuperAirOffsetInfo.getHum() == null ? 0:mSuperAirOffsetInfo.getHum().getLength(),
								
								
								mSuperAirRealData, in);

	}

	/**
	 * Shares its name with the public method, so only the parameter list tells them apart;
	 * changing it changes the JNI signature the library must match.
	 */
	private native SuperAcCurrentInfo parseSuperAcInfo(int acSwitchPosition, int acSwitchLength, int modePosition, int modeLength,
			int windPosition, int windLength, int windDirectionPosition, int windDirectionLength, int temPosition, int temLength,
			SuperAcRealData superAcRealData, byte[] receiveByte);

	/**
	 * Takes position and length pairs in the same order the public method builds them, followed by
	 * the real data object and the bytes.
	 */
	private native SuperAirCurrentInfo parseSuperAirInfo(int airSwitchPosition, int airSwitchLength, int modePosition, int modeLength,
			int windPosition, int windLength,int panPosition,int panLength,int anoionPosition,int anoionLength,
			int humodifyPosition,int humodifyLength,int uvPosition,int uvLength,int chidLockPosition,int chidLockLength,int sleepPosition,int sleepLength,
			int airPosition,int airLength,int temPosition,int temLength,int humPosition,int humLength, SuperAirRealData superAirRealData,byte[] receiveByte);

}
