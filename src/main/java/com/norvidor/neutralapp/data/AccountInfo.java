package com.norvidor.neutralapp.data;

import com.norvidor.neutralapp.net.data.Account3partBindInfo;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The signed-in account in the form UserInfoUnit caches it (serialized).
 */
public class AccountInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String email;

    private String password;

    private String userid;

    private String avadar;

    private String nickname;

    private String lastlogintime;

    private String lastloginip;

    private String loginsession;

    private ArrayList<Account3partBindInfo> account_list;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAvadar() {
        return avadar;
    }

    public void setAvadar(String avadar) {
        this.avadar = avadar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getLastloginip() {
        return lastloginip;
    }

    public void setLastloginip(String lastloginip) {
        this.lastloginip = lastloginip;
    }

    public String getLoginsession() {
        return loginsession;
    }

    public void setLoginsession(String loginsession) {
        this.loginsession = loginsession;
    }

    public ArrayList<Account3partBindInfo> getAccount_list() {
        return account_list;
    }

    public void setAccount_list(ArrayList<Account3partBindInfo> account_list) {
        this.account_list = account_list;
    }
}
