package com.norvidor.rmt.common;

/**
 * Fixed codes the app sends through a remote.
 */
public final class CommandConstants {

    /**
     * Sent to a remote before it is deleted from the list: an empty code, which the device
     * acknowledges without emitting anything, so the delete goes on only while it answers.
     */
    public static final byte[] SEND_COMMAND = new byte[0];
}
