/*
 * Nested read-only model of the personal-center response: top-level service entries, a score
 * block, two URL strings and a list of sections, each section holding its own entry list. None of
 * the classes has setters or constructors, so every field stays null or 0 unless filled
 * reflectively. PersonalAreaVosBean gets all of PersonalServiceVosBean's fields by inheritance, so
 * a section item has the same title, logo, jump and login-flag getters.
 */
package com.welrazo.jiasu.mvp.model.entity.minecenter;

import java.util.List;

/**
 * 个人中心数据
 */
public class MineCenterBean {
    private List<PersonalServiceVosBean> personalServiceVos;
    private PersonalScoreInfoVoBean personalScoreInfoVo;
    private String signUrl;
    private String transferUrl;
    private List<PersonalFreeVosBean> personalFreeVos;

    public List<PersonalServiceVosBean> getPersonalServiceVos() {
        return personalServiceVos;
    }

    public PersonalScoreInfoVoBean getPersonalScoreInfoVo() {
        return personalScoreInfoVo;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public String getTransferUrl() {
        return transferUrl;
    }

    public List<PersonalFreeVosBean> getPersonalFreeVos() {
        return personalFreeVos;
    }

    /**
     * The scores are ints that default to 0. canWithDraw is a string rather than a boolean, so
     * callers must compare its text.
     */
    public static class PersonalScoreInfoVoBean {
        private String missionUrl;
        private int todayScore;
        private int remainScore;
        private String canWithDraw;

        public String getMissionUrl() {
            return missionUrl;
        }

        public int getTodayScore() {
            return todayScore;
        }

        public int getRemainScore() {
            return remainScore;
        }

        public String getCanWithDraw() {
            return canWithDraw;
        }
    }

    public static class PersonalServiceVosBean {
        private String title;
        private String logo;
        /**
         * jumpType and loginFlag are plain strings, not enums; whatever value arrives is kept as
         * it is.
         */
        private String jumpType;
        private String jumpUrl;
        private String loginFlag;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLoginFlag() {
            return loginFlag;
        }
    }

    public static class PersonalFreeVosBean {
        /**
         * layoutType is raw text, and the entry list may be null when the source leaves it out.
         */
        private String layoutType;
        private List<PersonalAreaVosBean> personalAreaVos;

        public String getLayoutType() {
            return layoutType;
        }

        public List<PersonalAreaVosBean> getPersonalAreaVos() {
            return personalAreaVos;
        }

        /** 活动专区的一项，字段与 PersonalServiceVosBean 相同 */
        public static class PersonalAreaVosBean extends PersonalServiceVosBean {
        }
    }
}
