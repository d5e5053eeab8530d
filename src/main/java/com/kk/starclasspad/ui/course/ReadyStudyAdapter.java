/*
 * Shows upcoming lessons as cards. `setItems` replaces the adapter's own list. Each bind fills the
 * start time, the first courseware image, the teacher portrait, the lesson names with defaults,
 * the preview state and an optional courseware button. It also styles the enter-class button by a
 * ten-minute time check. Tapping the preview area opens `H5ViewActivity` with a query URL. The
 * enter button repeats the time check when tapped, then requires a complete child profile, or else
 * opens `FillChildrenInfoActivity`. Only after both checks pass does it call `onEnterClick`.
 * Holders size each card to 42% of the screen width from an Activity context.
 */
package com.kk.starclasspad.ui.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.framework.model.ReadyStudyListBean;
import com.kk.framework.util.ResourceHelper;
import com.kk.framework.util.DateUtils;
import com.kk.framework.util.ToastUtil;
import com.kk.framework.view.MultiShapeView;
import com.kk.framework.view.ScaleTextView;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.R;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.ui.commend.H5ViewActivity;
import com.kk.starclasspad.ui.home.WorkFilePreviewActivity;
import com.kk.starclasspad.ui.userinfo.FillChildrenInfoActivity;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReadyStudyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own copy, refilled only through `setItems`.
     */
    private List<ReadyStudyListBean.DataBean.EntriesBean> items = new ArrayList<>();
    private Context context;
    private ReadyStudyListener listener;

    /**
     * Constructor
     *
     * @param context context
     */
    public ReadyStudyAdapter(Context context, ReadyStudyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Set datas
     *
     * @param events events
     */
    public void setItems(final List<ReadyStudyListBean.DataBean.EntriesBean> events) {
        // Clears first, so a null or empty argument leaves the list empty and still redraws.
        items.clear();
        if (events == null || events.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        items.addAll(events);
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ready_class, viewGroup, false);
        return new ReadyStudyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ReadyStudyViewHolder holder = (ReadyStudyViewHolder) viewHolder;

        final ReadyStudyListBean.DataBean.EntriesBean entry = items.get(i);

        // Appends a fixed two-space suffix to the formatted start time.
        holder.tvData.setText(DateUtils.formatChineseMonthDayTime(entry.getPeriodStartTime()) + "  开课");

        //课件图片
        if (TextUtils.isEmpty(entry.getImageCourseware())) {
            holder.imgCourseWare.setImageResource(R.drawable.bg_lesson_poster);
        } else {
            // Only the first comma-separated path is shown, for example "a.png,b.png" loads a.png.
            String[] courseWarePaths = entry.getImageCourseware().split(",");
            ImageLoader.loadImage(MyApplication.getInstance(), holder.imgCourseWare, courseWarePaths[0]);
        }

        //老师海报
        if (TextUtils.isEmpty(entry.getHeadPortraitUrl())) {
            // With no portrait URL the portrait view is hidden rather than left showing an image
            // from a recycled card.
            holder.imgTeacherPoster.setVisibility(View.GONE);
        } else {
            holder.imgTeacherPoster.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(MyApplication.getInstance(), holder.imgTeacherPoster, entry.getHeadPortraitUrl());
        }

        //课程名称(外语)
        if (TextUtils.isEmpty(entry.getLessonNameEn())) {
            // Writes the default into the entry itself, so later reads of `getLessonNameEn()`,
            // such as the title passed to the courseware preview, also get the default.
            entry.setLessonNameEn(ResourceHelper.getString(R.string.class_name_default));
        }
        holder.tvClassNameEn.setText(entry.getLessonNameEn());

        //课程名称(中文)
        if (TextUtils.isEmpty(entry.getLessonName())) {
            // Unlike the English name, the Chinese default is set only on the view and the entry
            // keeps its empty value.
            holder.tvClassNameCn.setText(ResourceHelper.getString(R.string.class_name_default_cn));
        } else {
            holder.tvClassNameCn.setText(entry.getLessonName());
        }

        // 预习标志：1.已完成 2.未完成 3.无需预习
        if (entry.getPreviewFlag() == 3) {
            holder.layoutEnterPreview.setVisibility(View.GONE);
        } else {
            holder.layoutEnterPreview.setVisibility(View.VISIBLE);
            if (entry.getPreviewFlag() == 1) {
                holder.tvKnowledgePointState.setText(ResourceHelper.getString(R.string.already_finish));
                holder.tvKnowledgePointCoin.setVisibility(View.VISIBLE);
                holder.tvKnowledgePointCoin.setText(String.valueOf(entry.getPreviewReward()));
            } else {
                holder.tvKnowledgePointState.setText(ResourceHelper.getString(R.string.no_finish));
                holder.tvKnowledgePointCoin.setVisibility(View.GONE);
            }
        }

        // 判断是否有课前预习
        if (entry.getDocCoursewareList() != null && entry.getDocCoursewareList().size() > 0) {
            // With courseware present, the preview button shows and the enter button's horizontal
            // centering is removed so both fit. Otherwise the rule is added back. Both branches
            // are needed because layout rules persist on recycled holders.
            holder.tvPreview.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.tvEnter.getLayoutParams();
            param.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.tvEnter.setLayoutParams(param);
            holder.tvPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imgs = entry.getDocCoursewareList();
                    Intent intent = new Intent(context, WorkFilePreviewActivity.class);
                    intent.putStringArrayListExtra("imgs", imgs);
                    intent.putExtra("title", entry.getLessonNameEn());
                    context.startActivity(intent);
                }
            });
        } else {
            holder.tvPreview.setVisibility(View.GONE);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.tvEnter.getLayoutParams();
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.tvEnter.setLayoutParams(param);

        }

        //进入教室按钮
        if (DateUtils.isOverTenMinutesBefore(entry.getPeriodStartTime(), System.currentTimeMillis())) {
            holder.tvEnter.setText(ResourceHelper.getString(R.string.enter_class));
            holder.tvEnter.setBackground(ResourceHelper.getDrawable(R.drawable.login_color_enable_bg));
            holder.tvEnter.setTextColor(ResourceHelper.getColor(R.color.white));
        } else {
            holder.tvEnter.setText(ResourceHelper.getString(R.string.go_to_study_future));
            holder.tvEnter.setBackground(ResourceHelper.getDrawable(R.drawable.enter_class_bg));
            holder.tvEnter.setTextColor(ResourceHelper.getColor(R.color.color_ff832f));
        }

        //预览点击事件
        holder.layoutEnterPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, H5ViewActivity.class);
                // The URL carries the token, user id, fixed p, a and platform values, and the
                // lesson and period ids, with every value concatenated into the query string as it
                // is.
                intent.putExtra("web_url",
                        ServerUrl.URL_PRE_VIEW.getUrl() + "?token=" + AppPreferences.getInstance().getToken() + "&userId=" + AppPreferences.getInstance().getUserId() +
                                "&p=" + 4 + "&a=" + 1 + "&" + "platform=" + "androidPad" + "&lessonId=" + entry.getLessonId() + "&periodId=" + entry.getPeriodId());
                intent.putExtra("web_name", ResourceHelper.getString(R.string.preview));
                context.startActivity(intent);
            }
        });

        //进入教室点击事件
        holder.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repeats the check against the current time, so a card bound earlier still uses
                // the time of the tap.
                if (DateUtils.isOverTenMinutesBefore(entry.getPeriodStartTime(), System.currentTimeMillis())) {

                    // With no stored user info, the profile screen opens with need_skip false and
                    // the tap ends there.
                    if ( AppPreferences.getInstance().getUserInfo() == null) {
                        Intent intent = new Intent(context, FillChildrenInfoActivity.class);
                        intent.putExtra("need_skip", false);
                        context.startActivity(intent);
                        return;
                    }

                    // The profile counts as incomplete if the birthday is empty, the student name
                    // is null, or the gender is -1; only a complete profile reaches the listener.
                    if ( AppPreferences.getInstance().getUserInfo() == null ||
                            TextUtils.isEmpty(  AppPreferences.getInstance().getUserInfo().getBirthday())||
                                     AppPreferences.getInstance().getUserInfo().getStudentName()==null||
                                     AppPreferences.getInstance().getUserInfo().getGender()==-1) {

                        Intent intent = new Intent(context, FillChildrenInfoActivity.class);
                        intent.putExtra("need_skip", false);
                        context.startActivity(intent);
                    } else {
                        listener.onEnterClick(entry);
                    }
                } else {
                    // Outside the allowed window, the tap only shows a toast.
                    ToastUtil.showToast(R.string.class_10_to_enter);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ReadyStudyViewHolder extends RecyclerView.ViewHolder {
        private ScaleTextView tvData;                    // 日期
        private MultiShapeView imgCourseWare;            // 课件封面
        private MultiShapeView imgTeacherPoster;        // 老师海报
        private ScaleTextView tvClassNameEn;             // 课程名称(外语名)
        private ScaleTextView tvClassNameCn;             // 课程名称(中文)
        private ScaleTextView tvEnter;                   //进入教室按钮
        private PercentRelativeLayout layoutEnterPreview; // 进入预习
        private ScaleTextView tvKnowledgePointState;     // 预习完成状态
        private ScaleTextView tvKnowledgePointCoin;      // 预习获得的知识币
        private TextView tvPreview;           //预览按钮

        public ReadyStudyViewHolder(@NonNull View view) {
            super(view);

            // The card width is 42% of the screen width, for example 2048 px gives 860 px. The
            // Activity cast throws for any other kind of context.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            WindowManager wm = ((Activity) context).getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            params.width = (outMetrics.widthPixels * 42) / 100;
            view.setLayoutParams(params);

            tvData = view.findViewById(R.id.tv_data);
            imgCourseWare = view.findViewById(R.id.img_course_ware);
            imgTeacherPoster = view.findViewById(R.id.img_teacher_poster);
            tvClassNameEn = view.findViewById(R.id.tv_class_name_en);
            tvClassNameCn = view.findViewById(R.id.tv_class_name_cn);
            tvEnter = view.findViewById(R.id.tv_enter);
            layoutEnterPreview = view.findViewById(R.id.layout_enter_preview);
            tvKnowledgePointState = view.findViewById(R.id.tv_knowledge_point_state);
            tvKnowledgePointCoin = view.findViewById(R.id.tv_knowledge_point_coin);
            tvPreview = view.findViewById(R.id.preview);
        }
    }


    /**
     * Receives the entry only after both the time check and the profile check have passed.
     */
    public interface ReadyStudyListener {
        void onEnterClick(ReadyStudyListBean.DataBean.EntriesBean entriesBean);
    }

}
