/*
 * String codes for login state, 100 not logged in, 200 success.
 */
package com.dc.smalllivinghall.constant;

public class LoginState {
    public static final String NO_LOGIN = "100";
    public static final String LOGIN_SUCCESS = "200";
}
