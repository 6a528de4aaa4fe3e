/*
 * Keeps eleven fixed byte arrays, built once when the class loads, and hands them out by number
 * through getSequence. Each array sits in a static field whose name ends with the number its
 * switch case maps to it, even though the fields are declared out of numeric order. Callers get
 * the stored array itself, not a copy. A caller that writes into it changes what every later
 * caller receives.
 */
package com.norvidor.rmt.common;

/**
 * All members are static, so callers use it without an instance.
 */
public final class ByteSequences
{
    /**
     * Package-private, so any code in this package can read or replace these arrays without going
     * through getSequence.
     */
    static byte[] sequence0;
    static byte[] sequence5;
    static byte[] sequence6;
    static byte[] sequence7;
    static byte[] sequence8;
    static byte[] sequence3;
    static byte[] sequence1;
    static byte[] sequence4;
    static byte[] sequence2;
    static byte[] sequence9;
    static byte[] sequence10;

    /**
     * Runs once when the class is first used, so every field is set before getSequence can read
     * it.
     */
    static
    {
        // Returned for index 0. The order of assignments in this block does not affect lookup;
        // only the switch in getSequence does.
        sequence0 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 19, 19, 50, 19, 50, 19, 19, 19, 50, 19, 19,
                        19, 50, 19, 19, 19, 50, 19, 50, 20, 0, 1, 41, 33, 19, 19, 19, 19, 50, 19,
                        50, 19, 19, 19, 50, 19, 19, 19, 50, 19, 19, 19, 50, 19, 50, 20, 0, 1, 41,
                        33, 19, 19, 19, 19, 50, 19, 50, 19, 19, 19, 50, 19, 19, 19, 50, 19, 19, 19,
                        50, 19, 50, 20, 0, 8, 5 };
        // Returned for index 5, through case 5.
        sequence5 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 29, 19, 29, 19, 37, 19, 50, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 29, 19, 29, 19, 37, 19, 50, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 29, 19, 29, 19,
                        37, 19, 50, 20, 0, 8, 5 };
        // Returned for index 6, through case 6.
        sequence6 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 29, 19, 37, 19, 37, 19, 19, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 29, 19, 37, 19, 37, 19, 19, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 29, 19, 37, 19,
                        37, 19, 19, 20, 0, 8, 5 };
        // Returned for index 7, through case 7.
        sequence7 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 37, 19, 50, 19, 29, 19, 29, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 37, 19, 50, 19, 29, 19, 29, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 37, 19, 50, 19,
                        29, 19, 29, 20, 0, 8, 5 };
        // Returned for index 8, through case 8.
        sequence8 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 50, 19, 19, 19, 19, 19, 37, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 50, 19, 19, 19, 19, 19, 37, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 50, 19, 19, 19,
                        19, 19, 37, 20, 0, 8, 5 };
        // Returned for index 3, through case 3.
        sequence3 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 50, 19, 29, 19, 19, 19, 50, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 50, 19, 29, 19, 19, 19, 50, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 50, 19, 29, 19,
                        19, 19, 50, 20, 0, 8, 5 };
        // Returned for index 1, through case 1.
        sequence1 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 37, 19, 19, 19, 29, 19, 37, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 37, 19, 19, 19, 29, 19, 37, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 20, 0, 8, 5 };
        // Returned for index 4, through case 4, and longer than each of the other ten arrays.
        sequence4 =
                new byte[] { 38, 0, -100, 0, 35, 17, 21, 36, 21, 18, 21, 26, 22, 36, 20, 18, 21,
                        18, 20, 27, 22, 45, 21, 37, 20, 28, 21, 0, 1, -108, 35, 17, 21, 36, 21, 18,
                        21, 27, 21, 36, 21, 17, 21, 18, 20, 28, 21, 46, 21, 36, 21, 27, 21, 0, 1,
                        -108, 34, 18, 21, 37, 21, 17, 20, 28, 20, 37, 21, 18, 20, 18, 21, 27, 21,
                        46, 21, 36, 21, 27, 21, 0, 1, -108, 35, 17, 21, 37, 21, 17, 21, 27, 20, 38,
                        21, 17, 21, 17, 21, 27, 21, 46, 21, 37, 21, 26, 21, 0, 1, -107, 34, 18, 21,
                        36, 21, 17, 21, 27, 22, 36, 21, 17, 20, 18, 22, 26, 21, 46, 21, 37, 21, 27,
                        21, 0, 1, -108, 35, 17, 21, 36, 21, 18, 21, 27, 21, 36, 21, 17, 20, 19, 20,
                        28, 21, 46, 21, 36, 21, 27, 21, 0, 13, 5 };
        // Returned for index 2, through case 2.
        sequence2 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 29, 19, 19, 19, 37, 19, 37, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 29, 19, 19, 19, 37, 19, 37, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 29, 19, 19, 19,
                        37, 19, 37, 20, 0, 8, 5 };
        // Returned for index 9, through case 9.
        sequence9 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 50, 19, 37, 19, 19, 19, 19, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 50, 19, 37, 19, 19, 19, 19, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 50, 19, 37, 19,
                        19, 19, 19, 20, 0, 8, 5 };
        // Returned for index 10, through case 10.
        sequence10 =
                new byte[] { 38, 0, 78, 0, 33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19,
                        19, 50, 19, 50, 19, 19, 19, 29, 20, 0, 1, 41, 33, 19, 19, 37, 19, 19, 19,
                        29, 19, 37, 19, 19, 19, 19, 19, 50, 19, 50, 19, 19, 19, 29, 20, 0, 1, 41,
                        33, 19, 19, 37, 19, 19, 19, 29, 19, 37, 19, 19, 19, 19, 19, 50, 19, 50, 19,
                        19, 19, 29, 20, 0, 8, 5 };
    }

    // Returns the stored byte sequence for the index, or null for an unknown index
    public static byte[] getSequence(int index)
    {
        // Starts at null, so the default branch needs no assignment of its own.
        byte[] sequence = null;
        // Example: getSequence(7) matches case 7 and breaks out holding sequence7. It returns that
        // same array object, so two calls with 7 give identical references.
        switch (index)
        {
        case 0:
            sequence = sequence0;
            break;
        case 1:
            sequence = sequence1;
            break;
        case 2:
            sequence = sequence2;
            break;
        case 3:
            sequence = sequence3;
            break;
        case 4:
            sequence = sequence4;
            break;
        case 5:
            sequence = sequence5;
            break;
        case 6:
            sequence = sequence6;
            break;
        case 7:
            sequence = sequence7;
            break;
        case 8:
            sequence = sequence8;
            break;
        case 9:
            sequence = sequence9;
            break;
        case 10:
            sequence = sequence10;
            break;
        // Any index outside 0 to 10, such as 11 or -1, keeps the null set above, so callers must
        // check the result before reading from it.
        default:
            break;
        }
        return sequence;
    }
}
