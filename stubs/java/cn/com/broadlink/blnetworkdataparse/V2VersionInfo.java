package cn.com.broadlink.blnetworkdataparse;

public class V2VersionInfo {
}
