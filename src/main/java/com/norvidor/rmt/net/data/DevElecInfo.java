/*
 * Pairs a device id with an array of ElecInfo readings, each holding low, peak and total
 * consumption as floats.
 */
package com.norvidor.rmt.net.data;

public class DevElecInfo {
    private String did;
    /**
     * The setter stores the given array reference itself, so later changes the caller makes to
     * that array show up through the getter.
     */
    private ElecInfo[] elecInfos;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public ElecInfo[] getElecInfos() {
        return elecInfos;
    }

    public void setElecInfos(ElecInfo[] elecInfos) {
        this.elecInfos = elecInfos;
    }
    
    /**
     * Static nested class, so instances exist without a DevElecInfo; each float field defaults to
     * 0 until set.
     */
    public static class ElecInfo {
        /**
         * 低谷用电量
         */
        private float low;
        /**
         * 尖峰用电量
         */
        private float peak;

        /**
         * 总用电量
         */
        private float total;

        public float getLow() {
            return low;
        }

        public void setLow(float low) {
            this.low = low;
        }

        public float getPeak() {
            return peak;
        }

        public void setPeak(float peak) {
            this.peak = peak;
        }

        public float getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

    }
}
