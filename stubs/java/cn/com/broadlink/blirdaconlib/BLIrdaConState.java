package cn.com.broadlink.blirdaconlib;

public class BLIrdaConState {
}
