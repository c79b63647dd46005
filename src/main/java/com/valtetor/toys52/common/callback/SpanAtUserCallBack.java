/*
 * Callback fired when a mentioned user inside styled text is tapped.
 */
package com.valtetor.toys52.common.callback;

import com.valtetor.toys52.bean.responsebean.UserInfoResponseBean;

public interface SpanAtUserCallBack {
    void onUserClick(UserInfoResponseBean userInfoResponseBean);

}
