package com.velnelor;

/**
 * The game's role data, parsed with Gson from the JSON the game passes to
 * MTAProxy.SetUserExtraData. Field names are the JSON keys.
 */
public class UserExtraData {
    private int serverID;
    private long moneyNum;
    private String roleLevel;
    private String roleID;
    private String roleName;
    private String vip;
    private String partyName;

    public int getServerID() {
        return serverID;
    }

    public long getMoneyNum() {
        return moneyNum;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getVip() {
        return vip;
    }

    public String getPartyName() {
        return partyName;
    }
}
