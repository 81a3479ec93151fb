/*
 * Builds a two-list category picker for a fragment: groups on the left, and on the right the
 * chosen group's categories as header rows, each followed by its children. requestData fetches the
 * category JSON under code 4098 with the fragment as listener, so the fragment must forward the
 * success to onNetSuccess. That method fills the left list and selects the first group, or shows
 * the empty text if there are none. A left tap calls selectGroup, which rebuilds the right list
 * from the stored groups.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.*;
import com.callerix.cloudclassroom_gxygwypx.R;
import com.callerix.cloudclassroom_gxygwypx.bean.*;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean.CategoryGroupBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean.CategoryGroupBean.CategoryBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BaseFragment;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.net.*;

import java.util.*;

public class CourseCategoryHelper {

    private BaseFragment fragment;
    private View contentView;
    private EditText etSearch;
    private BaseQuickAdapter<CategoryGroupBean, BaseViewHolder> leftAdapter;
    private BaseQuickAdapter<MySectionCategoryBean, BaseViewHolder> rightAdapter;
    private List<CategoryGroupBean> groups;
    /**
     * Group whose categories fill the right list; set by every selectGroup call.
     */
    private int leftSelectedIndex;

    public CourseCategoryHelper(Context context, BaseFragment fragment) {
        this.fragment = fragment;
        contentView = View.inflate(context, R.layout.view_category, null);
        etSearch = contentView.findViewById(R.id.et_search);
        leftAdapter = new BaseQuickAdapter<CategoryGroupBean, BaseViewHolder>(R.layout.item_category, null) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryGroupBean item) {
                helper.setText(R.id.tv_name, item.name);
            }
        };
        leftAdapter.setOnItemClickListener((adapter, view, position) -> selectGroup(position));
        rightAdapter = new BaseQuickAdapter<MySectionCategoryBean, BaseViewHolder>(R.layout.item_category, null) {
            @Override
            protected void convert(BaseViewHolder helper, MySectionCategoryBean item) {
                // Headers keep their category in getHeader and plain rows in t, so the name comes
                // from whichever is set; headers are black, children grey.
                helper.setText(R.id.tv_name, item.isHeader ? item.getHeader().category_name : item.t.category_name);
                helper.setTextColor(R.id.tv_name, item.isHeader ? Color.BLACK : Color.GRAY);
            }
        };
        showList(context, R.id.rv_left, leftAdapter);
        showList(context, R.id.rv_right, rightAdapter);
    }

    private void showList(Context context, int listId, BaseQuickAdapter adapter) {
        RecyclerView list = contentView.findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    public View getContentView() {
        return contentView;
    }

    public BaseQuickAdapter<MySectionCategoryBean, BaseViewHolder> getRightAdapter() {
        return rightAdapter;
    }

    public void requestData(String parentId) {
        // The answer arrives on the main thread at the fragment, and only while its view exists.
        NetManager.getInstance().request(4098, fragment.interfaceUrls.categories, fragment);
    }

    public void reloadData() {
        requestData(null);
    }

    public void onNetSuccess(NetCallbacks.NetSuccess netSuccess) {
        // Stored before the lists refresh, since selectGroup and getRightData read groups.
        groups = GsonHolder.getGson().fromJson(netSuccess.response, JCategoryBean.class).categories;
        leftAdapter.setNewData(groups);
        // An empty answer shows the empty text over the page; otherwise group 0 is chosen so the
        // right list is filled on load.
        if (groups.isEmpty()) {
            fragment.showEmptyView();
        } else {
            selectGroup(0);
        }
    }

    private void selectGroup(int index) {
        leftSelectedIndex = index;
        rightAdapter.setNewData(getRightData(index));
    }

    public int getLeftSelectedIndex() {
        return leftSelectedIndex;
    }

    /** A header row per category, each followed by its sub-categories. */
    public List<MySectionCategoryBean> getRightData(int index) {
        List<MySectionCategoryBean> rows = new ArrayList<>();
        // For a group with A having children A1 and A2, then B with none, the rows are A header,
        // A1, A2, B header; grandchildren are not listed.
        for (CategoryBean category : groups.get(index).categories) {
            rows.add(new MySectionCategoryBean(category, true));
            // Gson leaves children null when the key is absent.
            if (category.children != null) {
                for (CategoryBean child : category.children) {
                    rows.add(new MySectionCategoryBean(child, false));
                }
            }
        }
        return rows;
    }

    public String getSearchText() {
        return etSearch.getText().toString();
    }

    public void clearSearchText() {
        etSearch.setText("");
    }

    public void release() {
        // Call only when the fragment is done: afterwards getContentView returns null and
        // getRightData would throw.
        contentView = null;
        groups = null;
    }
}
