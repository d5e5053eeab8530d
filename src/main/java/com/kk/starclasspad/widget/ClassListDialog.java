/*
 * Shows the signed-in user's course list in a full-screen dialog. The list is read from
 * AppPreferences once, when the dialog is first created. onCreate sets up a vertical RecyclerView,
 * or shows an empty-state image instead when there are no courses. The close image, the back key
 * and a touch outside all dismiss it.
 */
package com.kk.starclasspad.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.starclasspad.R;
import com.kk.starclasspad.ui.course.MyClassAdapter;
import com.kk.starclasspad.util.AppPreferences;

public class ClassListDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private ImageView closeImage,emptyImage;
    private LinearLayoutManager layoutManager;
    private MyClassAdapter adapter;

    public ClassListDialog(@NonNull Context context) {
        super(context, R.style.translucentDialogTheme);
        this.context=context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs in onStart, which fires on every show, so the navigation bar is made
        // translucent each time the dialog appears, not just on first creation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_class);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Both dimensions are set to MATCH_PARENT so the window covers the screen instead of
        // keeping the theme's default size.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        closeImage=(ImageView)findViewById(R.id.img_close);
        emptyImage=(ImageView)findViewById(R.id.img_empty);
        recyclerView=(RecyclerView)findViewById(R.id.recycle_view);
        layoutManager = new LinearLayoutManager(context.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//默认竖直布局
        recyclerView.setLayoutManager(layoutManager);
        // Both a null list and a list of size 0 take the empty branch. Because the list is read
        // only here, courses added later appear only in a newly created dialog.
        if(AppPreferences.getInstance().getUserInfo().getCourseList()==null|| AppPreferences.getInstance().getUserInfo().getCourseList().size()==0){
            recyclerView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        }else{
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created only for a non-empty list, so the field stays null in the
            // empty case.
            adapter=new MyClassAdapter(context, AppPreferences.getInstance().getUserInfo().getCourseList());
            recyclerView.setAdapter(adapter);
        }
        closeImage.setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_close:
                // The isShowing check skips dismiss when the dialog is already hidden.
                if(isShowing()){
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
