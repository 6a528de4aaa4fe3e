package cn.com.broadlink.blnetworkunit;

public interface MulticastMsgListener {
}
