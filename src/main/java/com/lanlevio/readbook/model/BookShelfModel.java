package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.BookShelfContract;

/**
 * Has no members of its own. The shelf request (getBookShelfData) is BookShelfItemModel's, which
 * also brings the common signature and CHECK_CODE setup from BaseModel.
 */
public class BookShelfModel extends BookShelfItemModel implements BookShelfContract.Model {

}
