/*
 * Holds the login, pay and callback paths for each channel variant and joins them to ApiUrl's base
 * address at call time, so each result follows the latest selectBaseUrl call. ChannelUrl picks
 * which constant is used.
 */
package com.syvevan.channel;

/**
 * API url 
 */
enum ChannelPath {

  /**
   * An empty path, such as this entry's login and callback paths, yields just the bare base
   * address for that URL.
   */
  dj_url(1, "", "/payment/sdk/dpay.do", ""),
  qihoo360_url(1, "/payment/sdk/qihooLogin.do", "/payment/sdk/qihooPay.do", "/payment/sdk/qihooPayCallback.do"),
  nd91_url(1, "/payment/sdk/ndLogin.do", "/payment/sdk/ndpay.do", "/payment/sdk/ndpayCallback.do"),
  mz_url(1, "", "/payment/sdk/meizuPay.do", ""),
  hw_url(1, "/payment/sdk/huaweiLogin.do", "/payment/sdk/huaweiPay.do", "/payment/sdk/huaweiPayCallback.do"),
  lx_url(1, "/payment/sdk/lenovoLogin.do", "/payment/sdk/lenovoPay.do", "/payment/sdk/lenovoPayCallback.do"),
  bd_url(1, "/payment/sdk/baiduLogin.do", "/payment/sdk/baiduPay.do", "/payment/sdk/baiduPayCallback.do"),
  op_url(1, "", "", "");
  
  private int channelId;

  private String loginPath;
  
  private String payPath;

  private String callbackPath;

  ChannelPath(int channelId, String loginPath, String payPath, String callbackPath) {

    this.channelId = channelId;
    this.loginPath = loginPath;
    this.payPath = payPath;
    this.callbackPath = callbackPath;
    
  }

  public String getLoginUrl() {

    // Each getter prints the joined URL to standard error before returning it; if
    // ApiUrl.selectBaseUrl has not run, the URL begins with "null".
    System.err.println("Ip_URL[" + ApiUrl.getBaseUrl() + this.loginPath + "]");

    return ApiUrl.getBaseUrl() + this.loginPath;
  }
  
  public String getPayUrl() {
    
    System.err.println("Ip_URL[" + ApiUrl.getBaseUrl() + this.payPath + "]");
    
    return ApiUrl.getBaseUrl() + this.payPath;
  }

  public String getCallbackUrl() {
    
    System.err.println("Ip_URL[" + ApiUrl.getBaseUrl() + this.callbackPath + "]");
    
    return ApiUrl.getBaseUrl() + this.callbackPath;
  }


}
