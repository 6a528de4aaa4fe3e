package com.norvidor.rmt.common;

/**
 * Channel numbers of the TC wall switches: 0 means all channels, 1 to 3 one channel.
 */
public final class TcSwitchParam {

    public static final class Channels {
        public static final int[] values = {0, 1, 2, 3};
    }
}
