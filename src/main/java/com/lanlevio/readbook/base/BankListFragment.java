package com.lanlevio.readbook.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
public class BankListFragment extends DialogFragment {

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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(params);
        return inflater.inflate(R.layout.fragment_bank_list, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> names = new ArrayList<>();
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
                if (mOnBankSelectListener != null) {
                    mOnBankSelectListener.bankSelectListener(position);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        int h = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * getScreenHeightPercent());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        getDialog().setCanceledOnTouchOutside(true);
    }

    protected float getScreenHeightPercent() {
        return 0.5f;
    }
}
