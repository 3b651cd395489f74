/*
 * Part of the stand-in for the UC game SDK (cn.uc.gamesdk), which no registry serves; see UCGameSdk.
 */
package cn.uc.gamesdk.open;

public class GameParamInfo {
    int gameId;
    int cpId;
    int serverId;
    boolean enablePayHistory;
    boolean enableUserChange;
    UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setEnablePayHistory(boolean enablePayHistory) {
        this.enablePayHistory = enablePayHistory;
    }

    public void setEnableUserChange(boolean enableUserChange) {
        this.enableUserChange = enableUserChange;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}
