/*
 * Holds display text, a link and an app version string alongside int counters and int-coded flags
 * such as isNewYear and isCompel.
 */
package com.lanlevio.readbook.bean;

public class SplashBean {
   public String description;
    public int num;
    public String urlLink;
    public int numOur;
    public String title;
    public int isNewYear;
    public int isCompel;
    public String appVersion;
}
