/*
 * Base for screens that load data over the network: onCreateView wraps getLayoutId's layout in a
 * FrameLayout with a hidden state view over it, binds views with ButterKnife, then calls
 * initViewData. Requests made with the fragment as NetListener end with the base callbacks closing
 * the waiting dialog, and isListening stops delivery once the view is gone. onDestroyView calls
 * onRelease, which closes the dialog and unregisters from EventBus if registered.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import butterknife.*;

import com.callerix.cloudclassroom_gxygwypx.R;
import com.callerix.cloudclassroom_gxygwypx.util.net.*;

import org.greenrobot.eventbus.EventBus;

/** getLayoutId() under a state view, shown when empty or failed; a tap on it calls loadData(). */
public abstract class BaseFragment extends Fragment implements NetCallbacks.NetListener {

    /**
     * Nullable, so layouts without a title bar still bind; check for null before use.
     */
    @Nullable
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @Nullable
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Nullable
    @BindView(R.id.iv_right)
    ImageView ivRight;
    protected Context context;
    /**
     * Built in onCreateView before initViewData runs, so loading code there can read the endpoint
     * URLs.
     */
    public UrlBuilder interfaceUrls;
    private TextView stateView;
    private ProgressDialog waitingDialog;

    public abstract int getLayoutId();

    public abstract void initViewData();

    public abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        interfaceUrls = new UrlBuilder(context);
        // The state view is added after the content, so it draws on top and hides the page while
        // visible.
        FrameLayout root = new FrameLayout(context);
        inflater.inflate(getLayoutId(), root);
        stateView = new TextView(context);
        stateView.setId(R.id.state_view);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(Color.WHITE);
        stateView.setOnClickListener(v -> loadData());
        root.addView(stateView);
        showContentView();
        // Binding runs after the state view exists and before initViewData, which can rely on the
        // bound views.
        ButterKnife.bind(this, root);
        initViewData();
        return root;
    }

    @Override
    public boolean isListening() {
        // getView is null after onDestroyView, so late answers never reach released views.
        return getView() != null;
    }

    public void showContentView() {
        stateView.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        showErrorView(getString(R.string.empty_view));
    }

    public void showErrorView(String error) {
        stateView.setText(error);
        stateView.setVisibility(View.VISIBLE);
    }

    public void showWaitingDialog() {
        // Cancelable and indeterminate; the field holds only the latest dialog, which is the one
        // dismissWaitingDialog closes.
        waitingDialog = ProgressDialog.show(context, null, getString(R.string.waiting), true, true);
    }

    @Override
    public void onNetSuccess(NetCallbacks.NetSuccess netSuccess) {
        dismissWaitingDialog();
    }

    @Override
    public void onNetError(NetCallbacks.NetError netError) {
        dismissWaitingDialog();
    }

    private void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onRelease();
    }

    public void onRelease() {
        dismissWaitingDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
