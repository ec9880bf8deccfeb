/*
 * Wraps one home module configuration string, described as its title.
 */
package com.zalmelio.zmkm.model;

/**
 * 首页模块配置(标题)
 */
public class ModuleConfigModel {
    private String config;

    public String getConfig() {
        return config;
    }
}
