/*
 * Empty model for its contract, adding nothing to BaseModel.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.RewardContract;

public class RewardModel extends BaseModel implements RewardContract.Model {
}
