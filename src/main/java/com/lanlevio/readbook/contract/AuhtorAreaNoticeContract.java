/*
 * Three empty interfaces, View, Presenter and Model, that extend no base types.
 */
package com.lanlevio.readbook.contract;

public interface AuhtorAreaNoticeContract {
    interface View {

    }

    interface Presenter {

    }

    interface Model {

    }
}
