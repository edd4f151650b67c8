/*
 * Hosts a two-level category browser in one container. initFragment places the top-level list
 * once, and switchFragment stacks a detail fragment for a chosen category over it, hiding the
 * calling fragment and recording the step on the back stack. The title bar's left button and the
 * back key both reset the default title when leaving a detail level.
 */
package com.lanlevio.readbook.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.core.Config;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.base.MVPBaseActivity;
import com.lanlevio.readbook.contract.CategoryBigContract;
import com.lanlevio.readbook.presenter.CategoryBigPresenterImpl;
import com.lanlevio.readbook.ui.fragment.CategroyBigDetailFragment;
import com.lanlevio.readbook.ui.fragment.CategroyBigFragment;
import com.core.base.IView;
import com.umeng.analytics.MobclickAgent;

public class CategroyChoicenessActivity extends MVPBaseActivity implements IView {

    @BindView(R.id.rl_stub)
    RelativeLayout rlStub;
    /**
     * Assigned in init and released in onDestroy, so init must have run before the activity is
     * destroyed.
     */
    Unbinder bind;

    @Override
    protected int layoutContentId() {
        return R.layout.activity_categroy_choiceness;
    }

    @Override
    protected void handleTitleBarEvent(int eventCode, View view) {
        if (eventCode == Config.LEFT) {
            // A count of 1 means one detail fragment sits over the list, so the title is restored
            // and that entry is popped; with 0 or any other count the activity finishes.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count == 1) {
                tvTite.setText("分类");
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        bind = ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        // After a recreation the fragment manager restores the existing fragment into rl_stub, and
        // adding another here would stack a duplicate list.
        if (getSupportFragmentManager().findFragmentById(R.id.rl_stub) != null) {
            return;
        }
        CategroyBigFragment categroyBigFragment = new CategroyBigFragment();
        // commitAllowingStateLoss lets the commit proceed even after state has been saved,
        // accepting that the change may not survive a later restore.
        getSupportFragmentManager().beginTransaction().add(R.id.rl_stub, categroyBigFragment).show(categroyBigFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected CategoryBigContract.Presenter createPresenter() {
        return new CategoryBigPresenterImpl();
    }

    public void switchFragment(String categroyId, String gender, Fragment frome, String categroyName) {
        CategroyBigDetailFragment fragment = new CategroyBigDetailFragment(categroyId, gender);
        setTitle(categroyName);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Because of addToBackStack, a later popBackStack undoes both the add and the hide,
        // bringing the list fragment back into view.
        beginTransaction.addToBackStack(null).add(R.id.rl_stub, fragment).show(fragment).hide(frome)
                .commitAllowingStateLoss();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: this call in onResume matches the one in onPause
        // below.
        MobclickAgent.onResume(this);
        setTitleBarVisiable(true);
        setTitle("分类");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a title whose text has exactly four characters is reset to the default;
            // super.onKeyDown then does the normal back handling, which pops the back stack.
            if (tvTite.getText().toString() != null && tvTite.getText().toString().length() == 4) {
                tvTite.setText("分类");
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
