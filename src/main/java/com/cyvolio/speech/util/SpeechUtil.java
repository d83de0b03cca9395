/*
 * Helpers for spotting empty strings, splitting a reply of "&"-joined "key=value" pairs into a
 * map, and checking mobile number format.
 */
package com.cyvolio.speech.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SpeechUtil {
	public static boolean isEmpty(String str){
		if(str==null||str.equals("")){
			return true;
		}
		return false;
	}
	//解析返回的结果，以键值对的方式返回
	public static Map<String, String> parseResult(String result) {
		Map<String, String> parseMap = new HashMap<String, String>();
		
		String [] pairs = result.split("&");
		for (int i = 0; i < pairs.length; i++) {
			String[] splits = pairs[i].split("=");
			// A pair without "=" maps to an empty value, so "a=1&b" gives a→1 and b→""; any text
			// after a second "=" is dropped.
			if(splits.length<2){
				parseMap.put(splits[0], "");
			}else{
				parseMap.put(splits[0], splits[1]);
			}
		}
		return parseMap;
	}
	
	//检验手机号格式
	public static boolean chechMobilenum(String mobile) {
		return Pattern.matches("^1\\d{10}$",mobile);
	}
	
}
