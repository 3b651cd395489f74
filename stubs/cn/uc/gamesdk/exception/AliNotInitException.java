/*
 * Part of the stand-in for the UC game SDK (cn.uc.gamesdk), which no registry serves; see UCGameSdk.
 */
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
