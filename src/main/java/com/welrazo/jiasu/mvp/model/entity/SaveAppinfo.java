/*
 * Mutable three-string record with plain getters and setters; every field starts null and no
 * setter checks its argument, so an empty package name or a path to a missing file is stored as
 * given.
 */
package com.welrazo.jiasu.mvp.model.entity;

/**
 * 缓存的已安装应用：名称、包名、图标文件
 */
public class SaveAppinfo {
    private String name;
    private String packagename;
    private String filepath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
