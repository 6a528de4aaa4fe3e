package cn.com.broadlink.broadlinkrfswitch;

public class BLRFTCSwitch1Code {
}
