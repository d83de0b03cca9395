/*
 * Fetches a URL with a GET request and returns the whole response body decoded as UTF-8.
 */
package com.cyvolio.payproxy.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpGetAndPostSender {
	// 发送GET请求，返回响应内容
	public static String sendGet(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		in.close();
		// Decoding waits until every byte is collected, so a multi-byte UTF-8 character split
		// across two 1024-byte chunks still decodes correctly.
		return out.toString("UTF-8");
	}
}
