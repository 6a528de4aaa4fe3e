/*
 * String command names collected in one place so callers don't repeat the literals. Each constant
 * is just the exact text of one command: a device control, timer task, sub-device, firmware or
 * time request. Callers pass a constant instead of typing the string. The values have to match
 * character for character what the receiving side expects.
 */
package com.norvidor.econtrol.lib.data;

public class BLCmdConstants {
    /**
     * Scan start and stop are a pair, so a scan opened with the first should be closed with the
     * second.
     */
    public static final String DEV_NEWSUBDEV_SCAN_START  = "dev_newsubdev_scan_start";
    public static final String DEV_NEWSUBDEV_SCAN_STOP   = "dev_newsubdev_scan_stop";
    /**
     * The value does not follow the constant's name exactly, so copy the string only through this
     * constant.
     */
    public static final String DEV_NEWSUBDEV_LIST        = "dev_newsubdevlist";
    public static final String DEV_SUBDEV_MODIFY         = "dev_subdevmodify";
    
    public static final String DEV_CTRL                  = "dev_ctrl";             //设备通用控制命令
    public static final String DEV_TASK_LIST             = "dev_tasklist";         //获取设备的计划任务列表的命令
    public static final String DEV_TASK_DEL              = "dev_taskdel";          //删除设备的计划任务的命令
    public static final String DEV_TASK_INFO             = "dev_taskdata";         //获取设备的计划任务的命令
    /**
     * Each passthrough value is its matching non-passthrough command with "_passthrough" added;
     * the two are separate commands.
     */
    public static final String DEV_TASK_INFO_PASSTHROUGH = "dev_taskdata_passthrough";
    public static final String DEV_TASK_ADD              = "dev_taskadd";          //添加设备计划任务的命令
    public static final String DEV_TASK_ADD_PASSTHROUGH  = "dev_taskadd_passthrough";
    
    
    
    public static final String SERV_TIME = "serv_time";
    public static final String SOFT_RESET = "soft_reset";

    public static final String FW_UPGRADE = "fw_upgrade";   //遥控升级固件命令
    
    public final static String DEV_INFO    = "dev_info";     //设备信息读取命令，主要获取设备名称
    public final static String DEV_DATA    = "dev_data";     //获取遥控设备数据命令
    public final static String DEV_IFTTT   = "dev_ifttt";    //IFTTT触发命令
    public final static String DEV_ONLINE  = "dev_online";   //获取设备在线状态
    
    public final static String DEV_SUBDEV_ADD  = "dev_subdevadd";   //添加子设备
    public final static String DEV_SUBDEV_DEL  = "dev_subdevdel";   //删除子设备
    public final static String DEV_SUBDEV_LIST = "dev_subdevlist";  //读取子设备列表
    
    public static final String DEV_PASSTHROUGH = "dev_passthrough"; //设备穿透命令

    /**
     * Differs from DEV_SUBDEV_LIST ("dev_subdevlist") in text, so the two are not interchangeable.
     */
    public static final String SUBDEV_LIST = "subdev_list";         //获取子设备信息列表

    public static final String FW_VERSION = "fw_version";           //获取固件版本

}
