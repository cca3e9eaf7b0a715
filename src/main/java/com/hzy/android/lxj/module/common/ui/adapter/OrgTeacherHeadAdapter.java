package com.hzy.android.lxj.module.common.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherInfo;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

/**
 * 机构详情====>老师头像appapter
 * 
 */
@SuppressLint("InflateParams")
public class OrgTeacherHeadAdapter extends BaseAdapter {
	private List<TeacherInfo> mHeadList;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * False: at most ten cells, the tenth being a "more" control when there are more than ten
	 * teachers. Set true when that control is tapped and never reset.
	 */
	private boolean expanded;
	
	public OrgTeacherHeadAdapter(Context context, List<TeacherInfo> mHeadList) {
		this.context = context;
		this.mHeadList = mHeadList;
		this.inflater = LayoutInflater.from(context);
	}

    @Override
    public int getCount() {
    	// With 15 teachers this gives 10 cells until expanded, then 15.
    	if(mHeadList.size() > 10 && !expanded) {
        	return 10;
        }
         return mHeadList.size();
    }

    @Override
    public Object getItem(int position) {
         return mHeadList.get(position);
    }

    @Override
    public long getItemId(int position) {
         return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
          ViewHolder holder = null;
          if (view == null) {
        	  holder = new ViewHolder();
              // Passing the parent with attach false applies its layout params without adding the
              // view.
              view = inflater.inflate(R.layout.item_teacher_head_grid, viewgroup, false);
              holder.image = (ImageView) view.findViewById(R.id.item_grid_image);
              holder.moreHead = (TextView) view.findViewById(R.id.more_teacher_head);
              holder.teacherName =  (TextView) view.findViewById(R.id.tv_teacher_name);
              holder.layoutTeacher =  (LinearLayout) view.findViewById(R.id.layout_teacher);
              view.setTag(holder);
          } else {
              holder = (ViewHolder) view.getTag();
          }
          // Reset to the placeholder and the teacher layout because cells are recycled.
          holder.image.setImageResource(R.drawable.icon_profile);
          holder.layoutTeacher.setVisibility(View.VISIBLE);
          holder.moreHead.setVisibility(View.GONE);
          
          // Position 9 is the tenth and last visible cell; while collapsed with teachers hidden it
          // shows the "more" control instead of a teacher.
          if(position == 9 ) {
        	  if(!expanded && mHeadList.size() > 10) {
        		  holder.layoutTeacher.setVisibility(View.GONE);
        		  holder.moreHead.setVisibility(View.VISIBLE);
        		
        		  final ViewHolder finalHolder = holder;
        		  holder.moreHead.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// This cell is switched back, and the grid is told to show the full list.
						expanded = true;
						finalHolder.moreHead.setVisibility(View.GONE);
						finalHolder.layoutTeacher.setVisibility(View.VISIBLE);
						notifyDataSetChanged();
					}
				  });
        	  }
        	  else {
        		  // Once expanded, the tenth cell binds like any other teacher.
        		  ViewUtils.getInstance().setContent(holder.image, mHeadList.get(position).getTeacherHead(), R.drawable.icon_profile);
                  holder.teacherName.setText(mHeadList.get(position).getTeacherName());
        	  }
          } else {
              ViewUtils.getInstance().setContent(holder.image, mHeadList.get(position).getTeacherHead(), R.drawable.icon_profile);
              holder.teacherName.setText(mHeadList.get(position).getTeacherName());
          }
          return view;
     }
    
     /**
      * Caches the view lookups so getView calls findViewById only when it inflates a new cell.
      */
     class ViewHolder {
            public ImageView image;
            public TextView  teacherName;
            public LinearLayout layoutTeacher;
            public TextView moreHead;
     }
}
