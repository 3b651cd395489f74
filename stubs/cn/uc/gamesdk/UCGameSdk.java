/*
 * Stand-in for the UC game SDK (cn.uc.gamesdk), which no registry serves and which signs players in
 * and bills them through UC's servers: the members the UC adapter calls, plain. Events reach the
 * registered receivers' @Subscribe methods at once, on the caller's thread. Tests read what reached
 * it from its public fields and send the events of UC's own screens with sendEvent.
 */
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {

    private static final String[] ROLE_KEYS = {"roleId", "roleName", "roleLevel", "zoneId", "zoneName"};
    private static UCGameSdk sdk = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private boolean inited;
    /** Set only by a test's own call: pay then creates the order instead of the player leaving it. */
    public boolean createsOrders;
    public SDKParams initParams;
    public SDKParams payParams;
    public SDKParams role;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    /** For tests: a new SDK, as at the start of the process. */
    public static void reset() {
        sdk = new UCGameSdk();
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
        initParams = params;
        inited = true;
        sendEvent(1, null);
    }

    public void login(Activity activity, String info) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        // The sid sent with this event is a fresh random UUID, no sign-in screen is shown and info
        // is ignored. In UC's own SDK, the sid comes from UC's servers once the player signs in.
        sendEvent(4, UUID.randomUUID().toString());
    }

    public void exit(Activity activity, String info) {
        sendEvent(15, null);
    }

    public void pay(Activity activity, SDKParams params) {
        payParams = params;
        sendEvent(createsOrders ? 7 : 8, new OrderInfo());
    }

    public void submitRoleData(Activity activity, SDKParams data) throws AliNotInitException, AliLackActivityException {
        checkReady(activity);
        for (String key : ROLE_KEYS) {
            if (data.get(key) == null) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
        role = data;
    }

    private void checkReady(Activity activity) throws AliNotInitException, AliLackActivityException {
        if (!inited) {
            throw new AliNotInitException("not inited");
        }
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
    }

    /** Hands an event, with its argument where a method takes one, to every receiver. */
    public void sendEvent(int event, Object arg) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    if (method.getParameterCount() == 0) {
                        method.invoke(receiver);
                    } else {
                        method.invoke(receiver, arg);
                    }
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
