/*
 * Carries one payment's data as plain strings: device details, game role, order and product
 * values, the exchange rate and the channel, plus a landscape flag. Nothing is checked or
 * converted here; each setter stores what it is given and each getter returns null until its field
 * is set. PaymentRequestTask reads channel, gameId and platUid from it to build its server
 * request, and WebActivity reads exchangeRate and appMoneyUnit from a PayInfo to build the goods
 * name it posts.
 */
package com.syvevan.sdk;

public class PayInfo {
	/**
	 * Device details, stored only when a caller sets them.
	 */
	private String model;
	private String imei;
	private String brand;
	private String imsi;

	/**
	 * Values about the game and the player's role, passed through unchanged.
	 */
	private String appName;
	private String appKey;
	private String appId;
	private String appNickName;
	private String appUserId;
	private String appMoneyUnit;
	private String appServerId;
	private String appSubChannel;
	private String appExt1;
	private String appExt2;
	
	/**
	 * Server address for the game's payment notice, kept as text with no format check.
	 */
	private String notifyUri;
	/**
	 * Kept as text. WebActivity parses it with Float.parseFloat, so a value that is not a number,
	 * or null, throws there.
	 */
	private String exchangeRate;// 汇率
	
	/**
	 * platUid is sent as "uid" and gameId as "gameId" in the request built by PaymentRequestTask.
	 */
	private String gameId;
	private String platUid;
	private String ticket;

	/**
	 * Order and product values. Amounts are strings, so no rounding or currency handling happens
	 * in this class.
	 */
	private String orderId;
	private String customTradeNum;
	private String productId;
	private String productName;
	private String body;
	private String nickName;
	private String goodsNum;
	private String moneyAmount;
	private String orignMoneyAmount;

	/**
	 * Sent as "channel" in the server request. The value "100" makes PaymentRequestTask skip that
	 * request.
	 */
	private String channel;
	private String mobile;
	/**
	 * False unless set by the five-argument constructor or setLandScape.
	 */
	private boolean landScape;

	/**
	 * Leaves every string null and landScape false.
	 */
	public PayInfo() {
	}

	/**
	 * Sets only these five values; everything else must come through the setters.
	 */
	public PayInfo(String channel, String gameId, String appId, String appKey,
			boolean landScape) {
		this.channel = channel;
		this.gameId = gameId;
		this.appId = appId;
		this.appKey = appKey;
		this.landScape = landScape;
	}

	/**
	 * 扩展字段1
	 * @return
	 */
	public String getAppExt1() {
		return appExt1;
	}

	/**
	 * 扩展字段2
	 * @return
	 */
	public String getAppExt2() {
		return appExt2;
	}

	/**
	 * 获取appId
	 * @return
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * 获取appKey
	 * @return
	 */
	public String getAppKey() {
		return appKey;
	}

	/**
	 * 获取充值币单位
	 * @return
	 */
	public String getAppMoneyUnit() {
		// WebActivity appends this unit to the converted amount to form the goods name.
		return appMoneyUnit;
	}

	/**
	 * 获取角色名称
	 * @return
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * 获取角色昵称
	 * @return
	 */
	public String getAppNickName() {
		return appNickName;
	}

	/**
	 * 获取角色服务器ID
	 * @return
	 */
	public String getAppServerId() {
		return appServerId;
	}

	/**
	 * 获取角色渠道
	 * @return
	 */
	public String getAppSubChannel() {
		return appSubChannel;
	}

	/**
	 * 获取游戏角色ID
	 * @return
	 */
	public String getAppUserId() {
		return appUserId;
	}
	/**
	 * 获取商品描述
	 */
	public String getBody() {
		return body;
	}

	/**
	 * 设备品牌
	 * @return
	 */
	public String getBrand() {
		return brand;
	}
	
	/**
	 * 充值渠道
	 * @return
	 */
	public String getChannel() {
		return channel;
	}
	
	/**
	 * 获取研发商自定义的订单号
	 * @return
	 */
	public String getCustomTradeNum() {
		return customTradeNum;
	}

	/**
	 * 获取汇率
	 * @return
	 */
	public String getExchangeRate() {
		// Returned as given; callers parse it themselves.
		return exchangeRate;
	}

	/**
	 * 获取游戏ID
	 * @return
	 */
	public String getGameId() {
		return gameId;
	}
	
	/**
	 * 获取商品数量
	 * @return
	 */
	public String getGoodsNum() {
		return goodsNum;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}
	
	/**
	 * 设备型号
	 * @return
	 */
	public String getModel() {
		return model;
	}

	/**
	 * 获取手机号
	 * @return
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * 获取金额
	 * @return
	 */
	public String getMoneyAmount() {
		// Returned as the stored string; any parsing is left to the caller.
		return moneyAmount;
	}

	/**
	 * 获取角色昵称
	 * @return
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * 获取通知Uri 支付成功游戏服务器接收通知地址
	 * @return
	 */
	public String getNotifyUri() {
		return notifyUri;
	}

	/**
	 * 获取订单号
	 * @return
	 */
	public String getOrderId() {
		return orderId;
	}
	/**
	 * 获取原价
	 * @return
	 */
	public String getOrignMoneyAmount() {
		return orignMoneyAmount;
	}
	/**
	 * 获取用户账号
	 * @return
	 */
	public String getPlatUid() {
		return platUid;
	}
	/**
	 * 获取商品ID
	 * @return
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * 获取商品名称
	 * @return
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * 获取用户登录Ticket
	 * @return
	 */
	public String getTicket() {
		return ticket;
	}

	public boolean isLandScape() {
		return landScape;
	}

	/**
	 * 设置扩展字段1
	 * @param appExt1
	 */
	public void setAppExt1(String appExt1) {
		this.appExt1 = appExt1;
	}

	/**
	 * 设置扩展字段2
	 * @param appExt2
	 */
	public void setAppExt2(String appExt2) {
		this.appExt2 = appExt2;
	}

	/**
	 * 设置充值币名称
	 * @param appMoneyUnit
	 */
	public void setAppMoneyUnit(String appMoneyUnit) {
		// For example, with rate "100", an amount of 6 and this unit, WebActivity builds the goods
		// name "600" followed by the unit.
		this.appMoneyUnit = appMoneyUnit;
	}

	/**
	 * 设置角色名称
	 * @param appName
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * 设置角色昵称
	 * @param appNickName
	 */
	public void setAppNickName(String appNickName) {
		this.appNickName = appNickName;
	}
	/**
	 * 设置角色服务器ID
	 * @param appServerId
	 */
	public void setAppServerId(String appServerId) {
		this.appServerId = appServerId;
	}

	/**
	 * 设置角色渠道
	 * @param appSubChannel
	 */
	public void setAppSubChannel(String appSubChannel) {
		this.appSubChannel = appSubChannel;
	}
	/**
	 * 设置角色ID
	 * @param appUserId
	 */
	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	/**
	 * 设置研发商自定义的订单号
	 * @param customTradeNum
	 */
	public void setCustomTradeNum(String customTradeNum) {
		this.customTradeNum = customTradeNum;
	}
	/**
	 * 设置汇率
	 * @param exchangeRate   参数格式为 100元宝=1元   汇率participate字段值为100
	 */
	public void setExchangeRate(String exchangeRate) {
		// Example: with "100" here and an amount of "6", WebActivity computes (int)(100 × 6) = 600
		// before appending the money unit.
		this.exchangeRate = exchangeRate;
	}
	/**
	 * 设置商品数量
	 * @param goodsNum
	 */
	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	/**
	 * 设置手机号
	 * @param mobile
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setModel(String model) {
		this.model = model;
	}
	/**
	 * 设置金额
	 * @param moneyAmount
	 */
	public void setMoneyAmount(String moneyAmount) {
		// Stored as given; a comma or a currency sign would make a later Float.parseFloat fail.
		this.moneyAmount = moneyAmount;
	}
	/**
	 * 设置角色昵称
	 * @param nickName
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	/**
	 * 设置通知Uri 支付成功游戏服务器接收通知地址
	 * @param notifyUri
	 */
	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}
	
	/**
	 * Stores the orderID parameter into the orderId field.
	 */
	public void setOrderId(String orderID) {
		this.orderId = orderID;
	}

	/**
	 * 设置原价
	 * @param orignMoneyAmount
	 */
	public void setOrignMoneyAmount(String orignMoneyAmount) {
		this.orignMoneyAmount = orignMoneyAmount;
	}
	/**
	 * 设置用户账号
	 * @param platUid
	 */
	public void setPlatUid(String platUid) {
		this.platUid = platUid;
	}
	/**
	 * 设置商品ID
	 * @param productId
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	/**
	 * 设置商品名称
	 * @param productName
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * 设置用户Ticket
	 * @param ticket
	 */
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

}
