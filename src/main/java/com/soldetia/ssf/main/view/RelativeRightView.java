/*
 * Builds a filter panel where the user picks product criteria and banks, then hands both
 * selections to an onOkListener. Only the two-argument constructor inflates the layout and wires
 * everything up. Its initView fills the four fixed criteria groups into list, starts an
 * asynchronous bank request and attaches the listeners. Banks live in two lists that share the
 * same DataBean objects: bank holds everything the server returned, and bankList is the subset the
 * search box currently shows. A check flag set through one list is therefore seen through the
 * other.
 */
package com.soldetia.ssf.main.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetia.ssf.R;
import com.soldetia.ssf.internet.MyRetrofitUtil;
import com.soldetia.ssf.internet.RxSchedulersHelper;
import com.soldetia.ssf.main.adapter.BankAdapter;
import com.soldetia.ssf.main.adapter.OtherAdapter;
import com.soldetia.ssf.main.bean.GetBankListBean;
import com.soldetia.ssf.main.bean.SearchBean;
import com.soldetia.ssf.main.bean.TokenBean;
import com.soldetia.ssf.utils.CommonUtil;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.soldetia.ssf.utils.StringTools;
import com.soldetia.ssf.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class RelativeRightView extends RelativeLayout{
    private TextView it_bank;
    private ListView lv_bank;
    private ListView lv_other;
    private EditText et_search;
    private Button btn_clear,btn_sure;
    /**
     * Context saved by the two-argument constructor; the analytics calls, both adapters and the
     * input-method lookup all use it, so it must be set before initView runs.
     */
    private Context c;
    private OtherAdapter otherAdapter;
    private BankAdapter bankAdapter;
    /**
     * Criteria groups shown by otherAdapter; each SearchBean holds ListBean options whose check
     * flags record the user's picks, and this same list object is passed to closeDarwLayout.
     */
    private List<SearchBean> list = new ArrayList<>();
    /**
     * Visible, search-filtered banks; bankAdapter keeps this reference, so the list is cleared and
     * refilled in place rather than reassigned.
     */
    private List<GetBankListBean.DataBean> bankList = new ArrayList<>();
    /**
     * Every bank from the last successful response; the search filter and clearList rebuild
     * bankList from it.
     */
    private List<GetBankListBean.DataBean> bank = new ArrayList<>();
    private onOkListener listener;

    /**
     * Option labels for the four criteria groups; initSeleteData turns array position i into an
     * option with id i+1.
     */
    private String[] nm1 = {"保本", "非保本"};
    private String[] nm2 = {"一个月以下", "1-3个月", "3-6个月", "6-12个月", "一年以上"};
    private String[] nm3 = {"1万以下", "1-5万", "5-10万", "10-50万", "50万以上"};
    private String[] nm4 = {"在售", "售罄"};

    public void setOnOkListener(onOkListener listener){
        this.listener = listener;
    }

    public RelativeRightView(Context context) {
        super(context);
    }

    public RelativeRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RelativeRightView(Context c, List<SearchBean>list){
        super(c);
        this.c = c;
        initView();
    }

    private void initView() {
        Logger.i("RelativeRightView","RelativeRightView create");
        // Inflates into this layout as the parent, so the findViewById calls below search the
        // inflated children.
        View.inflate(getContext(), R.layout.relative_right_layout,this);
        it_bank = (TextView) findViewById(R.id.it_bank);
        lv_bank = (ListView) findViewById(R.id.lv_bank);
        lv_other = (ListView) findViewById(R.id.lv_other);
        et_search = (EditText) findViewById(R.id.et_search);
        btn_clear = (Button) findViewById(R.id.btn_clear);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        // The adapter is created over the still-empty list; initSeleteData then fills that same
        // list and notifies, which is why it runs after setAdapter.
        otherAdapter = new OtherAdapter(list,c);
        lv_other.setAdapter(otherAdapter);
        initSeleteData();
        bankAdapter = new BankAdapter(bankList,c);
        lv_bank.setAdapter(bankAdapter);
        // The request is asynchronous, so the bank list stays empty until onNext arrives, and
        // stays empty if the request errors.
        initBankList();
        initListener();
    }

    private void initListener() {
        btn_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(c,"SSF27");
                // Hands over the whole bank list rather than only the checked entries, so the
                // receiver has to read isCheck on each item; setOnOkListener must have been called
                // before this click.
                listener.closeDarwLayout(list,bank);
            }
        });
        btn_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(c,"SSF26");
                clearList();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds bankList from bank on every keystroke with a case-sensitive substring
                // match on the bank name. An empty or all-space entry trims to "", which every
                // name contains, so the full list comes back. Check flags survive filtering
                // because the same objects are reused.
                String txt = et_search.getText().toString().trim();
                bankList.clear();
                for (int j=0; j<bank.size(); j++){
                    if (bank.get(j).getBankName().contains(txt)){
                        bankList.add(bank.get(j));
                    }
                }
                bankAdapter.notifyDataSetChanged();
                MobclickAgent.onEvent(c,"SSF24");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean action = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the keyboard's search action is handled: it toggles the soft keyboard
                    // and returns true to consume the event, while other actions return false and
                    // fall through to default handling.
                    InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    action = true;
                }
                return action;
            }
        });

        bankAdapter.setListener(new BankAdapter.onBankSeletelistener() {
            @Override
            public void refreshTextView(int id,boolean set) {
                // Applies the change to the master list by bank id, so the flag lands on the
                // shared object whatever the current filter shows.
                for (int i=0; i<bank.size(); i++){
                    if (bank.get(i).getBankId() == id){
                        bank.get(i).setCheck(set);
                    }
                }
                // Joins the checked names with commas and drops the trailing one. With checked
                // banks A and B the buffer is "A,B,", length 4, and substring(0,3) shows "A,B";
                // with none checked the label is cleared.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i=0; i<bank.size(); i++){
                    if (bank.get(i).isCheck()){
                        stringBuffer.append(bank.get(i).getBankName()+",");
                    }
                }
                int len = stringBuffer.toString().length();
                if (len>0){
                    it_bank.setText(stringBuffer.toString().substring(0,len-1));
                }else{
                    it_bank.setText("");
                }
            }
        });
    }

    public void clearList(){
        // Unchecks every option in every criteria group, then every bank, and restores the
        // unfiltered bank list and an empty bank label.
        for (int i=0; i<list.size(); i++){
            for (int j=0; j<list.get(i).getList().size(); j++){
                list.get(i).getList().get(j).setCheck(false);
            }
        }
        otherAdapter.notifyDataSetChanged();
        for (int j=0; j<bank.size(); j++){
            bank.get(j).setCheck(false);
        }
        bankList.clear();
        bankList.addAll(bank);
        bankAdapter.notifyDataSetChanged();
        it_bank.setText("");
    }

    /**
     * Builds the four groups in a fixed order, which is the order the adapter shows. Each option
     * id is its 1-based position as a string: "1-3个月" is the second entry of nm2 and gets id "2".
     */
    private void initSeleteData() {
        SearchBean bean = new SearchBean();
        bean.setName("保本类型");
        List<SearchBean.ListBean> list1 = new ArrayList<>();
        for (int i=0; i<nm1.length; i++){
            SearchBean.ListBean l = new SearchBean.ListBean();
            l.setName(nm1[i]);
            l.setId((i+1)+"");
            list1.add(l);
        }
        bean.setList(list1);
        list.add(bean);

        SearchBean bean1 = new SearchBean();
        bean1.setName("投资期限");
        List<SearchBean.ListBean> list2 = new ArrayList<>();
        for (int i=0; i<nm2.length; i++){
            SearchBean.ListBean l = new SearchBean.ListBean();
            l.setName(nm2[i]);
            l.setId((i+1)+"");
            list2.add(l);
        }
        bean1.setList(list2);
        list.add(bean1);

        SearchBean bean2 = new SearchBean();
        bean2.setName("起售金额");
        List<SearchBean.ListBean> list3 = new ArrayList<>();
        for (int i=0; i<nm3.length; i++){
            SearchBean.ListBean l = new SearchBean.ListBean();
            l.setName(nm3[i]);
            l.setId((i+1)+"");
            list3.add(l);
        }
        bean2.setList(list3);
        list.add(bean2);

        SearchBean bean3 = new SearchBean();
        bean3.setName("在售情况");
        List<SearchBean.ListBean> list4 = new ArrayList<>();
        for (int i=0; i<nm4.length; i++){
            SearchBean.ListBean l = new SearchBean.ListBean();
            l.setName(nm4[i]);
            l.setId((i+1)+"");
            list4.add(l);
        }
        bean3.setList(list4);
        list.add(bean3);

        otherAdapter.notifyDataSetChanged();
    }

    private void initBankList() {
        TokenBean bean = new TokenBean();
        bean.setAppToken(SharedPreferenceHelper.getToken());
        Logger.i("bankList","post");
        // Sends the stored app token. Only a body with isSuccess true replaces the lists;
        // otherwise the server message is toasted and the previous banks remain.
        MyRetrofitUtil.getInstance().bankList(bean)
                .compose(RxSchedulersHelper.<GetBankListBean>io_main())
                .subscribe(new Observer<GetBankListBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Logger.i("bankList","error: " + e.getMessage());
                    }

                    @Override
                    public void onNext(GetBankListBean body) {
                        if (body.isSuccess()){
                            // bank is filled first because bankList is copied from it.
                            // CommonUtil.DlSetHeight is then called with the adapter and list view
                            // once the data change has been announced.
                            bank.clear();
                            bank.addAll(body.getData());
                            bankList.clear();
                            bankList.addAll(bank);
                            bankAdapter.notifyDataSetChanged();
                            CommonUtil.DlSetHeight(bankAdapter,lv_bank);
                        }else{
                            ToastUtils.showLongMsg(body.getMsg());
                        }
                    }
                });
    }

    /**
     * Callback for the confirm button; it receives the criteria groups and the full bank list,
     * each carrying its current check flags.
     */
    public interface onOkListener{
        void closeDarwLayout(List<SearchBean> searchList, List<GetBankListBean.DataBean>checkedBanks);
    }

}
