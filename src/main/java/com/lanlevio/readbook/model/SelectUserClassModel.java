/*
 * An empty model whose only behaviour is what BaseModel supplies.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.SelectUserClassContract;

public class SelectUserClassModel extends BaseModel implements SelectUserClassContract.Model {
}
