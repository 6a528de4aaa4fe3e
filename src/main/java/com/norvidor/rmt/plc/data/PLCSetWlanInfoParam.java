package com.norvidor.rmt.plc.data;

public class PLCSetWlanInfoParam {
}
