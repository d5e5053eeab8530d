/*
 * A ProgressDialog that replaces its standard content with a custom layout whose text view appears
 * only when a non-empty message exists. setMessage stores the text and applies it at once if the
 * view already exists; otherwise initView applies the stored text when onCreate runs.
 */
package com.kk.starclasspad.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kk.starclasspad.R;

public class LoadingDialog extends ProgressDialog {

    private CharSequence message;
    private Context context;
    private TextView loadingTxtView;

    public LoadingDialog(Context context) {
        super(context, R.style.progressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Inflated without a parent and set as the whole content after super.onCreate, which
        // replaces the ProgressDialog's own layout.
        View customView = LayoutInflater.from(context).inflate(R.layout.custom_progressdialog, null);
        loadingTxtView = (TextView) customView.findViewById(R.id.progress_loading_txt);
        if (!TextUtils.isEmpty(message)) {
            loadingTxtView.setVisibility(View.VISIBLE);
            loadingTxtView.setText(message);
        }
        setContentView(customView);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        if (loadingTxtView != null && !TextUtils.isEmpty(message)) {
            loadingTxtView.setVisibility(View.VISIBLE);
            loadingTxtView.setText(message);
        }
    }


}
