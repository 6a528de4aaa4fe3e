package com.norvidor.datapassthroughtimerparse;

/**
 * State of a desiccant dehumidifier as the codec parses it.
 */
public class TCLDesiccantInfo {
}
