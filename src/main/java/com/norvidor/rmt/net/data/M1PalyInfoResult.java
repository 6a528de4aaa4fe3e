package com.norvidor.rmt.net.data;

public class M1PalyInfoResult {
}
