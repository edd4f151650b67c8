/*
 * Holds a name, a type and an image string, with no logic.
 */
package com.lanlevio.readbook.bean;

public class IconBean {

    public String name;
    public String type;
    public String image;

}
