/*
 * Checked exception signalling that no user info is stored in Hawk.
 */
package com.dorleren.baseandroiddevlibrary.user;

public class UserException extends Exception {

    public UserException(){
        super("用户信息为空,请尝试重新登录");
    }
}
