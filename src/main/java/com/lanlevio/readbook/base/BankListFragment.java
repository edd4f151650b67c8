/*
 * The rows are built from mBankList only when the sheet's view is created, so setBankList must be
 * called before the sheet is shown; a later call changes nothing on screen. Each bank's codeName
 * goes into a string list shown by an ArrayAdapter. Because rows are added in mBankList order, a
 * tapped row's position indexes the caller's own list directly.
 */
package com.lanlevio.readbook.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlevio.readbook.R;
import com.lanlevio.readbook.bean.BankNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the banks (each BankNameBean's codeName) from the bank list request. A tap
 * reports the bank's position in the list given to setBankList, then the sheet closes.
 */
public class BankListFragment extends BottomSheetFragment {

    public interface OnBankSelectListener {
        void bankSelectListener(int position);
    }

    private List<BankNameBean> mBankList;
    private OnBankSelectListener mOnBankSelectListener;

    public void setBankList(List<BankNameBean> bankList) {
        mBankList = bankList;
    }

    public void setOnBankSelectListener(OnBankSelectListener onBankSelectListener) {
        mOnBankSelectListener = onBankSelectListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> names = new ArrayList<>();
        // A null list gives an empty sheet rather than a crash.
        if (mBankList != null) {
            for (BankNameBean bankNameBean : mBankList) {
                names.add(bankNameBean.codeName);
            }
        }
        ListView listView = view.findViewById(R.id.bankListView);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_bank_list, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap only closes the sheet.
                if (mOnBankSelectListener != null) {
                    mOnBankSelectListener.bankSelectListener(position);
                }
                dismiss();
            }
        });
    }

    @Override
    protected float getScreenHeightPercent() {
        // Half the screen: on a 1920 px tall display, BottomSheetFragment makes the sheet 960 px.
        return 0.5f;
    }
}
