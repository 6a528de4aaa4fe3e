/*
 * Holds the command names, source prefixes and String.format templates used to build requests for
 * a music and alarm device, plus small integer code tables. Each template concatenates a source
 * prefix with a body that has positional placeholders. The caller fills those placeholders with
 * String.format before sending the request. The nested classes group related codes: upgrade
 * states, playback modes, key codes, radio ids and alarm modes.
 */
package com.norvidor.rmt.data;

public class M1Constat {

	/**
	 * 设置闹铃
	 */
	public static final String ALARM_SET = "alarm-setting";

	/**
	 * The source prefixes end in a colon, except FAVORITES, TFShare and the cloud entry. The
	 * templates below rely on the colon to separate the prefix from the body.
	 */
	public static final String NET_SOURCE = "IR:";

	public static final String SD_SOURCE = "SD:";

	public static final String XIMI_SOURCE = "XIMALAYA:";

	public static final String XIAMI_SOURCE = "XIAMI:";

	public static final String QT_FM_SOURCE = "QINGTING:";

	public static final String BAIDU_SOURCE = "CLOUD:BAIDU";

	public static final String TF_SHARE = "TFShare";

	public static final String SLEEP_MODE = "sleepMode";

	public static final String BURNING_IMG = "burning-img";

	public static final String CONNECTION_PLAY = "ConnectionPlay";

	public static final String VOICE_REMAIND = "voiceRemaind";

	public static final String FAVORITES_SOURCE = "FAVORITES";

	/**
	 * String.format(FORMAT_SD_MUSIC, "a.mp3") yields "SD:a.mp3:-:-". The net URL form works the
	 * same way with the "IR:" prefix.
	 */
	public static final String FORMAT_SD_MUSIC = SD_SOURCE + "%1$s:-:-";

	public static final String FORMAT_NET_URL = NET_SOURCE + "%1$s:-:-";

	/**
	 * Uses %s rather than %1$s, so it takes the next argument in order, which here is simply the
	 * first.
	 */
	public static final String FORMAT_BAIDU_MUSIC = BAIDU_SOURCE + "/app/BroadLink_MS1/MUSIC:%s";
	
	public static final String SOURCE_QUERY = "source-query";

	
	/**
	 * The body is a JSON object whose "feature" number selects the request kind. The channel form
	 * fixes id2 at 0, while the radio and voice forms take it as %2$s. For example, QT_RADIO with
	 * 5 and 7 gives QINGTING:{"feature":1,"id1":5,"id2":7}.
	 */
	public static final String  QT_CHANNEL = QT_FM_SOURCE+"{\"feature\":3," + "\"id1\":%1$s," +"\"id2\":0}";
	
	public static final String  QT_RADIO = QT_FM_SOURCE+"{\"feature\":1," + "\"id1\":%1$s," +"\"id2\":%2$s}";
	
	public static final String  QT_VOICE = QT_FM_SOURCE+"{\"feature\":2," + "\"id1\":%1$s," +"\"id2\":%2$s}";
	
	/**
	 * Ids are placed unquoted, so the argument must be numeric text for the body to stay valid
	 * JSON.
	 */
	public static final String XIMA_ABLUM = XIMI_SOURCE+"{\"feature\":1," + "\"id\":%1$s}";
	
	public static final String XIMA_VOICE = XIMI_SOURCE+"{\"feature\":2," + "\"id\":%1$s}";
	
	public static final String XIAMI_SONG = XIAMI_SOURCE+"{\"feature\":12," + "\"id\":%1$s}";
	
	public static final String XIAMI_ALBUMS = XIAMI_SOURCE+"{\"feature\":11," + "\"id\":%1$s}";
	
	/**
	 * Here the placeholder sits inside quotes, so the token goes in as a JSON string. Any quote
	 * inside the token is not escaped.
	 */
	public static final String XIAMI_MY_MUSIC = XIAMI_SOURCE+"{\"feature\":9," + "\"token\":\"%1$s\"}";
	
	public static final String XIAMI_MY_RADIO = XIAMI_SOURCE+"{\"feature\":8," + "\"token\":\"%1$s\"}";
	
	/**
	 * Takes no arguments and can be sent without formatting.
	 */
	public static final String XIAMI_TODAY_MUSIC_LIST = XIAMI_SOURCE+"{\"feature\":7}";
	
	public static final String XIAMI_RANK = XIAMI_SOURCE+"{\"feature\":4," + "\"str\":\"%1$s\"}";
	
	public static final String XIAMI_ARTIST = XIAMI_SOURCE+"{\"feature\":13," + "\"id\":%1$s}";
	
	/**
	 * Takes two arguments: the radio id, then the index.
	 */
	public static final String XIAMI_RADIO = XIAMI_SOURCE+"{\"feature\":1," + "\"id\":%1$s,\"index\":%2$s}";
	
	public static final String XIAMI_COLLECT = XIAMI_SOURCE+"{\"feature\":2," + "\"id\":%1$s}";
	
	/**
	 * Twelve names, SOURCE0 to SOURCE11, so index n maps to "SOURCEn".
	 */
	public static final String[] SOURCE_ARRAY ={"SOURCE0","SOURCE1","SOURCE2","SOURCE3","SOURCE4","SOURCE5","SOURCE6"
												,"SOURCE7","SOURCE8","SOURCE9","SOURCE10","SOURCE11"};

	public static final String SET_TIME = "set-time";

	public static final String SD_ROOT = "sd root";

	public static final String SOURCE_SET = "source-setting";

	public static final String QUERY_VERSION = "request-version";

	public static final String QUERY_SOURCE_NUM = "requestSourceNum";

	public static final String QUERY_SOURCE_INFO = "requestSource";

	public static final String QUERY_UPDATE_PROGRESS = "request-upgstatus";

	public static final String QUERY_SSID = "get-networkinfo";

	public static final String SET_SSID = "set-networkinfo";

	public static final String REQUEST_DEV = "request-dev";
	
	public static final String REQUEST_PB = "request-pb";

	public static final String UPDATE_START = "upgrade-start";

	public static final String MUSIC_QUERY = "sourcemusic-query";

	public static final String LOADING = "loading";

	public static final String PLAY = "play";
	
	public static final String COLLECT_MUSIC = "sourcelist-add";
	
	public static final String DELETE_COLLECT_MUSIC = "sourcelist-del";

	public static final int SD_MISS = 1;
	
	public static final int CODE_NOT_AUTH = 401;
	
	/**
	 * Status codes for a firmware upgrade. Unlike the outer constants, these fields are not final,
	 * so any code can reassign them.
	 */
	public static class UpdateState {

		public static int DOWNLOADING = 10;
		
		public static int SUCCESS = 14;

		public static int ERASE_WRITE = 11;

		public static int DOWNLOAD_FAIL = 41;

		public static int FAIL_CAUSE_CHECKSUM = 42;

		public static int FAIL_CAUSE_BATTERY = 51;

		public static int DOWNLOADING_SUCCESS = 1;
	}

	/**
	 * Playback order codes 0–3.
	 */
	public static class PBType {
		public static int PLAY_LIST = 0;

		public static int PLAY_RANDOM = 1;

		public static int PLAY_SINGLE = 2;

		public static int PLAY_ORDER = 3;
	}

	public static final int ENABLE = 1;

	public static final int UNENABLE = 0;

	/**
	 * Key codes numbered 1 to 9, with no code 0.
	 */
	public static class KEY {
		public static int PLAY = 1;

		public static int POWER_OFF = 2;

		public static int MUTE = 3;

		public static int VOL_ADD = 4;

		public static int VOL_SUB = 5;

		public static int AUX = 6;

		public static int NEXT = 7;

		public static int PREV = 8;

		public static int PAUSE = 9;

	}

	public static class NetRadioId {
		public static String FOREIGN = "0";
		public static String MUSIC = "1";//音乐台
		public static String TRAFFIC = "2";//交通台
		public static String SPORTS = "3";//体育台
		public static String INTEGRATED = "4";//综合台
		public static String ECONOMIC = "5";//经济台
		public static String QUYI = "6";//曲艺台
		public static String NEWS = "7";//新闻台
		/**
		 * CUSTOM and CHAINA are aliases that share FOREIGN's "0" and MUSIC's "1".
		 */
		public static String CUSTOM = FOREIGN;
		public static String CHAINA = MUSIC;
	}

	public static class AlarmMode {
		public static int NORMAL = 0;

		public static int GET_UP = 1;
	}
	
	public static final String BAIDU_API_KEY = "YOUR_BAIDU_API_KEY";

}
