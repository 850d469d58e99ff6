/*
 * Inserts a hyphen and extra text just before a path's last dot, so "a/b.jpg" with "small" becomes
 * "a/b-small.jpg".
 */
package com.lorvono.ttwg.core.social;

public class FileNameHelper {

    /**
     * 在文件后缀名前追加内容
     */
    public static String appendSuffixBeforeExtension(String sourcePath, String content) {
        String path;
        // A null path, or one with no dot, returns null. Only the last dot counts, so "x.tar.gz"
        // with "v" gives "x.tar-v.gz".
        if (sourcePath != null && sourcePath.contains(".")) {
            int lastPointIndex = sourcePath.lastIndexOf(".");
            String after = sourcePath.substring(lastPointIndex, sourcePath.length());
            String before = sourcePath.substring(0, lastPointIndex);
            StringBuffer sb = new StringBuffer();
            sb.append(before).append("-").append(content).append(after);
            path = sb.toString();
        } else {
            path = null;
        }
        return path;
    }

}
