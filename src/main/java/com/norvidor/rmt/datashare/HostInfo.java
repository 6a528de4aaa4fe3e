/*
 * Plain holder for a host address, port number and label, with package-private fields.
 */
package com.norvidor.rmt.datashare;

public final class HostInfo {
    /**
     * 主机地址、端口
     */
    String host;
    int port;

    String label;   
}
