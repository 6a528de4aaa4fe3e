package com.norvidor.econtrol.lib.interfaces;

import com.norvidor.econtrol.lib.data.BLAPConfigParm;
import com.norvidor.econtrol.lib.data.BLBaseResult;
import com.norvidor.econtrol.lib.data.BLCtrlResponse;
import com.norvidor.econtrol.lib.data.BLDevHwVersion;
import com.norvidor.econtrol.lib.data.BLDevInfoParam;
import com.norvidor.econtrol.lib.data.BLDevServTime;
import com.norvidor.econtrol.lib.data.BLEasyConfigResult;
import com.norvidor.econtrol.lib.data.BLGetAPListParam;
import com.norvidor.econtrol.lib.data.BLGetAPListResult;
import com.norvidor.econtrol.lib.data.BLProbeDevInfo;

/**
 * Device networking operations. The trailing domain varargs may be omitted, so implementations
 * must handle an empty array. Results come back typed per call, as BLBaseResult subclasses or
 * BLCtrlResponse wrappers, except for dnaControl. deviceProfile parses into whatever class the
 * caller passes, and deviceProbe reports through the listener instead of a return value.
 */
public abstract class BLNetWorkInterfacer {


	/**
	 * 
	 * @Title：deviceProfile 
	 * @Description: 设备管理：获取profile
	 * @param devId  设备id
	 * @param clss  需要解析的class对象
	 * @param domain
	 * @return 解析后的profile对象
	 */
	public abstract <T extends Object> T deviceProfile(String devId, Class<T> clss, String... domain);

	
	/**
	 * 
	 * @Title：deviceGetAPList 
	 * @Description: 设备管理：配置设备获取已连接路由器列表
	 * @param blgetAPListKeyData
	 * @return BLGetAPListResult
	 */
	public abstract BLGetAPListResult deviceGetAPList(BLGetAPListParam blgetAPListKeyData);
	
	/**
	 * 
	 * @Title：deviceAPConfig 
	 * @Description: AP模式配置设备参数
	 * @param configpar 配置参数
	 * @return BLBaseResult
	 */
	public abstract BLBaseResult deviceAPConfig(BLAPConfigParm configpar);
	
	/**
	 * 
	 * @Title：deviceInit 
	 * @Description: 设备初始化(把设备添加到内部管理器)
	 * @param blProbeDevInfo 设备信息
	 */
	public abstract void deviceInit(final BLProbeDevInfo blProbeDevInfo);
	
	/**
	 * 
	 * @Title：deviceHwUpgrade 
	 * @Description: 设备管理：设备固件升级
	 * @param devaddr
	 * @param hw_url
	 * @param domain
	 * @return BLBaseResult
	 */
	public abstract BLBaseResult deviceHwUpgrade(String devaddr, String hw_url , String... domain);
	
	/**
	 * 
	 * @Title: deviceServTime 
	 * @Description: 设备管理：同步设备时间
	 * @param diuid
	 * @param domain
	 * @return
	 */
	public abstract BLCtrlResponse<BLDevServTime> deviceServTime(String diuid, String ...  domain);
	
	/**
	 * 
	 * @Title: deviceRemove
	 * @Description: 设备管理：删除本地设备
	 * @param diuid
	 */
	public abstract void deviceRemove(String diuid);
	
	/**
	 * 
	 * @Title: deviceState 
	 * @Description: 设备管理：获取设备状态
	 * @param diuid
	 * @return
	 */
	public abstract int deviceState(String diuid);
	
	/**
	 * 
	 * @Title: deviceEasyConfig
	 * @Description: 设备管理：简易配置网络
	 * @param easyconfigdata
	 * @return
	 */
	public abstract BLEasyConfigResult deviceEasyConfig(Object easyconfigdata);
	
	/**
	 * 
	 * @Title: deviceEasyConfigCancel
	 * @Description: 设备管理：终止设备的简易网络配置
	 * @return
	 */
	public abstract BLBaseResult deviceEasyConfigCancel();	
	
	/**
	 * 
	 * @Title: setTimeOut
	 * @Description: 设置超时时间
	 * @param connectingtimeout
	 * @param sotimeout
	 * @param readingtimeout
	 */
	public abstract void setTimeOut(int connectingtimeout,int sotimeout,int readingtimeout);
	
	/**
	 * 
	 * @Title: deviceProbe
	 * @Description: 设备探测
	 * @param listener
	 */
	public abstract void deviceProbe(BLDeviceProbeListener listener);
	
	/**
	 * 
	 * @Title: deviceInfoSet
	 * @Description: 设置设备信息
	 * @param devMacIn
	 * @param devInfoParam
	 * @param domain
	 * @return
	 */
	public abstract BLCtrlResponse<BLDevInfoParam> deviceInfoSet(final String devMacIn, final BLDevInfoParam devInfoParam, final String... domain);


	/**
	 * 
	 * @Title: destory
	 * @Description: 释放资源
	 */
	public abstract void destory();


	/**
	 * Returns the response as a raw string, not a typed result, so callers parse it themselves.
	 * The domain argument is optional here, as in the other methods.
	 */
	public abstract String dnaControl(String devId, String deviceMac, String param, String ctrlKey, String... domain);


	/**
	 * Hardware version query wrapped in BLCtrlResponse; as elsewhere, domain may be left out.
	 */
	public abstract BLCtrlResponse<BLDevHwVersion> deviceHwVersionGet(String devId,String ...domain);

}
