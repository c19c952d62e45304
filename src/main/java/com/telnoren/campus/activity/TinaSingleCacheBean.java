package com.telnoren.campus.activity;

/**
 * The /task/findTaskDetailByTaskId answer as the task detail screen reads it (times in seconds).
 */
public class TinaSingleCacheBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int taskId;
        private String userAvatar;
        private double amount;
        private String nickname;
        private String title;
        private String content;
        private int num;
        private int succeedNum;
        private boolean hosted;
        private String cityName;
        private int worksNum;
        private WorksInfoBean worksInfo;
        private Long createTime;
        private Long endTime;

        public int getTaskId() {
            return taskId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public double getAmount() {
            return amount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getNum() {
            return num;
        }

        public int getSucceedNum() {
            return succeedNum;
        }

        public boolean isHosted() {
            return hosted;
        }

        public String getCityName() {
            return cityName;
        }

        public int getWorksNum() {
            return worksNum;
        }

        public WorksInfoBean getWorksInfo() {
            return worksInfo;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        /** The winning (or first) work: its author and its files, comma-separated keys. */
        public static class WorksInfoBean {
            private int issuccess;
            private String abilityLvName;
            private String nickname;
            private String userAvatar;
            private String content;
            private String createymd;
            private String files;

            public int getIssuccess() {
                return issuccess;
            }

            public String getAbilityLvName() {
                return abilityLvName;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreateymd() {
                return createymd;
            }

            public String getFiles() {
                return files;
            }
        }
    }
}
