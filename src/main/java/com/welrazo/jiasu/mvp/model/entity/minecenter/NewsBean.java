/*
 * Read-only news list nested three levels deep: a data wrapper, a list of item groups, and a list
 * of news items inside each group. To reach an item, call
 * getData().getItemGroups().get(i).getItemsGroup().get(j); any level may be null, so check each
 * step.
 */
package com.welrazo.jiasu.mvp.model.entity.minecenter;

import java.util.List;

/**
 * 资讯列表
 */
public class NewsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemGroupsBean> itemGroups;

        public List<ItemGroupsBean> getItemGroups() {
            return itemGroups;
        }

        public static class ItemGroupsBean {
            private List<ItemsGroupBean> itemsGroup;

            public List<ItemsGroupBean> getItemsGroup() {
                return itemsGroup;
            }

            /**
             * date 格式为 yyyy-MM-dd HH:mm:ss
             */
            public static class ItemsGroupBean {
                private String url;
                private String date;
                private String topic;
                private String source;
                /**
                 * imgArr may be null or empty, so an item layout must not assume it has an image.
                 * date stays a string, and parsing it is left to callers.
                 */
                private List<String> imgArr;

                public String getUrl() {
                    return url;
                }

                public String getDate() {
                    return date;
                }

                public String getTopic() {
                    return topic;
                }

                public String getSource() {
                    return source;
                }

                public List<String> getImgArr() {
                    return imgArr;
                }
            }
        }
    }
}
