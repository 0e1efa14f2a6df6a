/*
 * Shows a feedback form whose topic label comes from the launching intent's "title" extra, and
 * posts that topic with the typed text to the account service. initData wires the submit button,
 * which rejects empty text with a prompt toast before calling sendFeedback. The request is
 * registered through addSubscription, and its subscriber either closes the page or shows the
 * server's error text. mTitle is shared between the label and the request, so it must be read in
 * initData before any submit can happen.
 */
package com.welrazo.jiasu.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.welrazo.jiasu.R;
import com.welrazo.jiasu.app.rx.RxSubscriber;
import com.welrazo.jiasu.mvp.base.VBBaseActivity;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.BaseResponse;
import com.welrazo.jiasu.mvp.model.params.FeedbackParams;
import com.welrazo.jiasu.mvp.ui.view.TitleBar;
import com.jess.arms.mvp.IPresenter;

public class FeedbackInfoActivity extends VBBaseActivity {

    /**
     * Assigned by FeedbackInfoActivity_ViewBinding from the matching layout ids.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Topic read once from the intent; with no "title" extra it is null, so the label reads
     * "null:" and null is what gets passed as the topic.
     */
    private String mTitle;

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("使用反馈");
        titleBar.setBackAble(this);
        mTitle = getIntent().getStringExtra("title");
        tvTitle.setText(mTitle + ":");
        btnSubmit.setOnClickListener(v -> {
            String content = edit.getText().toString();
            // TextUtils.isEmpty only catches zero length, so text made only of spaces is still
            // sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入您的宝贵意见");
                return;
            }
            sendFeedback(content);
        });
    }

    /**
     * Sends topic and text; on success shows the thank-you toast and closes the page, otherwise
     * the server's message.
     */
    private void sendFeedback(String content) {
        addSubscription(ServiceManager.getInstance().obtainRetrofitService(AccountService.class)
                        .sendFeedback(new FeedbackParams(mTitle, content).convert2RequestBody()),
                new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            ToastUtils.showShort("您的反馈已提交，谢谢");
                            finish();
                        } else {
                            ToastUtils.showShort(response.getErrorMsg());
                        }
                    }
                });
    }
}
