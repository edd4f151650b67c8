/*
 * Holds one entry with a type id, a type name and an int isBook flag.
 */
package com.lanlevio.readbook.bean;

public class HotSearchBean {

    public String typeId;
    public String typeName;
    public int isBook;

}
