/*
 * Creates and upgrades the SQLite database rmt.db through ORMLite at schema version 14. onCreate
 * creates each entity table only if missing, and onUpgrade runs, in ascending order, every column
 * step whose threshold is at or above the stored version, then calls onCreate so tables added
 * since then appear. Each step uses its own transaction, adds its column only when
 * checkColumnExist does not find the name, and on an SQL error drops the entity's table and still
 * marks the transaction successful. A table dropped this way is rebuilt empty by the closing
 * onCreate call.
 */
package com.norvidor.rmt.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.db.data.BongContentData;
import com.norvidor.rmt.db.data.BongData;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.CompanyInfo;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.FolderData;
import com.norvidor.rmt.db.data.GoHomeData;
import com.norvidor.rmt.db.data.HonyarSlCustomScene;
import com.norvidor.rmt.db.data.LastKey;
import com.norvidor.rmt.db.data.M1ChannelAreaInfo;
import com.norvidor.rmt.db.data.M1NetRadioClassify;
import com.norvidor.rmt.db.data.M1NetRadioInfo;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.OutHomeData;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.db.data.SearchHistoryInfo;
import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.db.data.SpminiPhoneChargeData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_NAME = "rmt.db";
	/**
	 * Raising this makes Android call onUpgrade with the stored version; each column step is gated
	 * on oldVersion being at most the version before its change.
	 */
	private static final int DB_CURRENT_VERSION = 14;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_CURRENT_VERSION);
	}

	/**
	 * All tables share one try block, so an SQLException on any table skips every table after it
	 * in the list and is only printed.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

		try {
			TableUtils.createTableIfNotExists(connectionSource, ManageDevice.class);
			TableUtils.createTableIfNotExists(connectionSource, ButtonData.class);
			TableUtils.createTableIfNotExists(connectionSource, CloudCodeData.class);
			TableUtils.createTableIfNotExists(connectionSource, CodeData.class);
			TableUtils.createTableIfNotExists(connectionSource, FolderData.class);
			TableUtils.createTableIfNotExists(connectionSource, GoHomeData.class);
			TableUtils.createTableIfNotExists(connectionSource, OutHomeData.class);
			TableUtils.createTableIfNotExists(connectionSource, SceneContentData.class);
			TableUtils.createTableIfNotExists(connectionSource, SceneData.class);
			TableUtils.createTableIfNotExists(connectionSource, ShortcutData.class);
			TableUtils.createTableIfNotExists(connectionSource, SubIRTableData.class);
			TableUtils.createTableIfNotExists(connectionSource, LastKey.class);
			TableUtils.createTableIfNotExists(connectionSource, DeviceRelateData.class);
			TableUtils.createTableIfNotExists(connectionSource, SceneTimerData.class);
			TableUtils.createTableIfNotExists(connectionSource, CompanyInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, M1NetRadioInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, M1NetRadioClassify.class);
			TableUtils.createTableIfNotExists(connectionSource, M1ChannelAreaInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, SpminiPhoneChargeData.class);
			TableUtils.createTableIfNotExists(connectionSource, AcSleepCurve.class);
			TableUtils.createTableIfNotExists(connectionSource, SearchHistoryInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, Account3partData.class);
			TableUtils.createTableIfNotExists(connectionSource, HonyarSlCustomScene.class);
			TableUtils.createTableIfNotExists(connectionSource, RmCurtainData.class);
			TableUtils.createTableIfNotExists(connectionSource, BongData.class);
			TableUtils.createTableIfNotExists(connectionSource, BongContentData.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks are cumulative, not else-if: from version 9 the shortcut, company, device, curtain
	 * flag and curtain did steps all run; from version 13 only the did step runs; versions 11 and
	 * 12 both reach the version-12 steps.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		if (oldVersion <= 8) {
			upgradeSubIRTableData(sqLiteDatabase);
		}
		if (oldVersion <= 9) {
			upgradeShortcutTableData(sqLiteDatabase);
		}
		if (oldVersion <= 10) {
			upgradeCompanyInfoTableData(sqLiteDatabase);
		}
		if (oldVersion <= 12) {
			upgradeDeviceTableData(sqLiteDatabase);
			upgradeRmCurtainDataTableData(sqLiteDatabase);
		}
		if (oldVersion <= 13) {
			upgradeRmCurtainDataTableData2(sqLiteDatabase);
		}
		// Runs last so any table missing after the steps, new since oldVersion or dropped by a
		// failed step, is created with the current schema.
		onCreate(sqLiteDatabase, connectionSource);
	}

	/**
	 * Adds two button columns. In every column step a SQL error requests a drop of the whole table
	 * through connectionSource, while the transaction is still open, and then marks it successful.
	 */
	private void upgradeSubIRTableData(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.beginTransaction();
		try {
			if (!checkColumnExist(sqLiteDatabase, "buttonTable", "galleryDrawableName")) {
				sqLiteDatabase.execSQL("ALTER TABLE buttonTable ADD COLUMN galleryDrawableName CHAR(50)");
			}
			if (!checkColumnExist(sqLiteDatabase, "buttonTable", "gallerySkinId")) {
				sqLiteDatabase.execSQL("ALTER TABLE buttonTable ADD COLUMN gallerySkinId INT");
			}
			// Reached only when both checks and any ALTER succeed, committing the new columns.
			sqLiteDatabase.setTransactionSuccessful();
		} catch (android.database.SQLException e) {
			Log.e(DatabaseHelper.class.getName(), e.getMessage(), e);
			try {
				// The true argument makes dropTable ignore errors, such as the table already being
				// missing.
				TableUtils.dropTable(connectionSource, ButtonData.class, true);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
	}

	/**
	 * Returns true when sqlite_master has a row named tableName whose SQL text contains columnName
	 * anywhere, since LIKE %columnName% tests a substring; any exception leaves the result false,
	 * so the caller tries the ALTER.
	 */
	private boolean checkColumnExist(SQLiteDatabase db, String tableName
			, String columnName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			String sql = "select * from sqlite_master where name = ? and sql like ?";
			cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName + "%"});
			// moveToFirst is true only when at least one row matched.
			result = null != cursor && cursor.moveToFirst();
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Adds shortcutTable.shortCutOrder for databases at version 9 or below, with the same
	 * drop-and-commit handling on error as the button step.
	 */
	private void upgradeShortcutTableData(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.beginTransaction();
		try {
			if (!checkColumnExist(sqLiteDatabase, "shortcutTable", "shortCutOrder")) {
				sqLiteDatabase.execSQL("ALTER TABLE shortcutTable ADD COLUMN shortCutOrder INT");
			}
			sqLiteDatabase.setTransactionSuccessful();
		} catch (android.database.SQLException e) {
			Log.e(DatabaseHelper.class.getName(), e.getMessage(), e);
			try {
				TableUtils.dropTable(connectionSource, ShortcutData.class, true);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
	}

	/**
	 * Adds CompanyInfo.tel CHAR(30) for version 10 or below; on error CompanyInfo's entity table
	 * is dropped and onUpgrade's final onCreate recreates it.
	 */
	private void upgradeCompanyInfoTableData(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.beginTransaction();
		try {
			if (!checkColumnExist(sqLiteDatabase, "CompanyInfo", "tel")) {
				sqLiteDatabase.execSQL("ALTER TABLE CompanyInfo ADD COLUMN tel CHAR(30)");
			}
			sqLiteDatabase.setTransactionSuccessful();
		} catch (android.database.SQLException e) {
			Log.e(DatabaseHelper.class.getName(), e.getMessage(), e);
			try {
				TableUtils.dropTable(connectionSource, CompanyInfo.class, true);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
	}

	/**
	 * Adds deviceTable.deviceType for version 12 or below; on error the ManageDevice table is
	 * dropped.
	 */
	private void upgradeDeviceTableData(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.beginTransaction();
		try {
			if (!checkColumnExist(sqLiteDatabase, "deviceTable", "deviceType")) {
				sqLiteDatabase.execSQL("ALTER TABLE deviceTable ADD COLUMN deviceType INT");
			}
			sqLiteDatabase.setTransactionSuccessful();
		} catch (android.database.SQLException e) {
			Log.e(DatabaseHelper.class.getName(), e.getMessage(), e);
			try {
				TableUtils.dropTable(connectionSource, ManageDevice.class, true);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
	}

	/**
	 * Adds rmCurtainDataTable.flag for version 12 or below; it runs right after the device step
	 * and before the did step on the same table.
	 */
	private void upgradeRmCurtainDataTableData(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.beginTransaction();
		try {
			if (!checkColumnExist(sqLiteDatabase, "rmCurtainDataTable", "flag")) {
				sqLiteDatabase.execSQL("ALTER TABLE rmCurtainDataTable ADD COLUMN flag CHAR(20)");
			}
			sqLiteDatabase.setTransactionSuccessful();
		} catch (android.database.SQLException e) {
			Log.e(DatabaseHelper.class.getName(), e.getMessage(), e);
			try {
				TableUtils.dropTable(connectionSource, RmCurtainData.class, true);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
	}

	/**
	 * Adds rmCurtainDataTable.did CHAR(40) for version 13 or below. If the table is gone by this
	 * point, the check finds no row, the ALTER fails and the catch calls dropTable with errors
	 * ignored; onCreate then rebuilds the table.
	 */
	private void upgradeRmCurtainDataTableData2(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.beginTransaction();
		try {
			if (!checkColumnExist(sqLiteDatabase, "rmCurtainDataTable", "did")) {
				sqLiteDatabase.execSQL("ALTER TABLE rmCurtainDataTable ADD COLUMN did CHAR(40)");
			}
			sqLiteDatabase.setTransactionSuccessful();
		} catch (android.database.SQLException e) {
			Log.e(DatabaseHelper.class.getName(), e.getMessage(), e);
			try {
				TableUtils.dropTable(connectionSource, RmCurtainData.class, true);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
	}
}
