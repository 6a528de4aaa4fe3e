/*
 * Describes device status as two parallel lists, parameter names and, for each name, a list of
 * BLDevControlValueInfo values. The static build method fills both lists from matching arrays. The
 * getters return the live lists, and the setters replace them, so keeping the two lists aligned by
 * index is up to the caller.
 */
package com.norvidor.rmt.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BLDevStatusInfo implements Serializable {

    private static final long serialVersionUID = 7880232456232506053L;

    private List<String>      params           = new ArrayList<String>();

    /**
     * Entry i holds the values for params entry i; build always puts exactly one value in each
     * inner list.
     */
    private List<List<BLDevControlValueInfo>> vals = new ArrayList<List<BLDevControlValueInfo>>();

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public List<List<BLDevControlValueInfo>> getVals() {
        return vals;
    }

    public void setVals(List<List<BLDevControlValueInfo>> vals) {
        this.vals = vals;
    }

    public static BLDevStatusInfo build(String[] arrStr, int[] arrInt) {
        BLDevStatusInfo info = null;
        // Returns null when either array is null or their lengths differ; two empty arrays give a
        // non-null, empty object.
        if ((arrStr != null) && (arrInt != null) && (arrStr.length == arrInt.length)) {
            info = new BLDevStatusInfo();

            // Each index yields one name and a one-element value list, so {"a"} with {1} gives
            // params ["a"] and vals [[1]].
            for (int i = 0; i < arrStr.length; i++ ) {
                info.getParams().add(arrStr[i]);
                BLDevControlValueInfo valueInfo = new BLDevControlValueInfo();
                valueInfo.setVal(arrInt[i]);
                List<BLDevControlValueInfo> vals = new ArrayList<BLDevControlValueInfo>();
                vals.add(valueInfo);
                info.getVals().add(vals);
            }
        }
        return info;
    }
}
