package com.norvidor.econtrol.lib.data;

/**
 * How a command is packed: command name, cookie, script file, network mode (0 local, 1 remote) and account.
 */
public class BLPackDescInfo {
    private String command;

    private String cookie;

    private String scriptfile;

    private int netmode;

    private String account_id;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getScriptfile() {
        return scriptfile;
    }

    public void setScriptfile(String scriptfile) {
        this.scriptfile = scriptfile;
    }

    public int getNetmode() {
        return netmode;
    }

    public void setNetmode(int netmode) {
        this.netmode = netmode;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }
}
