package cn.com.broadlink.blnetworkdataparse;

public class BLSP1PeriodicTaskInfo {
}
