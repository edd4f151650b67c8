/*
 * Adds nothing: only gets BaseModel's signature and CHECK_CODE setup.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.BookMarkContract;

public class BookMarkModel extends BaseModel implements BookMarkContract.Model {

}
