/*
 * Character helpers: pinyin spellings through pinyin4j, and range checks for Chinese ideographs
 * and ASCII letters.
 */
package com.syririo.linahu.alidriver.util;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtil {

    public static String[] toPinyin(char c) {
        return PinyinHelper.toHanyuPinyinStringArray(c);
    }

    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FBB;
    }

    public static boolean isLetter(char c) {
        // 0x41 to 0x5A is A to Z, and 0x61 to 0x7A is a to z.
        return (c >= 0x41 && c <= 0x5A) || (c >= 0x61 && c <= 0x7A);
    }

}
