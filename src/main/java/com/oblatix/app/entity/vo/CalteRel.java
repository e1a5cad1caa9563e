/*
 * A Space that also lists its users and decides, from their userType codes, whether the user whose
 * id is in AppHelper.userId manages it.
 */
package com.oblatix.app.entity.vo;

import android.text.TextUtils;

import androidx.appcompat.widget.g_2;

import java.util.List;

import app.util.shape.AppHelper;

public class CalteRel extends Space {
    public static final String USER_TYPE_HOME_MANAGER = "0";
    public static final String USER_TYPE_HOME_MEMBER = "1";

    public List<UserInfo> userDtoList;

    /**
     * Any value other than "0", including null or an unknown code, gets the member label.
     */
    public static String getUserType(String userType) {
        return TextUtils.equals(userType, USER_TYPE_HOME_MANAGER) ? "户主" : "成员";
    }

    /**
     * Returns false when g_2.v reports true for the list; otherwise the first entry whose id
     * equals AppHelper.userId decides, and a user absent from the list is not a manager.
     */
    public boolean isManager() {
        if (g_2.v(userDtoList)) {
            return false;
        }

        long userId = AppHelper.userId;
        for (UserInfo user : userDtoList) {
            if (userId == user.id) {
                return TextUtils.equals(user.userType, USER_TYPE_HOME_MANAGER);
            }
        }

        return false;
    }
}
