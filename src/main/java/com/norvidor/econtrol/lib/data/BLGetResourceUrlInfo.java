package com.norvidor.econtrol.lib.data;

import java.util.Map;

/**
 * Request for a resource token of the given type.
 */
public class BLGetResourceUrlInfo {
    private int resources_type;

    private Map<String, String> data;

    private String account_id;

    private String account_session;

    public int getResources_type() {
        return resources_type;
    }

    public void setResources_type(int resources_type) {
        this.resources_type = resources_type;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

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
}
