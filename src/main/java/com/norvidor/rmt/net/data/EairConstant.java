/*
 * Integer codes for sensor kinds, for the levels readings fall into, and for trigger directions,
 * each set in its own nested class. The numbers overlap between groups: 0 can be LIGHT_BLACK,
 * VOICE_SILENT, AIR_BEST, CONDITION_UP or EAIR_TEMP, so a reader must know which group a value
 * belongs to.
 */
package com.norvidor.rmt.net.data;

public class EairConstant {

    /**
     * Holds 0 to 4, the same numbers as the five SensorType codes; neither the field nor the array
     * is final.
     */
    public static int[]   EAIRS       = new int[] {
                                      0, 1, 2, 3, 4};
    
    public static class Light{
        
        public static final int LIGHT_BLACK = 0;
        public static final int LIGHT_LOW   = 1;
        public static final int LIGHT_NORMAL= 2;
        public static final int LIGHT_HIGH  = 3;
    }
    public static class Voice{
        
        public static final int VOICE_SILENT = 0;
        public static final int VOICE_NORMAL = 1;
        public static final int VOICE_HIGH   = 2;
    }
    public static class Air{
        
        public static final int AIR_BEST = 0;
        public static final int AIR_GOOD   = 1;
        public static final int AIR_NORMAL = 2;
        public static final int AIR_BAD    = 3;
    }
    
    public static class Trigger{
        
        public static final int CONDITION_UP = 0;
        public static final int CONDITION_DOWN   = 1;
    }
    
    
    public static class SensorType{
        
        public static final int EAIR_TEMP = 0;
        public static final int EAIR_HUMIDITY   = 1;
        public static final int EAIR_LIGHT = 2;
        public static final int EAIR_AIR    = 3;
        public static final int EAIR_VOICE  = 4;
    }
}
