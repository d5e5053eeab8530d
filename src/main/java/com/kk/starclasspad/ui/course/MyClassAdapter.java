/*
 * Lists the user's purchased course categories as cards. The list is copied once in the
 * constructor and there is no setter, so the contents are fixed for the adapter's lifetime. Each
 * bind loads the category poster and shows the remaining and attended lesson counts. It then
 * compares the current time with the category's effective time to show either the expiry date or
 * an expired marker. Each holder sets its card height from `ScreenUtil.getScale()`.
 */
package com.kk.starclasspad.ui.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.framework.model.UserInfoModel;
import com.kk.framework.util.DateUtils;
import com.kk.framework.util.ResourceHelper;
import com.kk.framework.view.MultiShapeView;
import com.kk.framework.view.ScaleTextView;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.R;
import com.kk.starclasspad.util.ImageLoader;
import com.kk.starclasspad.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MyClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserInfoModel.CourseListBean> items = new ArrayList<>();

    /**
     * Constructor
     *
     * @param context context
     */
    public MyClassAdapter(Context context, List<UserInfoModel.CourseListBean> list) {
        this.context = context;

        // Copies the given list, so later changes to the caller's list are not seen; a null or
        // empty list gives an empty adapter.
        items.clear();
        if (list == null || list.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Create view holder
     *
     * @param viewGroup view parent ViewGroup
     * @param i         view type
     * @return View holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_class, viewGroup, false);
        return new MyClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final MyClassViewHolder holder = (MyClassViewHolder) viewHolder;

        final UserInfoModel.CourseListBean categoryBean = items.get(i);
        ImageLoader.loadImage(MyApplication.getInstance(), holder.imgPoster, categoryBean.getCategoryImgPath());
        holder.tvLeftClass.setText(String.valueOf(categoryBean.getRemainderPeriods()));
        holder.tvAlreadyClass.setText(String.valueOf(categoryBean.getAlreadyOnPeriods()));

        // The effective time is compared with `System.currentTimeMillis()`, so it is treated as
        // epoch milliseconds. Once the current time is past it, the expired marker shows and the
        // date hides. Both branches reset visibility for recycled holders.
        if (System.currentTimeMillis() > categoryBean.getEffectiveTime()) {
            holder.imgLost.setVisibility(View.VISIBLE);
            holder.tvData.setVisibility(View.GONE);
        } else {
            holder.imgLost.setVisibility(View.GONE);
            holder.tvData.setVisibility(View.VISIBLE);
            // The text is the effective-time label followed directly by the formatted date.
            holder.tvData.setText(ResourceHelper.getString(R.string.effective_time) + DateUtils.formatChineseDate(categoryBean.getEffectiveTime()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyClassViewHolder extends RecyclerView.ViewHolder {
        private MultiShapeView imgPoster;   // 课程海报
        private ScaleTextView tvLeftClass;  // 剩余课次
        private ScaleTextView tvAlreadyClass;  // 已上课次
        private ScaleTextView tvData;        // 有效期
        private ImageView imgLost;          // 失效标志

        public MyClassViewHolder(@NonNull View view) {
            super(view);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Scales a base height of 250 and truncates, for example scale 1.5 gives 375 px. The
            // params exist because the view was inflated against its parent.
            layoutParams.height = (int) (ScreenUtil.getScale() * 250);
            view.setLayoutParams(layoutParams);

            imgPoster = view.findViewById(R.id.img_poster);
            tvLeftClass = view.findViewById(R.id.tv_left_class);
            tvAlreadyClass = view.findViewById(R.id.tv_already_class);
            tvData = view.findViewById(R.id.tv_data);
            imgLost = view.findViewById(R.id.img_lost);
        }
    }


}
