// 替身：语音支付平台的订单查询服务器(平台的服务器无法获取)，只监听 localhost。
// 参数：端口 密钥文件 [订单文件]；订单文件每行一笔：PayID=平台保存的订单记录(UserID=..&OrderAmount=..&SysCode=..&...)
package szXunLei;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Properties;

import com.cyvolio.speech.util.SpeechUtil;
import com.sun.net.httpserver.HttpServer;

public class SpeechPayServer {
	public static void main(String[] args) throws Exception {
		final String keypath = args[1];
		final Properties orders = new Properties();
		if (args.length > 2) {
			FileInputStream in = new FileInputStream(args[2]);
			orders.load(in);
			in.close();
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			// 解密请求，按 PayID 查找订单
			TelTran telTran = new TelTran();
			String answer = "RetCode=96";
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null && telTran.DecryptMsg(SpeechUtil.parseResult(query).get("EncryptMsg"), keypath)) {
				String payid = SpeechUtil.parseResult(telTran.LastResult).get("PayID");
				String order = orders.getProperty(payid);
				answer = order == null ? "RetCode=00&SysCode=25" : "RetCode=00&PayID=" + payid + "&" + order;
			}
			byte[] body = (telTran.EncryptMsg(answer, keypath) ? telTran.LastResult : telTran.LastErrMsg).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
	}
}
