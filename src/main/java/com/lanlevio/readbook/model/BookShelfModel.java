package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.BookShelfContract;

/**
 * Has no members of its own. It inherits the common signature and CHECK_CODE setup from BaseModel.
 */
public class BookShelfModel extends BaseModel implements BookShelfContract.Model {

}
