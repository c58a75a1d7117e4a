/*
 * Converts numeric ids to and from web codes. An id is shifted by 100000 and written in uppercase
 * hexadecimal, and parsing undoes both steps, returning null when the text is not hex.
 */
package com.braretia.utils;

public class WebCodeUtil {

    private static final int OFF_SET = 100000;
    private static final int WEBCODE_RADIX = 16;

    public static Integer getIdFromWebCode(String webCode) {
        try {
            // Example: "186A5" parses to 100005 and yields 5. Null, empty or non-hex input is
            // caught and gives null instead of an exception.
            return Integer.parseInt(webCode, WEBCODE_RADIX) - OFF_SET;
        } catch (Exception e) {
            //this is not a webcode
            return null;
        }
    }

    public static Long getLongIdFromWebCode(String webCode) {
        try {
            return Long.parseLong(webCode, WEBCODE_RADIX) - OFF_SET;
        } catch (Exception e) {
            //this is not a webcode
            return null;
        }
    }

    public static String getWebCodeFromId(Number id) {
        if (id == null) {
            return "";
        }


        // Example: id 5 becomes 100005, which is "186A5". A null id gives an empty string, not a
        // code.
        return Long.toHexString(id.longValue() + OFF_SET).toUpperCase();
    }

    public static boolean isPossibleWebCode(String webCode) {
        try {
            // Only checks that the text parses as hex within long range. The offset is not
            // subtracted, so "1" passes although it maps to a negative id.
            Long.parseLong(webCode, WEBCODE_RADIX);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
