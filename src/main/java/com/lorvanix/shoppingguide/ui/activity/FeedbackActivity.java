/*
 * Runs a feedback form with an email field, a detail text box, a length label and a commit button.
 * Edits to the detail text and taps on the commit button go to a FeedbackPresenter, which reads
 * the fields back through the getters this class exposes as a FeedbackView.
 */
package com.lorvanix.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app4657.R;
import com.lorvanix.shoppingguide.presenter.apresenter.FeedbackPresenter;
import com.lorvanix.shoppingguide.presenter.apresenter.contract.IFeedbackPresenter;
import com.lorvanix.shoppingguide.ui.activity.view.FeedbackView;
import com.lorvanix.shoppingguide.ui.activity.base.BaseActivity;
import com.lorvanix.shoppingguide.ui.widget.CleanableEditText;

public class FeedbackActivity extends BaseActivity implements FeedbackView {
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;

    @Bind(R.id.edt_feedback_email)
    CleanableEditText edtFeedbackEmail;
    @Bind(R.id.edt_feedback_detail)
    EditText edtFeedbackDetail;
    @Bind(R.id.tv_feedback_detail_length)
    TextView tvFeedbackDetailLength;

    @Bind(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;

    private IFeedbackPresenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTopTitle.setText("意见反馈");
    }

    /**
     * Besides creating the presenter, this method attaches all listeners. It needs the views bound
     * first, or the setOnClickListener calls throw on null fields.
     */
    @Override
    public void initPresenter() {
        presenter = new FeedbackPresenter(this);

        linearLeftBack.setOnClickListener(this);
        btnFeedbackCommit.setOnClickListener(this);
        // The anonymous watcher reads the presenter field each time it fires, so it sees the
        // instance assigned just above.
        edtFeedbackDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called after each change to the detail text. No text is passed on, so the
                // presenter reads whatever it needs through the getters below.
                presenter.onDetailTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_feedback;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, and commit hands submission to the presenter; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
            case R.id.btn_feedback_commit:
                presenter.commitFeedback();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields right after the base onCreate, and views used in initView and
        // initPresenter depend on that binding.
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CleanableEditText getEdtFeedbackEmail() {
        return edtFeedbackEmail;
    }

    @Override
    public EditText getEdtFeedbackDetail() {
        return edtFeedbackDetail;
    }

    @Override
    public TextView getTvFeedbackDetailLength() {
        return tvFeedbackDetailLength;
    }
}
