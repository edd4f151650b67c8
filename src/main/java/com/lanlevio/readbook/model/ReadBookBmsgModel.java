/*
 * Empty model for its contract; it adds no members to BaseModel.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.ReadBookBmsgContract;

public class ReadBookBmsgModel extends BaseModel implements ReadBookBmsgContract.Model {


}
