/*
 * Plain holder of per-platform app details for a device: an Android package name, an iOS URL and a
 * download URL. It also holds integer deviceType and type values and vendo and product strings. It
 * has only getters and setters and no logic, so each field stays null or zero until set.
 */
package com.norvidor.rmt.net.data;

public class DNADeviceInfo {
    private String androidPackage;
    private String iosUrl;
    private String downLoadUrl;
    /**
     * deviceType and type are separate ints, and nothing in this class relates one to the other.
     */
    private int deviceType;
    private int type;
    private String vendo;
    private String product;
    
    public String getAndroidPackage() {
        return androidPackage;
    }
    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }
    public String getIosUrl() {
        return iosUrl;
    }
    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }
    public String getDownLoadUrl() {
        return downLoadUrl;
    }
    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }
    public int getDeviceType() {
        return deviceType;
    }
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getVendo() {
        return vendo;
    }
    public void setVendo(String vendo) {
        this.vendo = vendo;
    }
    public String getProduct() {
        return product;
    }
    public void setProduct(String product) {
        this.product = product;
    }
    
}
