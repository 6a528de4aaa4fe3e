/*
 * Result holder whose payload is a Base64 string inside a nested object, with a helper that turns
 * it into raw bytes.
 */
package com.norvidor.econtrol.lib.data;

import android.util.Base64;

public class BLDevDataResult  extends BLBaseResult{
    private DataResult data;

    /**
     * Returns null when either data or its ctrldata is missing; otherwise decodes with Android
     * Base64, which throws IllegalArgumentException on malformed input.
     */
    public byte[] getDataBytes()
    {
        if (data!=null && data.getCtrldata() != null) {
            return Base64.decode(data.getCtrldata(), Base64.NO_WRAP);
        }
        return null;
    }

    public DataResult getData() {
        return data;
    }
    public void setData(DataResult data) {
        this.data = data;
    }
    /**
     * Non-static inner class, so each instance is tied to an enclosing BLDevDataResult.
     */
    public class DataResult
    {
        private String ctrldata;

        public String getCtrldata() {
            return ctrldata;
        }
        public void setCtrldata(String ctrldata) {
            this.ctrldata = ctrldata;
        }
    }
}
