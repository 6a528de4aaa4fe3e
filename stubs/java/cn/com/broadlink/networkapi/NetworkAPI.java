package cn.com.broadlink.networkapi;

public class NetworkAPI {
}
