/*
 * Adds no members of its own and only ties BaseModel to MyFinanceContract.Model.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.MyFinanceContract;

public class MyFinanceModel extends BaseModel implements MyFinanceContract.Model {
}
