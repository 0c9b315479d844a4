/*
 * Checks the feedback form and sends the contact and the text to the server's feedback route. It
 * finishes the screen only when the server answers with status 0. Both the counter and commit read
 * the text fields from the view each time, so the presenter keeps no state of its own.
 */
package com.lorvanix.shoppingguide.presenter.apresenter;

import com.lorvanix.shoppingguide.model.response.ResponseFeedback;
import com.lorvanix.shoppingguide.network.ApiClient;
import com.lorvanix.shoppingguide.network.ApiParams;
import com.lorvanix.shoppingguide.presenter.apresenter.contract.IFeedbackPresenter;
import com.lorvanix.shoppingguide.ui.activity.view.FeedbackView;
import com.lorvanix.shoppingguide.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Feedback: counts the detail's length as it is typed; commit needs both the contact and the
 * detail, sends them and says how it went.
 */
public class FeedbackPresenter implements IFeedbackPresenter {
    /**
     * Used only in the counter text; this class cuts no input at this length.
     */
    private static final int MAX_LENGTH = 200;
    private final FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    @Override
    public void onDetailTextChanged() {
        // Counts the untrimmed text, spaces included, while commit trims. For example, "  ab "
        // shows "5/200".
        view.getTvFeedbackDetailLength().setText(view.getEdtFeedbackDetail().length() + "/" + MAX_LENGTH);
    }

    @Override
    public void commitFeedback() {
        // Both values are trimmed, so input of only spaces counts as empty. The contact is checked
        // first, so with both fields empty only the contact message shows.
        String email = view.getEdtFeedbackEmail().getText().toString().trim();
        String detail = view.getEdtFeedbackDetail().getText().toString().trim();
        if (email.length() == 0) {
            ToastUtil.show("请填写联系方式");
            return;
        }
        if (detail.length() == 0) {
            ToastUtil.show("请填写反馈内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.wrap("app/feedback"));
        params.put("email", ApiParams.wrap(email));
        // Wrapping encodes characters such as "&", "=" and spaces, so the text cannot split the
        // query string.
        params.put("content", ApiParams.wrap(detail));
        ApiClient.create("http://mapi.guide.example/").sendFeedback(ApiParams.build(params, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseFeedback>() {
                    @Override
                    public void call(ResponseFeedback response) {
                        if (response.getStatus() == 0) {
                            ToastUtil.show("反馈成功，感谢您的支持");
                            view.getActivity().finish();
                        } else {
                            // Any nonzero status shows the server's message and leaves the form
                            // open for another try.
                            ToastUtil.show(response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors both end here, and the screen stays open.
                        ToastUtil.show("网络连接出错");
                    }
                });
    }
}
