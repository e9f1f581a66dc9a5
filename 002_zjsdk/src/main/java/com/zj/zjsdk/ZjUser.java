/*
 * Plain holder of a page user's data, filled through its constructors and public fields.
 */
package com.zj.zjsdk;

/**
 * 游戏和 H5 页面的用户：账号、昵称、头像、积分，以及页面参数里的扩展字段、设备ID和平台类型
 */
public class ZjUser {
    public String userID;
    public String userName;
    public String userAvatar;
    public int userIntegral;
    public String ext;
    public String deviceid;
    public int ptype;

    public ZjUser(String userID, String userName, String userAvatar, int userIntegral) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userIntegral = userIntegral;
    }

    public ZjUser(String userID, String userName, String userAvatar, int userIntegral, String deviceid) {
        // Delegates to the four-argument constructor; ext and ptype keep their defaults of null
        // and 0 in both constructors.
        this(userID, userName, userAvatar, userIntegral);
        this.deviceid = deviceid;
    }
}
