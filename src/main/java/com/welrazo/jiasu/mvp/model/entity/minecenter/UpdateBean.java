/*
 * Read-only app-info wrapper whose only content is a version block: a version string, a
 * force-update flag, content text and a pwcixo string. When a value is missing, forceUp defaults
 * to false and the others to null.
 */
package com.welrazo.jiasu.mvp.model.entity.minecenter;

/**
 * 应用信息：版本与配置
 */
public class UpdateBean {
    private VersionInfoVoBean versionInfoVo;

    public VersionInfoVoBean getVersionInfoVo() {
        return versionInfoVo;
    }

    public static class VersionInfoVoBean {
        private String version;
        private boolean forceUp;
        private String content;
        private String pwcixo;

        public String getVersion() {
            return version;
        }

        public boolean isForceUp() {
            return forceUp;
        }

        public String getContent() {
            return content;
        }

        public String getPwcixo() {
            return pwcixo;
        }
    }
}
