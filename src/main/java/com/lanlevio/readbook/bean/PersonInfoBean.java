/*
 * Holds one profile with int sex and customerId fields and two String lists that stay null until
 * assigned.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class PersonInfoBean {

    public String nikeName;
    public String commendAutograph;
    public String imgAddr;
    public int sex;
    public int customerId;
    public List<String> userImgsList;

    public String commendEducation;
    public List<String> xueliList;
    public String commendBirthday;

}
