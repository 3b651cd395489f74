/*
 * Part of the stand-in for the UC game SDK (cn.uc.gamesdk), which no registry serves; see UCGameSdk.
 */
package cn.uc.gamesdk.open;

/**
 * The order that a pay event is about.
 */
public class OrderInfo {
}
