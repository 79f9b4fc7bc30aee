/*
 * Shows one news item passed in as a Serializable extra under "data". actionStart builds that
 * intent, and initView sets up the title bar and back button. initData then fills the title,
 * source, time and body from the item. Without the extra, those views keep their layout contents.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.model.NewsBean;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;
import com.dorleren.baseandroiddevlibrary.utils.StringUtils;

/**
 * 资讯详情：标题、来源、时间和HTML正文
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opening the screen through this keeps the extra key in step with what initData reads.
     */
    public static void actionStart(Context context, NewsBean.ListBean data) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        ((TextView) findViewById(R.id.tv_centertitle)).setText(getResources().getString(R.string.string_news_detail));
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        NewsBean.ListBean data = (NewsBean.ListBean) getIntent().getSerializableExtra("data");
        // The body goes through Html.fromHtml, so its tags become styled text inside a plain
        // TextView.
        if (data != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(data.getTtl());
            ((TextView) findViewById(R.id.tv_source)).setText(data.getContSouc());
            // Recommended items carry their time as text; news and notices carry sendTime.
            ((TextView) findViewById(R.id.tv_time)).setText(TextUtils.isEmpty(data.getPreciseTime())
                    ? StringUtils.transferLongToDateYM(data.getSendTime()) : data.getPreciseTime());
            ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(data.getCont()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
