/*
 * Adds no members of its own and only ties BaseModel to MyBookCommentContract.Model.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.MyBookCommentContract;

public class MyBookCommentModel extends BaseModel implements MyBookCommentContract.Model{
}
