/*
 * Shows the points total handed in by the caller and a list of the user's latest point entries.
 * init reads the Integral extra and fills the header before the request is sent, and the list
 * adapter is set only when the server answers.
 */
package com.telnoren.campus.member_center;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tianpeng.client.tina.Tina;
import com.tianpeng.client.tina.TinaException;
import com.tianpeng.client.tina.callback.TinaSingleCacheCallBack;
import com.telnoren.campus.framework.user.User;
import com.telnoren.campus.framework.view.ToolbarView;
import com.telnoren.campus.member_center.adapter.IntegralRecordDetailedListAdapter;
import com.telnoren.campus.score.listLatestScore.ListLatestScoreDTO;
import com.telnoren.campus.score.listLatestScore.ListLatestScoreGet;

import java.util.List;

public class IntegralRecordActivity extends AppCompatActivity {
    int mIntegral;
    TextView mIntegralTotal;
    ListView mListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_campus_member_center_activity_integral_record);
        init();
        ListLatestScoreGet.Request config = new ListLatestScoreGet.Request();
        // Parses the stored user id as int, throwing NumberFormatException if it is not numeric.
        config.userId = Integer.parseInt(User.getInstance().getUserInfo().getUserId());
        Tina.build().call(config).
                callBack(new TinaSingleCacheCallBack<ListLatestScoreGet>() {
                    @Override
                    public void onSuccess(ListLatestScoreGet response) {
                        List<ListLatestScoreDTO> mDatas = response.data;
                        IntegralRecordDetailedListAdapter mAdapter = new
                                IntegralRecordDetailedListAdapter(IntegralRecordActivity.this,mDatas);
                        mListView.setAdapter(mAdapter);
                    }
                    // Cache callbacks are ignored; the list stays empty until the network request
                    // succeeds, and a failure only shows a toast.
                    @Override
                    public void onCache(ListLatestScoreGet response) {

                    }
                    @Override
                    public void onFail(TinaException exception) {
                        Toast.makeText(IntegralRecordActivity.this, "\u7f51\u7edc\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    }
                }).request();
    }
    private void init() {
        Bundle bundle=this.getIntent().getExtras();
        // Without extras the header shows 0, the field's default.
        if(bundle!=null)
        mIntegral=bundle.getInt("Integral");
        ToolbarView bar =  findViewById(R.id.integral_record);
        bar.setTitle("\u79ef\u5206\u7eaa\u5f55");
        mListView=findViewById(R.id.integral_record_list);
        mIntegralTotal=(TextView)findViewById(R.id.total_integral);
        // Appending an empty string turns the int into its decimal text, e.g. 120 becomes "120".
        mIntegralTotal.setText(mIntegral+"");

    }

}
