/*
 * Adds no members of its own and only ties BaseModel to MoneyConsumeContract.Model.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.MoneyConsumeContract;

public class MoneyConsumeModel extends BaseModel implements MoneyConsumeContract.Model {
}
