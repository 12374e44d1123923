/*
 * An image view that remembers the icon name it was given, so it can redraw that icon when the
 * plugin skin changes. setImageResourceName stores the name and loads the day icon right away, and
 * applySkin later reloads the day icon from the stored name.
 */
package com.fennolio.weather.view.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fennolio.lib.utils.IconUtils;
import com.fennolio.plugin_lib.SkinViewSupport;

/**
 * @desc 插件皮肤适配相关
 */
public class PluginImageView extends AppCompatImageView implements SkinViewSupport {

    /**
     * Null until setImageResourceName is called, and applySkin does nothing while it is null or
     * empty.
     */
    public String iconCode;

    public PluginImageView(@NonNull Context context) {
        super(context);
    }

    public PluginImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PluginImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (!TextUtils.isEmpty(iconCode)) {
            setImageDrawable(IconUtils.getDayIcon(getContext(), iconCode));
        }
    }

    public void setImageResourceName(String imageName) {
        iconCode = imageName;
        setImageDrawable(IconUtils.getDayIcon(getContext(), imageName));
    }

}
