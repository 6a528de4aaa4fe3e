package com.norvidor.rmt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvidor.rmt.db.dao.OUIInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

/**
 * The OUI database (MAC prefix to vendor) read by OUIInfoDao. On creation the table is filled
 * from assets/oui.txt, one "PREFIX<TAB>VENDOR" line per entry (six upper-case hex digits).
 */
public class OUIDatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_NAME = "oui.db";
	private static final int DB_VERSION = 1;
	private final Context context;

	public OUIDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTableIfNotExists(connectionSource, OUIInfo.class);
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("oui.txt"), "UTF-8"));
			try {
				for (String line; (line = reader.readLine()) != null; ) {
					String[] parts = line.split("\t", 2);
					if (parts.length == 2) {
						db.execSQL("INSERT OR REPLACE INTO OUI_TABLE (MAC, ORG) VALUES (?, ?)", new Object[] { parts[0], parts[1] });
					}
				}
			} finally {
				reader.close();
			}
		} catch (SQLException e) {
			Log.e(OUIDatabaseHelper.class.getName(), e.getMessage(), e);
		} catch (IOException e) {
			Log.e(OUIDatabaseHelper.class.getName(), e.getMessage(), e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
