/*
 * Turns gallery icon keys into drawable resource names and resource ids. ICON_NAMES holds the
 * fixed keys that the name builders accept. iconNames holds display names loaded from a string
 * array resource on the first getInstance call, so getIconName returns null until getInstance has
 * run. getPictureResId resolves a built name to an id through reflection on R.drawable.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.util.Log;

import com.norvidor.neutralapp.R;

import java.lang.reflect.Field;

public final class GalleryIconHelper {
	
	public final static String[] ICON_NAMES = {
		"home",
		"previous",
		"next",
		"collect",
		"mute",
		"broadcast",
		"return",
		"lock",
		"delete",
		"set",
		"timing",
		"location",
		"power",
		"ok",
		"plus",
		"minus",
		"switching",
		"selection",
		"time_out",
		"menu",
		"right",
		"left",
		"down",
		"up",
		"zero",
		"one",
		"two",
		"three",
		"four",
		"five",
		"six",
		"seven",
		"eight",
		"nine",
		"game",
		"3d",
		"channel",
		"on_screen_display",
		"proportion",
		"information",
		"illumination",
		"ventilate",
		"health",
		"cooling",
		"heating",
		"sleeping",
		"wind_velocity",
		"mode",
		"manual",
		"cleanup",
		"about",
		"automatic",
		"saving",
		"strong",
		"temperature",
		"dehumidification",
		"bluetooth",
		"praise",
		"calendar",
		"anion",
		"weather",
		"flash",
		"calculator",
		"socket",
		"search",
		"cycling",
		"stock",
		"exchange_rate",
		"fm",
		"label",
		"mail",
		"share_it",
		"hashtag",
		"music",
		"share",
		"asterisk",
		"video",
		"rewind",
		"fast_forward",
		"diamond",
		"sound",
		"stop",
		"theme",
		"mall",
		"random",
		"replay"
	};

	/**
	 * Bound used by getSelectorName(int, int); it counts ICON_NAMES, and nothing here ties it to
	 * the length of the loaded iconNames.
	 */
	public final static int ICON_COUNT = ICON_NAMES.length;

	private static GalleryIconHelper instance = null;
	public static String[] iconNames = null;
	
	public static GalleryIconHelper getInstance(Context context) {
		if(instance == null) {
			instance = new GalleryIconHelper();
			// The context is read only on this first call; later calls return the same instance
			// and ignore their argument.
			iconNames = context.getResources().getStringArray(R.array.gallery_icon_name_array);
		}
		return instance;
	}

	/**
	 * 获取图标数组中 [index] 的名称
	 * @param index
	 * @return 成功返回图标名称，失败返回 null
	 */
	public static String getIconName(int index) {
		final String result;
		try {
			// An index past the end, a negative index, or iconNames still unset all end in the
			// null return below.
			result = iconNames[index];
			return result;
		} catch (NullPointerException e) {
			e.getStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.getStackTrace();
		}
		return null;
	}
	
	public static String getSelectorName(int page, int index) {
		// Only the upper bound is checked. For example, page 2 and index 0 give
		// "btn_gallery2_home_selector", and a negative index throws
		// ArrayIndexOutOfBoundsException.
		if(index >= ICON_COUNT) {
			return null;
		}
		return String.format("btn_gallery%d_%s_selector", page, ICON_NAMES[index]);
	}
	
	/**
	 * 检查名称是否在数组中
	 * @param name 要检查的名称
	 * @return
	 */
	private static boolean containsIconName(final String name) {
		// Linear, case-sensitive search over the fixed keys; a null name matches nothing because
		// equals(null) is false.
		boolean contains = false;
		for(String str : ICON_NAMES) {
			if(str.equals(name)) {
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	/**
	 * 获取图像名称
	 * @param page 页面
	 * @param name 名称
	 * @return 如果名称无效，返回 null
	 */
	public static String getGalleryName(int page, String name) {
		if(containsIconName(name) == false) {
			return null;
		}
		// Example: page 1 and "ok" give "gallery1_ok", while a name outside ICON_NAMES, such as
		// "OK", yields null.
		return String.format("gallery%d_%s", page, name);
	}
	
	public static String getSelectorName(int page, String name) {
		if(containsIconName(name) == false) {
			return null;
		}
		return String.format("btn_gallery%d_%s_selector", page, name);
	}
	
	public static String getInactiveSelectorName(int page, String name) {
		if(containsIconName(name) == false) {
			return null;
		}
		return String.format("btn_gallery%d_%s_inactive_selector", page, name);
	}

	/**
	 * 通过反射获取图像资源 ID
	 * @param paramString 要获取的图像名称
	 * @return 成功返回图片的 ID，找不到图片时返回 0
	 */
	public static int getPictureResId(String paramString) {
		// Zero doubles as the not-found result, so callers must treat 0 as no drawable.
		int resID = 0;
		try {
			final Class<?> localClass = R.drawable.class;
			// The name must match a public static int field of R.drawable. getInt
			// ignores its argument for a static field. Any failure returns 0.
			final Field localField = localClass.getField(paramString);
			resID = localField.getInt(localField.getName());
		} catch (Exception err) {
			Log.e("echo_gallery", "PICTURE NOT FOUND\uff01");
		}
		return resID;
	}
}
