/*
 * Lets the user edit an air conditioner's sleep curve: onCreate reads the current device, the
 * curve and the IR code data, then loads the product's supported modes and wind speeds from the
 * code file on disk into parallel name and value lists. The curve is turned into a list of points,
 * the points are optionally adjusted by fillDefaults, and two grids show the mode and wind options
 * for the first point. onResume copies the stored curve into the DragLineGraph and works out its
 * time axis. Save, cancel, drag and grid-click handling live in separate listener classes that
 * take this activity.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.broadlink.blirdaconlib.BLIrdaConLib;
import cn.com.broadlink.blirdaconlib.BLIrdaConProduct;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.AcSleepCurvePointInfo;
import com.norvidor.rmt.data.TypeValue;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.view.DragLineGraph;

import java.io.File;
import java.util.ArrayList;

/**
 * 描述：用于编辑睡眠曲线
 *
 */
public class RmAcEditSleepCurveActivity extends BaseActivity {

	Context context = RmAcEditSleepCurveActivity.this;

	/** 睡眠曲线提供给界面使用的数据 */
	ArrayList<AcSleepCurvePointInfo> curvePoints = new ArrayList<AcSleepCurvePointInfo>();

	/** 模式和风速的选项适配器 */
	ModeAdapter 		modeAdapter;
	WindAdapter 		windAdapter;

	/** 手机管理的设备 */
    private ManageDevice manageDevice;

	/** 用于存储曲线 */
    private AcSleepCurve sleepCurve;
    /** 空调数据 */
    private CloudCodeData codeData;
	/** 曲线存取的工具 */
	AcSleepCurveManager curveHelper;

	/**
	 * Index state kept for the listener classes; selectedIndex starts at the first point and
	 * pendingIndex uses -1 as its initial value.
	 */
	int selectedIndex = 0;
	int pendingIndex = -1;

	/** 表示是否需要添加一定的默认数据 */
	private boolean addTimeNew = true;
    /** 取消按钮 */
	private ImageView cancelView;
	/** 确定按钮 */
	private ImageView saveView;
	boolean addTimer = false;
	/**
	 * Mode codes in the product's order; position i here matches modeNames[i] and row i of the
	 * mode grid, so the adapter can find the code behind a clicked or drawn row.
	 */
	ArrayList<TypeValue> modeValues 		= new ArrayList<TypeValue>();
	ArrayList<TypeValue> windValues 		= new ArrayList<TypeValue>();

	/** 模式和风速的选项控件 */
	private GridView modeGrid;
	private GridView windGrid;

	private DragLineGraph dragLineGraph;

	/** 用于获取基本信息 */
	private BLIrdaConProduct 	irdaProduct;

	/** 图片资源文件 */
	private final int[] unselectedIcons = {
			R.drawable.ac_sleep_moder_auto2,
			R.drawable.ac_sleep_moder_cool2,
			R.drawable.ac_sleep_moder_rain2,
			R.drawable.ac_sleep_moder_wind2,
			R.drawable.ac_sleep_moder_sun2,

			R.drawable.ac_sleep_wind_auto2,
			R.drawable.ac_sleep_wind_low2,
			R.drawable.ac_sleep_wind_norm2,
			R.drawable.ac_sleep_wind_hight2
	};

	/**
	 * Same order as unselectedIcons: entries 0 to 4 are mode codes 0 to 4 and entries 5 to 8 are
	 * wind codes 0 to 3, so a wind code w uses index w + 5.
	 */
	private final int[] selectedIcons = {
			R.drawable.ac_sleep_moder_auto,
			R.drawable.ac_sleep_moder_cool,
			R.drawable.ac_sleep_moder_rain,
			R.drawable.ac_sleep_moder_wind,
			R.drawable.ac_sleep_moder_sun,

			R.drawable.ac_sleep_wind_auto,
			R.drawable.ac_sleep_wind_low,
			R.drawable.ac_sleep_wind_norm,
			R.drawable.ac_sleep_wind_hight,
	};

    /**
     * Parallel to windValues; a device code outside 0 to 3 leaves its slot null.
     */
    private String[] 		windNames;
    private String[] 		modeNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_sleep_line_layout);

		// Views are looked up before the device check so the listeners at the end of onCreate can
		// be attached on both branches.
		dragLineGraph = (DragLineGraph) findViewById(R.id.sleep_line_graph);
		modeGrid = (GridView) findViewById(R.id.gv_params_mode);
		this.windGrid = (GridView) findViewById(R.id.gv_params_wind);
		this.cancelView = (ImageView) findViewById(R.id.iv_cancel);
		this.saveView = (ImageView) findViewById(R.id.iv_save);
        // The device comes from the application-wide field; without one the screen opens the home
        // page and closes instead of editing.
        manageDevice = RmtApplaction.currentDevice;
		if (manageDevice == null) {
			AppHelper.startActivity(context, HomePageActivity.class);
			finish();
		} else {

			//获取参数
			sleepCurve = (AcSleepCurve) getIntent().getSerializableExtra(
					"INTENT_ACTION");
            codeData = (CloudCodeData) getIntent().getSerializableExtra(
                    "INTENT_CODE_DATA");
			addTimeNew = getIntent().getBooleanExtra("INTENT_ADD_TIME_NEW", true);
			addTimer = this.getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
			// Without the "INTENT_ACTION" extra the screen finishes at the null check further down.
			curveHelper = new AcSleepCurveManager(context, manageDevice, sleepCurve == null ? -1 : sleepCurve.getAc_num(), codeData);


			//用于获取空调基本信息
			if (codeData != null) {
				// The product info is read only when the code file named by the code data exists
				// under the cloud code directory; otherwise irdaProduct keeps its earlier value.
				String path = Settings.CLOUD_CODE_PATH + File.separator
						+ codeData.getCodeName();
				if (FileUtils.fileExists(path)) {
					irdaProduct = new BLIrdaConLib().irda_con_get_info(path);
				}
			}
			// Both option arrays are sized from the product's own counts, and the loops below
			// translate each device code into a label and a TypeValue added in the same position.
			windNames = new String[irdaProduct.windspeed_count];
			windValues.clear();
			for (int i = 0; i < irdaProduct.windspeed_count; i++) {
				TypeValue values = new TypeValue();
				switch (irdaProduct.windspeed[i]) {
				case 0:
					windNames[i] = getString(R.string.rm_ac_sleep_wind_auto);
					values.typeVale = 0;
					break;
				case 1:
					windNames[i] = getString(R.string.rm_ac_sleep_wind_low);
					values.typeVale = 1;
					break;
				case 2:
					windNames[i] = getString(R.string.rm_ac_sleep_wind_mid);
					values.typeVale = 2;
					break;
				case 3:
					windNames[i] = getString(R.string.rm_ac_sleep_wind_high);
					values.typeVale = 3;
					break;

				default:
					break;
				}
				windValues.add(values);
			}
			modeNames = new String[irdaProduct.mode_count];
			modeValues.clear();
			for (int i = 0; i < irdaProduct.mode_count; i++) {
				TypeValue values = new TypeValue();
				switch (irdaProduct.mode[i]) {
				case 0:
					modeNames[i] = getString(R.string.ac_mode_auto);
					values.typeVale = 0;
					break;
				case 1:
					modeNames[i] = getString(R.string.ac_mode_cool);
					values.typeVale = 1;
					break;
				case 2:
					modeNames[i] = getString(R.string.ac_mode_arefaction);
					values.typeVale = 2;
					break;
				case 3:
					modeNames[i] = getString(R.string.ac_mode_ventilate);
					values.typeVale = 3;
					break;
				case 4:
					modeNames[i] = getString(R.string.ac_mode_hot);
					values.typeVale = 4;
					break;

				default:
					break;
				}
				modeValues.add(values);
			}
			//-- 解析数据 或填充数组 -----------------------------------------------
			if(sleepCurve!=null){
				try {
					curvePoints = AcSleepCurveManager.toPointList(sleepCurve);
					if (addTimeNew) {
						fillDefaults();
					}
					modeAdapter = new ModeAdapter(curvePoints.get(0));
					windAdapter = new WindAdapter(curvePoints.get(0));
				} catch (Exception e) {
				}
			}else{
				Log.e("RmAcEditSleepCurveActivity", "传入曲线为空！");
				finish();
			}
			modeGrid.setAdapter(modeAdapter);
			windGrid.setAdapter(windAdapter);
		}
		this.cancelView.setOnClickListener(new SleepCurveCloseClickListener(this));
		this.saveView.setOnClickListener(new SleepCurveSaveClickListener(this));
		dragLineGraph.setOnChangeListener(new SleepCurvePointDragListener(this));
		modeGrid.setOnItemClickListener(new SleepCurveModeItemClickListener(this));
		this.windGrid.setOnItemClickListener(new SleepCurveWindItemClickListener(this));
	}


	/** 不支持自动模式或中速风时，所有点改用第一个可用的选项 */
	private void fillDefaults() {
		// Example: product modes [1, 4] contain no 0, so every point's mode becomes 1; with an
		// empty mode list nothing is changed.
		boolean isFilled = false;
		for (TypeValue int1 : modeValues) {
			if(int1.typeVale == 0){
				isFilled = true;
				break;
			}
		}
		if (!isFilled) {
			if (modeValues.size() != 0) {
			    for (int i = 0; i < curvePoints.size(); i++) {
                    AcSleepCurvePointInfo point = curvePoints.get(i);
                    point.mode = modeValues.get(0).typeVale;
                }
			}
		}
		// The flag is reset so the wind check starts fresh; example: wind codes [1, 3] contain no
		// 2, so every point's wind becomes 1.
		isFilled = false;
        for (TypeValue int1 : windValues) {
			if(int1.typeVale == 2){
				isFilled = true;
				break;
			}
		}
		if (!isFilled) {
			if (windValues.size() != 0) {
                for (int j = 0; j < curvePoints.size(); j++) {
                    AcSleepCurvePointInfo point = curvePoints.get(j);
                    point.wind = windValues.get(0).typeVale;
                }
			}
		}

	}

	/**
	 * 描述：重新计算曲线区间
	 */
	@Override
	protected void onResume() {
		super.onResume();
        // The device is checked again on each resume, so the screen closes if the device was
        // cleared while it was in the background.
        if (RmtApplaction.currentDevice == null) {
            finish();
        } else {
            DragLineGraph line = dragLineGraph;
            AcSleepCurve curve = sleepCurve;
            BLIrdaConProduct proinfo = irdaProduct;
            line.useFahrenheit = RmtApplaction.settingUnit.isUseFahrenheit();
            line.sleepCurve = curve;
            line.product = proinfo;
            line.maxTemperature = proinfo.max_temperature;
            line.minTemperature = proinfo.min_temperature - 1;   // 显示区间的下限低1度
            // The graph points are rebuilt from the stored sleepCurve, not taken from curvePoints.
            ArrayList<AcSleepCurvePointInfo> list = AcSleepCurveManager.toPointList(curve);

            // Copies the first five points into the graph's arrays, so the curve must yield at
            // least five points.
            for (int i = 0; i < 5; i++) {
                line.temperatures[i] = list.get(i).tem;
                line.hours[i] = list.get(i).hour;
                line.minutes[i] = list.get(i).min;
            }
            // Start and stop are turned into minutes since midnight; example: 22:00 is 1320 and
            // 06:00 is 360.
            int startTimeOfDay = curve.getHourStart() * 60 + curve.getMinStart();
            int endTimeOfDay = curve.getHourStop() * 60 + curve.getMinStop();
            // A stop later than the start is a same-day span; otherwise the span wraps midnight:
            // 1440 - 1320 + 360 = 480 minutes, and equal times give a full 1440.
            if (startTimeOfDay < endTimeOfDay) {
                line.minutesPerSegment = endTimeOfDay - startTimeOfDay;
            } else {
                line.minutesPerSegment = 1440 - startTimeOfDay;
                line.minutesPerSegment = line.minutesPerSegment + endTimeOfDay;
            }
            // The span is split evenly over the gaps between minuteOfDay entries; integer division
            // drops any remainder.
            line.minutesPerSegment /= line.minuteOfDay.length - 1;

            // Each entry is the first point's time plus j steps, wrapped past midnight; with first
            // point 1320 and a 120-minute step, entry 2 is 1560, which becomes 120 (02:00).
            for (int j = 0; j < line.minuteOfDay.length; j++) {
                line.minuteOfDay[j] = (int) ((line.hours[0] * 60 + line.minutes[0])
                        + j * line.minutesPerSegment);
                if (line.minuteOfDay[j] >= 1440) {
                    line.minuteOfDay[j] -= 1440;
                }
            }
            line.invalidate();
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sets the roll-up and roll-down animation for leaving this screen.
		overridePendingTransition(R.anim.roll_up, R.anim.roll_down);
	}

	/**
	 * 描述：模式的适配器
	 *
	 */
	public final class ModeAdapter extends BaseAdapter {
		private LayoutInflater	inflater;
		AcSleepCurvePointInfo	curvePoint;

		/**
		 * The adapter keeps the point it was given; if that is null, getView substitutes a new
		 * empty point.
		 */
		public ModeAdapter(AcSleepCurvePointInfo point) {
			this.curvePoint = point;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount() {
			// Row count comes from the product, matching the length of modeNames and modeValues.
			return irdaProduct.mode_count;
		}

		@Override
		public final Object getItem(int position) {
			return modeNames[position];
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ModeViewHolder holder = null;
			if (convertView == null) {
				holder = new ModeViewHolder();
				convertView = inflater.inflate(R.layout.item_sleepline_param, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.label = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ModeViewHolder) convertView.getTag();
			}
			if (curvePoint == null) {
				curvePoint = new AcSleepCurvePointInfo();
			}
	        try {
	            holder.label.setText(modeNames[position]);
	            // The icon is chosen by the option's mode code, not its row: it is the highlighted
	            // version only when the point's mode equals that code.
	            int modeInt = modeValues.get(position).typeVale;
	            switch(modeInt){
				case 0:
		            holder.icon.setImageDrawable(context.getResources().getDrawable(
		            		(curvePoint.mode == 0) ? selectedIcons[0] : unselectedIcons[0]));
					break;
				case 1:
		            holder.icon.setImageDrawable(context.getResources().getDrawable(
		            		(curvePoint.mode == 1) ? selectedIcons[1] : unselectedIcons[1]));
					break;
				case 2:
		            holder.icon.setImageDrawable(context.getResources().getDrawable(
		            		(curvePoint.mode == 2) ? selectedIcons[2] : unselectedIcons[2]));
					break;
				case 3:
					holder.icon.setImageDrawable(context.getResources().getDrawable(
							(curvePoint.mode == 3) ? selectedIcons[3] : unselectedIcons[3]));
					break;
				case 4:
					holder.icon.setImageDrawable(context.getResources().getDrawable(
							(curvePoint.mode == 4) ? selectedIcons[4] : unselectedIcons[4]));
					break;
	            }
	        } catch (ArrayIndexOutOfBoundsException e) {
				e.getStackTrace();
			}
			return convertView;
		}

		final class ModeViewHolder {
			ImageView icon;
			TextView label;
		}
	}

	/**
	 * 描述：风速的适配器
	 *
	 */
	public final class WindAdapter extends BaseAdapter {
		private LayoutInflater	inflater;
		AcSleepCurvePointInfo	curvePoint;

		/**
		 * Holds the point whose wind speed is highlighted; null is replaced by a new empty point
		 * in getView.
		 */
		public WindAdapter(AcSleepCurvePointInfo point) {
			this.curvePoint = point;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount() {
			return irdaProduct.windspeed_count;
		}

		@Override
		public final Object getItem(int position) {
			return windNames[position];
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}


		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			WindViewHolder holder = null;
			if (convertView == null) {
				holder = new WindViewHolder();
				convertView = inflater.inflate(R.layout.item_sleepline_param, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.label = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (WindViewHolder) convertView.getTag();
			}
			if (curvePoint == null) {
				curvePoint = new AcSleepCurvePointInfo();
			}
	        try {
	            holder.label.setText(windNames[position]);
	            // Wind codes 0 to 3 map to icon entries 5 to 8; an option is drawn highlighted
	            // only when the point's wind equals its code, and other codes leave the icon
	            // unchanged.
	            int windInt = windValues.get(position).typeVale;
				switch(windInt){
				case 0:
		            holder.icon.setImageDrawable(context.getResources().getDrawable(
		            		(curvePoint.wind == 0) ? selectedIcons[5] : unselectedIcons[5]));
					break;
				case 1:
		            holder.icon.setImageDrawable(context.getResources().getDrawable(
		            		(curvePoint.wind == 1) ? selectedIcons[6] : unselectedIcons[6]));
					break;
				case 2:
		            holder.icon.setImageDrawable(context.getResources().getDrawable(
		            		(curvePoint.wind == 2) ? selectedIcons[7] : unselectedIcons[7]));
					break;
				case 3:
		            holder.icon.setImageDrawable(context.getResources().getDrawable(
		            		(curvePoint.wind == 3) ? selectedIcons[8] : unselectedIcons[8]));
					break;
				}
				
	        } catch (ArrayIndexOutOfBoundsException e) {
				e.getStackTrace();
			}
			return convertView;
		}

		final class WindViewHolder {
			ImageView icon;
			TextView label;
		}
	}




}
