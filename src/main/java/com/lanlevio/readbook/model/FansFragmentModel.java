/*
 * Declares a model with no members of its own beyond what BaseModel provides.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.FansFragmentContract;

public class FansFragmentModel extends BaseModel implements FansFragmentContract.Model {
}
