/*
 * Holds the result of one order query as a plain bean with a getter and setter per field and no
 * checks. The tests read the error code and message when the success flag is false, and the
 * payment number, card, bank code, serials and transaction date when it is true.
 */
package com.cyvolio.speech.query;

// 支付订单查询的结果信息
public class SpeechResultInfo {
	/**
	 * The getter is isIssuccess because the bean convention adds "is" to the field name issuccess.
	 */
	private boolean issuccess;
	/**
	 * Codes are strings, not numbers: the tests expect values such as "25", "AA" and "997".
	 */
	private String errcode;
	private String errmsg;
	private String mobile;
	private String orderid;
	/**
	 * Amount as a double; the test passes 1 and expects the request to show it as 1.00.
	 */
	private double orderamt;
	/**
	 * Holds the full card number; the test expects it here but not in the console output.
	 */
	private String bankcard;
	private String bankcode;
	private String payno;
	private String systemssn;
	private String transdate;
	/**
	 * Kept apart from systemssn; the test expects each to carry its own value.
	 */
	private String ylsystemssn;

	public boolean isIssuccess() {
		return issuccess;
	}

	public void setIssuccess(boolean issuccess) {
		this.issuccess = issuccess;
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public double getOrderamt() {
		return orderamt;
	}

	public void setOrderamt(double orderamt) {
		this.orderamt = orderamt;
	}

	public String getBankcard() {
		return bankcard;
	}

	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getPayno() {
		return payno;
	}

	public void setPayno(String payno) {
		this.payno = payno;
	}

	public String getSystemssn() {
		return systemssn;
	}

	public void setSystemssn(String systemssn) {
		this.systemssn = systemssn;
	}

	public String getTransdate() {
		return transdate;
	}

	public void setTransdate(String transdate) {
		this.transdate = transdate;
	}

	public String getYlsystemssn() {
		return ylsystemssn;
	}

	public void setYlsystemssn(String ylsystemssn) {
		this.ylsystemssn = ylsystemssn;
	}
}
