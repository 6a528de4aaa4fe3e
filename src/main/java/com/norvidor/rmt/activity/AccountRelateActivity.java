/*
 * Lists the third-party accounts (QQ or Sina) stored locally for the signed-in user and shows
 * which of them are currently bound. onCreate loads the account, takes the bind list passed in the
 * intent extra "INTENT_CODE_DATA", and queries the stored entries for the user id. It then flags
 * each stored entry whose openid appears in the bind list, before the adapter is attached. The
 * adapter reads accountDatas directly, so that list and its bind flags are the shared state behind
 * every row. Clicks, long clicks and the QQ button go to listener objects that are given this
 * activity.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.UserLoginUnit;
import com.norvidor.rmt.data.AccountConstant;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.db.dao.Account3partDao;
import com.norvidor.rmt.db.data.Account3partData;
import com.norvidor.rmt.net.data.Account3partBindInfo;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 第三方账号关联界面
 * QQ微博绑定
 */
public class AccountRelateActivity extends TitleActivity{

    private ListView            relateList;
    private TextView            noBindTip;
    private TextView            qqRelateButton;
    AccountUnit                 accountUnit;
    /**
     * Starts empty but is replaced in onCreate by the intent extra, which may be null.
     */
    private ArrayList<Account3partBindInfo> bindInfos = new ArrayList<Account3partBindInfo>();
    /**
     * Rows of the list; onCreate sets each entry's bind flag before the adapter reads it.
     */
    ArrayList<Account3partData> accountDatas = new ArrayList<Account3partData>();
    AccountRelateAdapter adapter;
    UserLoginUnit               userLoginUnit = null;
    AccountInfo                 accountInfo;
    Account3partDao             account3partDao;
    /**
     * Refers to this activity; the adapter's inflater and the toasts use it as their Context.
     */
    Context                     context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_relate);
        setTitle(R.string.account_relate);
        setBackVisible();
        relateList = (ListView) findViewById(R.id.list_relate);
        noBindTip = (TextView) findViewById(R.id.tv_tip_no_bind);
        qqRelateButton = (TextView) findViewById(R.id.bt_qq_relate);
        qqRelateButton.setOnClickListener(new RelateBindClickListener(this));
        relateList.setOnItemLongClickListener(new AccountRelateLongClickListener(this));
        relateList.setOnItemClickListener(new AccountRelateItemClickListener(this));
        
        // A failure here is only logged; the DAO creation is tried again just before the query.
        try {
            account3partDao = new Account3partDao(getHelper());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        accountUnit = AccountUnit.getInstance(context);
        accountInfo = RmtApplaction.userInfoUnit.loadAccount();
        // With no stored account the user is told to log in again and the screen goes back.
        if (accountInfo == null) {
            AppHelper.showToastRes(context, R.string.account_login_again);
            back();
        }
        bindInfos = (ArrayList<Account3partBindInfo>) getIntent().getSerializableExtra("INTENT_CODE_DATA");
        if (bindInfos == null) {
            noBindTip.setVisibility(View.VISIBLE);
        }
        try {
            if (account3partDao == null) {
                account3partDao = new Account3partDao(getHelper());
                
            }
            // Only entries saved under this user's id are loaded; the QQ button is shown when
            // there are none.
            accountDatas = account3partDao.query(accountInfo.getUserid());
            if (accountDatas == null || accountDatas.isEmpty()) {
                qqRelateButton.setVisibility(View.VISIBLE);
            }
            
            // Matching is by openid. The inner break stops at the first stored entry with that
            // openid, so if the same openid is stored twice, only the first copy is flagged. For
            // example, bind list [A] and stored [A, B] give A bound and leave B as it was loaded.
            for (Account3partBindInfo info : bindInfos) {
                for (Account3partData data : accountDatas) {
                    if (data.getThird_part_openid().equals(info.getThird_part_openid())) {
                        data.setBind(true);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            noBindTip.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
        
        adapter = new AccountRelateAdapter();
        relateList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    final class AccountRelateAdapter extends BaseAdapter {

        private LayoutInflater inflater = LayoutInflater.from(context);

        @Override
        public final int getCount() {
            return accountDatas.size();
        }

        @Override
        public final Object getItem(int position) {
            return accountDatas.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_account_relate, null);
                holder.label = (TextView) convertView.findViewById(R.id.bt_relate);
                holder.divider = convertView.findViewById(R.id.v_divide);
                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The last row's divider runs full width (margin 0); every other row's divider is
            // indented 50 px on the left. Both branches set the margin because a recycled view
            // keeps whatever margin it had before.
            ViewGroup.LayoutParams lp = holder.divider.getLayoutParams();
            if (position == this.getCount() - 1) {
                ((ViewGroup.MarginLayoutParams) lp).setMargins(0, 0, 0, 0);
            } else {
                ((ViewGroup.MarginLayoutParams) lp).setMargins(50, 0 , 0 , 0);
            }
            holder.divider.setLayoutParams(lp);
            Account3partData data = accountDatas.get(position);
            String bindName = data.getNickName();
            // The stored type string is parsed as an int; only the QQ and SINA constants set the
            // text and drawables.
            switch (Integer.parseInt(data.getThird_part_type())) {
                case AccountConstant.ThirdPartTypeInt.QQ:
                    // Falls back to the platform name when the nickname is empty.
                    holder.label.setText(TextUtils.isEmpty(bindName)? "QQ" : bindName);
                    // The left drawable is the platform icon, and the right drawable is switch_on
                    // or switch_off depending on the bind flag set in onCreate.
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.qq), null,
                            data.isBind() ? getResources().getDrawable(R.drawable.switch_on)
                                    : getResources().getDrawable(R.drawable.switch_off), null);
                    break;
                case AccountConstant.ThirdPartTypeInt.SINA:
                    holder.label.setText(TextUtils.isEmpty(bindName)? "Sina" : bindName);
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.weibo), null,
                            data.isBind() ? getResources().getDrawable(R.drawable.switch_on)
                                    : getResources().getDrawable(R.drawable.switch_off), null);
                    break;
            }

            return convertView;
        }

        final class ViewHolder {
            TextView label;
            View divider;
        }
    }
}
