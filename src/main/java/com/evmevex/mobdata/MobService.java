/*
 * Static entry point that forwards init and the login, pay and role reports to the ReportManager
 * singleton, fetching it lazily on first use. Call init first, because the manager needs its
 * context and the server switch before it sends any report. Each method catches Exception and only
 * prints the stack trace, so a failure inside reporting does not propagate to the calling app.
 */
package com.evmevex.mobdata;

import android.content.Context;

import com.evmevex.mobdata.bean.LogConfig;
import com.evmevex.mobdata.bean.PayData;
import com.evmevex.mobdata.bean.RoleData;
import com.evmevex.mobdata.core.ReportManager;

public class MobService {

    /**
     * Shared by all four methods, and each fills it when null, so any of them may be the first
     * call.
     */
    private static ReportManager manager;
    
    public static void init(Context context , LogConfig logConfig){
        try {
            if(manager == null){
                manager = ReportManager.getInstance();
            }
            manager.init(context, logConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    public static void loginReport(String userId){
        try {
            if(manager == null){
                manager = ReportManager.getInstance();
            }
            manager.loginReport(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void payReport(PayData payData){
        try {
            if(manager == null){
                manager = ReportManager.getInstance();
            }
            manager.payReport(payData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void roleReport(RoleData roleData){
        try {
            if(manager == null){
                manager = ReportManager.getInstance();
            }
            manager.roleReport(roleData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
