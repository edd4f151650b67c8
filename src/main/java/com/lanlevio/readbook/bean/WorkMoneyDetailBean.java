/*
 * Holds a per-book money breakdown. Most amounts are ints, but quanqinAmount and total are
 * doubles, so mixed sums become double; for example, an onTheShelf of 3 plus a quanqinAmount of
 * 1.5 gives 4.5.
 */
package com.lanlevio.readbook.bean;

public class WorkMoneyDetailBean {

    public int bookId;
    public String bookName;
    public int onTheShelf;
    public int contract;
    public int end;
    public int preTaxAmount;
    public int rewardAmount;
    public int dingyueAmount;
    public int freezeQuanqinAmount;
    public int tripartiteAmount;
    public double quanqinAmount;
    public double total;
}
