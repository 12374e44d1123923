/*
 * Image view that plays a three-frame animation while audio for its city is playing, and rests on
 * the last frame when playback stops. It registers with EventBus on construction and whenever it
 * is attached, and unregisters on detach. A MusicPlayEvent of type 12 stops the animation; any
 * other type starts it when the event's cityId equals this view's cityId. A PlayMusic event hands
 * the view to PlayerReciver when its R.id.tvWeather tag matches the current city. The view also
 * registers itself with PlayerReciver as a stop callback.
 */
package com.fennolio.weather.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fennolio.weather.R;
import com.fennolio.weather.event.MusicPlayEvent;
import com.fennolio.weather.event.PlayMusic;
import com.fennolio.weather.ui.reciver.PlayerReciver;
import com.fennolio.weather.utils.CityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrImageView extends AppCompatImageView {

    /**
     * Counts ticks since the last start; index % res.length picks the frame, so frames cycle 0, 1,
     * 2, 0 and so on.
     */
    public int index = 0;

    /**
     * Holds the running interval subscription. It is disposed before every restart and on stop, so
     * only one timer changes the image.
     */
    public Disposable disposable;

    public int[] res = new int[]{R.drawable.lb_audio_01, R.drawable.lb_audio_02, R.drawable.lb_audio_03};

    public FrImageView(@NonNull Context context) {
        this(context, null);
    }

    public FrImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initx();
        PlayerReciver.addStopCallBack(this);
    }

    private void initx() {
        try {
            // Registration only happens when this class can be loaded. Otherwise the
            // ClassNotFoundException is caught and printed, and the view receives no events.
            Class.forName("android.view.textclassifier.TextClassifier");
            // The constructor and onAttachedToWindow both reach this method. The check prevents a
            // second register call, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void remove() {
        try {
            Class.forName("android.view.textclassifier.TextClassifier");
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void endAime() {
        if (disposable != null) {
            disposable.dispose();
        }

        // The third frame doubles as the idle image shown once the animation stops.
        setImageResource(R.drawable.lb_audio_03);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        initx();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregistering on detach keeps a detached view from reacting to events.
        // onAttachedToWindow registers it again.
        remove();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void regs(PlayMusic playMusic) {
        Object tag = getTag(R.id.tvWeather);

        // Only the view tagged with the current city becomes the one PlayerReciver refers to.
        if (tag != null && tag.equals(CityUtils.getCurrentCityID())) {
            PlayerReciver.setFrImageViewWeakReference(this);
        }
    }

    public String cityId;

    public void setCityId(String id) {
        this.cityId = id;
    }

    public void startAime() {
        if (disposable != null) {
            disposable.dispose();
        }

        // Resetting the index makes each run begin at the first frame.
        index = 0;

        // interval emits its first tick after 520 ms on a background scheduler, and observeOn
        // moves each tick to the main thread so the image can be set. Ticks at 520, 1040 and 1560
        // ms show frames 1, 2 and 3, and then the cycle repeats. The empty error consumer keeps an
        // error from being rethrown.
        disposable = Observable.interval(520, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                setImageResource(res[index % res.length]);
                index++;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void regs(MusicPlayEvent event) {
        String s = "MusicPlayEvent playMusic " + event;
        // Type 12 stops every view regardless of city.
        if (event.type == 12) {
            endAime();
        } else {
            // TextUtils.equals treats two null ids as equal, so a view with no cityId starts on an
            // event that has none.
            if (TextUtils.equals(event.cityId, cityId)) {

                startAime();
            }
        }
    }
}
