/*
 * Small static helpers: getMoney turns a double into a two-decimal string by formatting to four
 * decimals and then cutting the text after the point, getIndex finds that point, and getStringList
 * splits comma-separated text.
 */
package com.cn.melvono.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DataUtils {
	
	public static String getMoney(double data) { // 保留两位小数
		String res="";
        // US symbols make the separator '.' on any device locale, which the search for '.' below
        // relies on; the pattern has no required integer digit, so 0.5 becomes ".5000".
        DecimalFormat df = new DecimalFormat("#.0000", DecimalFormatSymbols.getInstance(Locale.US));
        String s = df.format(data);
        String a = s.substring(0, 1);
        if (".".equals(a)) {
            // Adds the missing leading zero and keeps two decimals: ".5000" becomes "0.50".
            res=0+s.substring(0, 3);
        } else {
            int index = getIndex(s, '.');
            if (index == -1) {
                res="0.0";
            } else {
                // Extra digits are cut, not rounded: 1.239 formats to "1.2390" and becomes "1.23".
                res=s.substring(0, index + 3);
            }
        }
        return res;
	}
	 //返回小数点的位置，没有则返回 -1
    public static int getIndex(String s, char c) {
        int index = -1;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '.') {
                index = i;
                break;
            }
        }
        return index;
    }
    public static List<String> getStringList(String str){
    	// split drops trailing empty items, so "a,b,," gives [a, b], and the list from
    	// Arrays.asList has a fixed size.
    	return Arrays.asList(str.split("\\,"));
    }
}
