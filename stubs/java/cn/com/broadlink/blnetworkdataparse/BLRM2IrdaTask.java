package cn.com.broadlink.blnetworkdataparse;

public class BLRM2IrdaTask {
}
