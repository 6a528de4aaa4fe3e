/*
 * Keeps a third-party account binding, namely its type, open id and access token, plus a local
 * user id and nickname, as a row in the account3partData table handled by Account3partDao. It is
 * filled from an Account3partBindInfo through the constructor or one of the update methods.
 * getAccount3partBindInfo turns it back into a new Account3partBindInfo that carries only the
 * three binding fields.
 */
package com.norvidor.rmt.db.data;

import com.norvidor.rmt.db.dao.Account3partDao;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(daoClass = Account3partDao.class, tableName="account3partData")
public class Account3partData implements Serializable {

    private static final long serialVersionUID = -840663608696041186L;

    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String third_part_type;
    @DatabaseField
    private String third_part_openid;
    @DatabaseField
    private String access_token;
    
    @DatabaseField
    private String bl_userid;
    @DatabaseField
    private String nickName;
    
    private boolean isBind = false;
    
    public Account3partData(){
    	
    }

    /**
     * Copies the three binding fields out of bindInfo, which must not be null, and sets the user
     * id and nickname directly.
     */
    public Account3partData(Account3partBindInfo bindInfo, String blUserid, String name){
    	this.third_part_openid = bindInfo.getThird_part_openid();
    	this.third_part_type = bindInfo.getThird_part_type();
    	this.access_token = bindInfo.getAccess_token();
    	bl_userid = blUserid;
    	nickName = name;
    }
    
    public void update(Account3partBindInfo bindInfo, String blUserid, String name){
    	this.third_part_openid = bindInfo.getThird_part_openid();
    	this.third_part_type = bindInfo.getThird_part_type();
    	this.access_token = bindInfo.getAccess_token();
    	bl_userid = blUserid;
    	nickName = name;
    }
    
    /**
     * Works like the three-argument update but leaves nickName as it was.
     */
    public void update(Account3partBindInfo bindInfo, String blUserid){
    	this.third_part_openid = bindInfo.getThird_part_openid();
    	this.third_part_type = bindInfo.getThird_part_type();
    	this.access_token = bindInfo.getAccess_token();
    	bl_userid = blUserid;
    }
    
    /**
     * Builds a fresh Account3partBindInfo on each call, so later changes to the result do not
     * touch this object. bl_userid and nickName are not carried over.
     */
    public Account3partBindInfo getAccount3partBindInfo(){
    	Account3partBindInfo bindInfo = new Account3partBindInfo();
    	bindInfo.setAccess_token(access_token);
    	bindInfo.setThird_part_openid(third_part_openid);
    	bindInfo.setThird_part_type(third_part_type);
    	return bindInfo;
    }
    
    @Override
	public String toString() {
		// Prints every field, including isBind, which reflects only in-memory state and not the
		// stored row.
		return "Account3partData [id=" + id + ", third_part_type="
				+ third_part_type + ", third_part_openid=" + third_part_openid
				+ ", access_token=" + access_token + ", bl_userid="
				+ bl_userid + ", nickName=" + nickName + ", isBind=" + isBind
				+ "]";
	}

	public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getThird_part_type() {
        return third_part_type;
    }

    public void setThird_part_type(String third_part_type) {
        this.third_part_type = third_part_type;
    }

    public String getThird_part_openid() {
        return third_part_openid;
    }

    public void setThird_part_openid(String third_part_openid) {
        this.third_part_openid = third_part_openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getBl_userid() {
        return bl_userid;
    }

    public void setBl_userid(String bl_userid) {
        this.bl_userid = bl_userid;
    }

	public boolean isBind() {
		return isBind;
	}

	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
    
    
}
