/*
 * Renders a course's SCO list for download selection or directory display, where displayMode
 * drives visibility, colors and click behavior. convert casts each item and delegates to bindItem.
 * bindItem reads scoList to set divider lines against the next row and reads the stored download
 * status from ScoDownloadStore. In mode 1 it also attaches a click listener that toggles the SCO
 * in selectedScos, then calls activity.updateSelectionState and redraws the row, so setActivity
 * must run before the first click. setSelectedPosition redraws every row to move the highlight.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.R;
import com.callerix.cloudclassroom_gxygwypx.data.ScoDownloadStore;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadStatusText;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadSelectActivity;
import com.callerix.cloudclassroom_gxygwypx.util.FontUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectDownloadAdapter extends BaseQuickAdapter {

    /**
     * Holds the constructor's data list so bindItem can inspect the row after the current one when
     * deciding whether to hide a divider.
     */
    private List<ScormBean> scoList ;
    /**
     * Adapter position of the highlighted row; the highlight only shows when course.user_course_id
     * is nonzero.
     */
    private int selectedPosition ;
    /**
     * Mode 1 enables checkboxes and selection clicks, mode 3 switches to transparent backgrounds
     * and alternate colors, and modes 0 and 1 show the right-hand status area.
     */
    private int displayMode;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so items arrive as Object; anything that is not a ScormBean throws
        // ClassCastException here.
        ScormBean sco = (ScormBean) item;
        bindItem(helper,sco);
    }

    /**
     * course must be non-null, because bindItem reads course.user_course_id for every row.
     */
    public SelectDownloadAdapter(int layoutResId, @Nullable List<ScormBean> data,
                                 @Nullable int displayMode, int selectedPosition, CourseBean course) {
        super(layoutResId, data);
        this.displayMode = displayMode;
        this.selectedPosition = selectedPosition;
        this.course = course;
        this.scoList = data;
    }

    /**
     * SCOs the user has picked for download; membership relies on ScormBean's equals and hashCode.
     */
    public Set<ScormBean> selectedScos = new HashSet<>();

    protected void bindItem( final BaseViewHolder  helper, final ScormBean sco) {

            // The layout position is used both for the highlight comparison and for indexing
            // scoList to find the next row.
            final int position = helper.getLayoutPosition();
            int length = scoList.size();
            TextView textView = helper.getView(R.id.sco_name);
            ImageView img = helper.getView(R.id.img_check);
            ImageView imgPic = helper.getView(R.id.iv_pic);
            helper.setText(R.id.sco_name, sco.sco_name);
            // Checkboxes appear only in mode 1 and only on top-level rows (is_child 0); type 3
            // rows keep the space but hide the box, and other modes remove it entirely.
            img.setVisibility((displayMode == 1 &&
                    sco.is_child == 0) ?
                    (sco.type != 3 ? View.VISIBLE : View.INVISIBLE) : View.GONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sco.is_child == 0 ? 16 : 17);
            imgPic.setVisibility(sco.is_child == 0 ? View.VISIBLE : View.GONE);
            helper.setBackgroundColor(R.id.item_view, displayMode == 3 ? Color.TRANSPARENT : Color.WHITE);
            if (displayMode == 3) {
                helper.setBackgroundColor(R.id.ll_view, Color.TRANSPARENT);
            }
            // Example: with selectedPosition 2, row 2, user_course_id 5 and mode 3, the yellow
            // selection icon is shown; with user_course_id 0, every row shows the unchecked icon.
            helper.setImageResource(R.id.iv_pic, selectedPosition == position && course.user_course_id != 0 ? (displayMode == 3? R.mipmap.iv_directory_yel_selection: R.mipmap.iv_directory_selection) : R.mipmap.iv_directory_unchecked);
            int textColor = selectedPosition == position && course.user_course_id != 0 ? (displayMode == 3 ? MyApplication.getResColor(R.color.colorLabel): MyApplication.getResColor(R.color.colorMainTone)) : (displayMode == 3 ? (sco.is_child != 1 ? MyApplication.getResColor(R.color.colorGreyWhite) : Color.WHITE) : (MyApplication.getResColor(sco.is_child == 1 ? R.color.colorDarkGrey : R.color.colorGrey)));
            helper.setTextColor(R.id.sco_name, textColor);
            View parentView = helper.getView(R.id.parent_view);
            View lineChild = helper.getView(R.id.line_child);
            View line = helper.getView(R.id.line);
            parentView.setVisibility(sco.is_child == 1 ? View.VISIBLE : View.GONE);
            parentView.setBackgroundResource(displayMode == 3 ? R.color.bg_gray_triangle_other_bg : R.color.gray_triangle_other_bg);
            line.setVisibility(sco.is_child == 1 ? View.VISIBLE : View.GONE);
            line.setBackgroundResource(displayMode == 3 ? R.color.bg_gray_triangle_other_bg : R.color.gray_triangle_other_bg);
            lineChild.setVisibility(sco.is_child == 0 ? View.VISIBLE: View.GONE);
            lineChild.setBackgroundResource(displayMode == 3 ? R.color.bg_gray_triangle_other_bg : R.color.gray_triangle_other_bg);
            // A top-level row followed directly by a child row hides its own divider; for rows
            // [parent, child], position 0 sees the child at 1 and hides lineChild. The last row
            // skips the lookup so it never indexes past the end.
            if (position < length - 1) {
                if (scoList.get(position + 1).is_child == 1 && sco.is_child == 0) {
                    //隐藏
                    lineChild.setVisibility(View.GONE);
                } else {
                    //显示
                    lineChild.setVisibility(sco.is_child == 0 ? View.VISIBLE : View.GONE);
                }
            } else if (position == length - 1) {
                lineChild.setVisibility(sco.is_child == 0 ? View.VISIBLE : View.GONE);
            }

            // 查询下载状态
            int status = 0;
            // When either id is null, status stays 0 and the row is treated as not downloaded.
            if(sco.sco_id!=null&&sco.course_id!=null){
               status= ScoDownloadStore.getDownloadStatus(sco.sco_id,sco.course_id);
            }
            helper.setText(R.id.tv_download_status,DownloadStatusText.getStatusText(status,displayMode));
            // The status label shows in mode 1 always, in mode 0 only for status 5, and mode 3
            // hides it again below.
            helper.setVisible(R.id.tv_download_status,(displayMode==1||(displayMode==0&&status==5)));
            helper.setVisible(R.id.rl_right,(displayMode==1||displayMode==0));
            // The checkbox is enabled only for undownloaded (status 0) items that are not already
            // selected.
            helper.getView(R.id.img_check).setEnabled((status==0&&!selectedScos.contains(sco)));
         if(displayMode==3){
             helper.setVisible(R.id.tv_download_status,false);

         }
        if (displayMode==1){
            // The status is copied into a final local so the listener created for this bind sees
            // this bind's value.
            final int finalStatus = status;
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only non-type-3 rows with status 0 can be toggled.
                        if (displayMode==1&&sco.type!=3 &&
                                finalStatus ==0 )
                        {
                            if(selectedScos.contains(sco)){
                                selectedScos.remove(sco);

                            }else {
                                selectedScos.add(sco);
                            }
                            // Requires setActivity to have been called; the activity then
                            // refreshes its selection state.
                            activity.updateSelectionState();
                            // The position is re-read at click time because the row may have moved
                            // since it was bound.
                            notifyItemChanged(helper.getLayoutPosition());

                        }
                    }
                });
        }
        FontUtil.applyFont(helper.getView(R.id.sco_name));
    }
    /**
     * A full refresh is used because both the previously and the newly highlighted rows change.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Receives updateSelectionState after every selection toggle.
     */
    public DownloadSelectActivity activity ;
    public CourseBean course; //所在课程
    public void setActivity(DownloadSelectActivity activity){
        this.activity  = activity;
    }
}
