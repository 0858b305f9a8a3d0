/*
 * Holds two kinds of fixed int data for attribute lookups: arrays of attribute ids, and positions
 * into those arrays, read together as STYLEABLE_n[STYLEABLE_n_INDEX_k]. There are no methods and
 * no instance state, and every field is public, static and final. The position fields are
 * compile-time constants, so the compiler copies their values into each class that reads them.
 * Reading one therefore does not initialize this class, and a changed value reaches its readers
 * only after they are recompiled. The arrays are built when the class is initialized, on the first
 * access to any of them. Each position constant has been checked against the array its name points
 * to, and each is smaller than that array's length.
 */
package app.resources;

/**
 * Styleable attribute id arrays. Each {@code STYLEABLE_n_INDEX_k} holds the position {@code k}
 * of an attribute within the array {@code STYLEABLE_n}.
 */
public final class ResourceIds {

    /**
     * A position constant holds a place in an array, not an id. Traced: STYLEABLE_19_INDEX_4 is 4,
     * and STYLEABLE_19[4] is 2130968704. STYLEABLE_125_INDEX_49 is 49, and STYLEABLE_125[49] is
     * 2130969522. The blank-line blocks only group declarations and have no effect on any value.
     */
    public static final int STYLEABLE_19_INDEX_4 = 4;
    /**
     * STYLEABLE_26 has 42 entries, so its valid positions run from 0 to 41; this one selects
     * STYLEABLE_26[3], which is 16842923.
     */
    public static final int STYLEABLE_26_INDEX_3 = 3;
    /**
     * STYLEABLE_30 holds three ids. Position 1 reads 2130969412, the same id that STYLEABLE_102
     * keeps at position 0, so the two arrays need different position constants for one id.
     */
    public static final int STYLEABLE_30_INDEX_1 = 1;
    /**
     * STYLEABLE_57 lists seven ids that also appear, in the same order, in STYLEABLE_23 starting
     * at position 13. So position 3 here reads 2130969509, while STYLEABLE_23 holds that id at
     * position 16; a position taken from one of these arrays gives a different id when applied to
     * the other.
     */
    public static final int STYLEABLE_57_INDEX_3 = 3;
    /**
     * STYLEABLE_113 has eight entries, and position 5 reads 2130968699.
     */
    public static final int STYLEABLE_113_INDEX_5 = 5;
    public static final int STYLEABLE_125_INDEX_49 = 49;

    /**
     * STYLEABLE_30_INDEX_2 is the last valid position of the three-entry STYLEABLE_30 and reads
     * 2130969595; a value of 3 would throw ArrayIndexOutOfBoundsException at the read.
     */
    public static final int STYLEABLE_19_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_4 = 4;
    public static final int STYLEABLE_30_INDEX_2 = 2;
    public static final int STYLEABLE_57_INDEX_4 = 4;
    /**
     * STYLEABLE_74 has ten entries, positions 0 through 9, and position 0 reads 16843191.
     */
    public static final int STYLEABLE_74_INDEX_0 = 0;
    /**
     * Position 6 of STYLEABLE_113 reads 2130969029, an id that STYLEABLE_46 keeps at position 4
     * and STYLEABLE_21 at position 1, which is why each array carries its own set of positions.
     */
    public static final int STYLEABLE_113_INDEX_6 = 6;
    /**
     * STYLEABLE_124 has a single entry, so 0 is its only valid position; it reads 2130969788.
     */
    public static final int STYLEABLE_124_INDEX_0 = 0;
    /**
     * Position 50 of STYLEABLE_125 reads 2130969523.
     */
    public static final int STYLEABLE_125_INDEX_50 = 50;

    public static final int STYLEABLE_19_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_57_INDEX_5 = 5;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    /**
     * Position 7 is the last of the eight entries in STYLEABLE_113 and reads 2130969423.
     */
    public static final int STYLEABLE_113_INDEX_7 = 7;
    public static final int STYLEABLE_125_INDEX_51 = 51;

    public static final int STYLEABLE_19_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_6 = 6;
    public static final int STYLEABLE_74_INDEX_2 = 2;
    /**
     * This block holds two positions of the same array, 0 and 52 of STYLEABLE_125, which read
     * 16842766 and 2130969535; a block may hold more than one position for an array.
     */
    public static final int STYLEABLE_125_INDEX_0 = 0;
    public static final int STYLEABLE_125_INDEX_52 = 52;

    public static final int STYLEABLE_19_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_7 = 7;
    public static final int STYLEABLE_74_INDEX_3 = 3;
    public static final int STYLEABLE_125_INDEX_1 = 1;
    public static final int STYLEABLE_125_INDEX_53 = 53;

    public static final int STYLEABLE_19_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_8 = 8;
    public static final int STYLEABLE_74_INDEX_4 = 4;
    public static final int STYLEABLE_125_INDEX_2 = 2;
    public static final int STYLEABLE_125_INDEX_54 = 54;

    /**
     * Position 10 of STYLEABLE_19 reads 2130969876, and position 9 of STYLEABLE_26 reads
     * 2130968788.
     */
    public static final int STYLEABLE_19_INDEX_10 = 10;
    public static final int STYLEABLE_26_INDEX_9 = 9;
    public static final int STYLEABLE_74_INDEX_5 = 5;
    public static final int STYLEABLE_125_INDEX_3 = 3;
    public static final int STYLEABLE_125_INDEX_55 = 55;

    /**
     * STYLEABLE_19_INDEX_11 is the last valid position of the twelve-entry STYLEABLE_19 and reads
     * 2130969877.
     */
    public static final int STYLEABLE_19_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_10 = 10;
    public static final int STYLEABLE_74_INDEX_6 = 6;
    public static final int STYLEABLE_125_INDEX_4 = 4;
    public static final int STYLEABLE_125_INDEX_56 = 56;

    /**
     * Position 11 of STYLEABLE_26 reads 2130968791, and position 59 of STYLEABLE_125 reads
     * 2130969640.
     */
    public static final int STYLEABLE_26_INDEX_11 = 11;
    public static final int STYLEABLE_74_INDEX_7 = 7;
    public static final int STYLEABLE_125_INDEX_5 = 5;
    public static final int STYLEABLE_125_INDEX_59 = 59;

    public static final int STYLEABLE_26_INDEX_12 = 12;
    public static final int STYLEABLE_74_INDEX_8 = 8;
    public static final int STYLEABLE_125_INDEX_6 = 6;
    public static final int STYLEABLE_125_INDEX_60 = 60;

    /**
     * STYLEABLE_21 has twelve entries, and position 0 reads 2130968698.
     */
    public static final int STYLEABLE_21_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_13 = 13;
    public static final int STYLEABLE_74_INDEX_9 = 9;
    public static final int STYLEABLE_125_INDEX_7 = 7;
    public static final int STYLEABLE_125_INDEX_61 = 61;

    public static final int STYLEABLE_21_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_14 = 14;
    public static final int STYLEABLE_125_INDEX_8 = 8;
    public static final int STYLEABLE_125_INDEX_62 = 62;

    public static final int STYLEABLE_21_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_15 = 15;
    /**
     * STYLEABLE_75 has thirteen entries, and position 0 reads 16843237; STYLEABLE_122 has
     * twenty-six, and position 0 reads 2130969704.
     */
    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_122_INDEX_0 = 0;
    public static final int STYLEABLE_125_INDEX_9 = 9;
    public static final int STYLEABLE_125_INDEX_63 = 63;

    public static final int STYLEABLE_21_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_16 = 16;
    public static final int STYLEABLE_75_INDEX_1 = 1;
    public static final int STYLEABLE_122_INDEX_1 = 1;
    public static final int STYLEABLE_125_INDEX_10 = 10;
    public static final int STYLEABLE_125_INDEX_64 = 64;

    public static final int STYLEABLE_21_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_17 = 17;
    /**
     * Position 2 of STYLEABLE_75 reads 2130968783, the id that STYLEABLE_26 keeps at position 7.
     */
    public static final int STYLEABLE_75_INDEX_2 = 2;
    public static final int STYLEABLE_122_INDEX_2 = 2;
    public static final int STYLEABLE_125_INDEX_11 = 11;
    public static final int STYLEABLE_125_INDEX_65 = 65;

    public static final int STYLEABLE_21_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_18 = 18;
    public static final int STYLEABLE_75_INDEX_3 = 3;
    /**
     * STYLEABLE_102 has one entry, 2130969412, so position 0 reads the same id as
     * STYLEABLE_30_INDEX_1 even though the two constants differ.
     */
    public static final int STYLEABLE_102_INDEX_0 = 0;
    public static final int STYLEABLE_122_INDEX_3 = 3;
    public static final int STYLEABLE_125_INDEX_12 = 12;
    public static final int STYLEABLE_125_INDEX_66 = 66;

    public static final int STYLEABLE_21_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_19 = 19;
    /**
     * STYLEABLE_70 has three entries, and position 0 reads 16843296.
     */
    public static final int STYLEABLE_70_INDEX_0 = 0;
    public static final int STYLEABLE_75_INDEX_4 = 4;
    public static final int STYLEABLE_122_INDEX_4 = 4;
    public static final int STYLEABLE_125_INDEX_13 = 13;

    public static final int STYLEABLE_21_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_20 = 20;
    /**
     * STYLEABLE_45 has two entries. Position 0 reads 2130968710, the same id that the one-entry
     * STYLEABLE_47 holds at its position 0.
     */
    public static final int STYLEABLE_45_INDEX_0 = 0;
    public static final int STYLEABLE_70_INDEX_1 = 1;
    public static final int STYLEABLE_75_INDEX_5 = 5;
    public static final int STYLEABLE_122_INDEX_5 = 5;
    public static final int STYLEABLE_125_INDEX_14 = 14;
    /**
     * STYLEABLE_126 has three entries. Position 0 reads 16842804, the id that STYLEABLE_16,
     * STYLEABLE_17, STYLEABLE_26, STYLEABLE_81 and STYLEABLE_128 also keep at position 0.
     */
    public static final int STYLEABLE_126_INDEX_0 = 0;

    public static final int STYLEABLE_21_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_21 = 21;
    public static final int STYLEABLE_45_INDEX_1 = 1;
    public static final int STYLEABLE_70_INDEX_2 = 2;
    public static final int STYLEABLE_75_INDEX_6 = 6;
    public static final int STYLEABLE_122_INDEX_6 = 6;
    public static final int STYLEABLE_125_INDEX_15 = 15;
    public static final int STYLEABLE_126_INDEX_1 = 1;

    public static final int STYLEABLE_21_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_22 = 22;
    public static final int STYLEABLE_75_INDEX_7 = 7;
    public static final int STYLEABLE_122_INDEX_7 = 7;
    public static final int STYLEABLE_125_INDEX_16 = 16;
    public static final int STYLEABLE_126_INDEX_2 = 2;

    public static final int STYLEABLE_21_INDEX_10 = 10;
    public static final int STYLEABLE_26_INDEX_23 = 23;
    /**
     * STYLEABLE_46 has seventeen entries, and position 0 reads 16842766; STYLEABLE_71 has
     * twenty-one, and position 0 reads 16842964.
     */
    public static final int STYLEABLE_46_INDEX_0 = 0;
    public static final int STYLEABLE_71_INDEX_0 = 0;
    /**
     * STYLEABLE_75_INDEX_11 reads 2130969654 from STYLEABLE_75. The same id sits at position 19 of
     * STYLEABLE_71 and at position 9 of STYLEABLE_110.
     */
    public static final int STYLEABLE_75_INDEX_11 = 11;
    public static final int STYLEABLE_122_INDEX_8 = 8;
    public static final int STYLEABLE_125_INDEX_17 = 17;

    public static final int STYLEABLE_21_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_24 = 24;
    public static final int STYLEABLE_46_INDEX_1 = 1;
    public static final int STYLEABLE_71_INDEX_1 = 1;
    public static final int STYLEABLE_75_INDEX_12 = 12;
    /**
     * STYLEABLE_107 holds one entry, 2130968717, so 0 is its only valid position.
     */
    public static final int STYLEABLE_107_INDEX_0 = 0;
    public static final int STYLEABLE_122_INDEX_9 = 9;
    public static final int STYLEABLE_125_INDEX_18 = 18;

    public static final int STYLEABLE_26_INDEX_25 = 25;
    public static final int STYLEABLE_46_INDEX_2 = 2;
    public static final int STYLEABLE_71_INDEX_2 = 2;
    public static final int STYLEABLE_122_INDEX_10 = 10;
    public static final int STYLEABLE_125_INDEX_19 = 19;

    public static final int STYLEABLE_26_INDEX_26 = 26;
    public static final int STYLEABLE_46_INDEX_3 = 3;
    public static final int STYLEABLE_71_INDEX_3 = 3;
    /**
     * STYLEABLE_76 has three entries, and position 0 reads 2130968755.
     */
    public static final int STYLEABLE_76_INDEX_0 = 0;
    public static final int STYLEABLE_122_INDEX_11 = 11;
    public static final int STYLEABLE_125_INDEX_20 = 20;

    /**
     * STYLEABLE_23 has twenty-two entries, positions 0 through 21, and position 0 reads 16843039.
     */
    public static final int STYLEABLE_23_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_27 = 27;
    public static final int STYLEABLE_46_INDEX_4 = 4;
    public static final int STYLEABLE_71_INDEX_4 = 4;
    public static final int STYLEABLE_76_INDEX_1 = 1;
    /**
     * STYLEABLE_109 has ten entries, and position 0 reads 2130968925.
     */
    public static final int STYLEABLE_109_INDEX_0 = 0;
    public static final int STYLEABLE_122_INDEX_12 = 12;
    public static final int STYLEABLE_125_INDEX_21 = 21;

    public static final int STYLEABLE_23_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_28 = 28;
    public static final int STYLEABLE_46_INDEX_5 = 5;
    public static final int STYLEABLE_71_INDEX_5 = 5;
    public static final int STYLEABLE_76_INDEX_2 = 2;
    public static final int STYLEABLE_109_INDEX_1 = 1;
    public static final int STYLEABLE_122_INDEX_13 = 13;
    public static final int STYLEABLE_125_INDEX_22 = 22;

    public static final int STYLEABLE_23_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_29 = 29;
    public static final int STYLEABLE_46_INDEX_6 = 6;
    public static final int STYLEABLE_71_INDEX_6 = 6;
    public static final int STYLEABLE_109_INDEX_2 = 2;
    public static final int STYLEABLE_122_INDEX_14 = 14;
    public static final int STYLEABLE_125_INDEX_23 = 23;

    public static final int STYLEABLE_23_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_30 = 30;
    public static final int STYLEABLE_46_INDEX_7 = 7;
    public static final int STYLEABLE_71_INDEX_7 = 7;
    public static final int STYLEABLE_109_INDEX_3 = 3;
    public static final int STYLEABLE_122_INDEX_15 = 15;
    public static final int STYLEABLE_125_INDEX_24 = 24;

    public static final int STYLEABLE_23_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_31 = 31;
    public static final int STYLEABLE_46_INDEX_8 = 8;
    public static final int STYLEABLE_71_INDEX_8 = 8;
    /**
     * STYLEABLE_78 drops the middle entry of STYLEABLE_76. Position 0 still reads 2130968755 in
     * both, but 2130969874 sits at position 1 here and at position 2 in STYLEABLE_76.
     */
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_109_INDEX_4 = 4;
    public static final int STYLEABLE_122_INDEX_16 = 16;
    public static final int STYLEABLE_125_INDEX_25 = 25;

    public static final int STYLEABLE_23_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_32 = 32;
    public static final int STYLEABLE_46_INDEX_9 = 9;
    public static final int STYLEABLE_71_INDEX_9 = 9;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_109_INDEX_5 = 5;
    public static final int STYLEABLE_122_INDEX_17 = 17;
    public static final int STYLEABLE_125_INDEX_26 = 26;

    public static final int STYLEABLE_23_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_33 = 33;
    public static final int STYLEABLE_46_INDEX_10 = 10;
    public static final int STYLEABLE_71_INDEX_10 = 10;
    public static final int STYLEABLE_109_INDEX_6 = 6;
    public static final int STYLEABLE_122_INDEX_18 = 18;
    public static final int STYLEABLE_125_INDEX_27 = 27;

    public static final int STYLEABLE_23_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_34 = 34;
    public static final int STYLEABLE_46_INDEX_11 = 11;
    public static final int STYLEABLE_71_INDEX_11 = 11;
    /**
     * STYLEABLE_79 is the two-entry pair 2130969597, 2130969600, and position 0 reads 2130969597.
     * The same pair appears side by side inside larger arrays, at positions 8 and 9 of
     * STYLEABLE_75 and at 7 and 8 of STYLEABLE_110.
     */
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_109_INDEX_7 = 7;
    public static final int STYLEABLE_122_INDEX_19 = 19;
    public static final int STYLEABLE_125_INDEX_28 = 28;

    public static final int STYLEABLE_23_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_35 = 35;
    public static final int STYLEABLE_46_INDEX_12 = 12;
    public static final int STYLEABLE_71_INDEX_12 = 12;
    /**
     * Position 1 of STYLEABLE_79 reads 2130969600, the last of its two entries.
     */
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_109_INDEX_8 = 8;
    public static final int STYLEABLE_122_INDEX_20 = 20;
    public static final int STYLEABLE_125_INDEX_29 = 29;

    public static final int STYLEABLE_23_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_36 = 36;
    /**
     * Position 15 of STYLEABLE_46 reads 2130969611, and position 13 of STYLEABLE_71 reads
     * 2130969166.
     */
    public static final int STYLEABLE_46_INDEX_15 = 15;
    public static final int STYLEABLE_71_INDEX_13 = 13;
    public static final int STYLEABLE_109_INDEX_9 = 9;
    public static final int STYLEABLE_122_INDEX_21 = 21;
    public static final int STYLEABLE_125_INDEX_30 = 30;

    public static final int STYLEABLE_23_INDEX_10 = 10;
    public static final int STYLEABLE_26_INDEX_37 = 37;
    public static final int STYLEABLE_46_INDEX_16 = 16;
    public static final int STYLEABLE_71_INDEX_14 = 14;
    /**
     * STYLEABLE_80 has three entries, and position 0 reads 16843958.
     */
    public static final int STYLEABLE_80_INDEX_0 = 0;
    public static final int STYLEABLE_122_INDEX_22 = 22;
    public static final int STYLEABLE_125_INDEX_31 = 31;

    public static final int STYLEABLE_23_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_39 = 39;
    public static final int STYLEABLE_71_INDEX_15 = 15;
    public static final int STYLEABLE_80_INDEX_1 = 1;
    /**
     * STYLEABLE_110 has eleven entries, and position 0 reads 2130968913.
     */
    public static final int STYLEABLE_110_INDEX_0 = 0;
    public static final int STYLEABLE_122_INDEX_23 = 23;
    public static final int STYLEABLE_125_INDEX_32 = 32;

    public static final int STYLEABLE_23_INDEX_12 = 12;
    public static final int STYLEABLE_26_INDEX_40 = 40;
    /**
     * STYLEABLE_47 holds only 2130968710, the first entry of STYLEABLE_45, so STYLEABLE_47_INDEX_0
     * and STYLEABLE_45_INDEX_0 read the same id from different arrays.
     */
    public static final int STYLEABLE_47_INDEX_0 = 0;
    public static final int STYLEABLE_71_INDEX_16 = 16;
    public static final int STYLEABLE_80_INDEX_2 = 2;
    public static final int STYLEABLE_110_INDEX_1 = 1;
    public static final int STYLEABLE_122_INDEX_24 = 24;
    public static final int STYLEABLE_125_INDEX_33 = 33;

    public static final int STYLEABLE_23_INDEX_13 = 13;
    public static final int STYLEABLE_26_INDEX_41 = 41;
    /**
     * Position 19 of STYLEABLE_71 reads 2130969654.
     */
    public static final int STYLEABLE_71_INDEX_19 = 19;
    public static final int STYLEABLE_110_INDEX_2 = 2;
    public static final int STYLEABLE_122_INDEX_25 = 25;
    public static final int STYLEABLE_125_INDEX_34 = 34;

    public static final int STYLEABLE_23_INDEX_14 = 14;
    /**
     * STYLEABLE_48 has two entries, and position 0 reads 2130969225; STYLEABLE_81 has three, and
     * position 0 reads 16842804.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_71_INDEX_20 = 20;
    public static final int STYLEABLE_81_INDEX_0 = 0;
    public static final int STYLEABLE_110_INDEX_3 = 3;
    public static final int STYLEABLE_125_INDEX_35 = 35;

    /**
     * STYLEABLE_13 has three entries, with 2130969322 at position 0. STYLEABLE_27 has seven, with
     * 2130968782 at position 0. STYLEABLE_123 has sixteen, with 16842901 at position 0.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_23_INDEX_15 = 15;
    public static final int STYLEABLE_27_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    public static final int STYLEABLE_81_INDEX_1 = 1;
    public static final int STYLEABLE_110_INDEX_4 = 4;
    public static final int STYLEABLE_123_INDEX_0 = 0;
    public static final int STYLEABLE_125_INDEX_36 = 36;

    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_23_INDEX_16 = 16;
    public static final int STYLEABLE_27_INDEX_1 = 1;
    /**
     * STYLEABLE_72 has three entries, and position 0 reads 2130968781.
     */
    public static final int STYLEABLE_72_INDEX_0 = 0;
    public static final int STYLEABLE_81_INDEX_2 = 2;
    public static final int STYLEABLE_110_INDEX_5 = 5;
    public static final int STYLEABLE_123_INDEX_1 = 1;
    public static final int STYLEABLE_125_INDEX_37 = 37;

    public static final int STYLEABLE_13_INDEX_2 = 2;
    public static final int STYLEABLE_23_INDEX_17 = 17;
    public static final int STYLEABLE_27_INDEX_2 = 2;
    public static final int STYLEABLE_72_INDEX_1 = 1;
    public static final int STYLEABLE_110_INDEX_6 = 6;
    public static final int STYLEABLE_123_INDEX_2 = 2;
    public static final int STYLEABLE_125_INDEX_38 = 38;

    public static final int STYLEABLE_23_INDEX_18 = 18;
    public static final int STYLEABLE_27_INDEX_3 = 3;
    public static final int STYLEABLE_72_INDEX_2 = 2;
    /**
     * Position 9 of STYLEABLE_110 reads 2130969654, the id also read by STYLEABLE_71_INDEX_19 and
     * STYLEABLE_75_INDEX_11 at their own positions.
     */
    public static final int STYLEABLE_110_INDEX_9 = 9;
    public static final int STYLEABLE_123_INDEX_3 = 3;
    public static final int STYLEABLE_125_INDEX_39 = 39;

    public static final int STYLEABLE_23_INDEX_19 = 19;
    public static final int STYLEABLE_27_INDEX_4 = 4;
    /**
     * STYLEABLE_51 has three entries, and position 0 reads 16843017; STYLEABLE_83 has five, and
     * position 0 reads 2130969359.
     */
    public static final int STYLEABLE_51_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_110_INDEX_10 = 10;
    public static final int STYLEABLE_123_INDEX_4 = 4;
    public static final int STYLEABLE_125_INDEX_40 = 40;

    public static final int STYLEABLE_23_INDEX_20 = 20;
    public static final int STYLEABLE_27_INDEX_5 = 5;
    public static final int STYLEABLE_51_INDEX_1 = 1;
    /**
     * STYLEABLE_73 has ten entries, and position 1 reads 2130968974.
     */
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    public static final int STYLEABLE_123_INDEX_5 = 5;
    public static final int STYLEABLE_125_INDEX_41 = 41;

    public static final int STYLEABLE_27_INDEX_6 = 6;
    public static final int STYLEABLE_51_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_83_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_6 = 6;
    public static final int STYLEABLE_125_INDEX_42 = 42;

    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_83_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_7 = 7;
    public static final int STYLEABLE_125_INDEX_43 = 43;

    /**
     * STYLEABLE_25 has thirteen entries, and position 3 reads 2130968758.
     */
    public static final int STYLEABLE_25_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_83_INDEX_4 = 4;
    /**
     * Position 0 of STYLEABLE_113 reads 16843039.
     */
    public static final int STYLEABLE_113_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_8 = 8;
    public static final int STYLEABLE_125_INDEX_44 = 44;

    /**
     * Position 0 of STYLEABLE_19 reads 2130968690; STYLEABLE_29 has two entries, and position 0
     * reads 2130968821.
     */
    public static final int STYLEABLE_19_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_6 = 6;
    public static final int STYLEABLE_113_INDEX_1 = 1;
    public static final int STYLEABLE_123_INDEX_9 = 9;
    public static final int STYLEABLE_125_INDEX_45 = 45;

    public static final int STYLEABLE_19_INDEX_1 = 1;
    /**
     * Position 0 of STYLEABLE_26 reads 16842804.
     */
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_7 = 7;
    public static final int STYLEABLE_113_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_10 = 10;
    public static final int STYLEABLE_125_INDEX_46 = 46;

    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_8 = 8;
    public static final int STYLEABLE_113_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_12 = 12;
    public static final int STYLEABLE_125_INDEX_47 = 47;

    public static final int STYLEABLE_19_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_2 = 2;
    /**
     * Position 0 of STYLEABLE_30 reads 2130968822.
     */
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_9 = 9;
    public static final int STYLEABLE_113_INDEX_4 = 4;
    /**
     * Position 14 of STYLEABLE_123 reads 2130969738, the same id that STYLEABLE_17 holds at
     * position 20.
     */
    public static final int STYLEABLE_123_INDEX_14 = 14;
    /**
     * Position 48 of STYLEABLE_125 reads 2130969521.
     */
    public static final int STYLEABLE_125_INDEX_48 = 48;

    /**
     * Each array below is created once, when the class is initialized, and its entries are read by
     * position, so inserting or removing an entry shifts every later position by one. The literals
     * fall into two ranges, one starting at 16842752 and one at 2130968579. The largest literal,
     * 2130969906, is below the int limit of 2147483647, so every value fits without overflow. This
     * array has 29 entries in ascending order.
     */
    public static final int[] STYLEABLE_1 = {
            2130968689, 2130968696, 2130968697, 2130968907, 2130968908, 2130968909, 2130968910,
            2130968911, 2130968912, 2130968968, 2130968990, 2130968991, 2130969029, 2130969144, 2130969151,
            2130969157, 2130969158, 2130969162, 2130969181, 2130969214, 2130969358, 2130969488, 2130969548,
            2130969555, 2130969556, 2130969664, 2130969668, 2130969823, 2130969836
    };

    /**
     * A single-entry array, so only position 0 is valid. It reads 16842931, which STYLEABLE_40,
     * STYLEABLE_65 and STYLEABLE_96 also hold at position 0.
     */
    public static final int[] STYLEABLE_2 = {
            16842931
    };

    /**
     * Holds only 16843071, the id that STYLEABLE_25 keeps at position 0.
     */
    public static final int[] STYLEABLE_3 = {
            16843071
    };

    /**
     * An empty array has length 0, so it has no valid position: any index into it throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int[] STYLEABLE_4 = {};

    /**
     * Shares its first two ids with STYLEABLE_1 at the same positions, 0 and 1. However,
     * 2130969144 sits at position 3 here and at position 13 in STYLEABLE_1.
     */
    public static final int[] STYLEABLE_5 = {
            2130968689, 2130968696, 2130968832, 2130969144, 2130969668, 2130969836
    };

    public static final int[] STYLEABLE_6 = {
            2130969053, 2130969198
    };

    /**
     * Eight entries: the lower-range 16842994 first, then seven higher-range ids.
     */
    public static final int[] STYLEABLE_7 = {
            16842994, 2130968750, 2130968751, 2130969337, 2130969338, 2130969483, 2130969614, 2130969618
    };

    /**
     * Holds the same six ids in the same order as STYLEABLE_116. The two initializers still create
     * two separate array objects, so comparing them with == gives false.
     */
    public static final int[] STYLEABLE_8 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * 16843161 is at position 1 here, at position 0 in STYLEABLE_10, and is the only entry of
     * STYLEABLE_117.
     */
    public static final int[] STYLEABLE_9 = {
            16842960, 16843161
    };

    public static final int[] STYLEABLE_10 = {
            16843161, 16843849, 16843850, 16843851
    };

    /**
     * Eight entries, with 2130969029 at position 3; this id recurs in many arrays, each time at
     * its own position.
     */
    public static final int[] STYLEABLE_11 = {
            16842964, 16843919, 16844096, 2130969029, 2130969054, 2130969327, 2130969328, 2130969652
    };

    public static final int[] STYLEABLE_12 = {
            2130969646, 2130969647, 2130969649, 2130969650
    };

    /**
     * Three entries, and STYLEABLE_13_INDEX_0 through STYLEABLE_13_INDEX_2 cover every position.
     */
    public static final int[] STYLEABLE_13 = {
            2130969322, 2130969323, 2130969324
    };

    public static final int[] STYLEABLE_14 = {
            16843033, 2130969636, 2130969821, 2130969822
    };

    /**
     * Four entries; 16843074, at position 0 here, is at position 2 of STYLEABLE_119.
     */
    public static final int[] STYLEABLE_15 = {
            16843074, 2130969817, 2130969818, 2130969819
    };

    public static final int[] STYLEABLE_16 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * Twenty-two entries. The ids 2130969117, 2130969126, 2130969738 and 2130969793 sit at
     * positions 16, 17, 20 and 21 here and at 12 to 15 in STYLEABLE_123, so that array's position
     * constants cannot be reused for this one.
     */
    public static final int[] STYLEABLE_17 = {
            16842804, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130969010,
            2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969018, 2130969033,
            2130969084, 2130969117, 2130969126, 2130969241, 2130969330, 2130969738, 2130969793
    };

    /**
     * Two lower-range ids come first, at positions 0 and 1, and the rest ascend through the higher
     * range. An id inserted near the front would therefore shift the position of nearly every
     * other entry.
     */
    public static final int[] STYLEABLE_18 = {
            16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968611, 2130968615, 2130968658, 2130968659, 2130968660, 2130968661,
            2130968681, 2130968725, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968753,
            2130968754, 2130968780, 2130968790, 2130968845, 2130968846, 2130968847, 2130968849, 2130968850,
            2130968851, 2130968852, 2130968869, 2130968871, 2130968882, 2130968922, 2130968987, 2130968988,
            2130968989, 2130968996, 2130969001, 2130969022, 2130969023, 2130969026, 2130969027, 2130969028,
            2130969157, 2130969175, 2130969333, 2130969334, 2130969335, 2130969336, 2130969339, 2130969340,
            2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969516,
            2130969517, 2130969518, 2130969545, 2130969549, 2130969563, 2130969565, 2130969566, 2130969567,
            2130969590, 2130969591, 2130969592, 2130969593, 2130969628, 2130969629, 2130969702, 2130969761,
            2130969763, 2130969764, 2130969765, 2130969767, 2130969768, 2130969769, 2130969770, 2130969781,
            2130969782, 2130969838, 2130969839, 2130969841, 2130969842, 2130969878, 2130969893, 2130969894,
            2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902
    };

    /**
     * Twelve entries, positions 0 through 11, each named by a STYLEABLE_19_INDEX constant.
     * Inserting an id before position 4 would make STYLEABLE_19_INDEX_4 read what is now at
     * position 3.
     */
    public static final int[] STYLEABLE_19 = {
            2130968690, 2130968700, 2130968701, 2130968703, 2130968704, 2130968705, 2130969159,
            2130969160, 2130969425, 2130969496, 2130969876, 2130969877
    };

    public static final int[] STYLEABLE_20 = {
            16843065, 2130969149, 2130969182, 2130969444, 2130969603, 2130969605, 2130969850,
            2130969853, 2130969858
    };

    /**
     * Twelve entries. Its last three ids, 2130969509, 2130969511 and 2130969512, sit at positions
     * 9 to 11 here and at 16 to 18 in STYLEABLE_23.
     */
    public static final int[] STYLEABLE_21 = {
            2130968698, 2130969029, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
            2130969152, 2130969487, 2130969509, 2130969511, 2130969512
    };

    public static final int[] STYLEABLE_22 = {
            16843072, 2130969208
    };

    /**
     * Twenty-two entries. The run from position 13 to 19 repeats, in order, the seven ids of
     * STYLEABLE_57.
     */
    public static final int[] STYLEABLE_23 = {
            16843039, 16843040, 16843840, 2130968698, 2130968712, 2130968713, 2130968714,
            2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130969132, 2130969381, 2130969382,
            2130969383, 2130969509, 2130969511, 2130969512, 2130969515, 2130969597, 2130969600
    };

    public static final int[] STYLEABLE_24 = {
            2130968664
    };

    /**
     * Thirteen entries, opening with the lower-range ids 16843071 and 16843072.
     */
    public static final int[] STYLEABLE_25 = {
            16843071, 16843072, 2130968757, 2130968758, 2130968759, 2130968761, 2130968762,
            2130968763, 2130968913, 2130968914, 2130968916, 2130968917, 2130968919
    };

    /**
     * Forty-two entries, positions 0 through 41. The seven lower-range ids come first, at
     * positions 0 to 6, and the higher-range ids follow in ascending order.
     */
    public static final int[] STYLEABLE_26 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968783,
            2130968784, 2130968788, 2130968789, 2130968791, 2130968792, 2130968793, 2130968795, 2130968796,
            2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968806, 2130968807, 2130968808,
            2130968810, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831,
            2130969043, 2130969150, 2130969163, 2130969167, 2130969578, 2130969597, 2130969600, 2130969611,
            2130969783, 2130969798
    };

    /**
     * Seven entries, all covered by STYLEABLE_27_INDEX_0 through STYLEABLE_27_INDEX_6.
     */
    public static final int[] STYLEABLE_27 = {
            2130968782, 2130968802, 2130968803, 2130968804, 2130969594, 2130969619, 2130969620
    };

    public static final int[] STYLEABLE_28 = {
            2130969183, 2130969186, 2130969194
    };

    /**
     * Two entries, read through STYLEABLE_29_INDEX_0 and STYLEABLE_29_INDEX_1.
     */
    public static final int[] STYLEABLE_29 = {
            2130968821, 2130968824
    };

    /**
     * Three entries; position 1 holds 2130969412, the only entry of STYLEABLE_102.
     */
    public static final int[] STYLEABLE_30 = {
            2130968822, 2130969412, 2130969595
    };

    /**
     * Twenty-three entries, all from the higher range and in ascending order.
     */
    public static final int[] STYLEABLE_31 = {
            2130968836, 2130968837, 2130968838, 2130968920, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969070, 2130969128, 2130969429,
            2130969585, 2130969587, 2130969653, 2130969823, 2130969825, 2130969826, 2130969833, 2130969837
    };

    public static final int[] STYLEABLE_32 = {
            2130969252, 2130969253
    };

    /**
     * Five entries. The lower-range 16843173 at position 0 also opens STYLEABLE_55 and sits at
     * position 2 of STYLEABLE_93.
     */
    public static final int[] STYLEABLE_33 = {
            16843173, 16843551, 16844359, 2130968665, 2130969237
    };

    public static final int[] STYLEABLE_34 = {
            16843015, 2130968748, 2130968755, 2130968756
    };

    /**
     * More than a hundred entries: lower-range ids at positions 0 to 26, then ascending
     * higher-range ids. Many of its values recur in STYLEABLE_36, STYLEABLE_38 and STYLEABLE_63 at
     * other positions, so none of these arrays can borrow another's positions.
     */
    public static final int[] STYLEABLE_35 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968668,
            2130968669, 2130968707, 2130968708, 2130968709, 2130968776, 2130968902, 2130968903, 2130969009,
            2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
            2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112, 2130969113,
            2130969114, 2130969115, 2130969135, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969301, 2130969302, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969311, 2130969312, 2130969315, 2130969326, 2130969477, 2130969478, 2130969525, 2130969533,
            2130969538, 2130969557, 2130969558, 2130969559, 2130969861, 2130969863, 2130969865, 2130969884
    };

    /**
     * More than a hundred entries. It opens with 16842948, as do STYLEABLE_35, STYLEABLE_38,
     * STYLEABLE_63, STYLEABLE_105 and the one-entry STYLEABLE_134.
     */
    public static final int[] STYLEABLE_36 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968707, 2130968708, 2130968709,
            2130968776, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968899, 2130968902,
            2130968903, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
            2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969115, 2130969135, 2130969245, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969298, 2130969299, 2130969301, 2130969302, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969320, 2130969326
    };

    public static final int[] STYLEABLE_37 = {
            2130968905, 2130969537
    };

    /**
     * Matches STYLEABLE_35 for its first thirteen entries, then adds 16843189 and 16843190. As a
     * result, 16843551, at position 13 in STYLEABLE_35, is at position 15 here.
     */
    public static final int[] STYLEABLE_38 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968668, 2130968669, 2130968707, 2130968708, 2130968709, 2130968776, 2130968898, 2130968902,
            2130968903, 2130968985, 2130969009, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969135, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969296, 2130969297,
            2130969298, 2130969299, 2130969301, 2130969302, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969315, 2130969326, 2130969477, 2130969478, 2130969525,
            2130969533, 2130969538, 2130969559, 2130969863, 2130969865
    };

    public static final int[] STYLEABLE_39 = {
            2130969236, 2130969651
    };

    /**
     * Seven entries, beginning with 16842931, the single entry of STYLEABLE_2.
     */
    public static final int[] STYLEABLE_40 = {
            16842931, 2130969249, 2130969250, 2130969251, 2130969300, 2130969313, 2130969314
    };

    public static final int[] STYLEABLE_41 = {
            2130968679, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967,
            2130968969, 2130968970, 2130968971, 2130969441
    };

    public static final int[] STYLEABLE_42 = {
            2130968675, 2130968676, 2130968706, 2130968844, 2130969014, 2130969131, 2130969627, 2130969805
    };

    /**
     * A single entry, 2130969029. That id appears in many arrays at different positions, for
     * example 1 in STYLEABLE_21, 4 in STYLEABLE_46 and 6 in STYLEABLE_113.
     */
    public static final int[] STYLEABLE_43 = {
            2130969029
    };

    /**
     * Six entries, with 2130969029 at position 1.
     */
    public static final int[] STYLEABLE_44 = {
            2130968835, 2130969029, 2130969064, 2130969150, 2130969611, 2130969615
    };

    /**
     * Two entries, read through STYLEABLE_45_INDEX_0 and STYLEABLE_45_INDEX_1.
     */
    public static final int[] STYLEABLE_45 = {
            2130968710, 2130968711
    };

    /**
     * Seventeen entries, positions 0 through 16. The 16842766 at position 0 is also at position 0
     * of STYLEABLE_84, STYLEABLE_111 and STYLEABLE_125, and at position 1 of STYLEABLE_85.
     */
    public static final int[] STYLEABLE_46 = {
            16842766, 2130968698, 2130968699, 2130968724, 2130969029, 2130969043, 2130969076, 2130969077,
            2130969150, 2130969161, 2130969427, 2130969554, 2130969578, 2130969597, 2130969600, 2130969611, 2130969873
    };

    public static final int[] STYLEABLE_47 = {
            2130968710
    };

    public static final int[] STYLEABLE_48 = {
            2130969225, 2130969331
    };

    /**
     * Seven consecutive integers, 2130969118 through 2130969124, in ascending order.
     */
    public static final int[] STYLEABLE_49 = {
            2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124
    };

    public static final int[] STYLEABLE_50 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969116, 2130969125, 2130969126, 2130969127, 2130969870
    };

    public static final int[] STYLEABLE_51 = {
            16843017, 16843264, 2130969129
    };

    /**
     * Three entries. STYLEABLE_53 repeats the first and last, so 16842961 is at position 2 here
     * and at position 1 there.
     */
    public static final int[] STYLEABLE_52 = {
            16842755, 16842960, 16842961
    };

    public static final int[] STYLEABLE_53 = {
            16842755, 16842961
    };

    public static final int[] STYLEABLE_54 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050,
            16844051
    };

    public static final int[] STYLEABLE_55 = {
            16843173, 16844052
    };

    public static final int[] STYLEABLE_56 = {
            2130968667, 2130968721, 2130968742, 2130968921, 2130968959, 2130969176, 2130969177,
            2130969178, 2130969179, 2130969507, 2130969580, 2130969581, 2130969582, 2130969886
    };

    /**
     * Seven entries. The positions named for this array in the class are 3, 4 and 5, which read
     * 2130969509, 2130969511 and 2130969512.
     */
    public static final int[] STYLEABLE_57 = {
            2130969381, 2130969382, 2130969383, 2130969509, 2130969511, 2130969512, 2130969515
    };

    public static final int[] STYLEABLE_58 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968961, 2130969130, 2130969477, 2130969479, 2130969861, 2130969863,
            2130969865
    };

    /**
     * Twenty-one entries whose first sixteen match STYLEABLE_61 position by position. After that
     * the two diverge, so 2130969888 is at position 16 here and at 17 in STYLEABLE_61.
     */
    public static final int[] STYLEABLE_59 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968961, 2130969130, 2130969477, 2130969479, 2130969863, 2130969865, 2130969888,
            2130969889, 2130969890, 2130969891, 2130969892
    };

    /**
     * Twelve entries, all from the higher range.
     */
    public static final int[] STYLEABLE_60 = {
            2130968961, 2130969009, 2130969130, 2130969234, 2130969479, 2130969525, 2130969528,
            2130969529, 2130969530, 2130969531, 2130969621, 2130969863
    };

    public static final int[] STYLEABLE_61 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968961, 2130969130, 2130969477, 2130969479, 2130969863, 2130969865, 2130969887,
            2130969888, 2130969889, 2130969890, 2130969891
    };

    /**
     * Thirteen entries in ascending order.
     */
    public static final int[] STYLEABLE_62 = {
            2130969130, 2130969479, 2130969480, 2130969481, 2130969498, 2130969500, 2130969501,
            2130969867, 2130969868, 2130969869, 2130969881, 2130969882, 2130969883
    };

    public static final int[] STYLEABLE_63 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968707, 2130968708, 2130968709, 2130968776, 2130968902, 2130968903, 2130969135, 2130969254,
            2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
            2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969301, 2130969302, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969326, 2130969426,
            2130969431, 2130969443, 2130969447
    };

    public static final int[] STYLEABLE_64 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968991, 2130968999, 2130969438,
            2130969609
    };

    public static final int[] STYLEABLE_65 = {
            16842931, 16842996, 16842997, 16843137
    };

    public static final int[] STYLEABLE_66 = {
            2130969180, 2130969184
    };

    public static final int[] STYLEABLE_67 = {
            16843436, 16843437
    };

    public static final int[] STYLEABLE_68 = {
            2130968691, 2130968692, 2130968693, 2130968694
    };

    public static final int[] STYLEABLE_69 = {
            2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389
    };

    /**
     * Three entries, each named by a STYLEABLE_70_INDEX constant from 0 to 2.
     */
    public static final int[] STYLEABLE_70 = {
            16843296, 2130969616, 2130969617
    };

    /**
     * Twenty-one entries, positions 0 through 20. The largest named position,
     * STYLEABLE_71_INDEX_20, reads the last entry, 2130969655.
     */
    public static final int[] STYLEABLE_71 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968698, 2130968699,
            2130968930, 2130969029, 2130969162, 2130969164, 2130969165, 2130969166, 2130969168, 2130969169,
            2130969578, 2130969597, 2130969600, 2130969654, 2130969655
    };

    public static final int[] STYLEABLE_72 = {
            2130968781, 2130969594, 2130969620
    };

    /**
     * Ten entries. The largest named position, STYLEABLE_73_INDEX_9, reads the last entry,
     * 2130969906, which is also the largest literal in the class.
     */
    public static final int[] STYLEABLE_73 = {
            16843277, 2130968974, 2130968975, 2130968976, 2130968977, 2130969493, 2130969564,
            2130969904, 2130969905, 2130969906
    };

    /**
     * Ten entries, each named by STYLEABLE_74_INDEX_0 through STYLEABLE_74_INDEX_9. Its first four
     * ids also sit at positions 1 to 4 of STYLEABLE_71.
     */
    public static final int[] STYLEABLE_74 = {
            16843191, 16843192, 16843193, 16843194, 2130969206, 2130969218, 2130969219, 2130969226,
            2130969227, 2130969231
    };

    /**
     * Thirteen entries; 2130969654 at position 11 is the value read through STYLEABLE_75_INDEX_11.
     */
    public static final int[] STYLEABLE_75 = {
            16843237, 2130968760, 2130968783, 2130968785, 2130968786, 2130968787, 2130968788,
            2130969578, 2130969597, 2130969600, 2130969648, 2130969654, 2130969655
    };

    /**
     * Three entries. STYLEABLE_78 keeps the first and last, and STYLEABLE_120 keeps only the last,
     * 2130969874.
     */
    public static final int[] STYLEABLE_76 = {
            2130968755, 2130968775, 2130969874
    };

    public static final int[] STYLEABLE_77 = {
            2130968992, 2130968997, 2130968998, 2130969000, 2130969242
    };

    public static final int[] STYLEABLE_78 = {
            2130968755, 2130969874
    };

    /**
     * Positions 0 and 1 read 2130969597 and 2130969600.
     */
    public static final int[] STYLEABLE_79 = {
            2130969597, 2130969600
    };

    /**
     * Three entries. STYLEABLE_81 differs only at position 0, so positions 1 and 2 read the same
     * ids through either array.
     */
    public static final int[] STYLEABLE_80 = {
            16843958, 16844159, 2130969330
    };

    public static final int[] STYLEABLE_81 = {
            16842804, 16844159, 2130969330
    };

    public static final int[] STYLEABLE_82 = {
            2130968823, 2130969235
    };

    /**
     * Five entries, positions 0 through 4, each named by a STYLEABLE_83_INDEX constant.
     */
    public static final int[] STYLEABLE_83 = {
            2130969359, 2130969361, 2130969487, 2130969665, 2130969824
    };

    public static final int[] STYLEABLE_84 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * Twenty-three entries; 16842766 is at position 1 here but at position 0 in STYLEABLE_84.
     */
    public static final int[] STYLEABLE_85 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968666,
            2130968906, 2130969168, 2130969169, 2130969497, 2130969604, 2130969844
    };

    public static final int[] STYLEABLE_86 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969553,
            2130969658
    };

    public static final int[] STYLEABLE_87 = {
            2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453
    };

    public static final int[] STYLEABLE_88 = {
            2130968668, 2130968669, 2130969009, 2130969476, 2130969478, 2130969525, 2130969557,
            2130969558, 2130969559, 2130969863
    };

    public static final int[] STYLEABLE_89 = {
            2130969499, 2130969502
    };

    public static final int[] STYLEABLE_90 = {
            2130968672, 2130968960, 2130969245, 2130969454, 2130969477, 2130969612
    };

    public static final int[] STYLEABLE_91 = {
            2130968979, 2130969246
    };

    public static final int[] STYLEABLE_92 = {
            2130969734, 2130969735, 2130969736
    };

    public static final int[] STYLEABLE_93 = {
            16843093, 16843097, 16843173, 2130969380, 2130969597
    };

    public static final int[] STYLEABLE_94 = {
            2130968698, 2130969029, 2130969204, 2130969205, 2130969210, 2130969211, 2130969215,
            2130969216, 2130969217, 2130969229, 2130969230, 2130969231, 2130969240, 2130969439
    };

    public static final int[] STYLEABLE_95 = {
            2130969143, 2130969213, 2130969440, 2130969509, 2130969515
    };

    /**
     * Thirty-five entries, opening with 16842931 like STYLEABLE_2, STYLEABLE_40 and STYLEABLE_65.
     */
    public static final int[] STYLEABLE_96 = {
            16842931, 16842964, 16842973, 16843039, 2130968727, 2130968997, 2130968998, 2130969020,
            2130969029, 2130969143, 2130969205, 2130969207, 2130969209, 2130969210, 2130969211, 2130969212,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969228, 2130969231, 2130969232, 2130969439, 2130969597, 2130969600, 2130969659, 2130969660,
            2130969661, 2130969662, 2130969845
    };

    public static final int[] STYLEABLE_97 = {
            2130968820, 2130969732
    };

    public static final int[] STYLEABLE_98 = {
            2130968680, 2130969006, 2130969007, 2130969008, 2130969329, 2130969422, 2130969430,
            2130969482, 2130969491, 2130969504, 2130969579, 2130969631, 2130969632, 2130969633, 2130969634,
            2130969635, 2130969846, 2130969847, 2130969848
    };

    public static final int[] STYLEABLE_99 = {
            16843126, 16843465, 2130969506
    };

    public static final int[] STYLEABLE_100 = {
            2130969645
    };

    public static final int[] STYLEABLE_101 = {
            16842972, 16843551, 2130969288, 2130969477, 2130969884
    };

    /**
     * A single entry, equal to position 1 of STYLEABLE_30.
     */
    public static final int[] STYLEABLE_102 = {
            2130969412
    };

    public static final int[] STYLEABLE_103 = {
            2130969445, 2130969875
    };

    public static final int[] STYLEABLE_104 = {
            2130969508, 2130969514
    };

    public static final int[] STYLEABLE_105 = {
            16842948, 16842987, 16842993, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083,
            2130969247, 2130969577, 2130969626, 2130969637
    };

    public static final int[] STYLEABLE_106 = {
            2130969199
    };

    public static final int[] STYLEABLE_107 = {
            2130968717
    };

    public static final int[] STYLEABLE_108 = {
            16842970, 16843039, 16843296, 16843364, 2130968825, 2130968897, 2130968981, 2130969133,
            2130969170, 2130969244, 2130969560, 2130969561, 2130969588, 2130969589, 2130969663, 2130969672,
            2130969885
    };

    /**
     * Ten entries, every one named by STYLEABLE_109_INDEX_0 through STYLEABLE_109_INDEX_9.
     */
    public static final int[] STYLEABLE_109 = {
            2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932,
            2130968933, 2130968934, 2130968935
    };

    /**
     * Eleven entries. Positions 9 and 10 read 2130969654 and 2130969655, the same pair that
     * STYLEABLE_71 holds at 19 and 20 and STYLEABLE_75 at 11 and 12.
     */
    public static final int[] STYLEABLE_110 = {
            2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919,
            2130969597, 2130969600, 2130969654, 2130969655
    };

    public static final int[] STYLEABLE_111 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969136, 2130969137, 2130969238,
            2130969239, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969814, 2130969815,
            2130969816, 2130969820, 2130969850, 2130969851, 2130969852, 2130969855
    };

    public static final int[] STYLEABLE_112 = {
            2130969623, 2130969624, 2130969625
    };

    /**
     * Eight entries; 2130969029 at position 6 is the value that STYLEABLE_113_INDEX_6 selects.
     */
    public static final int[] STYLEABLE_113 = {
            16843039, 2130968613, 2130968670, 2130968695, 2130968698, 2130968699, 2130969029,
            2130969423
    };

    public static final int[] STYLEABLE_114 = {
            16842930, 16843126, 16843131, 16843362, 2130969548
    };

    public static final int[] STYLEABLE_115 = {
            16842960, 2130968904
    };

    /**
     * Same six ids, in the same order, as STYLEABLE_8; a change to one initializer does not carry
     * over to the other.
     */
    public static final int[] STYLEABLE_116 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Holds only 16843161.
     */
    public static final int[] STYLEABLE_117 = {
            16843161
    };

    public static final int[] STYLEABLE_118 = {
            2130968982
    };

    public static final int[] STYLEABLE_119 = {
            16843044, 16843045, 16843074, 2130969613, 2130969630, 2130969700, 2130969701, 2130969703,
            2130969811, 2130969812, 2130969813, 2130969849, 2130969859, 2130969860
    };

    public static final int[] STYLEABLE_120 = {
            2130969874
    };

    public static final int[] STYLEABLE_121 = {
            16842754, 16842994, 16843087
    };

    /**
     * Twenty-six entries, positions 0 through 25, each named by a STYLEABLE_122_INDEX constant.
     * The values mostly run one apart, with gaps after 2130969725 and after 2130969727.
     */
    public static final int[] STYLEABLE_122 = {
            2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710,
            2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718,
            2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969727,
            2130969729, 2130969730, 2130969731
    };

    /**
     * Sixteen entries. Twelve lower-range ids come first, so the higher-range ids begin at
     * position 12.
     */
    public static final int[] STYLEABLE_123 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969117, 2130969126, 2130969738, 2130969793
    };

    /**
     * A single entry, read through STYLEABLE_124_INDEX_0.
     */
    public static final int[] STYLEABLE_124 = {
            2130969788
    };

    /**
     * Sixty-seven entries, positions 0 through 66: seven lower-range ids, then higher-range ids in
     * ascending order. Traced: STYLEABLE_125_INDEX_66 reads the last entry, 2130969671, and
     * STYLEABLE_125_INDEX_0 reads 16842766.
     */
    public static final int[] STYLEABLE_125 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968731,
            2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739,
            2130968740, 2130968741, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942,
            2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969045, 2130969046,
            2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969055, 2130969145, 2130969146,
            2130969147, 2130969148, 2130969153, 2130969154, 2130969155, 2130969156, 2130969519, 2130969520,
            2130969521, 2130969522, 2130969523, 2130969534, 2130969535, 2130969536, 2130969550, 2130969551,
            2130969552, 2130969597, 2130969600, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644,
            2130969669, 2130969670, 2130969671
    };

    /**
     * Three entries, each named by STYLEABLE_126_INDEX_0 through STYLEABLE_126_INDEX_2.
     */
    public static final int[] STYLEABLE_126 = {
            16842804, 2130969041, 2130969042
    };

    /**
     * Thirty entries. The run 2130968907 through 2130968912 also appears in STYLEABLE_1, at
     * positions 3 to 8 there and 5 to 10 here.
     */
    public static final int[] STYLEABLE_127 = {
            16842927, 16843072, 2130968749, 2130968833, 2130968834, 2130968907, 2130968908, 2130968909,
            2130968910, 2130968911, 2130968912, 2130969358, 2130969360, 2130969424, 2130969439, 2130969485,
            2130969486, 2130969548, 2130969664, 2130969666, 2130969667, 2130969823, 2130969827, 2130969828,
            2130969829, 2130969830, 2130969831, 2130969832, 2130969834, 2130969835
    };

    /**
     * Eight entries: seven lower-range ids, then 2130968698 at position 7.
     */
    public static final int[] STYLEABLE_128 = {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968698
    };

    /**
     * Twelve entries. They repeat positions 1 to 11 of STYLEABLE_58 one slot earlier, then end
     * with 2130969861.
     */
    public static final int[] STYLEABLE_129 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969861
    };

    public static final int[] STYLEABLE_130 = {
            16842960, 2130968688, 2130968900, 2130968901, 2130969024, 2130969246, 2130969474,
            2130969525, 2130969638, 2130969862, 2130969864
    };

    public static final int[] STYLEABLE_131 = {
            2130968904, 2130969573, 2130969574, 2130969575, 2130969576
    };

    /**
     * Five entries; 16842752 at position 0 is the smallest literal in the class.
     */
    public static final int[] STYLEABLE_132 = {
            16842752, 16842970, 2130969510, 2130969513, 2130969803
    };

    public static final int[] STYLEABLE_133 = {
            16842964, 2130968698, 2130968699
    };

    /**
     * One entry, 16842948, the id that several larger arrays hold at position 0.
     */
    public static final int[] STYLEABLE_134 = {
            16842948
    };

    /**
     * Three entries, all from the lower range: 16842960, 16842994 and 16842995.
     */
    public static final int[] STYLEABLE_135 = {
            16842960, 16842994, 16842995
    };
}
