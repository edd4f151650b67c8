/*
 * Implements the notice presenter contract with an empty body and no base class.
 */
package com.lanlevio.readbook.presenter;

import com.lanlevio.readbook.contract.AuhtorAreaNoticeContract;

public class AuhtorAreaNoticePresenter implements AuhtorAreaNoticeContract.Presenter{
}
