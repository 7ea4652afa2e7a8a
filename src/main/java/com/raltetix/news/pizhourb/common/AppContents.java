/*
 * Holds the one current UserInfo in a static field for the whole process; LoginActivity replaces
 * it after a successful sign-in.
 */
package com.raltetix.news.pizhourb.common;

import com.raltetix.news.pizhourb.data.UserInfo;

public class AppContents {

    // The signed-in user. It is never null: until LoginActivity signs in it carries no session id.
    private static UserInfo sUserInfo = new UserInfo();

    public static UserInfo getUserInfo() {
        return sUserInfo;
    }

    public static void setUserInfo(UserInfo _userInfo) {
        sUserInfo = _userInfo;
    }
}
