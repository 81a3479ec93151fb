/*
 * Shows a three-column grid of toolbox entries for either a class (type 0) or a course (type 1)
 * and launches the screen each entry maps to. Class or course data arrives through sticky EventBus
 * events once initViewData registers; each event stores its bean and calls loadToolbox, which
 * requests a cached toolbox JSON keyed by that bean's id under request code 4097. onNetSuccess
 * parses the JBoxBean reply and swaps it into the adapter, showing the empty view when there are
 * no entries. Clicks build launchIntent in a field, so the storage-permission callback can start
 * it once permission is granted.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.cloudclassroom_gxygwypx.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CertificateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DiscussActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.EvaluateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.NoteActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PhotoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScheduleActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.StudentListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.TeacherListActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoader;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventRegistrar;
import com.callerix.cloudclassroom_gxygwypx.util.event.DetailEvents;
import com.callerix.cloudclassroom_gxygwypx.util.net.NetCallbacks;
import com.callerix.cloudclassroom_gxygwypx.util.net.NetManager;
import com.callerix.cloudclassroom_gxygwypx.util.net.UrlBuilder;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

@SuppressLint("ValidFragment")
public class BoxFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<JBoxBean.BoxBean> boxes = new ArrayList<>();
    private BaseQuickAdapter<JBoxBean.BoxBean, BaseViewHolder> toolAdapter;
    private ClazzBean classBean;
    private CourseBean courseBean;
    private int type=0;// 0班级 1课程


    /**
     * Sets type directly, but onAttach overwrites it whenever an arguments bundle is present.
     */
    public BoxFragment(int type) {
        this.type = type;
    }

    public BoxFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_box;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when "type" is absent, so a bundle without that key falls back to
            // class mode.
            type = args.getInt("type");
            LogUtil.e("type=="+type);

        }
    }

    @Override
    public void initViewData() {
        // Sticky events that were already posted are delivered on registration, and each one
        // triggers a toolbox load.
        EventRegistrar.register(this);
        initBoxList();
    }

    /**
     * Shared between the click handler and onRequestPermissionsResult, which starts it after the
     * storage permission is granted.
     */
    Intent launchIntent;

    void initBoxList() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter starts with the boxes list; onNetSuccess later replaces its data with
        // setNewData.
        toolAdapter = new BaseQuickAdapter<JBoxBean.BoxBean, BaseViewHolder>(R.layout.item_box, boxes) {
            @Override
            protected void convert(BaseViewHolder helper, JBoxBean.BoxBean item) {
                bindBox(helper, item);
            }

            protected void bindBox(BaseViewHolder helper, JBoxBean.BoxBean box) {
                // The click is registered as a child click on item_view, so it reaches the
                // OnItemChildClickListener below rather than an item click listener.
                helper.addOnClickListener(R.id.item_view);
                helper.setText(R.id.tv_iv_name, box.tool_name);
                ImageView iv = helper.getView(R.id.iv_bg);
                // tool_logo is loaded with the toolbox icon used as both the placeholder and the
                // error image.
                ImageLoader.loadImage(box.tool_logo, iv, R.mipmap.toolbox, R.mipmap.toolbox);

            }
        };
        toolAdapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(toolAdapter);

        toolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In course mode the host is assumed to be CourseDetailActivity; playback is
                // paused and its progress saved before another screen opens. Any other host fails
                // the cast.
                if (type==1){
                    ((CourseDetailActivity)getActivity()).pausePlayer();
                    ((CourseDetailActivity)getActivity()).savePlayProgress();

                }
                launchIntent = new Intent();
                final JBoxBean.BoxBean box = (JBoxBean.BoxBean) adapter.getItem(position);
                launchIntent.putExtra("box", box);
                launchIntent.putExtra("classbean", classBean);
                launchIntent.putExtra("coursebean", courseBean);
                launchIntent.putExtra("moduleName", box.tool_name);
                // Type 4 needs external storage write access. Without it, request 800 is issued
                // and the intent is started later in onRequestPermissionsResult.
                if (box.tool_type==4) {
                    launchIntent.setClass(view.getContext(), ResourceAActivity.class);
                    if(ContextCompat.checkSelfPermission(getContext(),android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                        //如果没有写sd卡权限
                        requestPermissions(
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                800);
                    }else{
                        try{
                            startActivity(launchIntent);
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                    }
                } else {
                    // Each case sets the target activity and breaks out to the shared
                    // startActivity below. Case 3 only shows the waiting dialog when online and
                    // launches nothing, and case 12 starts the scanner itself, so both return
                    // early.
                    switch (box.tool_type) {
                        case 3:
                            if (NetManager.isNetworkConnected()) {
                                showWaitingDialog();
                            }

                            return;
                        case 4:
                            launchIntent.setClass(view.getContext(), ResourceAActivity.class);
                            break;
                        case 5://相册
                            launchIntent.setClass(view.getContext(), PhotoActivity.class);
                            break;
                        case 8://证书
                            launchIntent.setClass(view.getContext(), CertificateActivity.class);
                            break;
                        case 9://课表
                            launchIntent.setClass(view.getContext(), ScheduleActivity.class);
                            break;
                        case 10://同学
                            launchIntent.setClass(view.getContext(), StudentListActivity.class);
                            break;
                        case 11://教师
                            launchIntent.setClass(view.getContext(), TeacherListActivity.class);
                            break;
                        case 12://扫一扫
                            ScannerActivity.start(view.getContext(),box.tool_name,1,classBean,box);
                            return;

                        case 16://评估问卷
                            launchIntent.setClass(view.getContext(), EvaluateActivity.class);
                            break;
                        case 17://笔记
                            launchIntent.setClass(view.getContext(), NoteActivity.class);
                            break;
                        case 18://讨论组
                            launchIntent.setClass(view.getContext(), DiscussActivity.class);
                            break;
                        // Any unlisted tool type opens a web page using tool_url and tool_name;
                        // types 14 and 7 also get the extra "type" 2.
                        default://webview
                            launchIntent.setClass(view.getContext(), BaseWebActivity.class);
                            //url
                            launchIntent.putExtra("url", box.tool_url);
                            //title
                            launchIntent.putExtra("title", box.tool_name);
                            if (box.tool_type == 14 || box.tool_type == 7) {
                                launchIntent.putExtra("type", 2);
                            }
                    }
                    // Started from the clicked view's context, with the box, class and course
                    // beans attached as extras.
                    view.getContext().startActivity(launchIntent);
                }


            }
        });
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 800 matches the request issued for type 4 tools.
        if(requestCode == 800){
            // An empty grantResults array, as when the request is cancelled, is treated as a
            // denial and shows the toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try{
                    startActivity(launchIntent);
                }catch (Exception e){
                    e.printStackTrace();

                }
            } else {
                Toast.makeText( context,R.string.cc_permission_required, Toast.LENGTH_LONG).show();
            }


        }


    }


    @Override
    public void loadData() {
        loadToolbox();
    }

    /**
     * Needs classBean for type 0 or courseBean for type 1 to be non-null. The class variant passes
     * the id in the class slot and an empty course slot, and the course variant does the reverse;
     * for example, class id 12 caches to "12_class_toolbox.json".
     */
    void loadToolbox() {
        if (type==0)
        {
            NetManager.getInstance().request(4097,UrlBuilder.buildCacheUrl(interfaceUrls.toolbox, classBean.id, "" ,classBean.id + "_class_toolbox.json"), this  );


        }else {
            NetManager.getInstance().request(4097,UrlBuilder.buildCacheUrl(interfaceUrls.toolbox, "" ,""+courseBean.course_id,courseBean.course_id + "_course_toolbox.json"), this);
        }
    }

    @Override
    public void onNetSuccess(NetCallbacks.NetSuccess netSuccess) {
        super.onNetSuccess(netSuccess);
        showContentView();
        // The whole response body is parsed as a JBoxBean, and its toolbox list becomes the grid
        // data.
        final JBoxBean jBoxBean = GsonHolder.getGson().fromJson(netSuccess.response, JBoxBean.class);
        // The old list is emptied before the field points at the parsed list, which is then handed
        // to the adapter.
        boxes.clear();
        boxes = jBoxBean.toolbox;
        toolAdapter.setNewData(boxes);
        if (boxes.size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onNetError(NetCallbacks.NetError netError) {
        super.onNetError(netError);
        showErrorView(netError.error);
    }


    /**
     * Being sticky, this still receives a class event posted before the fragment registered,
     * stores it and reloads the toolbox.
     */
    @Subscribe(sticky = true)
    public void onEvsClassDetailData(DetailEvents.ClassDetailEvent event) {
        classBean = event.clazzBean;
        loadToolbox();
    }
    /**
     * Same as the class handler, but for course data.
     */
    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(DetailEvents.CourseDetailEvent event) {
        courseBean = event.courseBean;
        loadToolbox();
    }
}
