package com.syvevan.sdk;

public class HandleTag {
	public static final boolean SDK_SCENE_LANDSCAPE = true; //SDK支援横屏高度等参数显示
	public static final boolean SDK_SCENE_PORTRAIT = false; //SDK支援竖屏高度等参数显示
	/* 登录返回 */
	public static final int SDK_LOGIN_FAILE = 0; // 登录失败
	public static final int SDK_LOGIN_SUCCESS = 1; // 登录成功
	public static final int SDK_LOGIN_CANCLE = 2; // 取消登录
	public static final int SDK_LOGIN_OTHER_ERROR = -1; // 登录异常错误
	public static final int SDK_LOGIN_NET_ERROR = -2; // 登录时网络异常

	/* 切换用户返回 */
	public static final int SDK_CHANGE_SUCCESS = 1; // 切换用户成功
	public static final int SDK_CHANGE_FAILE = 2; // 切换用户失败
	public static final int SDK_CHANGE_CANCEL = 3; // 取消切换用户

	/* 支付返回 */
	public static final int SDK_PAY_FAILE = 0; // 支付失败
	public static final int SDK_PAY_SUCCESS = 1; // 支付成功
	public static final int SDK_PAY_CANCLE = 2; // 取消支付
	public static final int SDK_PAY_QUICK = 3; // 快速支付
	public static final int SDK_PAY_EXIT = 4; // 退出确定
	public static final int SDK_PAY_ERROR = 5; // 支付异常错误
	public static final int SDK_PAY_PAYING = 6;// 正在支付
}
