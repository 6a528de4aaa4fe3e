package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import java.io.Serializable;

/**
 * A maker company: code, name, address, web site, shop and phone.
 */
@DatabaseTable(daoClass = CompanyInfoDao.class, tableName = "CompanyInfo")
public class CompanyInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    private String companyCode;

    @DatabaseField
    private String companyName;

    @DatabaseField
    private String address;

    @DatabaseField
    private String net;

    @DatabaseField
    private String buynet;

    @DatabaseField
    private String tel;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getNet() {
        return net;
    }

    public String getBuynet() {
        return buynet;
    }

    public String getTel() {
        return tel;
    }
}
