/*
 * Queries the status of a payment order from a remote service and returns it as a
 * SpeechResultInfo. getQeury builds the request through createUrl, which encrypts the plain
 * parameter string with TelTran and the configured key path. getResultInfo then sends it by HTTP
 * GET, decrypts the reply, parses its key/value pairs and turns the return codes into success
 * fields or an error code with a message from ErrCode.errMap. createUrl reports input and
 * encryption failures by returning "99" or "999" instead of a URL, and getResultInfo checks for
 * these before sending.
 */
package com.cyvolio.speech.query;

import com.cyvolio.payproxy.util.HttpGetAndPostSender;
import com.cyvolio.speech.util.ErrCode;
import com.cyvolio.speech.util.SpeechUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

import szXunLei.TelTran;

public class SpeechPayHelper {
	private static final Logger logger = Logger.getLogger(SpeechPayHelper.class);
	private static String urlPref = "";
	private static String keypath = "";
	private static String merid = "";
	static {
		// The speechpay bundle must provide urlpref, keypath and merid; a missing bundle or key
		// makes class initialisation fail, so no method here can run.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("speechpay");
		urlPref = resourceBundle.getString("urlpref");
		keypath = resourceBundle.getString("keypath");
		merid = resourceBundle.getString("merid");
	}

	/**
	 * Success needs a valid order from the service and an echo of the same mobile, order id and
	 * amount; a mismatch becomes code 997, and any exception becomes code 其他.
	 */
	public static SpeechResultInfo getQeury(String mobile, String orderid, double orderamt) {
		logger.info("SpeechPayHelper-----支付订单查询，at: " + new Date());
		SpeechResultInfo resultInfo = new SpeechResultInfo();
		logger.info("查询参数,mobile=" + mobile + ",orderid=" + orderid + ",orderamt=" + orderamt);
		try {
			// On bad input or encryption failure this holds "99" or "999", which getResultInfo
			// turns into the matching error without sending anything.
			String url = createUrl(mobile, orderid, orderamt);
			resultInfo = getResultInfo(url);
			if (resultInfo.isIssuccess()) {
				// The amount is compared as a double, so the echoed OrderAmount "0.50" matches a
				// requested 0.5.
				if (!resultInfo.getMobile().equals(mobile) || resultInfo.getOrderamt() != orderamt
						|| !resultInfo.getOrderid().equals(orderid)) {
					resultInfo.setIssuccess(false);
					resultInfo.setErrcode("997");
					resultInfo.setErrmsg("返回参数不一致");
				}
			}
		}
		catch (Exception e) {
			// Exceptions from building, sending, decrypting or parsing all end here and mark the
			// current result as failed.
			logger.error(e.getMessage());
			resultInfo.setIssuccess(false);
			resultInfo.setErrcode("其他");
			resultInfo.setErrmsg("未知错误");
		}
		return resultInfo;
	}

	// 根据传入的订单信息生产请求的url
	private static String createUrl(String mobile, String orderid, double orderamt) {
		String url = "";

		// A negative amount or an empty mobile or order id stops before encryption.
		if (SpeechUtil.isEmpty(mobile) || orderamt < 0 || SpeechUtil.isEmpty(orderid)) {
			logger.error("请求参数有误");
			return "99";
		}

		// Rounds half up to two places, but String.valueOf drops trailing zeros, so 0.5 gives
		// "0.5" and 12.0 gives "12.0".
		orderamt = new BigDecimal(orderamt).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		String amtString = String.valueOf(orderamt);

		// 处理保留2位小数点
		if (amtString.split("\\.")[1].length() != 2) {
			// Pads a one-digit fraction, so "0.5" becomes "0.50" and "12.0" becomes "12.00", while
			// "1.23" is left unchanged.
			amtString += "0";
		}

		// 根据参数生产url
		url = "UserID=" + mobile + "&MerID=" + merid + "&PayID=" + orderid + "&OrderAmount=" + amtString + "&TransType=33";
		logger.info("createUrl-----原请求字符串为：" + url);
		System.out.println("createUrl-----原请求字符串为：" + url);

		String reqUrlEncry = "?EncryptMsg=";
		// 进行明文加密
		try {
			TelTran telTran = new TelTran();
			// EncryptMsg reports failure by returning false with the reason in LastErrMsg, and on
			// success leaves the ciphertext in LastResult.
			boolean blnRtn = telTran.EncryptMsg(url, keypath);
			if (!blnRtn) {
				logger.error("createurl-----明文加密失败，错误信息为：" + telTran.LastErrMsg);
				return "999";
			}
			reqUrlEncry += telTran.LastResult;
		}
		catch (Exception e) {
			logger.error("createurl-----明文加密失败，错误信息为：" + e.getMessage());
			return "999";
		}

		// 组合请求地址
		url = urlPref + reqUrlEncry;

		logger.info("createUrl-----请求查询的url为：" + url);
		return url;
	}

	// 发送url请求，得到请求的信息：结果信息类
	private static SpeechResultInfo getResultInfo(String url) throws IOException {
		SpeechResultInfo resultInfo = new SpeechResultInfo();
		if (url.trim().equals("99")) {
			logger.info("请求参数有空值，错误");
			resultInfo.setIssuccess(false);
			resultInfo.setErrcode("99");
			resultInfo.setErrmsg(ErrCode.errMap.get("99"));
		}
		else if (url.trim().equals("999")) {
			logger.info("明文加密过程出错，错误");
			resultInfo.setIssuccess(false);
			resultInfo.setErrcode("999");
			resultInfo.setErrmsg(ErrCode.errMap.get("999"));
		}
		else {
			String result = HttpGetAndPostSender.sendGet(url);
			logger.info("请求查询的返回值(加密)为：" + result);

			try {
				TelTran telTran = new TelTran();
				// The reply is decrypted with the same key path used for the request; a false
				// return or an exception both give code 998.
				boolean blnRtn = telTran.DecryptMsg(result, keypath);
				if (blnRtn) {
					result = telTran.LastResult;
				}
				else {
					logger.error("返回信息解密错误，错误信息为：" + telTran.LastErrMsg);
					resultInfo.setIssuccess(false);
					resultInfo.setErrcode("998"); // 表示解密过程错误
					resultInfo.setErrmsg(ErrCode.errMap.get("998"));
					return resultInfo;
				}
			}
			catch (Exception e) {
				logger.error("解密错误，错误信息为：" + e.getMessage());
				resultInfo.setIssuccess(false);
				resultInfo.setErrcode("998");
				resultInfo.setErrmsg(ErrCode.errMap.get("998"));
				return resultInfo;
			}

			// 日志与控制台中的银行卡号只保留后四位
			String logResult = result.replaceAll("(BankCard=)[^&]*([^&]{4})", "$1****$2");
			// The regex keeps the last four card characters, so BankCard=6222001234 is logged as
			// BankCard=****1234; parsing uses the unmasked text.
			logger.info("获取的返回信息(解密)为：" + logResult);
			System.out.println("获取的返回信息(解密)为：" + logResult);
			Map<String, String> resultMap = SpeechUtil.parseResult(result);
			logger.info("对返回信息进行解析： " + SpeechUtil.parseResult(logResult));
			// 解析结果
			if (resultMap.get("RetCode").trim().equals("00")) { // 表示返回成功
				if (resultMap.get("SysCode").trim().equals("00")) { // 表示订单有效
					resultInfo.setIssuccess(true);
					resultInfo.setBankcard(resultMap.get("BankCard"));
					resultInfo.setBankcode(resultMap.get("BankCode"));
					resultInfo.setMobile(resultMap.get("UserID"));
					// A missing RetCode or SysCode, or a missing or non-numeric OrderAmount,
					// throws, and the exception reaches getQeury's catch.
					resultInfo.setOrderamt(Double.parseDouble(resultMap.get("OrderAmount")));
					resultInfo.setOrderid(resultMap.get("PayID"));
					resultInfo.setPayno(resultMap.get("PayNo"));
					resultInfo.setSystemssn(resultMap.get("SystemSSN"));
					resultInfo.setTransdate(resultMap.get("TransDate"));
					resultInfo.setYlsystemssn(resultMap.get("ylSystemSSN"));
				}
				else { // 订单无效，返回错误信息，在此基础上做处理
					resultInfo.setIssuccess(false);
					resultInfo.setErrcode(resultMap.get("SysCode"));
					// A code missing from ErrCode.errMap keeps the code but leaves the message
					// null.
					resultInfo.setErrmsg(ErrCode.errMap.get(resultMap.get("SysCode")));
				}
			}
			else { // 表示返回失败，在此基础上做处理
				resultInfo.setIssuccess(false);
				resultInfo.setErrcode(resultMap.get("RetCode"));
				resultInfo.setErrmsg(ErrCode.errMap.get(resultMap.get("RetCode")));
			}
		}
		return resultInfo;
	}

	/**
	 * Calls createUrl and getResultInfo directly, so getQeury's echo check and exception handling
	 * do not apply.
	 */
	public static void main(String[] args) throws Exception {
		String mobile = "13900000000";
		String orderid = "121109243915942902";
		double orderamt = 0.01;
		String urlString = createUrl(mobile, orderid, orderamt);
		System.out.println(urlString);

		SpeechResultInfo speechResultInfo = getResultInfo(urlString);
		System.out.println(speechResultInfo.isIssuccess());
		System.out.println(speechResultInfo.getErrmsg());
	}
}
