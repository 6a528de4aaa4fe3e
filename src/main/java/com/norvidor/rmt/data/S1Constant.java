/*
 * Holds the integer codes for a sensor hub: presence, door and alarm states, buzzer events, sensor
 * type ids, protection modes, rule-download states, trigger conditions and size limits. Some
 * groups reuse each other's values, so changing one code can change another group too.
 */
package com.norvidor.rmt.data;

public class S1Constant {

	public static class IR_VALUE {
		public static final int NOBODY = 0;

		public static final int SOMEONE = 1;

	}

	public static class ALARM_STATUS {
		// 正常状态
		public static final int NOMAL = 0;

		// 报警状态
		public static final int ALARM = 1;

	}

	// 发烟器发出的蜂鸣
	public static class BUZZING {
		// 收到蜂鸣发生变化
		public static final int CHANGED = 0;

		// 收到蜂鸣
		public static final int RECIVED = 1;

		// 收到蜂鸣被禁止
		public static final int FORBIDDEN = 2;

	}

	// 房内门开关
	public static final String TYPE_CONT = "cont";

	public static class DOOR_VALUE {
		// 房间门关
		public static final int CLOSE = 0;

		// 房间门开
		public static final int OPEN = 1;

	}

	/**
	 * These fields copy the ALARM_STATUS values, so they stay equal to them.
	 */
	public static class ALARM {
		// 报警设置正常状态
		public static final int NOMAL = ALARM_STATUS.NOMAL;

		// 报警状态
		public static final int MUST_ALARM = ALARM_STATUS.ALARM;

	}

	/**
	 * The numbering runs the opposite way from the outer ENABLE/UNENABLE: here 1 means disabled
	 * and 0 means enabled.
	 */
	public static class ALARM_NOTICE {
		// 报警提示功能不可用
		public static final int DISABLE = 1;

		// 报警提示功能可用
		public static final int ENABLE = 0;

	}

	public static class S1SensorType {
		// 主机-----遥控类
		public static final int REMOTE_CONTROL = 0x91;

		// 人体感应
		public static final int IR = 0x21;

		// 人体
		public static final int IR2 = 0x24;

		// 人体吸顶类
		public static final int IR_CEILING = 0x23;

		// 烟感
		public static final int SMOKE = 0x51;

		// 门窗磁
		public static final int DOOR = 0x31;
		
	}

	/**
	 * ALL_PROTECT equals the other two non-zero values combined, 1 | 2 = 3.
	 */
	public static class S1SensorProtectEnable {
		// 不能防护
		public static final int UN_PROTECT = 0;
		// 出门防护
		public static final int IN_DOOR_PROTECT = 1;
		// 在家防护
		public static final int OUT_DOOR_PROTECT = 2;
		// 全部防护
		public static final int ALL_PROTECT = 3;
	}
	
	/**
	 * ADD IFTTT 添加IFTTT
	 */
	public static class AddIftttState {

		/**
		 * 0 marks a finished download; in progress is 1 and failure is 2.
		 */
		public static final int IFTTT_DOWNLOAD_SUCCESS = 0;
		// IFTTT下载进行中
		public static final int IFTTT_DOWNLOAD_RUN = 1;
		// IFTTT下载失败
		public static final int IFTTT_DOWNLOAD_FAIL = 2;
	}

	/**
	 * 传感器描述符长度
	 */
	public static final int CONFIG_LENGHT = 0x20;

	/**
	 * 最大宿主机引用个数
	 */
	public static final int WARNING_SENSRO = 0x40;
	
	
	/**
	 * The values are 0, 1 and 3; no condition uses 2.
	 */
	public static class Trigger{
		
		public static final int CONDITION_UP= 0;
		public static final int CONDITION_DOWN= 1;
		public static final int CONDITION_ABS_EQUAL= 3;
	}
	
	public static final int ENABLE = 1;

	public static final int UNENABLE = 0;
	
	public static final int SENSOR_SUB_NUM = 4;

}
