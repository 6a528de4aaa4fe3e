package com.norvidor.rmt.net.data;

public class RmServiceDownloadInfoByQrCode extends RmCurtainUrlInfo {


}
