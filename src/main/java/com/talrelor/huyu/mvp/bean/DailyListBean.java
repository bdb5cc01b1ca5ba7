/*
 * Wraps the day's task list. Each task has an int id, a type and a title as text, a reward string
 * and an int status code, all read through getters only.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * The day's tasks. status: 0 not done, 1 done and not claimed, 2 claimed.
 */
public class DailyListBean {
    private List<TasksBean> tasks;

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public static class TasksBean {
        /**
         * Claiming goes through DailyPresenter.getDailyMoney, which takes its id as a string, so
         * this int has to be turned into text there.
         */
        private int id;
        private String type;
        private String title;
        private String money;
        private int status;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
