/*
 * Shows a dropdown menu as a PopupWindow anchored below a given view and as wide as that view.
 * showMenu inflates the menu layout and fills its RecyclerView with one row per list element
 * through an anonymous CommonAdapter. Each row's text and tap go through the
 * OnPopupWindowListener. The popup closes on any row tap or on a tap that reaches the surrounding
 * container.
 */
package com.quavifen.commonlib.widget.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.commonlib.R;

import java.util.List;

public class PopupwindowUtils {

    public static <T> void showMenu(Context context,View parent, List<T> list,
                                    OnPopupWindowListener<T> listener) {
        // Inflated without a parent because the PopupWindow, not an existing view hierarchy, hosts
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_menu,
                null);
        int width = parent.getWidth();
        PopupWindow window = new PopupWindow(view, width,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ViewGroup llParent = (ViewGroup) view.findViewById(R.id.llParent);
        // Taps that land on the outer container rather than on a row close the menu.
        llParent.setOnClickListener(v -> window.dismiss());
        RecyclerView rvMenu = (RecyclerView) view.findViewById(R.id.rvMenu);
        // 默认垂直布局
        rvMenu.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<T> adapter = new CommonAdapter<T>(context, R.layout.popupwindow_menu_item,list) {

            @Override
            public void convert(RecyclerHolder holder, T item,
                                int position) {
                // A null listener leaves every row blank, and a row tap then only dismisses the
                // popup.
                if (listener != null) {
                    holder.setText(R.id.tvItem, listener.getText(item));
                }else {
                    holder.setText(R.id.tvItem,"");
                }
                holder.getView(R.id.llItem).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(item, position);
                    }
                    window.dismiss();
                });
            }
        };
        rvMenu.setAdapter(adapter);
        window.setAnimationStyle(R.style.popupwindow_anim);
        window.setTouchable(true);
        // Returning false lets every touch continue to the popup's normal handling.
        window.setTouchInterceptor((v, event) -> false);
        showPopupWindowLocation(parent, window,0);
    }


    /**
     * 在视图下方显示popupwindow
     * @param parentView
     * @param window
     * @param y
     */
    public static void showPopupWindowLocation(View parentView, PopupWindow window, int y) {
        window.showAsDropDown(parentView);
    }
}
