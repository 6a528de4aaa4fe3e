package cn.com.broadlink.blnetworkdataparse;

public class BLSP2AutoSaveInfo {
}
