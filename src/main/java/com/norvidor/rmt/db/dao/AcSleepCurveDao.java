/*
 * Reads and deletes AcSleepCurve rows through ORMLite: one lookup by device and ac number, a
 * per-device delete, and a whole-table clear. query and deleteByDeviceId catch SQLException
 * themselves, print the trace and carry on, so callers see null or a partial delete instead of an
 * exception. clearTable instead lets the failure reach the caller after its transaction rolls
 * back.
 */
package com.norvidor.rmt.db.dao;

import android.util.Log;

import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class AcSleepCurveDao extends  BaseDaoImpl<AcSleepCurve, Long>{
	
	/**
     * Constructor.
     *
     * @param helper
     *            Helper class to use.
     * @throws java.sql.SQLException
     *             Thrown by overridden constructor.
     */
    public AcSleepCurveDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), AcSleepCurve.class);
    }

    /**
     * Constructor.
     *
     * @param connectionSource
     *            Connection source to use.
     * @throws java.sql.SQLException
     *             Thrown by overridden constructor.
     */
    public AcSleepCurveDao(ConnectionSource connectionSource,Class<AcSleepCurve> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

	/**
	 * Returns the first row whose device_id and ac_num both match, or null when none matches or
	 * the query throws. No ordering is set, so if several rows match, the one returned is
	 * whichever the database yields first.
	 */
	public AcSleepCurve query(long device_id,long ac_num) {
		
		List<AcSleepCurve> acSleepcurvelists;
		AcSleepCurve acSleepcurve = null;
		
		QueryBuilder<AcSleepCurve, Long> queryBuilder = queryBuilder();
        Where<AcSleepCurve, Long> where = queryBuilder.where();
        try {
        	where = where.eq("device_id", device_id).and().eq("ac_num", ac_num);
        	
        	PreparedQuery<AcSleepCurve> prepare = queryBuilder.prepare();
			acSleepcurvelists = query(prepare);
			if(acSleepcurvelists.size()==0){
				
			}else {
				acSleepcurve = acSleepcurvelists.get(0);  
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
        
		return acSleepcurve;
	}

	/**
	 * Loads every row for the device, then deletes them one by one by id, logging each ac_num. The
	 * loop sits inside the try with no transaction, so an exception on one delete stops the rest
	 * while earlier deletes stay done.
	 */
	public void deleteByDeviceId(long device_id) {
		
		QueryBuilder<AcSleepCurve, Long> queryBuilder = queryBuilder();
        Where<AcSleepCurve, Long> where = queryBuilder.where();
        
        try {
        	List<AcSleepCurve> acSleepcurvelists;
        	where = where.eq("device_id", device_id);
        	PreparedQuery<AcSleepCurve> prepare = queryBuilder.prepare();
			acSleepcurvelists = query(prepare);
			if(acSleepcurvelists.size()==0){
				
			}else {
				for (AcSleepCurve acSleepCurve : acSleepcurvelists) {
					deleteById(acSleepCurve.getId());
					Log.i("echo", "delete Ac_num------------>"+acSleepCurve.getAc_num());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void clearTable() throws SQLException{
        // All deletes run in one transaction: if any throws, the whole clear is rolled back and
        // the error is rethrown as SQLException.
        TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                List<AcSleepCurve> acSleepCurveList = queryForAll();
                for (AcSleepCurve acSleepCurve: acSleepCurveList) {
                    delete(acSleepCurve);
                }
                return null;
            }
        });
    }


}
