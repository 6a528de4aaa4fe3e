package cn.com.broadlink.broadlinkrfswitch;

public class BLRFTCSwitch3Code {
}
