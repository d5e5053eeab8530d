/*
 * Shows one courseware picture in a zoomable PhotoView. newInstance stores the URL in the
 * arguments, and onCreateView attaches the click listener given earlier through setClickListener
 * and calls loadPicture, which reads the URL back and loads it.
 */
package com.kk.starclasspad.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bm.library.PhotoView;
import com.kk.starclasspad.R;
import com.kk.starclasspad.base.BaseFragment;
import com.kk.starclasspad.util.ImageLoader;

public class CoursewarePictureFragment extends BaseFragment {
    PhotoView photoView;
    private String pictureUrl;
    private View.OnClickListener clickListener;

    /**
     * The listener is read only in onCreateView, so it must be set before the view is created;
     * later calls do not reach the PhotoView.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static CoursewarePictureFragment newInstance(String pictureUrl) {
        Bundle args = new Bundle();
        args.putString("pictureUrl", pictureUrl);
        CoursewarePictureFragment fragment = new CoursewarePictureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the layout's root layout parameters are not applied from
        // the container.
        View view = View.inflate(getActivity(), R.layout.fragment_course_ware, null);
        photoView = (PhotoView) view.findViewById(R.id.image_course_ware);
        photoView.setOnClickListener(clickListener);
        loadPicture();
        return view;
    }

    private void loadPicture() {
        pictureUrl = getArguments().getString("pictureUrl");
        photoView.enable();
        // Zooming is turned on, with a maximum of 5 times.
        photoView.setMaxScale(5.0f);
        // A null or empty URL leaves the view without an image.
        if (pictureUrl != null && pictureUrl.length() > 0) {
            ImageLoader.loadImage(getActivity(), photoView, pictureUrl);
        }
    }
}
