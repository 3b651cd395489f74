/*
 * Holds one shared session id in an eagerly built singleton; login success sets it and VIP
 * requests read it.
 */
package com.prirotor.nsdk.uc.v7_3_4_2;

public class AccountInfo {
    
    private final static AccountInfo sInstance  = new AccountInfo();
    
    public final static AccountInfo instance() {return sInstance;}
    
    private String sid;
    
    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return this.sid;
    }
}
