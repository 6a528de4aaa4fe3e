package cn.com.broadlink.blnetworkdataparse;

public class BLeAir1Info {
}
