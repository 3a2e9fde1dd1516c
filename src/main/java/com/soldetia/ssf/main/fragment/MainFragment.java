/*
 * Shows a portal of products in three tabs (new, hot, recommended) that share one ListView.
 * initView binds the views, builds one adapter per product list and fetches the portal data; each
 * pull-to-refresh fetches it again. initNetData clears and refills the three lists in place and
 * then notifies every adapter. Each tab click handler attaches its adapter to the ListView and
 * sets type. onItemClick reads type to choose which list a tapped position indexes into.
 */
package com.soldetia.ssf.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseFragment;
import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.main.activity.ProductDetailActivity;
import com.soldetia.ssf.main.activity.SettingsActivity;
import com.soldetia.ssf.main.adapter.MainFragmentHotAdapter;
import com.soldetia.ssf.main.adapter.MainFragmentNewsAdapter;
import com.soldetia.ssf.main.adapter.MainFragmentRecommendAdapter;
import com.soldetia.ssf.main.bean.GetGetPortalBean;
import com.soldetia.ssf.main.bean.TokenBean;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;

public class MainFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private MainFragmentNewsAdapter newsAdapter;
    private MainFragmentHotAdapter hotAdapter;
    private MainFragmentRecommendAdapter recommendAdapter;
    /**
     * These lists are handed to the adapters in initView and afterwards only cleared and refilled,
     * never reassigned.
     */
    private List<GetGetPortalBean.DataBean.NewPrdsBean> newList=new ArrayList<>();
    private List<GetGetPortalBean.DataBean.HotPrdsBean> hotList=new ArrayList<>();
    private List<GetGetPortalBean.DataBean.RecommendPrdsBean> recommendList=new ArrayList<>();
    /**
     * Selected tab: 1 new, 2 hot, 3 recommended. It starts at 1 to match the news adapter attached
     * in initView, and onItemClick relies on it.
     */
    private int type=1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        tv_title.setText("小步理财");

        //设置数据适配器
        newsAdapter=new MainFragmentNewsAdapter(newList,getActivity());
        hotAdapter=new MainFragmentHotAdapter(hotList,getActivity());
        recommendAdapter=new MainFragmentRecommendAdapter(recommendList,getActivity());
        // The news tab is the default, consistent with type starting at 1.
        listView.setAdapter(newsAdapter);
        listView.setOnItemClickListener(this);

        //刷新控件
        smartRefreshLayout.setEnableLoadmore(false);
        // A refresh reruns the same fetch as the first load, replacing all three lists rather than
        // appending.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initNetData();
            }
        });

        //请求网络数据
        initNetData();

        //友盟统计
        MobclickAgent.onEvent(getActivity(), "SSF01");
    }

    /**
     * Posts the stored app token to the portal endpoint and refreshes all three lists from the
     * reply. The spinner is shown first, and it is hidden and the refresh indicator finished in
     * both onNext and onError, so a pull-to-refresh ends on either a reply or a failure.
     */
    private void initNetData() {
        avi.show();
        //请求接口
        TokenBean tokenbean=new TokenBean();
        tokenbean.setAppToken(SharedPreferenceHelper.getToken());
        Logger.i("getPortal", "post: "+ StringTools.gsonBean(tokenbean));
        MyRetrofitUtil.getInstance().getPortal(tokenbean)
                .compose(RxSchedulersHelper.<GetGetPortalBean>io_main())
                .subscribe(new Observer<GetGetPortalBean>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        // On failure only the error is logged; the lists keep whatever they held
                        // before.
                        Logger.i("getPortal", "error: "+e.getMessage());
                        avi.hide();
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                    }
                    @Override
                    public void onNext(GetGetPortalBean body) {
                        // A reply flagged unsuccessful leaves the lists untouched and shows the
                        // server's message instead.
                        if (body.isSuccess()){
                            //加载返回的数据
                            newList.clear();
                            if (body.getData().getNewPrds()!=null&&body.getData().getNewPrds().size()>0){
                                newList.addAll(body.getData().getNewPrds());
                            }
                            hotList.clear();
                            if (body.getData().getHotPrds()!=null&&body.getData().getHotPrds().size()>0){
                                hotList.addAll(body.getData().getHotPrds());
                            }
                            recommendList.clear();
                            if (body.getData().getRecommendPrds()!=null&&body.getData().getRecommendPrds().size()>0){
                                recommendList.addAll(body.getData().getRecommendPrds());
                            }
                            //更新视图
                            newsAdapter.notifyDataSetChanged();
                            hotAdapter.notifyDataSetChanged();
                            recommendAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showLongMsg(body.getMsg());
                        }
                        // Cleanup runs after both branches, so a refused reply also stops the
                        // spinner and the refresh indicator.
                        avi.hide();
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_change_login)
    void changeLogin(){
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        startActivity(intent);
        MobclickAgent.onEvent(getActivity(), "SSF02");
    }

    @OnClick(R.id.tv_new)
    void changeNew(){
        // Setting type and swapping the adapter must stay in step, or taps would open products
        // from a list other than the one on screen.
        type=1;
        listView.setAdapter(newsAdapter);
        newsAdapter.notifyDataSetChanged();
        MobclickAgent.onEvent(getActivity(), "SSF03");
    }

    @OnClick(R.id.tv_hot)
    void changeHot(){
        type=2;
        listView.setAdapter(hotAdapter);
        hotAdapter.notifyDataSetChanged();
        MobclickAgent.onEvent(getActivity(), "SSF04");
    }

    @OnClick(R.id.tv_recommend)
    void changeRecommend(){
        type=3;
        listView.setAdapter(recommendAdapter);
        recommendAdapter.notifyDataSetChanged();
        MobclickAgent.onEvent(getActivity(), "SSF05");
    }

    /**
     * Uses type to choose the list that position indexes into, passes that item's bankId, prdId
     * and prdSubId to the detail screen, and records its bank and product names as event
     * attributes. Example: on the hot tab (type 2), tapping row 0 opens hotList.get(0) and logs
     * its bankName and prdName.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> map=new HashMap<>();
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        if (type==1){
            intent.putExtra("bankId",newList.get(position).getBankId());
            intent.putExtra("prdId",newList.get(position).getPrdId());
            intent.putExtra("prdSubId",newList.get(position).getPrdSubId());
            getActivity().startActivity(intent);
            map.put("bankName",newList.get(position).getBankName());
            map.put("prdName",newList.get(position).getPrdName());
        }else if (type==2){
            intent.putExtra("bankId",hotList.get(position).getBankId());
            intent.putExtra("prdId",hotList.get(position).getPrdId());
            intent.putExtra("prdSubId",hotList.get(position).getPrdSubId());
            getActivity().startActivity(intent);
            map.put("bankName",hotList.get(position).getBankName());
            map.put("prdName",hotList.get(position).getPrdName());
        }else if (type==3){
            intent.putExtra("bankId",recommendList.get(position).getBankId());
            intent.putExtra("prdId",recommendList.get(position).getPrdId());
            intent.putExtra("prdSubId",recommendList.get(position).getPrdSubId());
            getActivity().startActivity(intent);
            map.put("bankName",recommendList.get(position).getBankName());
            map.put("prdName",recommendList.get(position).getPrdName());
        }
        // The event is logged after the detail screen is started, with whatever names the chosen
        // branch put in the map.
        MobclickAgent.onEvent(getActivity(), "SSF06",map);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so each visible period of this fragment is
        // counted once.
        MobclickAgent.onPageStart("MainFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainFragment");
    }
}
