/*
 * Maps each SDK endpoint to a server path and joins it to one base address kept in a static field
 * shared by all constants. selectBaseUrl must run before getFullUrl, or the URL starts with
 * "null". ChannelPath reads the same base through getBaseUrl.
 */
package com.syvevan.channel;

/**
 * API url 
 */
public enum ApiUrl {
	
	dj_Payswitch_Url(1, "/payment/sdk/switchPayWay.do"),
	query_order_url(1, "/payment/sdk/queryResult.do"),
	nonBank_Pay_Url(1, "/payment/sdk/nonBankcardPay.do"),
	zfb_Pay_Url(1, "/payment/sdk/zhifubaoPay.do"),
	bang_Card_Url(1, "/payment/sdk/bindlist.do"),
	quick_Pay_Url(1, "/payment/sdk/fastPay.do"),
	syvevan_auto_register(1, "/payment/sdk/hlQuickReg.do"),
	syvevan_login(1, "/payment/sdk/hlLogin.do"),
	syvevan_register(1,"/payment/sdk/hlRegister.do"),
	syvevan_reset(1,"/payment/sdk/hlUpdatePwd.do"),
	;

  public static String alipayCheckUrl = "https://msp.alipay.com/x.htm" ;

  	static String debugBaseUrl = "http://203.0.113.1:9000";
	static String releaseBaseUrl = "https://203.0.113.2";
	private String  path; // 请求地址   
	private int mode; // 请求类型
	/**
	 * Stays null until selectBaseUrl runs; ChannelPath reads this same field.
	 */
	static String baseUrl; // base 地址 
	
	ApiUrl(int mode, String path) {
		this.path = path;
		this.mode = mode; 
	}
	
	public static String getBaseUrl() {
		return baseUrl;
	}
	
	/** 
	 * 选择 base 地址
     */	
	public static void selectBaseUrl(boolean debug) {
		if(debug) {
			baseUrl = debugBaseUrl;
		}else {
			baseUrl = releaseBaseUrl;			
		}
		// -Dsyvevan.baseUrl points the SDK at another server
		baseUrl = System.getProperty("syvevan.baseUrl", baseUrl);
		
	}

	/** 
	 * 组合请求地址 base + path 
     */	
	public String getFullUrl() {

		String prefix = baseUrl ;
		if(mode == 1) {
			prefix = baseUrl;
		}
		
		// Every URL built here is also printed to standard error.
		System.err.println("Ip_URL[" + prefix + this.path + "]");
		
	    return prefix + this.path;
	}
	
}
