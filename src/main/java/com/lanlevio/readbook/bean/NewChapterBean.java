/*
 * Holds a chapter string and an int isSign flag that stays 0 until assigned.
 */
package com.lanlevio.readbook.bean;

public class NewChapterBean {

    public String chapter;
    public int isSign;
}
