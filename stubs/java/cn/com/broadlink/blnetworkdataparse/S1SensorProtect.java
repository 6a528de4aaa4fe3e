package cn.com.broadlink.blnetworkdataparse;

public class S1SensorProtect {
}
