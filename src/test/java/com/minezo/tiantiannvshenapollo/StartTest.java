/*
 * Checks that main creates its handler and that init points the SDK at the server Game starts. It
 * also checks that a release SDK uses https when the baseUrl property is not set.
 */
package com.minezo.tiantiannvshenapollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvevan.channel.ApiUrl;
import com.syvevan.huanliu.HLSdk;
import com.syvevan.sdk.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void mainStartsAndInitPointsTheSdkAtTheStandInServer() throws Exception {
		Game game = new Game();
		assertNotNull(main.getHandler());
		game.send(3, null);
		assertEquals("1001", HLSdk.getInstance().getGameInfo().getAppId());
		assertEquals(Game.server().baseUrl(), ApiUrl.getBaseUrl());
	}

	@Test
	public void withoutTheSettingAReleaseSdkTalksHttps() {
		// Game sets this property, so it is cleared first to test URL selection without it.
		System.clearProperty("syvevan.baseUrl");
		ApiUrl.selectBaseUrl(false);
		assertTrue(ApiUrl.getBaseUrl(), ApiUrl.getBaseUrl().startsWith("https://"));
	}
}
