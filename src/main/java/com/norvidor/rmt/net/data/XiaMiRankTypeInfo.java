package com.norvidor.rmt.net.data;

public class XiaMiRankTypeInfo {


}
