/*
 * Shows the course category browser inside a tab by embedding the view of a CourseCategoryHelper
 * and forwarding network results to it. initViewData builds the title bar, creates the helper,
 * adds its content view, wires clicks on the right-hand list and issues the first request.
 * loadData reloads, and onRelease frees the helper and clears it. Clicking a category records the
 * pending search text, then opens a course list directly for single-course categories (type 1) or
 * opens CategoryChildObjectActivity with the category and the current left index.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySectionCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CategoryChildObjectActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.Helper.CourseCategoryHelper;
import com.callerix.cloudclassroom_gxygwypx.ui.VariedSearchActivity;
import com.callerix.cloudclassroom_gxygwypx.util.net.NetCallbacks;
import com.callerix.cloudclassroom_gxygwypx.util.SearchRecorder;
import com.callerix.cloudclassroom_gxygwypx.util.PlatformUtil;

public class CategoryObjectFragment extends BaseFragment {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Created in initViewData and set back to null in onRelease.
     */
    private CourseCategoryHelper categoryHelper;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initViewData() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitleBar.setText(R.string.tab_category);
        // The search icon is hidden when the platform disables search.
        ivRight.setVisibility(PlatformUtil.isSearchDisabled()?View.GONE:View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_search);
        categoryHelper = new CourseCategoryHelper(getContext(),this);
        flContent.addView(categoryHelper.getContentView());
        categoryHelper.getRightAdapter().setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter parent, View v, int position) {
                        // The search text is read and then cleared, so each click records it only
                        // once.
                        String searchText = categoryHelper.getSearchText();
                        categoryHelper.clearSearchText();
                        int leftSelect = categoryHelper.getLeftSelectedIndex();
                        // The right-hand data depends on the left selection; position indexes into
                        // that subset.
                        MySectionCategoryBean data = categoryHelper.getRightData(leftSelect).get(position);
                        final Intent launchIntent = new Intent(context, CategoryChildObjectActivity.class);
                        SearchRecorder.getInstance().record(searchText);
                        Object obj;
                        // Header rows carry their bean through getHeader(), and regular rows carry
                        // it in t.
                        if (!data.isHeader) {
                            obj = data.t;
                        } else {
                            obj = data.getHeader();
                        }
                        if (obj instanceof JCategoryBean.CategoryGroupBean.CategoryBean) {
                            final JCategoryBean.CategoryGroupBean.CategoryBean clickedCategory = (JCategoryBean.CategoryGroupBean.CategoryBean) obj;
                            if (clickedCategory.type == 1) {//如果是单课程分类，则直接启动课程列表界面
                                CourseListActivity.start(context, clickedCategory.category_name,
                                        8, clickedCategory.id);
                                return;
                            }
                        }
                        // The cast assumes obj is a CategoryBean; any other type throws
                        // ClassCastException.
                        JCategoryBean.CategoryGroupBean.CategoryBean categoryBean = (JCategoryBean.CategoryGroupBean.CategoryBean) obj;
                        launchIntent.putExtra("item", categoryBean);
                        // The static categoryType of CategoryChildObjectActivity is read at click
                        // time, so it passes whatever value that field holds then.
                        launchIntent.putExtra("categoryType", CategoryChildObjectActivity.categoryType);
                        launchIntent.putExtra("isTopics", categoryBean.is_topics);
                        launchIntent.putExtra("leftAdapterIndex", leftSelect);
                        getActivity().startActivity(launchIntent);

                    }
                }
        );
        // The initial request is issued with a null argument.
        categoryHelper.requestData(null);

    }

    @Override
    public void loadData() {
        categoryHelper.reloadData();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @OnClick({R.id.iv_right})
    public void onViewClicked(View view) {
        Intent launchIntent = new Intent();
        switch (view.getId()) {
            // The only bound view is the search icon, which opens the combined search screen.
            case R.id.iv_right:
                launchIntent.setClass(context, VariedSearchActivity.class);
                startActivity(launchIntent);
                break;
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The null check lets release run at most once, even if onRelease is called again.
        if (categoryHelper != null) {
            categoryHelper.release();
            categoryHelper = null;
        }
    }


    @Override
    public void onNetSuccess(NetCallbacks.NetSuccess netSuccess) {
        super.onNetSuccess(netSuccess);
        showContentView();
        // The content view is shown before the helper consumes the response.
        categoryHelper.onNetSuccess(netSuccess);
    }

    @Override
    public void onNetError(NetCallbacks.NetError netError) {
        super.onNetError(netError);
        showErrorView(netError.error);
    }
}
