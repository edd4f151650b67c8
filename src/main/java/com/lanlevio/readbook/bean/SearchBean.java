/*
 * Holds one search result: a type name, a string type id and an int isBook flag.
 */
package com.lanlevio.readbook.bean;

public class SearchBean {
    public String typeName;
    public String typeId;
    public int isBook; //是否是作品
}
