/*
 * Shows a paged, filterable product list. Every query change edits the one shared FilterBean,
 * calls recover() to reset paging and empty the list, then calls initNetData, which posts the bean
 * and appends the returned page to the list the adapter displays. Sort order comes from the two
 * radio buttons, product type from three tab clicks, and the keyword from the search box. The
 * remaining filters come from the end drawer, whose choices arrive through closeDarwLayout.
 * Pull-to-refresh reloads from offset 0, while load-more moves the offset by limit until a short
 * page sets isOverList.
 */
package com.soldetia.ssf.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseFragment;
import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.main.activity.ProductDetailActivity;
import com.soldetia.ssf.main.activity.SettingsActivity;
import com.soldetia.ssf.main.adapter.ProjectsFragmentAdapter;
import com.soldetia.ssf.main.bean.FilterBean;
import com.soldetia.ssf.main.bean.GetBankListBean;
import com.soldetia.ssf.main.bean.GetProdListBean;
import com.soldetia.ssf.main.bean.SearchBean;
import com.soldetia.ssf.main.view.RelativeRightView;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;

public class ProjectsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        RelativeRightView.onOkListener, DrawerLayout.DrawerListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_top_right)
    TextView tv_selete;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.dl_layout)
    DrawerLayout dl_layout;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    /**
     * Built in code rather than bound, then added into rl_right. It reports the drawer's chosen
     * filters back through closeDarwLayout.
     */
    private RelativeRightView rightView;
    @BindView(R.id.cb_year)
    RadioButton cb_year;
    @BindView(R.id.cb_money)
    RadioButton cb_money;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;

    private ProjectsFragmentAdapter projAdapter;
    /**
     * Set once a page shorter than limit arrives; from then on load-more only shows a message.
     * recover() clears it.
     */
    private boolean isOverList;
    /**
     * The same list instance is handed to the adapter, so adding or clearing here followed by
     * notifyDataSetChanged updates the ListView. onItemClick indexes it too.
     */
    private List<GetProdListBean.DataBean> list=new ArrayList<>();
    private List<SearchBean> searchList=new ArrayList<>();
    /**
     * The single request object shared by every handler. A filter set earlier stays in it until
     * overwritten, so each request combines all current choices.
     */
    private FilterBean bean;
    /**
     * Order to send on the next click of the year button. It flips after each send and again when
     * the button is unchecked; sort_money works the same way for the other button.
     */
    private String sort_year="asc";
    private String sort_money="desc";
    /**
     * Mirror the checked state of the two buttons, set by their checked-change listeners. A click
     * only re-sorts while its flag is true.
     */
    private boolean year=true;
    private boolean money=false;
    /**
     * Paging offset copied into bean; it moves in steps of limit.
     */
    private int start=0;
    private int limit=10;
    private MainActivity activity;

    @Override
    public void onInvisible() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_projects;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this,view);
        tv_title.setText("产品");
        tv_selete.setText("筛选");
        tv_selete.setVisibility(View.VISIBLE);
        projAdapter=new ProjectsFragmentAdapter(list,getActivity());
        listView.setAdapter(projAdapter);
        MobclickAgent.onEvent(getActivity(),"SSF08");
        bean=new FilterBean();
        bean.setStart(start);
        bean.setLimit(limit);
        bean.setSort("1");
        bean.setOrder("desc");
        // Assumes the host is MainActivity; onDrawerSlide calls through this reference.
        activity= (MainActivity) getActivity();
        rightView=new RelativeRightView(getActivity(),searchList);
        listView.setOnItemClickListener(this);
        // Locking the end drawer closed stops it from being swiped open; showSelete still opens it
        // in code.
        dl_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.END);
        rightView.setOnOkListener(this);
        rl_right.addView(rightView);
        dl_layout.addDrawerListener(this);
        // A touch that goes down with x below 250 px clears the drawer selections and the bank,
        // even, active, duration and floor filters, then reloads from offset 0. Returning false
        // leaves the touch for DrawerLayout to handle too.
        dl_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN&&event.getX()<250){
                    recover();
                    rightView.clearList();
                    bean.setBankId("");
                    bean.setEven("");
                    bean.setActive("");
                    bean.setDuration("");
                    bean.setFloor("");
                    initNetData(bean);
                }
                return false;
            }
        });

        initCheckBox();

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each load-more asks for the next page: start 0 becomes 10, then 20. recover() is
                // not called here, so the new rows are appended to the rows already shown.
                if(!isOverList){
                    start+=limit;
                    bean.setStart(start);
                    initNetData(bean);
                }else{
                    ToastUtils.showLongMsg("已无更多数据");
                    // No request runs at the end of the list, so both indicators are finished here
                    // to stop the spinner.
                    smartRefreshLayout.finishLoadmore();
                    smartRefreshLayout.finishRefresh();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh keeps the keyword, sort, type and drawer filters; only the paging and
                // the list are reset.
                recover();
                initNetData(bean);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSucess=false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    isSucess=true;
                    // The keyword stays in bean and applies to every later refresh, sort or filter
                    // until another search replaces it.
                    bean.setKeyword(et_search.getText().toString().trim());
                    recover();
                    initNetData(bean);
                    MobclickAgent.onEvent(getActivity(),"SSF28");
                    // Only the search action is reported as handled; any other action returns
                    // false and gets the default handling.
                    return isSucess;
                }
                return isSucess;
            }
        });

        // The first load runs as soon as the view is set up, with the defaults set into bean
        // above.
        recover();
        initNetData(bean);
    }

    /**
     * Wires the two sort buttons. The checked-change listener tracks selection and resets a
     * button's drawable when it loses selection; the click listener sends a request only while its
     * own button is selected.
     */
    private void initCheckBox() {
        cb_year.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A sort request is sent only while this button is selected. The drawable is
                // picked from the order being sent now.
                if(year){
                    if(sort_year.equals("asc")){
                        cb_year.setBackgroundResource(R.drawable.nianhuanixu);
                    }else {
                        cb_year.setBackgroundResource(R.drawable.nianhuashunxu);
                    }
                    Logger.i("xxxx","year "+"1"+" "+sort_year);
                    bean.setSort("1");
                    bean.setOrder(sort_year);
                    recover();
                    initNetData(bean);
                    // Flipping after the request makes each further click send the opposite order:
                    // asc, then desc, then asc.
                    if(sort_year.equals("asc")){
                        sort_year="desc";
                    }else {
                        sort_year="asc";
                    }
                }
                MobclickAgent.onEvent(getActivity(),"SSF32");
            }
        });
        cb_money.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(money){
                    if(sort_money.equals("asc")){
                        cb_money.setBackgroundResource(R.drawable.qigounixu);
                    }else {
                        cb_money.setBackgroundResource(R.drawable.qigoushunxu);
                    }
                    Logger.i("xxxx","money "+"2"+" "+sort_money);
                    bean.setSort("2");
                    bean.setOrder(sort_money);
                    recover();
                    initNetData(bean);
                    if(sort_money.equals("asc")){
                        sort_money="desc";
                    }else {
                        sort_money="asc";
                    }
                }
                MobclickAgent.onEvent(getActivity(),"SSF33");
            }
        });
        cb_year.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                year=isChecked;
                // Unchecking flips the pending order once more. If a click sent "asc" and left
                // "desc" pending, losing selection turns it back to "asc", so selecting the button
                // again first sends "asc".
                if(!isChecked){
                    if(sort_year.equals("asc")){
                        sort_year="desc";
                    }else {
                        sort_year="asc";
                    }
                    cb_year.setBackgroundResource(R.drawable.nianhua);
                }
            }
        });
        cb_money.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                money=isChecked;
                if(!isChecked){
                    if(sort_money.equals("asc")){
                        sort_money="desc";
                    }else {
                        sort_money="asc";
                    }
                    cb_money.setBackgroundResource(R.drawable.qigou);
                }
            }
        });
    }

    /**
     * The parameter hides the field, but every caller passes the field, so onError rolls back the
     * offset in the same bean. The token is read again on every request.
     */
    private void initNetData(FilterBean bean) {
        bean.setAppToken(SharedPreferenceHelper.getToken());

        // Shown here and hidden in both onError and onNext.
        avi.show();
        Logger.i("prodList","post: "+ StringTools.gsonBean(bean));
        MyRetrofitUtil.getInstance().prodList(bean)
                .compose(RxSchedulersHelper.<GetProdListBean>io_main())
                .subscribe(new Observer<GetProdListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("prodList","error: "+e.getMessage());
                        // A failed load-more gives its offset back, so the next one asks for the
                        // same page. Every other request starts at 0.
                        if(start>0){
                            start-=limit;
                            bean.setStart(start);
                        }
                        avi.hide();
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(GetProdListBean body) {
                        // On a failed result the list keeps whatever it held after recover(), and
                        // the adapter is not notified.
                        if(body.isSuccess()){
                            if(body.getData()!=null){
                                if(body.getData().size()>0){
                                    list.addAll(body.getData());
                                }
                                // A short page marks the end. With limit 10, a page of 7 or an
                                // empty page sets isOverList. A null page leaves the flag unchanged.
                                isOverList=body.getData().size()<limit;
                            }
                            // Notifies even when data is null, so a list emptied by recover() is
                            // redrawn empty.
                            projAdapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showLongMsg(body.getMsg());
                        }
                        // The handler cannot tell whether refresh or load-more started the
                        // request, so it finishes both.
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

    @OnClick(R.id.iv_login)
    void changeLogin(){
        Intent intent=new Intent(getActivity(),SettingsActivity.class);
        startActivity(intent);
        MobclickAgent.onEvent(getActivity(),"SSF02");

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getActivity(), ProductDetailActivity.class);
        // No header views are added, so position indexes list directly.
        intent.putExtra("bankId",list.get(position).getBankId());
        intent.putExtra("prdId",list.get(position).getPrdId());
        intent.putExtra("prdSubId",list.get(position).getPrdSubId());
        getActivity().startActivity(intent);
        // Sends the bank and product names of the tapped row with the analytics event.
        HashMap<String, String> hashMap=new HashMap<>();
        hashMap.put("bankName",list.get(position).getBankName());
        hashMap.put("prdName",list.get(position).getPrdName());
        MobclickAgent.onEvent(getActivity(),"SSF06",hashMap);
    }

    @OnClick(R.id.tv_top_right)
    void showSelete(){
        dl_layout.openDrawer(Gravity.END);
        MobclickAgent.onEvent(getActivity(),"SSF09");
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 when closed to 1 when open. Below half open the host's radio
        // group is shown; from half open onward it is hidden.
        if(slideOffset<0.5){
            activity.showRadioGroup();
        }else{
            activity.hideRadioGroup();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void closeDarwLayout(List<SearchBean> searchList, List<GetBankListBean.DataBean> bankList) {
        // Expects searchList to hold at least four groups: index 0 fills even, 1 duration, 2 floor
        // and 3 active. The bank list fills bankId.
        dl_layout.closeDrawer(Gravity.END);
        StringBuffer sb=new StringBuffer();
        // Checked ids are joined with commas and the trailing comma is cut: checked ids 3 and 7
        // give "3,7", and nothing checked gives "".
        for(int i=0;i<bankList.size();i++){
            if(bankList.get(i).isCheck()){
                sb.append(bankList.get(i).getBankId()+",");
            }
        }
        if(sb.length()>0){
            bean.setBankId(sb.toString().substring(0,sb.length()-1));
        }else{
            bean.setBankId("");
        }
        // The buffer is reused, so it is emptied before each group is collected.
        sb.delete(0,sb.length());

        for(int i=0;i<searchList.get(0).getList().size();i++){
            if(searchList.get(0).getList().get(i).isCheck()){
                sb.append(searchList.get(0).getList().get(i).getId()+",");
            }
        }
        if(sb.length()>0){
            bean.setEven(sb.toString().substring(0,sb.length()-1));
        }else{
            bean.setEven("");
        }
        sb.delete(0,sb.length());
        for(int i=0;i<searchList.get(1).getList().size();i++){
            if(searchList.get(1).getList().get(i).isCheck()){
                sb.append(searchList.get(1).getList().get(i).getId()+",");
            }
        }
        if(sb.length()>0){
            bean.setDuration(sb.toString().substring(0,sb.length()-1));
        }else{
            bean.setDuration("");
        }
        sb.delete(0,sb.length());
        for(int i=0;i<searchList.get(2).getList().size();i++){
            if(searchList.get(2).getList().get(i).isCheck()){
                sb.append(searchList.get(2).getList().get(i).getId()+",");
            }
        }
        if(sb.length()>0){
            bean.setFloor(sb.toString().substring(0,sb.length()-1));
        }else{
            bean.setFloor("");
        }
        sb.delete(0,sb.length());
        for(int i=0;i<searchList.get(3).getList().size();i++){
            if(searchList.get(3).getList().get(i).isCheck()){
                sb.append(searchList.get(3).getList().get(i).getId()+",");
            }
        }
        if(sb.length()>0){
            bean.setActive(sb.toString().substring(0,sb.length()-1));
        }else{
            bean.setActive("");
        }
        // The new filters apply from offset 0 and replace the list.
        recover();
        initNetData(bean);
        postClickData(searchList);
    }

    @OnClick(R.id.rb_all)
    void getAll(){
        // Type "" is sent for the all tab; the other two tabs send "1" and "2".
        bean.setType("");
        recover();
        initNetData(bean);
        MobclickAgent.onEvent(getActivity(),"SSF29");
    }
    @OnClick(R.id.rb_ding)
    void getDing(){
        bean.setType("1");
        recover();
        initNetData(bean);
        MobclickAgent.onEvent(getActivity(),"SSF30");
    }
    @OnClick(R.id.rb_huo)
    void getHuo(){
        bean.setType("2");
        recover();
        initNetData(bean);
        MobclickAgent.onEvent(getActivity(),"SSF31");
    }

    /**
     * Must run before any new query so its results replace the list instead of being appended. It
     * resets paging only; filters in bean stay. The adapter is not notified until a response
     * arrives.
     */
    private void recover(){
        list.clear();
        isOverList=false;
        start=0;
        bean.setStart(start);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProjectsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProjectsFragment");
    }

    /**
     * Flattens every group's options in order and sends one analytics event per checked option.
     * The id is "SSF" plus 10 plus the flat index: with three options in group 0, the second
     * option of group 1 has index 4 and sends "SSF14".
     */
    private void postClickData(List<SearchBean> searchList){
        final List<SearchBean.ListBean> postList=new ArrayList<>();
        for(int i=0;i<searchList.size();i++){
            for(int j=0;j<searchList.get(i).getList().size();j++){
                postList.add(searchList.get(i).getList().get(j));
            }
        }
        int num=10;
        for(int i=0;i<postList.size();i++){
            if (postList.get(i).isCheck()){
                MobclickAgent.onEvent(getActivity(),"SSF" + (num + i));
            }
        }
    }
}
