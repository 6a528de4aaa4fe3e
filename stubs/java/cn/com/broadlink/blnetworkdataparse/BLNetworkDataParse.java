package cn.com.broadlink.blnetworkdataparse;

public class BLNetworkDataParse {
}
