/*
 * Lists brands for a temporary device type fetched from a remote service, lets the user filter
 * them by typed text and opens RmCurtainTypeListActivity for the chosen brand. Loading runs in
 * BrandLoadTask: a background POST gets the brand list, a GET then fetches company brand data, and
 * when the first stored CompanyInfo row names a company found there the brands field is narrowed
 * to that company's brands. On success the task shows the progress dialog again and hands the
 * response to PinyinSearcher.loadDictionary with a BrandSortRunnable. Device name and type come
 * from the launching intent and travel on to the next screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import com.norvidor.rmt.db.data.CompanyInfo;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.HttpPostStringParamAccessor;
import com.norvidor.rmt.net.data.HttpBaseResponse;
import com.norvidor.rmt.net.data.RmCurtainBaseHeadParam;
import com.norvidor.rmt.net.data.RmCurtainBrandInfo;
import com.norvidor.rmt.net.data.RmCurtainBrandParam;
import com.norvidor.rmt.net.data.RmCurtainBrandResult;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.BrandGroupListView;
import com.norvidor.rmt.view.BrandListView;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.PinyinSearcher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class RmCurtainBrandListActivity extends TitleActivity implements TextWatcher,
        BrandGroupListView.BrandItemClickListener {

    EditText                                                 searchEdit;
    ImageView                                                clearButton;
    BrandListView                                            brandListView;
    /**
     * Keyed by initial letter; LinkedHashMap keeps groups in the order they are put, which
     * groupBrandsByInitial makes A to Z.
     */
    LinkedHashMap<String, ArrayList<RmCurtainBrandInfo>> brandGroups    = new LinkedHashMap<String, ArrayList<RmCurtainBrandInfo>>();
    /**
     * Filled on the background thread in loadBrands, with either the company's brands or the full
     * server list.
     */
    List<RmCurtainBrandInfo>                              brands         = new ArrayList<RmCurtainBrandInfo>();

    private String                                           deviceName;
    private int                                              deviceType;
    private List<RmCurtainBrandInfo>                      brandCache     = new ArrayList<RmCurtainBrandInfo>();

    // Groups the brands by the first letter of their pinyin
    void groupBrandsByInitial( ArrayList<RmCurtainBrandInfo> brandList ) {
        // Scans the whole list once per letter, so each brand lands in at most one group, the one
        // matching its pinyin's first character; the match is case-sensitive, so a pinyin starting
        // with a lowercase letter or a digit lands in no group.
        String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z" };
        for ( int i = 0; i < 26; i++ ) {
            ArrayList<RmCurtainBrandInfo> group = new ArrayList<RmCurtainBrandInfo>();
            for ( RmCurtainBrandInfo info : brandList ) {
                if ( info.getPinyin().startsWith( letters[i] ) ) {
                    group.add( info );
                }
            }
            // Letters with no brands get no key, so the map holds only non-empty groups.
            if ( !group.isEmpty() ) {
                brandGroups.put( letters[i], group );
            }
        }
    }

    /**
     * Uses brandListView, searchEdit and clearButton, so all three must be assigned before this
     * call.
     */
    void initListeners() {
        brandListView.setOnItemClickListener( this );
        searchEdit.addTextChangedListener( this );
        clearButton.setOnClickListener( new BrandSearchClearClick( this ) );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setTitle( R.string.rm_curtain_brand );
        setBackVisible();
        // Both extras are read before the task starts because loadBrands picks the service type id
        // from deviceType; a missing type gives 0.
        deviceName = getIntent().getStringExtra( "INTENT_NAME" );
        deviceType = getIntent().getIntExtra( "INTENT_TYPE", 0 );
        new BrandLoadTask().execute();
    }

    @Override
    public void back() {
        // Back opens AddRMTempActivity before the normal back handling runs.
        Intent intent = new Intent();
        intent.setClass( this, AddRMTempActivity.class );
        startActivity( intent );
        super.back();
    }

    class BrandLoadTask extends AsyncTask<Void, Integer, HttpBaseResponse> {
        MyProgressDialog progressDialog;
        // The screen of this task; the brand list runnables lay it out.
        final RmCurtainBrandListActivity activity = RmCurtainBrandListActivity.this;

        @Override
        protected HttpBaseResponse doInBackground( Void... params ) {
            return loadBrands();
        }

        @Override
        protected void onPostExecute( HttpBaseResponse result ) {
            super.onPostExecute( result );
            // Dismissed first on every outcome; the success path shows it again while the
            // dictionary loads.
            progressDialog.dismiss();
            // Null comes from a failed brand request or from an empty company data fetch, which
            // makes loadBrands return null even after a good brand reply.
            if ( result == null ) {
                AppHelper.showToastRes( RmCurtainBrandListActivity.this, R.string.err_network );
                return;
            }

            if ( result.getError() == 0 ) {
                // The raw response type needs this cast; a success reply with no body or no brand
                // list ends quietly with no message.
                if ( result.getRespbody() == null
                        || ((RmCurtainBrandResult) result.getRespbody()).getBrand() == null ) {
                    return;
                }
                progressDialog.show();

                PinyinSearcher.loadDictionary( RmCurtainBrandListActivity.this,
                        new BrandSortRunnable( this, result ) );
            }
            else {
                // Any non-zero error code is turned into a message text for the toast.
                AppHelper.showToast(
                        RmCurtainBrandListActivity.this,
                        ErrorCodeMessages.getErrorMessage( RmCurtainBrandListActivity.this,
                                result.getError() ) );
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show( RmCurtainBrandListActivity.this );
            progressDialog.show();
        }

        private HttpBaseResponse<RmCurtainBrandResult> loadBrands() {
            HttpPostStringParamAccessor httpPostStringParamAccessor = new HttpPostStringParamAccessor(
                    RmCurtainBrandListActivity.this );

            HttpBaseResponse<RmCurtainBrandResult> response = null;
            RmCurtainBaseHeadParam head = new RmCurtainBaseHeadParam();
            RmCurtainBrandParam param = new RmCurtainBrandParam();
            // Device type to service type id: curtain and door both send 4, switch 5, lamp 6, door
            // lock 8; any other type leaves the id unset. onBrandSelected repeats this mapping, so
            // the two must change together.
            if ( deviceType == DeviceType.TEMP_CURTAIN ) {
                param.setDevtypeid( 4 );
            }
            else if ( deviceType == DeviceType.TEMP_SWITCH ) {
                param.setDevtypeid( 5 );
            }
            else if ( deviceType == DeviceType.TEMP_LAMP ) {
                param.setDevtypeid( 6 );
            }
            else if ( deviceType == DeviceType.TEMP_DOOR ) {
                param.setDevtypeid( 4 );
            }
            else if ( deviceType == DeviceType.TEMP_DOOR_LOCK ) {
                param.setDevtypeid( 8 );
            }

            // The result is kept as returned, possibly null; the checks below test it before use.
            response = httpPostStringParamAccessor.executeGeneral(
                    "https://ircode.example/publicircode/v1/ec3/app/getbrand", head, param, RmCurtainBrandResult.class );

            final BLHttpGetAccessor httpGetAccessor = new BLHttpGetAccessor(
                    RmCurtainBrandListActivity.this );
            final byte[] resp = httpGetAccessor.execute(
                    "https://neutralapp.example/neutralapp/companyqrcode", null, null, byte[].class );
            // Without company data the whole load reports null, whatever the brand request
            // returned.
            if ( resp == null ) {
                return null;
            }

            // Decoded with the platform default charset.
            final String respStr = new String( resp );
            // the brand list is only filtered when the brand request returned brands
            if ( !TextUtils.isEmpty( respStr ) && response != null && response.getRespbody() != null
                    && response.getRespbody().getBrand() != null ) {
                try {
                    final CompanyInfoDao dao = new CompanyInfoDao( getHelper() );
                    final List<CompanyInfo> infos = dao.queryForAll();
                    // With no stored company, brands is left unchanged; only the first row is ever
                    // used.
                    if ( !infos.isEmpty() ) {
                        final CompanyInfo info = infos.get( 0 );
                        // A plain text search for the quoted company code, made before any
                        // parsing, decides whether the list is narrowed.
                        if ( respStr.contains( "\""
                                + info.getCompanyCode() + "\"" ) ) {
                            final JsonObject object = RmtApplaction.jsonParser
                                    .parse( respStr ).getAsJsonObject();
                            // The company code keys an array of brand names.
                            JsonElement element = object.get( info.getCompanyCode() );
                            final JsonArray array = element.getAsJsonArray();
                            final HashMap<String, RmCurtainBrandInfo> brandMap = new HashMap<String, RmCurtainBrandInfo>();

                            List<RmCurtainBrandInfo> brandList = response.getRespbody().getBrand();
                            RmCurtainBrandInfo infoBean;
                            // Indexes the fetched brands by name; a repeated name keeps the last
                            // entry.
                            for ( int i = 0; i < brandList.size(); i++ ) {
                                infoBean = brandList.get( i );
                                brandMap.put( infoBean.getBrand(), infoBean );
                            }
                            brands.clear();
                            // Keeps the company array's order and drops names the server did not
                            // return, e.g. server brands A, B, C and company array [C, X, A] give
                            // brands [C, A].
                            for ( int i = 0; i < array.size(); i++ ) {
                                if ( brandMap.containsKey( array.get( i ).getAsString() ) ) {
                                    brands.add( brandMap.get( array.get( i ).getAsString() ) );
                                }
                            }

                        }
                        else {
                            // Company not listed: brands becomes the full server list.
                            brands.clear();
                            brands.addAll( response.getRespbody().getBrand() );
                        }
                    }
                }
                catch ( final SQLException e ) {
                    // A database error leaves brands as it was and still returns the response.
                    e.printStackTrace();
                }
            }

            return response;
        }

    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {
        BrandListView listView = brandListView;
        // Lowercased before filtering; the adapter does the matching.
        String keyword = s.toString().toLowerCase();
        listView.adapter.filterBrands( keyword );
        listView.adapter.refresh();
        // With no matching groups the group list is hidden, and shown again once the text matches
        // something.
        if ( listView.adapter.getGroupCount() == 0 ) {
            listView.groupList.setVisibility( View.GONE );
        }
        else {
            listView.groupList.setVisibility( View.VISIBLE );
        }
        // Rebuilt after each change so the view follows the filtered adapter.
        listView.populate( listView.getContext() );
    }

    @Override
    public void afterTextChanged( Editable s ) {
        // The clear button shows only while the field holds text.
        if ( s.length() != 0 ) {
            clearButton.setVisibility( View.VISIBLE );
        }
        else {
            clearButton.setVisibility( View.GONE );
        }
    }

    @Override
    public final void onBrandSelected( int groupPosition, int childPostion ) {
        // A negative child position opens nothing.
        if ( childPostion >= 0 ) {
            Intent intent = new Intent( RmCurtainBrandListActivity.this,
                    RmCurtainTypeListActivity.class );
            // The selected brand info goes under INTENT_ACTION, so the next screen must read it
            // from that key.
            intent.putExtra( "INTENT_ACTION",
                    brandListView.adapter.getBrandInfo( groupPosition, childPostion ) );
            intent.putExtra( "INTENT_NAME", deviceName );
            intent.putExtra( "INTENT_TYPE", deviceType );
            // Same type-to-id mapping as loadBrands.
            if ( deviceType == DeviceType.TEMP_CURTAIN ) {
                intent.putExtra( "INTENT_ID", 4 );
            }
            else if ( deviceType == DeviceType.TEMP_SWITCH ) {
                intent.putExtra( "INTENT_ID", 5 );
            }
            else if ( deviceType == DeviceType.TEMP_LAMP ) {
                intent.putExtra( "INTENT_ID", 6 );
            }
            else if ( deviceType == DeviceType.TEMP_DOOR ) {
                intent.putExtra( "INTENT_ID", 4 );
            }
            else if ( deviceType == DeviceType.TEMP_DOOR_LOCK ) {
                intent.putExtra( "INTENT_ID", 8 );
            }
            startActivity( intent );
        }

    }

}
