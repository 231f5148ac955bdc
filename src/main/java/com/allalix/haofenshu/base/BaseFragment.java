/*
 * Fragment base class that lazily creates one LoadingDialog on its host activity and reuses it
 * until it is dismissed. It hands each destroyed fragment to App.getRefWatcher() for watching.
 */
package com.allalix.haofenshu.base;

import android.support.v4.app.Fragment;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    public void showLoadingDialog(String msg) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.showMessage(msg);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissProgress();
            loadingDialog = null;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Watching starts only after super.onDestroy has run.
        App.getRefWatcher().watch(this);
    }
}
