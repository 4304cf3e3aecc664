package com.minezo.tiantiannvshenapollo;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
