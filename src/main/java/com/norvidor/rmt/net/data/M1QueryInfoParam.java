/*
 * Request body whose command defaults to "request-dev" and can be changed through setCommand.
 */
package com.norvidor.rmt.net.data;

public class M1QueryInfoParam {

    private String command = "request-dev";

    public String getCommand() {
        return command;
    }

    public void setCommand( String command ) {
        this.command = command;
    }

}
