/*
 * Pairs a code name with a code value; ApplySignBean.bankName holds a list of these.
 */
package com.lanlevio.readbook.bean;

public class BankNameBean {

    public String codeName;
    public String codeValue;
}
