/*
 * Tests the order query end to end. Before any test runs, a local SpeechPayServer is started with
 * a key file and an orders file on the port named by the speechpay bundle's urlpref, and each test
 * then calls SpeechPayHelper.getQeury against it. One test checks a paid order's fields and what
 * is printed; the other checks the error code and message for four failing queries.
 */
package com.cyvolio.speech.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ResourceBundle;

import org.junit.BeforeClass;
import org.junit.Test;

import szXunLei.SpeechPayServer;

public class SpeechPayHelperTest {
	// 在 speechpay.properties 指定的端口上启动查询服务器替身
	@BeforeClass
	public static void startServer() throws Exception {
		// urlpref must carry an explicit port, since URL.getPort gives -1 when it has none.
		int port = new URL(ResourceBundle.getBundle("speechpay").getString("urlpref")).getPort();
		// main returns once the server has started, so the server keeps serving every test, and
		// @BeforeClass binds the port only once.
		SpeechPayServer.main(new String[] { String.valueOf(port), "stubs/speechpay.key", "src/test/resources/orders.properties" });
	}

	@Test
	public void paidOrder() {
		// 整数金额按两位小数发送，控制台不显示完整银行卡号
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Redirects the console so the printed request can be inspected.
		System.setOut(new PrintStream(printed));
		SpeechResultInfo info;
		try {
			info = SpeechPayHelper.getQeury("13900000000", "1001", 1);
		}
		finally {
			// Restored in finally, so a query that throws does not leave later output going into
			// the buffer.
			System.setOut(stdout);
		}
		assertTrue(printed.toString().contains("PayID=1001&OrderAmount=1.00&"));
		assertFalse(printed.toString().contains("6222021234567890"));
		assertTrue(info.isIssuccess());
		// Joins all six fields into one string so a failure shows every value at once.
		assertEquals("P1|6222021234567890|ICBC|S1|20261211|Y1", info.getPayno() + "|" + info.getBankcard() + "|" + info.getBankcode() + "|"
				+ info.getSystemssn() + "|" + info.getTransdate() + "|" + info.getYlsystemssn());
	}

	@Test
	public void errorCodes() {
		// 9999 has no entry in the orders file, so the server answers with SysCode=25.
		assertError("25", "无此订单", SpeechPayHelper.getQeury("13900000000", "9999", 0.01));
		// Results for 1002 and 1003 depend on their records in orders.properties.
		assertError("AA", "订单未支付", SpeechPayHelper.getQeury("13900000000", "1002", 0.01));
		assertError("997", "返回参数不一致", SpeechPayHelper.getQeury("13900000000", "1003", 0.01));
		assertError("99", "请求参数有空值", SpeechPayHelper.getQeury("", "1001", 0.01));
	}

	private static void assertError(String errcode, String errmsg, SpeechResultInfo info) {
		assertFalse(info.isIssuccess());
		assertEquals(errcode, info.getErrcode());
		assertEquals(errmsg, info.getErrmsg());
	}
}
