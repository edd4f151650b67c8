/*
 * Splits tasks into a dayTask list and a oneTask list, and both element types carry the same seven
 * fields.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class TaskCenterBean {

    public List<DayTaskBean> dayTask;
    public List<OneTaskBean> oneTask;

    /**
     * DayTaskBean and OneTaskBean are identical in shape yet separate types. sts holds text beside
     * an int stsCode, and ids is a single string.
     */
    public static class DayTaskBean {

        public int type;
        public int ticket;
        public String name;
        public String desc;
        public String sts;
        public int stsCode;
        public String ids;
    }

    public static class OneTaskBean {

        public int type;
        public int ticket;
        public String name;
        public String desc;
        public String sts;
        public int stsCode ;
        public String ids;
    }
}
