/*
 * Carries the settings a game gives the reporting side at start: debug mode, game and channel
 * identity, back-end address and SDK version. It is a plain bean with no checks or defaults, so
 * every string is null and debug is false until set; MobServiceTest builds a fresh one for each
 * init.
 */
package com.evmevex.mobdata.bean;

public class LogConfig {

    private boolean debug;
    private String gameId;
    private String channel;
    private String channelId;
    private String serverUrl;
    private String sdkVersion;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
