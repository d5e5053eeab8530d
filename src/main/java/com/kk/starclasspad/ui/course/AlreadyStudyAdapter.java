/*
 * Shows finished lessons as horizontal cards in a RecyclerView. `setItems` replaces the adapter's
 * own list and `addItems` appends to it; both redraw everything. Each bind fills a card with the
 * date, the first courseware image, the lesson names, the diamond count, the MVP cup, the preview
 * state, the replay button and the homework button. Preview and replay taps are passed to the
 * `AlreadyStudyListener`. The homework tap opens `WorkFilePreviewActivity` directly. Each view
 * holder sizes its card to 42% of the screen width, which requires the context to be an Activity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.util.ResourceHelper;
import com.kk.framework.util.DateUtils;
import com.kk.framework.view.MultiShapeView;
import com.kk.framework.view.ScaleTextView;
import com.kk.starclasspad.MyApplication;
import com.kk.starclasspad.R;
import com.kk.starclasspad.ui.home.WorkFilePreviewActivity;
import com.kk.starclasspad.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AlreadyStudyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to reach the window size in the holder (cast to Activity) and to start the
     * homework preview screen.
     */
    private Context context;
    /**
     * The adapter keeps its own list, so later changes to a list passed to `setItems` are not
     * reflected until the next call.
     */
    private List<AlreadyStudyListBean.DataBean.EntriesBean> items = new ArrayList<>();

    private AlreadyStudyListener listener;

    /**
     * Constructor
     *
     * @param context context
     */
    public AlreadyStudyAdapter(Context context, AlreadyStudyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Set datas
     *
     * @param events events
     */
    public void setItems(final List<AlreadyStudyListBean.DataBean.EntriesBean> events) {
        // Clears first, so a null or empty argument leaves the list empty and still triggers a
        // redraw.
        items.clear();
        if (events == null || events.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        items.addAll(events);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries without clearing; `events` must be non-null because
     * `ArrayList.addAll` would throw on null.
     */
    public void addItems(List<AlreadyStudyListBean.DataBean.EntriesBean> events) {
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
        // Inflates against the parent without attaching, so the root view receives RecyclerView
        // layout params; the holder constructor reads and resizes those params, so they must be
        // non-null.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_already_class, viewGroup, false);
        return new AlreadyStudyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final AlreadyStudyViewHolder holder = (AlreadyStudyViewHolder) viewHolder;

        final AlreadyStudyListBean.DataBean.EntriesBean entry = items.get(i);

        holder.tvDate.setText(DateUtils.formatChineseDate(entry.getPeriodStartTime()));

        //加载课件图片
        if (TextUtils.isEmpty(entry.getImageCourseware())) {
            holder.imgCourseWare.setImageResource(R.drawable.bg_lesson_poster);
        } else {
            if (entry.getImageCourseware().split(",") != null && entry.getImageCourseware().split(",").length > 0) {
                // Only the first comma-separated path is loaded; for example "a.png,b.png" shows
                // a.png.
                String[] courseWarePaths = entry.getImageCourseware().split(",");
                ImageLoader.loadImage(MyApplication.getInstance(), holder.imgCourseWare, courseWarePaths[0]);
            } else {
                holder.imgCourseWare.setImageResource(R.drawable.bg_lesson_poster);
            }
        }

        holder.tvClassNameEn.setText(entry.getLessonNameEn());
        holder.tvClassNameCn.setText(entry.getLessonName());
        holder.tvIconNum.setText(String.valueOf(entry.getDiamonds()));

        // 显示惊喜
        if (entry.getIsMvp() == 1) {
            holder.imgCupFlag.setVisibility(View.VISIBLE);
            holder.imgIconCup.setVisibility(View.VISIBLE);
        } else {
            holder.imgCupFlag.setVisibility(View.GONE);
            holder.imgIconCup.setVisibility(View.GONE);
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

        // 预习按钮监听
        holder.layoutEnterPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPreviewClick(entry);
            }
        });

        // The replay button is reset to hidden first. It is shown only when the video list is
        // non-empty, both teacher times are non-zero, and the first slice starts no later than the
        // teacher start time. For example, with slice start 1000 and teacher start 1200 it shows,
        // but with slice start 1300 it stays hidden. `getVedioList()` must not return null because
        // `size()` is called directly.
        holder.layoutPlayVideo.setVisibility(View.GONE);
        if ((entry.getVedioList().size() != 0) && entry.getTeacherEndTime() != 0 && entry.getTeacherStartTime() != 0) {

            if (entry.getVedioList().get(0).getSliceStartTime() > entry.getTeacherStartTime()) {
                holder.layoutPlayVideo.setVisibility(View.GONE);
            } else {
                holder.layoutPlayVideo.setVisibility(View.VISIBLE);
            }
        } else {
            holder.layoutPlayVideo.setVisibility(View.GONE);
        }

        // 观看回放
        holder.layoutPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClick(entry);
            }
        });

        //课后作业
        holder.tvWork.setVisibility(entry.getDocHomeworkList() != null && entry.getDocHomeworkList().size() > 0 ? View.VISIBLE : View.GONE);
        holder.tvWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imgs = entry.getDocHomeworkList();
                Intent intent = new Intent(context, WorkFilePreviewActivity.class);
                // The preview screen receives the image list under "imgs" and the English lesson
                // name under "title".
                intent.putStringArrayListExtra("imgs", imgs);
                intent.putExtra("title", entry.getLessonNameEn());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the card's child views, looked up once per inflated card.
     */
    public class AlreadyStudyViewHolder extends RecyclerView.ViewHolder {
        private ScaleTextView tvDate;                    // 日期
        private MultiShapeView imgCourseWare;            // 课件封面
        private RelativeLayout layoutPlayVideo;          // 课程回放
        private ScaleTextView tvClassNameEn;             // 课程名称(外语名)
        private ScaleTextView tvClassNameCn;             // 课程名称(中文)
        private ScaleTextView tvIconNum;                 // 获得星星数
        private ImageView imgCupFlag;                    // 杯子角标
        private ImageView imgIconCup;                    //大的杯子
        private PercentRelativeLayout layoutEnterPreview; // 进入预习
        private ScaleTextView tvKnowledgePointState;     // 预习完成状态
        private ScaleTextView tvKnowledgePointCoin;      // 预习获得的知识币
        private ScaleTextView tvWork;

        public AlreadyStudyViewHolder(@NonNull View view) {
            super(view);

            // Derives the card width from the screen, for example 2048 px gives 2048*42/100 = 860
            // px. Multiplying before the integer division avoids losing the fraction early.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Throws ClassCastException if the adapter was built with a non-Activity context.
            WindowManager wm = ((Activity) context).getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            params.width = (outMetrics.widthPixels * 42) / 100;
            view.setLayoutParams(params);

            tvDate = view.findViewById(R.id.tv_data);
            imgCourseWare = view.findViewById(R.id.img_course_ware);
            layoutPlayVideo = view.findViewById(R.id.layout_play_video);
            tvClassNameEn = view.findViewById(R.id.tv_class_name_en);
            tvClassNameCn = view.findViewById(R.id.tv_class_name_cn);
            tvIconNum = view.findViewById(R.id.tv_icon_num);
            imgCupFlag = view.findViewById(R.id.img_cup_flag);
            imgIconCup = view.findViewById(R.id.img_icon_cup);
            layoutEnterPreview = view.findViewById(R.id.layout_enter_preview);
            tvKnowledgePointState = view.findViewById(R.id.tv_knowledge_point_state);
            tvKnowledgePointCoin = view.findViewById(R.id.tv_knowledge_point_coin);
            tvWork = view.findViewById(R.id.tv_work);
        }
    }

    /**
     * Callbacks for the two card actions the adapter does not handle itself; each receives the
     * bound entry.
     */
    public interface AlreadyStudyListener {

        void onVideoClick(AlreadyStudyListBean.DataBean.EntriesBean item);     // 点击看视频按钮

        void onPreviewClick(AlreadyStudyListBean.DataBean.EntriesBean bean);   // 点击进入预览按钮

    }

}
