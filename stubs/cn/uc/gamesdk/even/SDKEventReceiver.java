/*
 * Part of the stand-in for the UC game SDK (cn.uc.gamesdk), which no registry serves; see UCGameSdk.
 */
package cn.uc.gamesdk.even;

/**
 * The game's receiver of SDK events: its private methods marked @Subscribe get them.
 */
public abstract class SDKEventReceiver {
}
