/*
 * Holds text fields plus bankName, a list of BankNameBean entries that is separate from the single
 * String bankNames.
 */
package com.lanlevio.readbook.bean;

import java.util.List;

public class ApplySignBean {

    public String code;
    public String securityNumber;
    public String realName;
    public String bankNames;
    public String bankBranchName;
    public String bankCardNo;

    public List<BankNameBean> bankName;

}
