/*
 * Integer codes for power, mode, fan level, several on/off features and a four-step grade, kept in
 * nested holder classes. Each group restarts at zero, and the many OFF=0/ON=1 groups share the
 * same values, so a code can be read only through the field it belongs to.
 */
package com.norvidor.blsuperappparse.data;

public class SuperAirConstant {
    public static final int OFF = 0;
    public static final int ON = 1;

    public static class Mode {
        public static final int AUTO = 0;
        public static final int DUST = 1;
        public static final int REMOVE_SAPOR = 2;
        public static final int SLEEP = 3;
        public static final int SILENCE = 4;


    }

    /**
     * AUTO is 0, and each LEVEL_n constant equals n, so a level number can be stored directly as
     * its code.
     */
    public static class Wind {
        public static final int AUTO = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
        public static final int LEVEL_6 = 6;


    }

    public static class Anion {
        public static final int OFF = 0;
        public static final int ON = 1;

    }

    public static class Humodify {
        public static final int OFF = 0;
        public static final int ON = 1;

    }

    public static class UV {
        public static final int OFF = 0;
        public static final int ON = 1;

    }

    public static class ChidLock {
        public static final int OFF = 0;
        public static final int ON = 1;

    }

    public static class Sleep {
        public static final int OFF = 0;
        public static final int ON = 1;

    }

    /**
     * The codes rise as the names go from BEST to BAD, so a larger value means a lower grade: BEST
     * is 0 and BAD is 3.
     */
    public static class Air {
        public static final int BEST = 0;
        public static final int GOOD = 1;
        public static final int NORMAL = 2;
        public static final int BAD = 3;

    }

    public static class Pan {
        public static final int OFF = 0;
        public static final int ON = 1;

    }


}
