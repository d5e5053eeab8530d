/*
 * A menu dialog that slides in from the bottom and lists the given strings, with a separate cancel
 * action. Tapping a row dismisses the dialog and then reports that row's position to the listener.
 * Cancel and a touch outside only dismiss, without reporting anything.
 */
package com.kk.starclasspad.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.starclasspad.R;

public class MenuDialog extends BaseDialog {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CHECKED = 1;

    private ListView listView;
    private View lineView;
    private Context context;
    /**
     * Set to Gravity.BOTTOM in the constructor and never changed in this class, so the
     * bottom-sheet branch in onCreate is the one that runs.
     */
    private int gravity;
    private String[] items;
    private TextView cancelText;
    private OnItemSelectedListener listener;

    public MenuDialog(@NonNull Context context, String[] items) {
        super(context, R.style.translucentDialogTheme);
        this.context = context;
        this.items = items;
        this.gravity = Gravity.BOTTOM;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu);
        Window window = getWindow();
        // getWindow can be null for a dialog without a window. In that case the layout setup is
        // skipped, but the views are still initialised.
        if (window != null) {
            if (gravity == Gravity.BOTTOM) {
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(gravity);
                // Full width with content height pins the list to the bottom edge. Zero x and y
                // offsets keep it flush with the screen edge.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.x = 0;
                lp.y = 0;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.anim_bottom_show);
            }
        }
        initViews();
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lvList);
        lineView = findViewById(R.id.vLine);
        cancelText = (TextView) findViewById(R.id.tvCancel);
        // Each string in items becomes one row through dialog_menu_item, so row positions match
        // indexes in the items array.
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.dialog_menu_item, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs. The position passed is the
                // index into the items array given to the constructor.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
