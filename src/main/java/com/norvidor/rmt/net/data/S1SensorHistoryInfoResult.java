package com.norvidor.rmt.net.data;

public class S1SensorHistoryInfoResult {
}
