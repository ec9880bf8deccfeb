// Stand-in for UMeng share (com.umeng.socialize.bean.SHARE_MEDIA), written from the app's callers
// (activity/AbstractActivity, activity/BaseLoginActivity, ui/ShareDialog, webapp/ZMWebView).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
