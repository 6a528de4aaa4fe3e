package cn.com.broadlink.broadlinkconfig;

public interface BroadLinkConfigResultListener {
}
