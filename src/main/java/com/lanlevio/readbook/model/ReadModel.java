/*
 * Empty model implementing its contract; unlike the other models here it does not extend
 * BaseModel.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.ReadContract;

public class ReadModel implements ReadContract.Model {
}
