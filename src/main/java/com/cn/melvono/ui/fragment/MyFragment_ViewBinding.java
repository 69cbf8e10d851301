/*
 * Wires MyFragment's views from its inflated layout and routes their clicks. The constructor looks
 * up each required view by id and stores it in the fragment's field. For the six setting rows it
 * also keeps its own reference and attaches a debouncing listener that forwards to
 * target.onViewClicked. unbind reverses this: it clears every fragment field, detaches the six
 * listeners and drops the references. unbind must follow the constructor and runs once; a second
 * call throws.
 */
package com.cn.melvono.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;

/**
 * The hand-written binding of MyFragment, written from its @BindView and
 * @OnClick declarations. The six setting rows go to onViewClicked, which tells them apart by id.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can detach this row's listener; the same holds for the five click views
   * below.
   */
  private View myPersonalCertificateClickView;

  private View myAnswerClickView;

  private View myAdviceClickView;

  private View myBalanceClickView;

  private View myFeedbackClickView;

  private View mySetClickView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view is of another type. Dropping or retyping one of these ids in the layout therefore
    // breaks binding here.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TitleBar.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.progressBarH = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progressBarH'", ProgressBar.class);
    target.tvAttestation = Utils.findRequiredViewAsType(source, R.id.tv_attestation, "field 'tvAttestation'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.issue = Utils.findRequiredViewAsType(source, R.id.issue, "field 'issue'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    // The row is looked up once as a plain View and then cast. The same object serves as the
    // fragment's SettingBar field and as the click view held here.
    view = Utils.findRequiredView(source, R.id.My_personal_certificate, "field 'MyPersonalCertificate' and method 'onViewClicked'");
    target.MyPersonalCertificate = Utils.castView(view, R.id.My_personal_certificate, "field 'MyPersonalCertificate'", SettingBar.class);
    myPersonalCertificateClickView = view;
    // Debouncing is shared by every such listener. After one click, further clicks on any of them
    // are ignored until a task posted to the main thread enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row that was tapped; the six listeners are identical apart from the view they
        // are attached to.
        target.onViewClicked(p0);
      }
    });
    // view01 is bound as a plain View and gets no listener.
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    view = Utils.findRequiredView(source, R.id.My_answer, "field 'MyAnswer' and method 'onViewClicked'");
    target.MyAnswer = Utils.castView(view, R.id.My_answer, "field 'MyAnswer'", SettingBar.class);
    myAnswerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_advice, "field 'MyAdvice' and method 'onViewClicked'");
    target.MyAdvice = Utils.castView(view, R.id.My_advice, "field 'MyAdvice'", SettingBar.class);
    myAdviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_balance, "field 'MyBalance' and method 'onViewClicked'");
    target.MyBalance = Utils.castView(view, R.id.My_balance, "field 'MyBalance'", SettingBar.class);
    myBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_feedback, "field 'MyFeedback' and method 'onViewClicked'");
    target.MyFeedback = Utils.castView(view, R.id.My_feedback, "field 'MyFeedback'", SettingBar.class);
    myFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.My_set, "field 'MySet' and method 'onViewClicked'");
    target.MySet = Utils.castView(view, R.id.My_set, "field 'MySet'", SettingBar.class);
    mySetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails at once instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws even if this one stops
    // partway.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree after the views
    // are torn down.
    target.text = null;
    target.view = null;
    target.ivHead = null;
    target.tvName = null;
    target.progressBarH = null;
    target.tvAttestation = null;
    target.textView3 = null;
    target.tvBalance = null;
    target.balance = null;
    target.tvIssue = null;
    target.issue = null;
    target.tvAnswer = null;
    target.answer = null;
    target.MyPersonalCertificate = null;
    target.view01 = null;
    target.MyAnswer = null;
    target.MyAdvice = null;
    target.MyBalance = null;
    target.MyFeedback = null;
    target.MySet = null;

    // Listeners are removed before the references are dropped. Their anonymous classes hold
    // target, so a view left alive would otherwise keep the fragment reachable.
    myPersonalCertificateClickView.setOnClickListener(null);
    myPersonalCertificateClickView = null;
    myAnswerClickView.setOnClickListener(null);
    myAnswerClickView = null;
    myAdviceClickView.setOnClickListener(null);
    myAdviceClickView = null;
    myBalanceClickView.setOnClickListener(null);
    myBalanceClickView = null;
    myFeedbackClickView.setOnClickListener(null);
    myFeedbackClickView = null;
    mySetClickView.setOnClickListener(null);
    mySetClickView = null;
  }
}
