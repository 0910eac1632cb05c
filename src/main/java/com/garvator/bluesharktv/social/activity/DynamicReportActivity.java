/*
 * Runs the report screen through the BaseActivity hooks. initView sets the title and the submit
 * button and hides the reason list. initData reads the two extras and asks the extra API for the
 * reasons that belong to that report type; showReports then fills reportRootView and preselects
 * the first reason. Tapping currentLabel toggles the list, tapping a reason label picks it through
 * selectReport, and submit sends the chosen reason with the typed text. submit relies on the
 * reportType and reportId that initData stored.
 */
package com.garvator.bluesharktv.social.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.api.impl.ApiFactory;
import com.garvator.bluesharktv.listener.ResultListener;
import com.garvator.bluesharktv.social.entity.DynamicReportEntity;

import java.util.List;

/**
 * Report of a dynamic ("REPORT_TYPE" "1", "REPORT_ID" the dynamic id) or of a user ("2", a user
 * id). The reasons for the type come from /mobile/news/reportType.html and are listed in popView
 * when currentLabel is tapped; rightText sends reason, text and id to /mobile/news/report.html.
 */
public class DynamicReportActivity extends BaseActivity {

    @BindView(R.id.popView)
    View popView;
    @BindView(R.id.reportRootView)
    ViewGroup reportRootView;
    @BindView(R.id.currentLabel)
    TextView currentLabel;
    @BindView(R.id.editContent)
    EditText editContent;

    private String reportType;
    private String reportId;
    /** The chosen reason; null until one is picked. */
    private DynamicReportEntity currentReport;

    @Override
    protected int getContentView() {
        return R.layout.ac_dynamic_report;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("举报");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("提交");
        // Hidden at start, so the list only appears after currentLabel is tapped.
        popView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        reportType = getIntent().getStringExtra("REPORT_TYPE");
        reportId = getIntent().getStringExtra("REPORT_ID");
        ApiFactory.getInstance().getExtraApi().getReportTypes(reportType, new ResultListener<List<DynamicReportEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }

            @Override
            public void onSuccess(List<DynamicReportEntity> reports) {
                showReports(reports);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        currentLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the list: visible becomes gone, and any other state becomes visible.
                popView.setVisibility(popView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // A tap outside the reasons closes the list.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView.setVisibility(View.GONE);
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** One label per reason in reportRootView; the first reason starts chosen. */
    final void showReports(List<DynamicReportEntity> reports) {
        // Clearing first keeps labels from an earlier call from piling up.
        reportRootView.removeAllViews();
        // A null list leaves the view empty and does not change currentReport, so submit still
        // asks for a reason.
        if (reports == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // report is final, so each label's click listener keeps its own reason.
        for (final DynamicReportEntity report : reports) {
            // Inflated with the parent so that it gets layout parameters, but not attached
            // (false), because addView attaches it below.
            TextView label = (TextView) inflater.inflate(R.layout.item_dynamic_report_label, reportRootView, false);
            label.setText(report.getContent());
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectReport(report);
                    popView.setVisibility(View.GONE);
                }
            });
            reportRootView.addView(label);
        }
        // An empty list picks nothing and leaves currentReport as it was.
        if (reports.size() > 0) {
            selectReport(reports.get(0));
        }
    }

    /**
     * Keeps the chosen reason for submit and shows its text on currentLabel.
     */
    final void selectReport(DynamicReportEntity report) {
        currentReport = report;
        currentLabel.setText(report.getContent());
    }

    final void submit() {
        if (currentReport == null) {
            showToast("请选择举报原因");
            return;
        }
        showLoader();
        // note = the typed text, type = what is reported, id = the reason, typeId = the reported id.
        ApiFactory.getInstance().getExtraApi().reportDynamic(editContent.getText().toString().trim(), reportType,
                currentReport.getId(), reportId, new ResultListener<Boolean>() {
            @Override
            public void onError(Throwable throwable) {
                onToastError(throwable);
            }

            @Override
            public void onSuccess(Boolean ok) {
                closeLoader();
                showToast("举报成功");
                // After a successful report the screen closes and returns to the one that opened
                // it.
                finish();
            }
        });
    }
}
