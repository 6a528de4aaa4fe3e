package cn.com.broadlink.blnetworkunit;

public class TerminalInfo {
}
