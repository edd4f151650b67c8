/*
 * Carries an int type and two strings, commendRealName and commendIdNumber, with no checks or
 * formatting of their content.
 */
package com.lanlevio.readbook.bean;

public class RealNameAuthBean {
    public int type;
    public String commendRealName;
    public String commendIdNumber;
}
