/*
 * Keeps the channel chosen at start-up in static state and forwards URL lookups to its
 * ChannelPath. selectChannel must run first, or urlSet is null and every getter throws
 * NullPointerException.
 */
package com.syvevan.channel;

public class ChannelUrl {

  private static int channelId = 0;

  private static ChannelPath urlSet;

  public static String getLoginUrl() {

    return urlSet.getLoginUrl();
  }
  
  public static void selectChannel(int channel_id) {
    channelId = channel_id;
    // Ids 100 and 101 and any id not listed select dj_url; for example 999 selects dj_url and 105
    // selects hw_url.
    if (100 == channelId)
      urlSet = ChannelPath.dj_url;
    else if (102 == channelId)
      urlSet = ChannelPath.nd91_url;
    else if (103 == channelId)
      urlSet = ChannelPath.qihoo360_url;
    else if (101 == channelId)
      urlSet = ChannelPath.dj_url;
    else if (104 == channelId)
      urlSet = ChannelPath.mz_url;
    else if (105 == channelId)
      urlSet = ChannelPath.hw_url;
    else if (106 == channelId)
      urlSet = ChannelPath.lx_url;
    else if (108 == channelId)
      urlSet = ChannelPath.bd_url;
    else if (107 == channelId)
      urlSet = ChannelPath.op_url;
    else
      urlSet = ChannelPath.dj_url;
  }
  
  public static String getPayUrl() {
    return urlSet.getPayUrl();
  }

  public static String getCallbackUrl() {
    return urlSet.getCallbackUrl();
  }


}
