/*
 * One vote record: string name, amount, creation time, type and isVote flag, plus a long timer.
 */
package com.lanlevio.readbook.bean;

public class VoteBean {

    public String voteName;
    public String amount;
    public String createTime;
    public String typeName;
    public String isVote;
    public long timer;
}
