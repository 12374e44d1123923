/*
 * Full-screen popup showing a message with confirm and cancel buttons. Confirm runs okCall without
 * closing the dialog, cancel dismisses it; setMsg and setOkCall must be called before the popup is
 * created, because onCreate reads the message and each click reads okCall.
 */
package com.raltelin.ad.ownweb;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltelin.ad.video.Call;
import com.raltelin.base.R;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class ConfirmAskDialog extends FullScreenPopupView {

    public String msg;
    private View confirm_tv;
    private View cancleBtn;

    private Call okCall;

    public ConfirmAskDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_confirm_ask;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // An empty or null message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg)){
            ((TextView) findViewById(R.id.message)).setText(msg);
        }
        confirm_tv = findViewById(R.id.confirm_tv);
        cancleBtn = findViewById(R.id.cancleBtn);
        confirm_tv.setOnClickListener(this::onOkClicked);
        cancleBtn.setOnClickListener(this::onCancelClicked);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Does not dismiss; the okCall must close the dialog itself if needed.
     */
    private void onOkClicked(View view) {
        if (okCall!=null){
            okCall.back();
        }
    }
    private void onCancelClicked (View view) {
        this.dismiss();
    }

    public void setOkCall(Call okCall) {
        this.okCall = okCall;
    }
}
