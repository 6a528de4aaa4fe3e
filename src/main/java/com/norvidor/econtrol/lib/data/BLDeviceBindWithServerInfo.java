package com.norvidor.econtrol.lib.data;

import java.util.List;

/**
 * Request to bind devices to the signed-in account on the server.
 */
public class BLDeviceBindWithServerInfo {
    private String account_id;

    private String account_session;

    private String email;

    private String name;

    private String phone;

    private List<DevInfo> dev_list;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_session() {
        return account_session;
    }

    public void setAccount_session(String account_session) {
        this.account_session = account_session;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<DevInfo> getDev_list() {
        return dev_list;
    }

    public void setDev_list(List<DevInfo> dev_list) {
        this.dev_list = dev_list;
    }

    /** A device to bind. */
    public static class DevInfo {
        private String pid;
        private String did;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }
    }
}
