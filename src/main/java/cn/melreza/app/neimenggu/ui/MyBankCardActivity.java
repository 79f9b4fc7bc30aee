/*
 * Shows a pull-to-refresh list of bank cards built from four fixed strings, plus a footer row that
 * opens AddCardActivity when tapped. The back icon finishes the activity.
 */
package cn.melreza.app.neimenggu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melreza.app.neimenggu.R;
import cn.melreza.app.neimenggu.adapter.BankCardAdapter;
import cn.melreza.app.neimenggu.decoration.LInearSpacesItemDecoration;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout mRefersher;
    private View mFootView;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        final TextView title = (TextView) findViewById(R.id.tv_centertitle);
        title.setText(getResources().getString(R.string.string_bank_mycard));
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Pulling down calls onRefresh, which only turns the indicator off.
        mRefersher = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRefersher.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRefersher.setOnRefreshListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_bank);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The value 32 is passed straight to the item decoration, which is added once to the list.
        LInearSpacesItemDecoration lInearSpacesItemDecoration = new LInearSpacesItemDecoration(32);
        recyclerView.addItemDecoration(lInearSpacesItemDecoration);
        // Builds the entries "第0" through "第3", for i from 0 to 3.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add("第"+i);
        }
        BankCardAdapter messageAdapter = new BankCardAdapter(list);
        // Inflated with no parent and added as the adapter's footer before the adapter is
        // attached, so it shows after the four rows.
        mFootView = getLayoutInflater().inflate(R.layout.bank_foot, null);
        messageAdapter.addFooterView(mFootView);

        recyclerView.setAdapter(messageAdapter);

        // The listener sits on the footer view itself, so a tap anywhere on the footer opens the
        // add-card screen.
        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyBankCardActivity.this,AddCardActivity.class));
            }
        });


    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once without reloading, so the list keeps the rows built in
        // initView.
        mRefersher.setRefreshing(false);
    }
}
