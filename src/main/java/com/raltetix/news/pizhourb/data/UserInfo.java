/*
 * Holds only the session id. AppContents starts with an empty one, so getSessionId is null until
 * sign-in.
 */
package com.raltetix.news.pizhourb.data;

/**
 * The user that the sign-in reply names; the reply's SessionId is set only for a user who signed in.
 */
public class UserInfo {

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
