/*
 * Maps numeric robot error codes to Android string resource ids: each constant carries its code,
 * arrays of cause and solution texts and a title id. fromCode finds a constant by its code and
 * falls back to REASON_empty. Several entries, and that fallback, carry null arrays or a 0 title,
 * so callers must handle both.
 */
package com.talrirex.tatajia.protocol;

import com.talrirex.tatajia.R;

public enum ErrorReason {
    /**
     * Low codes run 1 to 9 with no 3, then a 600xx range; array lengths differ per entry, e.g.
     * REASON_6 has three causes and one solution.
     */
    REASON_1(1, new int[]{R.string.reason_1_1_1, R.string.reason_1_1_2}, new int[]{R.string.reason_1_2_1, R.string.reason_1_2_2}, R.string.reason_1_3_1),
    REASON_2(2, new int[]{R.string.reason_2_1_1, R.string.reason_2_1_2}, new int[]{R.string.reason_2_2_1}, R.string.reason_2_3_1),
    REASON_4(4, new int[]{R.string.reason_4_1_1, R.string.reason_4_1_2}, new int[]{R.string.reason_4_2_1}, R.string.reason_4_3_1),
    REASON_5(5, new int[]{R.string.reason_5_1_1, R.string.reason_5_1_2}, new int[]{R.string.reason_5_2_1}, R.string.reason_5_3_1),
    REASON_6(6, new int[]{R.string.reason_6_1_1, R.string.reason_6_1_2, R.string.reason_6_1_3}, new int[]{R.string.reason_6_2_1}, R.string.reason_6_3_1),
    REASON_7(7, new int[]{R.string.reason_7_1_1, R.string.reason_7_1_2}, new int[]{R.string.reason_7_2_1, R.string.reason_7_2_2}, R.string.reason_7_3_1),
    REASON_8(8, new int[]{R.string.reason_8_1_1, R.string.reason_8_1_2, R.string.reason_8_1_3}, new int[]{R.string.reason_8_2_1, R.string.reason_8_2_2}, R.string.reason_8_3_1),
    REASON_9(9, new int[]{R.string.reason_9_1_1}, new int[]{R.string.reason_9_2_1}, R.string.reason_9_3_1),

    REASON_60002(60002, new int[]{R.string.reason_60002_1_1, R.string.reason_60002_1_2}, new int[]{R.string.reason_60002_2_1}, R.string.reason_60002_3_1),
    REASON_60003(60003, new int[]{R.string.reason_60003_1_1, R.string.reason_60003_1_2}, new int[]{R.string.reason_60003_2_1}, R.string.reason_60003_3_1),
    REASON_60004(60004, new int[]{R.string.reason_60004_1_1, R.string.reason_60004_1_2, R.string.reason_60004_1_3}, new int[]{R.string.reason_60004_2_1, R.string.reason_60004_2_2}, R.string.reason_60004_3_1),
    REASON_60005(60005, new int[]{R.string.reason_60005_1_1, R.string.reason_60005_1_2, R.string.reason_60005_1_3}, new int[]{R.string.reason_60005_2_1, R.string.reason_60005_2_2}, R.string.reason_60005_3_1),
    REASON_60006(60006,new int[]{R.string.reason_60006_1_1, R.string.reason_60006_1_2, R.string.reason_60006_1_3}, new int[]{R.string.reason_60006_2_1}, R.string.reason_60006_3_1),
    /**
     * A title of 0 here, as in 60008, 60016, 60024, 60025, 60028, 60030 and 60032, is not a valid
     * Android resource id, so check titleId before looking it up.
     */
    REASON_60007(60007,new int[]{R.string.reason_60007_1_1, R.string.reason_60007_1_2}, new int[]{R.string.reason_60007_2_1},0),
    REASON_60008(60008,new int[]{R.string.reason_60008_1_1, R.string.reason_60008_1_2}, new int[]{R.string.reason_60008_2_1},0),
    REASON_60009(60009,new int[]{R.string.reason_60009_1_1, R.string.reason_60009_1_2}, new int[]{R.string.reason_60009_2_1, R.string.reason_60009_2_2}, R.string.reason_60009_3_1),

    REASON_60011(60011,new int[]{R.string.reason_60011_1_1, R.string.reason_60011_1_2}, new int[]{R.string.reason_60011_2_1, R.string.reason_60011_2_2}, R.string.reason_60011_3_1),
    REASON_60013(60013,new int[]{R.string.reason_60013_1_1, R.string.reason_60013_1_2}, new int[]{R.string.reason_60013_2_1}, R.string.reason_60013_3_1),
    REASON_60014(60014,new int[]{R.string.reason_60014_1_1, R.string.reason_60014_1_2}, new int[]{R.string.reason_60014_2_1}, R.string.reason_60014_3_1),
    /**
     * causeIds is null here, as in 60032 and REASON_empty, so any loop over causes must test for
     * null first.
     */
    REASON_60016(60016,null, new int[]{R.string.reason_60016_2_1},0),
    /**
     * 60017 and 60019 reuse REASON_6's third cause, its solution and its title, so editing those
     * strings changes all three entries.
     */
    REASON_60017(60017, new int[]{R.string.reason_60017_1_1, R.string.reason_60017_1_2, R.string.reason_6_1_3}, new int[]{R.string.reason_6_2_1}, R.string.reason_6_3_1),

    REASON_60018(60018,new int[]{R.string.reason_60018_1_1}, new int[]{R.string.reason_60018_2_1}, R.string.reason_60018_3_1),
    REASON_60019(60019,new int[]{R.string.reason_60019_1_1, R.string.reason_60019_1_2, R.string.reason_6_1_3}, new int[]{R.string.reason_6_2_1}, R.string.reason_6_3_1),
    /**
     * 60020 uses 60002's solution and title, 60021 uses 60003's, 60022 uses all of 60006's texts,
     * 60023 all of REASON_8's, 60026 uses 60014's and 60027 uses 60011's.
     */
    REASON_60020(60020,new int[]{R.string.reason_60020_1_1, R.string.reason_60020_1_2}, new int[]{R.string.reason_60002_2_1}, R.string.reason_60002_3_1),
    REASON_60021(60021,new int[]{R.string.reason_60021_1_1, R.string.reason_60021_1_2}, new int[]{R.string.reason_60003_2_1}, R.string.reason_60003_3_1),
    REASON_60022(60022,new int[]{R.string.reason_60006_1_1, R.string.reason_60006_1_2, R.string.reason_60006_1_3}, new int[]{R.string.reason_60006_2_1}, R.string.reason_60006_3_1),

    REASON_60023(60023,new int[]{R.string.reason_8_1_1, R.string.reason_8_1_2,R.string.reason_8_1_3}, new int[]{R.string.reason_8_2_1,R.string.reason_8_2_2}, R.string.reason_8_3_1),
    REASON_60024(60024,new int[]{R.string.reason_60024_1_1},new int[]{R.string.reason_60007_2_1},0),
    /**
     * The arrays hold plain string ids, so ids from another entry's solution and title lists can
     * sit in the cause and solution slots, as reason_9_2_1 and reason_9_3_1 do here.
     */
    REASON_60025(60025,new int[]{R.string.reason_60007_1_1,R.string.reason_60007_1_2,R.string.reason_9_2_1},new int[]{R.string.reason_60007_2_1,R.string.reason_9_3_1},0),
    REASON_60026(60026,new int[]{R.string.reason_60014_1_1,R.string.reason_60014_1_2},new int[]{R.string.reason_60014_2_1},R.string.reason_60014_3_1),
    REASON_60027(60027,new int[]{R.string.reason_60011_1_1,R.string.reason_60011_1_2},new int[]{R.string.reason_60011_2_1,R.string.reason_60011_2_2},R.string.reason_60011_3_1),

    REASON_60028(60028,new int[]{R.string.reason_60028_1_1,R.string.reason_60028_1_2},new int[]{R.string.reason_60028_2_1,R.string.reason_60028_2_2,R.string.reason_60007_2_1},0),
    REASON_60029(60029,new int[]{R.string.reason_60029_1_1,R.string.reason_60029_1_2},new int[]{R.string.reason_60029_2_1,R.string.reason_60029_2_2,R.string.reason_60007_2_1},R.string.reason_60011_3_1),
    REASON_60030(60030,new int[]{R.string.reason_60030_1_1, R.string.reason_60030_1_2,R.string.reason_60030_1_3,R.string.reason_60030_1_4},new int[]{R.string.reason_60030_2_1,R.string.reason_60030_2_2,R.string.reason_60030_2_3,R.string.reason_60007_2_1},0),
    /**
     * 60031 carries the same four ids as REASON_2, so both codes show identical texts.
     */
    REASON_60031(60031,new int[]{R.string.reason_2_1_1, R.string.reason_2_1_2}, new int[]{R.string.reason_2_2_1}, R.string.reason_2_3_1),
    REASON_60032(60032,null, new int[]{R.string.reason_60032_2_1, R.string.reason_60004_2_2},0),

    REASON_60033(60033,new int[]{R.string.reason_60033_1_1},new int[]{R.string.reason_60033_2_1},R.string.reason_60033_3_1),
    /**
     * fromCode returns this fallback for unknown codes; because no other entry uses code 0,
     * fromCode(0) also returns it.
     */
    REASON_empty(0,null,null,0),
    ;
    public final int code;
    public final int[] causeIds;
    public final int[] solutionIds;
    public final int titleId;
    private ErrorReason(int code, int[] causes, int[] solutions, int titleId) {
        this.code = code;
        this.causeIds = causes;
        this.solutionIds = solutions;
        this.titleId = titleId;
    }

    /**
     * Scans values() in declaration order and returns the first entry whose code matches, e.g.
     * fromCode(60031) gives REASON_60031. An unknown code such as 3 yields REASON_empty rather
     * than null.
     */
    public static ErrorReason fromCode(int code) {
        for (ErrorReason reason : values()) {
            if (reason.code == code) {
                return reason;
            }
        }
        return REASON_empty;
    }
}
