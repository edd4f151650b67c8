/*
 * An empty model for AuhtorAreaNoticeContract.Model; unlike the other models here, it does not
 * extend BaseModel.
 */
package com.lanlevio.readbook.model;

import com.lanlevio.readbook.contract.AuhtorAreaNoticeContract;

public class AuhtorAreaNoticeModel implements AuhtorAreaNoticeContract.Model {

	public AuhtorAreaNoticeModel() {

	}
}
