package com.zalmelio.zmkm.model;

/**
 * 图片验证码: img 为 Base64 图片, verify 为验证码编号
 */
public class CodeImg {
    private String img;
    private String verify;

    public String getImg() {
        return img;
    }

    public String getVerify() {
        return verify;
    }
}
