package com.lorvono.ttwg.base.util;

/**
 * Function: 字符串宽度计算工具，一个汉字算两个字节 <br/>
 */
public class StringWidthUtils {
    /**
     *
     * @param s 带计算的字符窜
     * @return 字符窜真实宽度，汉字算两个字节
     */
    public static int getByteLength(String s) {
        int codePoint;
        int length;
        length = 0;
        // Indexes by char. For a surrogate pair, codePointAt on the high half returns the full
        // code point and the low half is counted again, so one such character counts 4. For
        // example, "a中" is 3.
        for (int i = 0; i < s.length(); i++) {
            codePoint = Character.codePointAt(s, i);
            // 0-255范围内的字符算一个字节
            if (codePoint >= 0 && codePoint <= 255) {
                length += 1;
            } else {
                length += 2;
            }
        }
        return length;
    }

    /**
     * 
     * @param s 待截取的字符串
     * @param from 起始字节数，已累计字节数小于它时跳过该字符
     * @param to 结束字节数（含）
     * @return 截取后的字符窜
     */
    public static String substringByWidth(String s, int from, int to) {
        String result = "";
        int i, codePoint;
        int length = 0;
        for (i = 0; i < s.length(); i++) {
            codePoint = Character.codePointAt(s, i);
            int charWidth;
            // 0-255范围内的字符算一个字节
            if (codePoint >= 0 && codePoint <= 255) {
                charWidth = 1;
            } else {
                charWidth = 2;
            }

            // to is inclusive: ("ab中c", 0, 3) gives "ab", because 中 would reach 4. Characters
            // that begin before from are skipped.
            if (length + charWidth > to) {
                break;
            }
            // Copies one char at a time, so surrogate halves are appended separately.
            if (length >= from) {
                result += s.substring(i, i + 1);
            }
            length += charWidth;
        }

        return result;
    }
}
