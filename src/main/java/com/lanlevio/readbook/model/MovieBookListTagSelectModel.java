/*
 * Adds no members of its own and only ties BaseModel to MovieBookListTagSelectContract.Model.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.MovieBookListTagSelectContract;

public class MovieBookListTagSelectModel extends BaseModel implements MovieBookListTagSelectContract.Model {
}
