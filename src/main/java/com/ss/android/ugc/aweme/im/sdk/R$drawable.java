/*
 * Holds a table of named int constants and has a private constructor, so the class is only read
 * through its static fields. Each field is a compile-time constant, so Java copies its value into
 * the code that reads it, and a changed value reaches that code only once that code is recompiled.
 * The fields after icon form one unbroken run, with values rising by exactly one per line in
 * declaration order.
 */
package com.ss.android.ugc.aweme.im.sdk;

public final class R$drawable {
    /**
     * icon sits apart from the run below, and its value does not continue into it.
     */
    public static final int icon = 2130840503;
    /**
     * The im_e fields are sorted by name as text, not as numbers, so im_e10 through im_e19 come
     * before im_e2. Each value is 2130841088 plus the field's position in this text order, not its
     * numeric suffix.
     */
    public static final int im_e1 = 2130841088;
    public static final int im_e10 = 2130841089;
    /**
     * im_e100 is third in text order, so it gets 2130841088 + 2 = 2130841090, even though its
     * suffix is 100.
     */
    public static final int im_e100 = 2130841090;
    public static final int im_e101 = 2130841091;
    public static final int im_e102 = 2130841092;
    public static final int im_e103 = 2130841093;
    public static final int im_e104 = 2130841094;
    public static final int im_e105 = 2130841095;
    public static final int im_e106 = 2130841096;
    public static final int im_e107 = 2130841097;
    public static final int im_e108 = 2130841098;
    public static final int im_e109 = 2130841099;
    public static final int im_e11 = 2130841100;
    public static final int im_e110 = 2130841101;
    public static final int im_e111 = 2130841102;
    public static final int im_e112 = 2130841103;
    public static final int im_e113 = 2130841104;
    public static final int im_e114 = 2130841105;
    public static final int im_e115 = 2130841106;
    public static final int im_e116 = 2130841107;
    public static final int im_e117 = 2130841108;
    public static final int im_e118 = 2130841109;
    public static final int im_e119 = 2130841110;
    public static final int im_e12 = 2130841111;
    public static final int im_e120 = 2130841112;
    public static final int im_e121 = 2130841113;
    public static final int im_e122 = 2130841114;
    public static final int im_e123 = 2130841115;
    public static final int im_e124 = 2130841116;
    public static final int im_e125 = 2130841117;
    public static final int im_e126 = 2130841118;
    public static final int im_e127 = 2130841119;
    public static final int im_e128 = 2130841120;
    public static final int im_e129 = 2130841121;
    public static final int im_e13 = 2130841122;
    public static final int im_e130 = 2130841123;
    public static final int im_e131 = 2130841124;
    public static final int im_e132 = 2130841125;
    public static final int im_e133 = 2130841126;
    public static final int im_e134 = 2130841127;
    public static final int im_e135 = 2130841128;
    public static final int im_e136 = 2130841129;
    public static final int im_e137 = 2130841130;
    public static final int im_e138 = 2130841131;
    public static final int im_e139 = 2130841132;
    public static final int im_e14 = 2130841133;
    public static final int im_e140 = 2130841134;
    public static final int im_e141 = 2130841135;
    public static final int im_e142 = 2130841136;
    /**
     * im_e15 follows im_e142 because "142" sorts before "15" as text, and it takes the next value,
     * 2130841137.
     */
    public static final int im_e15 = 2130841137;
    public static final int im_e16 = 2130841138;
    public static final int im_e17 = 2130841139;
    public static final int im_e18 = 2130841140;
    public static final int im_e19 = 2130841141;
    /**
     * im_e2 sits 54 places after im_e1 in text order, so its value is 2130841088 + 54 =
     * 2130841142.
     */
    public static final int im_e2 = 2130841142;
    public static final int im_e20 = 2130841143;
    public static final int im_e21 = 2130841144;
    public static final int im_e22 = 2130841145;
    public static final int im_e23 = 2130841146;
    public static final int im_e24 = 2130841147;
    public static final int im_e25 = 2130841148;
    public static final int im_e26 = 2130841149;
    public static final int im_e27 = 2130841150;
    public static final int im_e28 = 2130841151;
    public static final int im_e29 = 2130841152;
    public static final int im_e3 = 2130841153;
    public static final int im_e30 = 2130841154;
    public static final int im_e31 = 2130841155;
    public static final int im_e32 = 2130841156;
    public static final int im_e33 = 2130841157;
    public static final int im_e34 = 2130841158;
    public static final int im_e35 = 2130841159;
    public static final int im_e36 = 2130841160;
    public static final int im_e37 = 2130841161;
    public static final int im_e38 = 2130841162;
    public static final int im_e39 = 2130841163;
    public static final int im_e4 = 2130841164;
    public static final int im_e40 = 2130841165;
    public static final int im_e41 = 2130841166;
    public static final int im_e42 = 2130841167;
    public static final int im_e43 = 2130841168;
    public static final int im_e44 = 2130841169;
    public static final int im_e45 = 2130841170;
    public static final int im_e46 = 2130841171;
    public static final int im_e47 = 2130841172;
    public static final int im_e48 = 2130841173;
    public static final int im_e49 = 2130841174;
    public static final int im_e5 = 2130841175;
    public static final int im_e50 = 2130841176;
    public static final int im_e51 = 2130841177;
    public static final int im_e52 = 2130841178;
    public static final int im_e53 = 2130841179;
    public static final int im_e54 = 2130841180;
    public static final int im_e55 = 2130841181;
    public static final int im_e56 = 2130841182;
    public static final int im_e57 = 2130841183;
    public static final int im_e58 = 2130841184;
    public static final int im_e59 = 2130841185;
    public static final int im_e6 = 2130841186;
    public static final int im_e60 = 2130841187;
    public static final int im_e61 = 2130841188;
    public static final int im_e62 = 2130841189;
    public static final int im_e63 = 2130841190;
    public static final int im_e64 = 2130841191;
    public static final int im_e65 = 2130841192;
    public static final int im_e66 = 2130841193;
    public static final int im_e67 = 2130841194;
    public static final int im_e68 = 2130841195;
    public static final int im_e69 = 2130841196;
    public static final int im_e7 = 2130841197;
    public static final int im_e70 = 2130841198;
    public static final int im_e71 = 2130841199;
    public static final int im_e72 = 2130841200;
    public static final int im_e73 = 2130841201;
    public static final int im_e74 = 2130841202;
    public static final int im_e75 = 2130841203;
    public static final int im_e76 = 2130841204;
    public static final int im_e77 = 2130841205;
    public static final int im_e78 = 2130841206;
    public static final int im_e79 = 2130841207;
    public static final int im_e8 = 2130841208;
    public static final int im_e80 = 2130841209;
    public static final int im_e81 = 2130841210;
    public static final int im_e82 = 2130841211;
    public static final int im_e83 = 2130841212;
    public static final int im_e84 = 2130841213;
    public static final int im_e85 = 2130841214;
    public static final int im_e86 = 2130841215;
    public static final int im_e87 = 2130841216;
    public static final int im_e88 = 2130841217;
    public static final int im_e89 = 2130841218;
    /**
     * im_e9 follows im_e89 in text order, so its value 2130841219 is far from those of im_e8 and
     * im_e10.
     */
    public static final int im_e9 = 2130841219;
    public static final int im_e90 = 2130841220;
    public static final int im_e91 = 2130841221;
    public static final int im_e92 = 2130841222;
    public static final int im_e93 = 2130841223;
    public static final int im_e94 = 2130841224;
    public static final int im_e95 = 2130841225;
    public static final int im_e96 = 2130841226;
    public static final int im_e97 = 2130841227;
    public static final int im_e98 = 2130841228;
    public static final int im_e99 = 2130841229;
    /**
     * The non-numbered fields continue the run without a gap: im_edit_cursor takes 2130841230,
     * right after im_e99 at 2130841229, and the run ends at 2130841234.
     */
    public static final int im_edit_cursor = 2130841230;
    public static final int im_edit_cursor_mt = 2130841231;
    public static final int im_emoji_download_fail = 2130841232;
    public static final int im_enter_group_review_close = 2130841233;
    public static final int im_enter_group_review_icon = 2130841234;

    /**
     * Private and empty, so no instance can be made from outside the class, and all use goes
     * through the static fields.
     */
    private R$drawable() {}
}
