/*
 * Shows network radio categories in a grid and keeps the device's cached radio channel data in
 * step with a server. onCreate starts ClassifyLoadTask, which reads the categories from the
 * database or seeds them from a string array. It also starts UpdateTimeCheckTask, which fetches
 * the server's last update time and compares it with the value saved in shared preferences. Only
 * when the two differ, or no value is saved, does it start RadioInfoSyncTask. That task downloads
 * every area and channel, replaces both tables and then saves the new update time. The
 * `classifies` list is shared with the grid adapter and is only changed on the UI thread.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.dao.M1ChannelAreaInfoDao;
import com.norvidor.rmt.db.dao.M1NetRadioClassifyDao;
import com.norvidor.rmt.db.dao.M1NetRadioInfoDao;
import com.norvidor.rmt.db.data.M1NetRadioClassify;
import com.norvidor.rmt.net.M1NetRadioAccessor;
import com.norvidor.rmt.net.data.BaseHeadParam;
import com.norvidor.rmt.net.data.M1NetRadioInfoResult;
import com.norvidor.rmt.net.data.M1NetRadioUpdateTimeResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class M1NetRadioClassifyActivity extends TitleActivity{
    
    String action;
    
    private GridView classifyGrid;
    
    private ClassifyAdapter adapter;
    
    /**
     * Backing list of the grid adapter. It is written only in ClassifyLoadTask.onPostExecute, so
     * the adapter never sees it change off the UI thread.
     */
    List<M1NetRadioClassify> classifies = new ArrayList<M1NetRadioClassify>();

    private View searchView;
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m1_net_radio_classify_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        setTitle(R.string.source_net);
        
        action = getIntent().getStringExtra( "INTENT_ACTION" );
        
        searchView = findViewById(R.id.search_view);
        classifyGrid = (GridView) findViewById(R.id.radio_classify_view);
        classifyGrid.setOnItemClickListener(new NetRadioClassifyItemClickListener(this));
        searchView.setOnClickListener(new NetRadioClassifySearchClickListener(this));
        
        // The adapter wraps this same list object, so refilling `classifies` and calling
        // notifyDataSetChanged is enough to redraw the grid.
        adapter = new ClassifyAdapter(this, classifies);
        classifyGrid.setAdapter(adapter);
        
        // The local load and the server update check are independent, and neither waits for the
        // other's result.
        new ClassifyLoadTask().execute();
        
        new UpdateTimeCheckTask().execute();
    }
    
    /**
     * Loads the entries into a task-local list off the UI thread. The `classifies` list that the
     * adapter shares is replaced and the grid is told about the change only in onPostExecute.
     */
    final class ClassifyLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Filled only on the worker thread and handed over in onPostExecute, which keeps
         * background writes away from the list the adapter is reading.
         */
        private final List<M1NetRadioClassify> loaded = new ArrayList<M1NetRadioClassify>();

        @Override
        protected final Void doInBackground( Void... params ) {
            try {
                M1NetRadioClassifyDao classifyDao = new M1NetRadioClassifyDao(getHelper());
                // The shared list is cleared in onPostExecute so that running the task again does
                // not duplicate entries.
                loaded.addAll(classifyDao.queryForAll());
                // first start: fill the table with the default classifies
                if( loaded.isEmpty() ){
                    String[] descs = getResources().getStringArray( R.array.m1_net_radio_classify_array );
                    // The position of each string in the array fixes its category id. Entry 0 gets
                    // CHAINA and entry 9 gets CUSTOM. Any entry past index 9 matches no case, so
                    // no id is set on it.
                    for( int i = 0; i < descs.length; i++ ){
                        M1NetRadioClassify classify = new M1NetRadioClassify();
                        switch ( i ) {
                            case 0:
                                classify.setClassifyId( M1Constat.NetRadioId.CHAINA );
                                break;
                            case 1:
                                classify.setClassifyId( M1Constat.NetRadioId.FOREIGN );
                                break;
                            case 2:
                                classify.setClassifyId( M1Constat.NetRadioId.MUSIC );
                                break;
                            case 3:
                                classify.setClassifyId( M1Constat.NetRadioId.NEWS );
                                break;
                            case 4:
                                classify.setClassifyId( M1Constat.NetRadioId.ECONOMIC );
                                break;
                            case 5:
                                classify.setClassifyId( M1Constat.NetRadioId.INTEGRATED );
                                break;
                            case 6:
                                classify.setClassifyId( M1Constat.NetRadioId.SPORTS );
                                break;
                            case 7:
                                classify.setClassifyId( M1Constat.NetRadioId.QUYI );
                                break;
                            case 8:
                                classify.setClassifyId( M1Constat.NetRadioId.TRAFFIC );
                                break;
                            case 9:
                                classify.setClassifyId( M1Constat.NetRadioId.CUSTOM );
                                break;
                        }
                        classify.setClassifyName( descs[i] );
                        // Each default is written to the table, so the next launch finds a
                        // non-empty table and skips seeding.
                        classifyDao.createOrUpdate( classify );
                        loaded.add( classify );
                    }
                }
            } catch ( SQLException e ) {
                e.printStackTrace();
            }
            
            return null;
        }
        
        @Override
        protected final void onPostExecute( Void result ) {
            super.onPostExecute(result);
            
            classifies.clear();
            classifies.addAll(loaded);
            adapter.notifyDataSetChanged();
        }        
    }
    
    
    /**
     * Fetches only the server's update time and decides from it whether a full channel sync is
     * needed.
     */
    final class UpdateTimeCheckTask extends AsyncTask<Void, Void, M1NetRadioUpdateTimeResult>{

        @Override
        protected final M1NetRadioUpdateTimeResult doInBackground( Void... params ) {
            // One timestamp feeds the header, the token and the accessor call, so all three carry
            // the same value.
            long time = System.currentTimeMillis();
            BaseHeadParam head = new BaseHeadParam();
            head.setTimestamp( time );
            head.setToken( CryptoUtils.generateToken( time ) );
            M1NetRadioAccessor accessor = new M1NetRadioAccessor( M1NetRadioClassifyActivity.this, 2 );
            String url = "https://ms1.radio-service.example/spkchannel?method=getupdatetime";
            return accessor.execute( url, head, time, null, M1NetRadioUpdateTimeResult.class );
        }
        
        @Override
        protected final void onPostExecute( M1NetRadioUpdateTimeResult result ) {
            super.onPostExecute(result);
            // A null result or any code other than 200 ends the check silently, with no sync and
            // no message.
            if( result == null || result.getCode() != 200 ){
                return;
            }
            String preUpdateTime = RmtApplaction.settingUnit.prefs.getString( "spk_net_radio_update_time", null );
            // Example: a saved value of "A" and a server value of "B" start a sync, while equal
            // values do nothing. The saved value is written only after a successful sync, so a
            // failed sync is retried on the next check.
            if( TextUtils.isEmpty( preUpdateTime ) || !preUpdateTime.equals( result.getUpdatetime() ) ){
                new RadioInfoSyncTask().execute( result.getUpdatetime() );
            }
        }
        
    }
    
    /**
     * Takes the new update time as its single parameter and saves it only after both tables have
     * been rewritten.
     */
    final class RadioInfoSyncTask extends AsyncTask<String, Void, M1NetRadioInfoResult>{
        
        MyProgressDialog progressDialog;
        private String updateTime;
        
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request starts. It is dismissed at the end of
            // onPostExecute on both the success path and the error path.
            progressDialog = MyProgressDialog.show( M1NetRadioClassifyActivity.this );
            MyProgressDialog.setMessage( R.string.update_title );
            progressDialog.show();
        }

        @Override
        protected final M1NetRadioInfoResult doInBackground( String... params ) {
            // Kept in a field because onPostExecute receives only the result, and it still needs
            // this value to save.
            updateTime = params[0];
            long time = System.currentTimeMillis();
            BaseHeadParam head = new BaseHeadParam();
            head.setTimestamp( time );
            head.setToken( CryptoUtils.generateToken( time ) );
            M1NetRadioAccessor accessor = new M1NetRadioAccessor( M1NetRadioClassifyActivity.this, 2 );
            String url = "https://ms1.radio-service.example/spkchannel?method=getall";
            return accessor.execute( url, head, time, null, M1NetRadioInfoResult.class );
        }
        
        @Override
        protected final void onPostExecute( M1NetRadioInfoResult result ) {
            super.onPostExecute(result);
            if( result == null || result.getCode() != 200 ){
                // On a network failure the tables and the saved update time are left untouched.
                AppHelper.showToastRes( M1NetRadioClassifyActivity.this, R.string.err_network );
            }else{
                try {
                    M1ChannelAreaInfoDao channelAreaInfoDao = new M1ChannelAreaInfoDao( getHelper() );
                    // Each table is cleared and then refilled from the response, so it holds
                    // exactly the server's data. If any step throws SQLException, the steps after
                    // it are skipped, including the preference write, so the next check syncs
                    // again.
                    channelAreaInfoDao.clearTable();
                    channelAreaInfoDao.insertData( result.getAreainfo() );
                    M1NetRadioInfoDao radioInfoDao = new M1NetRadioInfoDao( getHelper() );
                    radioInfoDao.clearTable();
                    radioInfoDao.insertData( result.getChannelinfo() );
                    
                    SharedPreferences.Editor editor = RmtApplaction.settingUnit.prefs.edit();
                    editor.putString( "spk_net_radio_update_time", updateTime );
                    // commit writes synchronously, so the new time is stored before the dialog
                    // closes.
                    editor.commit();
                } catch ( SQLException e ) {
                    e.printStackTrace();
                }
            }
            progressDialog.dismiss();
        }
        
    }
    
    final class ClassifyAdapter extends ArrayAdapter<M1NetRadioClassify>{

        public ClassifyAdapter( Context context, List<M1NetRadioClassify> classifies ) {
            // No layout or text view id is given because getView inflates and fills its own item
            // layout.
            super(context, 0, 0, classifies );
        }

        /**
         * Three square cells with four 15 dp gaps: the gaps on both edges and the two between
         * cells. For example, a width of 1080 px with 15 dp equal to 45 px gives (1080 - 180) / 3
         * = 300 px. The value is computed once, when the adapter is built.
         */
        int itemSize = (Settings.screenWidth - AppHelper.dipToPx( M1NetRadioClassifyActivity.this, 15.0F ) * 4) / 3;
        
        @Override
        public final View getView( int position, View convertView, ViewGroup parent ) {
            ClassifyViewHolder holder;
            // The holder is stored in the view's tag, so recycled rows skip the findViewById
            // lookups.
            if( convertView == null ){
                holder = new ClassifyViewHolder();
                convertView = getLayoutInflater().inflate( R.layout.m1_net_radio_classify_item_layout, null );
                holder.icon = (ImageView) convertView.findViewById( R.id.radio_classify_icon );
                holder.name = (TextView) convertView.findViewById( R.id.radio_classify_name );
                convertView.setTag( holder );
            }else{
                holder = (ClassifyViewHolder) convertView.getTag();
            }
            
            // The icon is picked by grid position, not by the item's category id. Icons match
            // names only while the list order follows the seeding order in ClassifyLoadTask.
            switch ( position ) {
                case 0:
                    holder.icon.setBackgroundResource( R.drawable.radio_china_selector );
                    break;
                case 1:
                    holder.icon.setBackgroundResource( R.drawable.radio_foreign_selector );
                    break;
                case 2:
                    holder.icon.setBackgroundResource( R.drawable.radio_music_selector );
                    break;
                case 3:
                    holder.icon.setBackgroundResource( R.drawable.radio_news_selector );
                    break;
                case 4:
                    holder.icon.setBackgroundResource( R.drawable.radio_economic_selector );
                    break;
                case 5:
                    holder.icon.setBackgroundResource( R.drawable.radio_integrated_selector );
                    break;
                case 6:
                    holder.icon.setBackgroundResource( R.drawable.radio_sports_selector );
                    break;
                case 7:
                    holder.icon.setBackgroundResource( R.drawable.radio_quyi_selector );
                    break;
                case 8:
                    holder.icon.setBackgroundResource( R.drawable.radio_traffic_selector );
                    break;
                case 9:
                    holder.icon.setBackgroundResource( R.drawable.radio_custom_selector );
                    break;
            }
            holder.name.setText( getItem(position).getClassifyName() );
            // The size is reapplied on every bind so that recycled views stay square at itemSize.
            holder.icon.setLayoutParams( new LinearLayout.LayoutParams( itemSize, itemSize ) );
            
            return convertView;
        }
        
        final class ClassifyViewHolder{
            ImageView icon;
            TextView name;
        }
        
    }
    
}
