package cn.com.broadlink.broadlinkrfswitch;

public class BLRFTCSwitchLearningCode {
}
