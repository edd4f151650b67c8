/*
 * An empty model that only inherits BaseModel to satisfy AboutUsContract.Model.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.AboutUsContract;

public class AboutUsModel extends BaseModel implements AboutUsContract.Model {
}
