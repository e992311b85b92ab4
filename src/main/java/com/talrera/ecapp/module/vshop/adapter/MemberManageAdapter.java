/*
 * Backs an expandable list of member groups. groups holds each header's title, and children holds
 * the members of the group at the same index, so the two lists must stay in step. Row views are
 * inflated once and reused through holder objects stored as view tags. getGroupView switches the
 * arrow icon by expanded state and picks a top separator by position. getChildView fills the
 * avatar, name and description, then sets the divider and end views so the end view appears only
 * on the last child of the last group.
 */
package com.talrera.ecapp.module.vshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.vshop.MemberManageEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.util.List;

public class MemberManageAdapter extends BaseExpandableListAdapter {
    private List<String> groups;
    private List<List<MemberManageEntity>> children;
    private Context context;

    public MemberManageAdapter(List<String> groups, List<List<MemberManageEntity>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children. getChild and getChildView read the list
        // directly without this check.
        return children.get(groupPosition) != null ? children.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions serve as ids, so a child id is unique only within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;

        if (convertView == null) {
            holder = new GroupHolder();
            // Inflated with no parent, so layout params declared on the root of the layout file
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.member_item_group_view, null);

            holder.titleText = (TextView) convertView.findViewById(R.id.groupNameTv);
            holder.switchIcon = (ImageView) convertView.findViewById(R.id.switchIv);
            holder.topLine1 = convertView.findViewById(R.id.topView1);
            holder.topLine2 = convertView.findViewById(R.id.topView2);
            holder.itemView = convertView.findViewById(R.id.itemView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        if (isExpanded) {
            holder.switchIcon.setBackgroundResource(R.mipmap.huiyuan_zhankai_icon);
        } else {
            holder.switchIcon.setBackgroundResource(R.mipmap.huiyuan_shouqi_icon);
        }
        holder.titleText.setText(groups.get(groupPosition));
        // The group at index 2 uses the second top line instead of the first. For example, with
        // groups A, B and C, only C shows topView2.
        if (groupPosition == 2) {
            holder.topLine1.setVisibility(View.GONE);
            holder.topLine2.setVisibility(View.VISIBLE);
        } else {
            holder.topLine1.setVisibility(View.VISIBLE);
            holder.topLine2.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder;

        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.member_item_child_view, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.memberIconIv);
            holder.nameText = (TextView) convertView.findViewById(R.id.memberNameTv);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.descriptionTv);
            holder.lineView = convertView.findViewById(R.id.lineView);
            holder.endView = convertView.findViewById(R.id.endView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        MemberManageEntity entity = children.get(groupPosition).get(childPosition);
        // An empty photo falls back to the default icon.
        if (!TextUtils.isEmpty(entity.getPhoto())) {
            ImageUtil.loadRoundImg(context, holder.icon, entity.getPhoto());
        } else {
            ImageUtil.loadRoundImg(context, holder.icon, R.mipmap.default_icon);
        }
        // An empty name is replaced by the logged-in account's nickname.
        if (TextUtils.isEmpty(entity.getName())) {
            holder.nameText.setText(App.account.getNickName());
        } else {
            holder.nameText.setText(entity.getName());
        }
        holder.descriptionText.setText(entity.getArticle());
        // The last child of a group hides its divider, and it shows the end view only if its group
        // is also the last one. With two groups of three children each, child 2 of group 1 shows
        // the end view and child 2 of group 0 does not.
        if (childPosition == children.get(groupPosition).size() - 1) {
            holder.lineView.setVisibility(View.GONE);
            if (groupPosition == getGroupCount() - 1) {
                holder.endView.setVisibility(View.VISIBLE);
            } else {
                holder.endView.setVisibility(View.GONE);
            }
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            // a recycled view may still show the end view from its last use
            holder.endView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the views of a group row so that reuse skips findViewById.
     */
    class GroupHolder {
        public TextView titleText;
        public ImageView switchIcon;
        public View topLine1;
        public View topLine2;
        public View itemView;
    }

    /**
     * Holds the views of a member row for reuse in the same way.
     */
    class ChildHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView descriptionText;
        public View lineView;
        public View endView;
    }
}
