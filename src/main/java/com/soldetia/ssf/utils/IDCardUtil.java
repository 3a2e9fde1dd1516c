/*
 * Checks an ID number's format and its final check character against CHECK.
 */
package com.soldetia.ssf.utils;

public class IDCardUtil {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    /**
     * 18位身份证号,末位为校验码
     */
    public static boolean isIDCard(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        // Example: a weighted sum of 100 gives 100 % 11 = 1, so the last character must be 0. A
        // lowercase x matches as X.
        return CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
