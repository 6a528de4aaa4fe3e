/*
 * Stores two delay-time ints for each of four positions, numbered 1 to 4, in eight separate
 * fields. Getters and setters choose the field pair by position, and any other position reads or
 * writes the pair for position 1. sethonyarMs4DelayTime writes both values of one position by
 * calling the two single setters in turn. The object is Serializable with a fixed version id.
 */
package com.norvidor.rmt.data;

import java.io.Serializable;

public class HonyarMs4DelayTime implements Serializable {

    /**
     * Fixed, so the serialized form's version id stays the same when the class is recompiled.
     */
    private static final long serialVersionUID = -3421768735708600782L;

    private int     honyarMs4StateS1_delaytime1;

    private int     honyarMs4StateS1_delaytime2;

    private int     honyarMs4StateS2_delaytime1;

    private int     honyarMs4StateS2_delaytime2;

    private int     honyarMs4StateS3_delaytime1;

    private int     honyarMs4StateS3_delaytime2;

    private int     honyarMs4StateS4_delaytime1;

    private int     honyarMs4StateS4_delaytime2;

    public int gethonyarMs4State_delaytime1(int position) {
        // Starts from position 1's value so that an out-of-range position such as 0 or 5 returns
        // it rather than 0.
        int honyarMs4State_delaytime1 = honyarMs4StateS1_delaytime1;
        if (position == 1) {
            honyarMs4State_delaytime1 = honyarMs4StateS1_delaytime1;
        } else if (position == 2) {
            honyarMs4State_delaytime1 = honyarMs4StateS2_delaytime1;
        } else if (position == 3) {
            honyarMs4State_delaytime1 = honyarMs4StateS3_delaytime1;
        } else if (position == 4) {
            honyarMs4State_delaytime1 = honyarMs4StateS4_delaytime1;
        }
        return honyarMs4State_delaytime1;
    }

    public int gethonyarMs4State_delaytime2(int position) {
        // Same fallback as the first getter: position 7 returns honyarMs4StateS1_delaytime2.
        int honyarMs4State_delaytime2 = honyarMs4StateS1_delaytime2;
        if (position == 1) {
            honyarMs4State_delaytime2 = honyarMs4StateS1_delaytime2;
        } else if (position == 2) {
            honyarMs4State_delaytime2 = honyarMs4StateS2_delaytime2;
        } else if (position == 3) {
            honyarMs4State_delaytime2 = honyarMs4StateS3_delaytime2;
        } else if (position == 4) {
            honyarMs4State_delaytime2 = honyarMs4StateS4_delaytime2;
        }
        return honyarMs4State_delaytime2;
    }

    // positions other than 2..4 fall back to the first state
    public void sethonyarMs4State_delaytime1(int position, int status) {
        if (position == 1) {
            honyarMs4StateS1_delaytime1 = status;
        } else if (position == 2) {
            honyarMs4StateS2_delaytime1 = status;
        } else if (position == 3) {
            honyarMs4StateS3_delaytime1 = status;
        } else if (position == 4) {
            honyarMs4StateS4_delaytime1 = status;
        } else {
            honyarMs4StateS1_delaytime1 = status;
        }
    }

    // positions other than 2..4 fall back to the first state
    public void sethonyarMs4State_delaytime2(int position, int status) {
        if (position == 1) {
            honyarMs4StateS1_delaytime2 = status;
        } else if (position == 2) {
            honyarMs4StateS2_delaytime2 = status;
        } else if (position == 3) {
            honyarMs4StateS3_delaytime2 = status;
        } else if (position == 4) {
            honyarMs4StateS4_delaytime2 = status;
        } else {
            honyarMs4StateS1_delaytime2 = status;
        }
    }

    public void sethonyarMs4DelayTime(int position, int delaytime1, int delaytime2) {
        // Both setters apply the same fallback, so position 0 overwrites both delays of position
        // 1.
        sethonyarMs4State_delaytime1(position, delaytime1);
        sethonyarMs4State_delaytime2(position, delaytime2);
    }

}
