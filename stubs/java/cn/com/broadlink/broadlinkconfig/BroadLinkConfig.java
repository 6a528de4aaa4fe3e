package cn.com.broadlink.broadlinkconfig;

public class BroadLinkConfig {
}
